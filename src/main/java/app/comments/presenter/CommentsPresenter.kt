package app.comments.presenter

import android.view.View
import app.comments.model.CommentV2
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection

class CommentsPresenter {

    object EmptyClickListener : View.OnClickListener {
        /**
         * Clicks are ignored.
         */
        override fun onClick(view: View) = Unit
    }

    // Bound reference to updateReplies on the receiving presenter.
    class UpdateRepliesReference(presenter: CommentsPresenter) : FunctionReference(2, presenter), (String, List<CommentV2>) -> Unit {

        /**
         * The cast holds because the receiver is always the presenter given to the constructor.
         */
        override fun invoke(commentId: String, replies: List<CommentV2>) = (receiver as CommentsPresenter).updateReplies(commentId, replies)

        override fun getName() = "updateReplies"

        override fun getOwner() = Reflection.getOrCreateKotlinClass(CommentsPresenter::class.java)

        /**
         * JVM descriptor of updateReplies(String, List) returning void. Together with name, owner
         * and receiver it decides whether two references compare equal, so keep it in step with
         * the method.
         */
        override fun getSignature() = "updateReplies(Ljava/lang/String;Ljava/util/List;)V"
    }

    // Bound reference to onError on the receiving view model.
    class OnErrorReference(viewModel: CommentViewModel) : FunctionReference(1, viewModel), (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) = (receiver as CommentViewModel).onError(throwable)

        override fun getName() = "onError"

        override fun getOwner() = Reflection.getOrCreateKotlinClass(CommentViewModel::class.java)

        override fun getSignature() = "onError(Ljava/lang/Throwable;)V"
    }
}
