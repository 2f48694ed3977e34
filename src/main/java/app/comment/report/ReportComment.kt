/*
 * Builds a report-reason dialog for a comment and, when its positive button is clicked, sends the
 * entered reason to CommentsRepositoryV2.reportComment. The request runs on the io scheduler and
 * its result is handled on the main thread. There the progress is hidden, and then either an
 * offline ErrorDialog appears or a confirmation message goes through MessagePipe. The held context
 * supplies the strings and also acts as the host activity.
 */
package app.comment.report

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.messages.MessagePipe
import app.core.comments.CommentsRepositoryV2
import app.ui.ErrorDialog
import uk.co.app.utils.isConnected
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialog.DiscipleDialogFragment

class ReportComment(
    val context: Context,
    val commentsRepositoryV2: CommentsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>

) : MessagePipe {

    /**
     * Asks for a reason, then reports the comment with [commentId].
     */
    fun reportComment(commentId: String) {

        val title: String = context.resources.getString(R.string.report_comment_title)

        val bodyText: String = context.resources.getString(R.string.report_comment_msg)

        val positiveButtonText: String = context.resources.getString(R.string.report)

        val reportHintText: String = context.resources.getString(R.string.post_report_text_hint)

        // The cast throws ClassCastException unless the context is a FragmentActivity, so callers
        // must pass an activity rather than an application context.
        val dialogFragment: DiscipleDialogFragment = DiscipleDialogFragment.newInstance(
            title = title, message = bodyText, positive = positiveButtonText,
            hint = reportHintText, context = context as FragmentActivity
        )

        with(dialogFragment) {
            setPositiveClickListener(View.OnClickListener {
                dialogFragment.showProgress()

                // The reason is read at click time, so it holds whatever the user has typed by
                // then.
                commentsRepositoryV2.reportComment(reason = dialogFragment.getReportText(), commentId = commentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { res ->

                        dialogFragment.hideProgress()
                        res.fold(
                            {
                                when {
                                    // A failure shows a dialog only when the device is offline;
                                    // any other failure just hides progress and leaves the report
                                    // dialog open for another try.
                                    isConnected(this@ReportComment.context).not() ->
                                        ErrorDialog(this@ReportComment.context as Activity).show()
                                }
                            },
                            {
                                // On success the dialog closes before the confirmation is posted.
                                dialogFragment.dismiss()

                                postMessage(this@ReportComment.context.getString(R.string.report_comment_confirmation))

                            })
                    })
            })
        }
    }

}
