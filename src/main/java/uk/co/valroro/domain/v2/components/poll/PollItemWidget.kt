package uk.co.valroro.domain.v2.components.poll

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.theme.widget.text.DTextView

/** One poll option row: its text, the share of votes once results show; a tap hands it to the poll's view model. */
class PollItemWidget(context: Context) : DTextView(context) {
    private var option: PollItemUiData? = null

    init {
        setPadding(16, 16, 16, 16)
        setOnClickListener {
            var ancestor = parent
            while (ancestor != null && ancestor !is PollWidget) ancestor = ancestor.parent
            option?.let { (ancestor as? PollWidget)?.vm?.onOptionClicked(it.id) }
        }
    }

    fun observe(owner: LifecycleOwner, option: PollItemUiData) {
        this.option = option
        text = (if (option.voted) "✓ " else "") + option.text + (option.percent?.let { " — $it%" } ?: "")
    }

    fun unsubscribe() {
        option = null
    }
}
