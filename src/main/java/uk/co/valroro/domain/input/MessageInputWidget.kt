/*
 * A horizontal row holding a field and a button. It stays empty until setup() builds it and bind()
 * attaches a MessageInput. The input's enabled LiveData then switches both views, and a send tap
 * trims the text and passes it to the bound send function.
 */
package uk.co.valroro.domain.input

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** What a message input is bound to: whether writing is allowed, and where a written message goes. */
class MessageInput(val enabled: LiveData<Boolean>, val send: (String) -> Unit)

/** A text field and a send button. */
class MessageInputWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val text = EditText(context)
    val sendButton = Button(context)
    private var input: MessageInput? = null
    private var enabledObserver: Observer<Boolean>? = null

    fun setup() {
        // The field's parent serves as a built flag, so a second setup() call adds nothing.
        if (text.parent != null) return
        orientation = HORIZONTAL
        addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sendButton.text = context.getString(uk.co.valroro.ayearwithmycam.R.string.live_stream_send)
        addView(sendButton)
        sendButton.setOnClickListener {
            val message = text.text.toString().trim()
            if (message.isNotEmpty()) {
                // With no input bound, the tap still clears the text but sends nothing.
                input?.send?.invoke(message)
                text.setText("")
            }
        }
    }

    fun bind(owner: LifecycleOwner, input: MessageInput) {
        // Dropping the previous binding first keeps an old LiveData from still toggling the views.
        unsubscribe()
        this.input = input
        enabledObserver = Observer<Boolean> { text.isEnabled = it; sendButton.isEnabled = it }.also { input.enabled.observe(owner, it) }
    }

    fun unsubscribe() {
        enabledObserver?.let { input?.enabled?.removeObserver(it) }
        enabledObserver = null
        input = null
    }
}
