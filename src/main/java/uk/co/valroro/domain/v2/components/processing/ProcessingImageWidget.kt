/*
 * A RelativeLayout that inflates a fixed layout into itself and keeps an EmptyHolder view model
 * only between subscribe and unsubscribe.
 */
package uk.co.valroro.domain.v2.components.processing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.ayearwithmycam.R
import app.solvimex.ViewModelSubscription
import app.placeholder.EmptyHolder

class ProcessingImageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewModelSubscription<EmptyHolder> {

    override var vm: EmptyHolder? = null

    init {
        // Attaching to this adds the inflated views as the widget's own children.
        LayoutInflater.from(context).inflate(R.layout.widget_processing_post, this, true)
    }

    override fun subscribe(owner: LifecycleOwner, vm: EmptyHolder) {
        // Calling subscribe again replaces the held vm; the owner argument is unused.
        unsubscribe()
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }
}
