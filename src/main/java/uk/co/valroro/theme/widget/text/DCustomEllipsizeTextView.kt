package uk.co.valroro.theme.widget.text

import android.content.Context
import android.util.AttributeSet

/** A themed text view cut to its maxLines with an ellipsis, which says whether it cut anything. */
class DCustomEllipsizeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DTextView(context, attrs) {
    fun isEllipsized(): Boolean {
        val textLayout = layout ?: return false
        return (0 until textLayout.lineCount).any { textLayout.getEllipsisCount(it) > 0 } || textLayout.lineCount > maxLines
    }
}
