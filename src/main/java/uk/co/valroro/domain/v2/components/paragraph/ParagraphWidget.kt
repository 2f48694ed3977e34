/*
 * Shows a paragraph of text from a view model in one of two text views: an ellipsizing view with a
 * "show more" control for the post type, or a full-text view for any other type. Construction
 * reads the type from XML attributes, inflates the layout and picks the visible view. Subscribing
 * attaches one observer to the view model's text, so each new value is rendered with web links and
 * a shared movement method.
 */
package uk.co.valroro.domain.v2.components.paragraph

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.ayearwithmycam.R
import app.solvimex.ViewModelSubscription
import uk.co.valroro.theme.extensions.colors
import uk.co.valroro.theme.extensions.obtainStyledAttributes
import uk.co.valroro.theme.widget.text.DCustomEllipsizeTextView
import uk.co.valroro.theme.widget.text.DTextView
import uk.co.valroro.ui.text.links.movement.ParagraphMovementMethod

class ParagraphWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ViewModelSubscription<ParagraphWidgetVM> {
    override var vm: ParagraphWidgetVM? = null

    /**
     * A single observer instance lets unsubscribe remove exactly the object that subscribe
     * registered.
     */
    private val observer = Observer<CharSequence> {
        setParagraphText(it)
    }

    override fun unsubscribe() {
        vm?.text?.removeObserver(observer)
        vm = null
    }

    override fun subscribe(owner: LifecycleOwner, vm: ParagraphWidgetVM) {
        // Dropping any earlier subscription first means only one view model feeds the text, and
        // subscribing the same one twice doesn't register the observer twice.
        unsubscribe()
        this.vm = vm
        vm.text.observe(owner, observer)
    }

    companion object {
        const val PARAGRAPH_POST = 1

        /**
         * Held in the companion, so every widget shares one movement method.
         */
        private val movementMethod = ParagraphMovementMethod()
    }

    private var paragraphType: Int = PARAGRAPH_POST

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, R.styleable.ParagraphWidget) {
            paragraphType = it.getInt(R.styleable.ParagraphWidget_paragraphType, PARAGRAPH_POST)
        }

        LayoutInflater.from(context).inflate(R.layout.widget_paragraph, this, true)
        // Stays hidden until text is set and the view reports it is ellipsized.
        findViewById<TextView>(R.id.showMore).visibility = GONE

        // During init vm is still null, so this renders an empty string.
        setParagraphType(paragraphType)

        findViewById<TextView>(R.id.showMore).setOnClickListener { vm?.showMore() }
    }

    private fun setParagraphText(text: CharSequence?) {
        (if (paragraphType == PARAGRAPH_POST) {
            findViewById<DCustomEllipsizeTextView>(R.id.post_text_ellipsize).apply {
                this@apply.text = text
                // ellipsis is only known after layout
                post {
                    // Checked after layout; shorter replacement text hides the control again.
                    this@ParagraphWidget.findViewById<TextView>(R.id.showMore).visibility = if (this@ParagraphWidget.findViewById<DCustomEllipsizeTextView>(R.id.post_text_ellipsize).isEllipsized()) View.VISIBLE else View.GONE
                }
            }
        } else {
            findViewById<DTextView>(R.id.post_text_full).apply {
                this@apply.text = text
            }
        }).run {
            // Applied to whichever view the branch above returned.
            movementMethod = Companion.movementMethod
            isClickable = false
            isLongClickable = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // Runs after the text is set, since it adds URL spans to the view's current text.
            Linkify.addLinks(this, Linkify.WEB_URLS)
        }
    }

    fun setParagraphType(type: Int) {
        paragraphType = type
        // Any value other than PARAGRAPH_POST (1) selects the full-text view.
        if (type != PARAGRAPH_POST) {
            findViewById<DTextView>(R.id.post_text_full).visibility = View.VISIBLE
            findViewById<DCustomEllipsizeTextView>(R.id.post_text_ellipsize).visibility = View.GONE
            findViewById<DTextView>(R.id.post_text_full).setLinkTextColor(context.colors().colorFor("post_tint"))
        } else {
            findViewById<DTextView>(R.id.post_text_full).visibility = View.GONE
            findViewById<DCustomEllipsizeTextView>(R.id.post_text_ellipsize).visibility = View.VISIBLE
            findViewById<DCustomEllipsizeTextView>(R.id.post_text_ellipsize).setLinkTextColor(context.colors().colorFor("post_tint"))
        }
        // Re-renders the current value into the newly visible view, or an empty string when there
        // is no view model or value.
        setParagraphText(vm?.text?.value ?: "")
    }

}
