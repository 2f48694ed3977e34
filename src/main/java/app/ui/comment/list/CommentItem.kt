/*
 * Wraps the three row view models in one sealed type, so the list can switch on the row kind and
 * read each row's id and view model the same way.
 */
package app.ui.comment.list

import app.comment.previous.CommentWidgetVM
import app.comment.previous.PreviousCommentsWidgetVM
import app.viewmodel.Identifiable as WithEntityId
import app.feed.wall.WallWidgetVM
import app.recycler.ViewModelWrap

sealed class CommentItem(override val id: String) : WithEntityId, ViewModelWrap {
    /**
     * The item's own id is the fixed string "Header", but viewModel returns the wall widget, whose
     * own id is what the list's diff compares.
     */
    class Header(private val wallWidget: WallWidgetVM) : CommentItem("Header") {
        override val viewModel: WithEntityId
            get() = wallWidget
    }

    /**
     * The id is copied from the wrapped view model when the item is created.
     */
    class PreviousComments(val previousCommentsWidgetVM : PreviousCommentsWidgetVM) : CommentItem(previousCommentsWidgetVM.id) {
        override val viewModel: PreviousCommentsWidgetVM
            get() = previousCommentsWidgetVM
    }

    class Comment(val commentData : CommentWidgetVM) : CommentItem(commentData.id) {
        override val viewModel: CommentWidgetVM
            get() = commentData
    }
}
