/*
 * Wraps an invite widget as a list holder, passes attach and detach on to it, and tells the
 * tracker the invite was seen on the first visibility event it receives after subscribing.
 */
package app.wall.adapter

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import app.trackers.InviteTracker
import app.media.invite.InviteWallWidget
import app.ui.comment.list.WidgetViewHolder
import app.recycler.BasicEndlessVMWrapViewHolder

class InviteWallViewHolder(val widget: InviteWallWidget, val inviteTracker: InviteTracker) : BasicEndlessVMWrapViewHolder(WidgetViewHolder(widget)) {

    private var visibleListener: Disposable? = null
    /**
     * Never reset here, so a holder reused for another row reports at most once over its whole
     * life.
     */
    private var inviteSeen: Boolean = false

    override fun onAttach() {
        super.onAttach()
        widget.attachedToWindow()
    }

    override fun onDetach() {
        super.onDetach()
        widget.detachedFromWindow()
        // Once disposed, no visibility events reach this holder until the adapter calls
        // attachVisibleEvent again on its next attach.
        visibleListener?.dispose()
        visibleListener = null
    }


    private fun notifyInviteItemVisibility() {
        if (!inviteSeen) {
            inviteTracker.trackSeen()
            inviteSeen = true
        }
    }

    fun attachVisibleEvent(visibleEvent: PublishSubject<String>) {
        // Dropping any earlier subscription keeps repeated attaches from stacking handlers that
        // each would fire on one event.
        visibleListener?.dispose()
        visibleListener = visibleEvent.subscribe({ notifyInviteItemVisibility() }, { e -> e.printStackTrace() })
    }


}
