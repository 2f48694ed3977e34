/*
 * Binds a WallWidget row to a stream of visible-card ids, subscribed in attachVisibleEvent and
 * cancelled in onDetach.
 */
package app.wall.adapter

import app.feed.wall.WallWidget
import app.recycler.BasicEndlessVMWrapViewHolder
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.ui.comment.list.WidgetViewHolder

/** A post card's row; when the feed reports the card visible, its media arrows show. */
class WallWidgetViewHolder(val widget: WallWidget) : BasicEndlessVMWrapViewHolder(WidgetViewHolder(widget)) {
    private var visibleListener: Disposable? = null

    fun attachVisibleEvent(visibleEvent: PublishSubject<String>) {
        // Disposed first so a rebound holder keeps a single listener.
        visibleListener?.dispose()
        // widget.vm is read per event, so the filter follows whatever card the widget holds; a
        // null vm matches no id.
        visibleListener = visibleEvent.filter { it == widget.vm?.id }.subscribe({ widget.showArrows() }, { it.printStackTrace() })
    }

    override fun onDetach() {
        super.onDetach()
        visibleListener?.dispose()
        visibleListener = null
    }
}
