package app.post.commands

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.domain.v2.features.subscription.SubscriptionViewModel
import app.messages.MessagePipe
import uk.co.valroro.ui.request.ActivityRequestCode

internal class CommentOpenCommand(subscriptionVM: SubscriptionViewModel,
                                  private val onOpenComment: (postId: Long,
                                                              shouldFocus: Boolean,
                                                              requestCode: ActivityRequestCode) -> Unit,
                                  override val message: MutableLiveData<MessagePipe.Message>) : MessagePipe {
    fun openComment(postId: String, isOpenedByReply: Boolean, sharedElement: Boolean) {
        // toLong throws NumberFormatException for a non-numeric id. A reply focuses the comment
        // box, and the request code is always POST_UPDATED.
        onOpenComment(postId.toLong(), isOpenedByReply, ActivityRequestCode.POST_UPDATED
        )
    }
}
