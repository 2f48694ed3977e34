package uk.co.valroro.domain.v2.components.button

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.feed.button.ButtonListener
import app.posts.upload.ActionButton

/** A post's call-to-action button; a tap goes to [listener]. */
class ButtonWidgetVM(private val listener: ButtonListener?) {
    private val data = MutableLiveData<ButtonData>()

    fun buttonData(): LiveData<ButtonData> = data

    fun setButton(button: ActionButton) {
        data.value = ButtonData(button.title, button.url, !button.appBundle)
    }

    fun onButtonClicked() {
        listener?.onButtonClicked(this)
    }
}

/** The button's label and target; an external link opens outside the app. */
class ButtonData(private val text: String, val link: String?, val isExternal: Boolean) {
    fun text() = text
}
