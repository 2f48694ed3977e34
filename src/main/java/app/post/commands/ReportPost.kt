/*
 * Asks the user to report a post through an input dialog and sends the typed text with the post id
 * to the posts repository. Only the dialog's positive-button click starts the request. The request
 * runs on the io scheduler and is observed on the main thread. The result either shows an error
 * dialog or dismisses the report dialog and posts a confirmation.
 */
package app.post.commands

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialog.DiscipleDialogFragment
import uk.co.valroro.disciple.core.kernel.Either
import app.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.entity.Report
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import app.posts.upload.PostsRepositoryV2
import app.network.redirect.ContextUtils
import app.ui.ErrorDialog

class ReportPost(
    val context: Context,
    val postsRepository: PostsRepositoryV2,
    override val message: MutableLiveData<MessagePipe.Message>
) : MessagePipe
{
    fun execute(postId: String)
    {
        // Set up dialog
        val title = context.resources.getString(R.string.report_post_title)
        // This local shadows the overridden message property for the rest of execute, so here it
        // means the dialog body text.
        val message = context.resources.getString(R.string.report_post_msg)
        val positiveButton = context.resources.getString(R.string.report)
        val postReportTextHint = context.resources.getString(R.string.post_report_text_hint)
        // The context must be a FragmentActivity or this cast throws ClassCastException, and the
        // error branch also casts it to Activity.
        val dialog = DiscipleDialogFragment.newInstance(
            title, message, positiveButton, null, postReportTextHint, context as FragmentActivity
        )

        // Set OnClickListener
        dialog.setOnPositiveClickListener(View.OnClickListener {
            dialog.showLoading()
            // Each click sends whatever text the dialog holds at that moment, so every click
            // starts a new request.
            postsRepository.report(dialog.getInputText(), postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response: Either<BasicError, Report> ->
                    dialog.hideLoading()
                    // The first lambda handles the BasicError side and the second the Report side,
                    // and loading is hidden before either one runs.
                    response.fold({
                        // On error the report dialog stays open, and the error dialog appears only
                        // when ContextUtils.isRunning returns true for the context.
                        if (ContextUtils.isRunning(context)) {
                            ErrorDialog(context as Activity).show()
                        }
                    }) {
                        dialog.dismiss()

                        val confirmMessage = context.getString(R.string.report_post_confirmation)
                        postMessage(confirmMessage)
                    }
                }
        })
    }
}
