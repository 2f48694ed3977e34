/*
 * show decides which items to offer from the signed-in account, the comment's author and the
 * post's author. Edit and delete choices go out on subjects for the screen to act on. Delete and
 * report first subscribe, once, to the matching confirmation on EventBus, then ask for the action,
 * and forward the confirmed comment id to onDeleted or onReported. The pending subscription lives
 * in the companion, so there is only one across every instance.
 */
package app.media.core.domain.posts

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import app.event.EventBus
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.domain.CommentRemovedEvent
import app.media.core.domain.CommentReportRequest
import app.media.core.domain.CommentReportedEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post

/**
 * A comment's menu: its author may edit or delete it, the post's author may delete it, anyone else
 * may report it with a reason. [onDeleted] and [onReported] follow the server's answers.
 */
class CommentPopupMenu {
    /**
     * These are PublishSubjects, so a subscriber gets only what is emitted after it subscribes;
     * the screen must subscribe before the menu is used.
     */
    private val deleted = PublishSubject.create<String>()
    private val reported = PublishSubject.create<String>()
    private val editSelected = PublishSubject.create<Comment>()
    private val deleteSelected = PublishSubject.create<Comment>()

    fun onDeleted(): Observable<String> = deleted
    fun onReported(): Observable<String> = reported
    fun onEditSelected(): Observable<Comment> = editSelected
    fun onDeleteSelected(): Observable<Comment> = deleteSelected

    fun show(comment: Comment, anchor: View, post: Post?, isEditing: (Comment) -> Boolean) {
        // This is null when the context is not a BaseActionBarActivity or when the account chain
        // yields null. In that case mine is false and only Report is offered.
        val me = (anchor.context as? BaseActionBarActivity)?.accountRepository()?.currentAccount()?.id
        val mine = comment.author.id == me
        val popup = PopupMenu(anchor.context, anchor)
        // Edit is left out while the caller's isEditing says this comment is already being edited.
        if (mine && !isEditing(comment)) popup.menu.add(0, EDIT, 0, R.string.comment_menu_edit)
        // Without the me != null check, a null post (null == null) would offer Delete to anyone
        // who cannot be identified.
        if (mine || (me != null && post?.author?.id == me)) popup.menu.add(0, DELETE, 0, R.string.comment_menu_delete)
        if (!mine) popup.menu.add(0, REPORT, 0, R.string.report)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                EDIT -> editSelected.onNext(comment)
                DELETE -> {
                    watch?.dispose()
                    // The listener is subscribed before deleteSelected fires, so a removal event
                    // posted while that emission is handled is not missed. take(1) ends the
                    // listener after the first match.
                    watch = EventBus.listen(CommentRemovedEvent::class.java).filter { e -> e.commentId == comment.id }.take(1)
                        .subscribe { e -> deleted.onNext(e.commentId) }
                    deleteSelected.onNext(comment)
                }
                // The report is sent only from the dialog's positive button; cancelling the dialog
                // sends nothing.
                REPORT -> askReason(anchor, comment)
            }
            true
        }
        popup.show()
    }

    private fun askReason(anchor: View, comment: Comment) {
        val reason = EditText(anchor.context).apply { setHint(R.string.post_report_text_hint) }
        AlertDialog.Builder(anchor.context)
            .setTitle(R.string.report_comment_title)
            .setMessage(R.string.report_comment_msg)
            .setView(reason)
            .setPositiveButton(R.string.report) { _, _ ->
                watch?.dispose()
                // As with delete, the listener is subscribed before the request is posted, and it
                // keeps only the first answer for this comment.
                watch = EventBus.listen(CommentReportedEvent::class.java).filter { it.commentId == comment.id }.take(1)
                    .subscribe { reported.onNext(it.commentId) }
                // The reason is sent exactly as typed and may be empty.
                EventBus.post(CommentReportRequest(comment.id, reason.text.toString()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private companion object {
        /** The one answer awaited (a delete not confirmed is no longer awaited once another menu acts). */
        var watch: io.reactivex.disposables.Disposable? = null
        /**
         * Menu item ids, matched in the click listener; they only need to differ from each other.
         */
        const val EDIT = 1
        const val DELETE = 2
        const val REPORT = 3
    }
}
