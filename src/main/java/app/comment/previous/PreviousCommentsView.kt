/*
 * A full-width load-more row. Clicking it calls loadMore on the bound view model, and the loading
 * LiveData switches the row between its button text and a progress bar. observe must run before
 * clicks do anything, because the click listener reads vm. unsubscribe detaches the observer from
 * that same view model before clearing it.
 */
package app.comment.previous

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import app.solvimex.ViewModelSubscription
import app.solvimex.liveDataObserver
import app.utils.setVisible
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.theme.widget.text.DTextView

class PreviousCommentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<PreviousCommentsVM> {

    override var vm: PreviousCommentsVM? = null

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.load_more_comments, this, true)
        setOnClickListener { vm?.loadMore() }
    }

    private val loaderObserver = liveDataObserver<Boolean>(::loaderVisibility)

    override fun unsubscribe() {
        vm?.loading?.removeObserver(loaderObserver)
        vm = null
    }

    private fun loaderVisibility(show: Boolean) {
        // While loading, the text is hidden and the progress bar shown; otherwise the reverse.
        this.findViewById<DTextView>(R.id.view_previous_comments_button).setVisible(!show)
        this.findViewById<ProgressBar>(R.id.view_previous_comments_button_progress).setVisible(show)
    }

    override fun observe(owner: LifecycleOwner, vm: PreviousCommentsVM) {
        this.vm = vm
        vm.loading.observe(owner, loaderObserver)
    }
}
