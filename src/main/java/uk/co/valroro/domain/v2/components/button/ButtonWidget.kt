/*
 * Renders a single action button whose label comes from a view model's button data, and whose
 * clicks call onButtonClicked on whichever view model is currently bound. The binding follows the
 * same pattern as AuthorWidget.
 */
package uk.co.valroro.domain.v2.components.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.JvmOverloads
import uk.co.valroro.ayearwithmycam.R
import app.solvimex.ViewModelSubscription
import uk.co.valroro.theme.widget.text.DTextView

class ButtonWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : FrameLayout(context, attrs, defStyle),
        ViewModelSubscription<ButtonWidgetVM> {

    override var vm: ButtonWidgetVM? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_button, this, true)

        val button = findViewById<DTextView>(R.id.post_action_button)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                vm?.onButtonClicked()
            }
        })
    }

    private val observer = Observer<ButtonData> { setButton(it) }

    override fun unsubscribe() {
        vm?.buttonData()?.removeObserver(observer)
        vm = null
    }

    /**
     * Rebinding calls unsubscribe() first, so the shared observer leaves the old vm's data before
     * joining the new one. Calling observe twice with the same vm still leaves exactly one
     * registration.
     */
    override fun observe(owner: LifecycleOwner, vm: ButtonWidgetVM) {
        unsubscribe()
        this.vm = vm
        vm.buttonData().observe(owner, observer)
    }

    /**
     * Null data leaves the previous label unchanged.
     */
    private fun setButton(data: ButtonData?) {
        if (data != null) {
            val button = findViewById<DTextView>(R.id.post_action_button)
            button.setText(data.text())
        }
    }
}
