/*
 * Full-size view that shows a fixed nothing-here layout and meets the Widget contract for EmptyVm,
 * so it can appear where a bound widget is expected. Its subscribe and unsubscribe do nothing, and
 * vm is never assigned by this class.
 */
package app.ui.placeholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.solvimex.ViewModelSubscription as Widget
import uk.co.valroro.ayearwithmycam.R

class PlaceholderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), Widget<EmptyVm> {

    override var vm: EmptyVm? = null

    init {
        // Fills the parent in both directions unless the parent replaces these params when adding
        // the view.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        LayoutInflater.from(context).inflate(R.layout.item_nothing_here, this, true)
    }

    override fun subscribe(owner: LifecycleOwner, vm: EmptyVm) {
    }

    override fun unsubscribe() {
    }

}
