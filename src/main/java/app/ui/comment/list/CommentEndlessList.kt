/*
 * Drives the comment list, which has three row kinds: the post header, a previous-comments row and
 * comment rows. Each CommentItem is mapped to a view type, and each type gets its own widget
 * wrapped in a WidgetViewHolder. The anonymous comparator decides how DiffUtil matches old and new
 * rows when the list updates.
 */
package app.ui.comment.list

import android.view.ViewGroup
import app.comment.previous.CommentWidget
import app.comment.previous.CommentWidgetVM
import app.comment.previous.PreviousCommentsWidget
import app.comment.previous.PreviousCommentsWidgetVM
import app.feed.wall.WallWidget
import app.feed.wall.WallWidgetVM
import app.recycler.BasicEndlessVMWrapList
import app.recycler.BasicEndlessVMWrapViewHolder
import app.recycler.DiffUtilComparator
import app.recycler.Wrap

class CommentEndlessList : BasicEndlessVMWrapList<Wrap, CommentItem>(object : DiffUtilComparator<CommentItem> {
    /**
     * Rows match only if their view-model ids and concrete classes are equal, and comments must
     * also have the same paragraph text. For example, comment "c1" edited from "Hi" to "Hi!" does
     * not match, so DiffUtil treats it as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, oldItem: CommentItem, newItemPosition: Int, newItem: CommentItem): Boolean {
        return oldItem.viewModel.id == newItem.viewModel.id
                && oldItem::class.java == newItem::class.java
                && (oldItem::class.java != CommentItem.Comment::class.java
                    || oldItem as CommentItem.Comment sameParagraph newItem as CommentItem.Comment)
    }

    /**
     * DiffUtil calls this only after areItemsTheSame returned true, which already required equal
     * ids, so matched rows always count as unchanged here.
     */
    override fun areContentsTheSame(oldItemPosition: Int, oldItem: CommentItem, newItemPosition: Int, newItem: CommentItem) =
            oldItem.viewModel.id == newItem.viewModel.id

    /**
     * The text is compared through toString() on both sides, so the two values are compared as
     * strings rather than by reference.
     */
    private infix fun CommentItem.Comment.sameParagraph(newComment: CommentItem.Comment): Boolean {
        return commentData.paragraphVm.text.value.toString() == newComment.commentData.paragraphVm.text.value.toString()
    }
}) {
    val HEADER_TYPE = 1
    val PREVIOUS_COMMENTS_TYPE = 2
    val COMMENT_TYPE = 3

    // The when needs no else branch because it covers every subclass of the sealed CommentItem.
    override fun getItemViewType(position: Int) =
            when (items[position]) {
                is CommentItem.Header -> HEADER_TYPE
                is CommentItem.PreviousComments -> PREVIOUS_COMMENTS_TYPE
                is CommentItem.Comment -> COMMENT_TYPE
            }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        return when (viewType) {
            // The header is a WallWidget given a divider and paragraph styling before it is
            // wrapped, so the post's wall view looks different inside the comment list.
            HEADER_TYPE -> WallWidget(parent.context).run {
                showDivider()
                applyParagraphStyle()
                BasicEndlessVMWrapViewHolder(WidgetViewHolder<WallWidgetVM, WallWidget>(this))
            }
            PREVIOUS_COMMENTS_TYPE -> BasicEndlessVMWrapViewHolder(WidgetViewHolder<PreviousCommentsWidgetVM, PreviousCommentsWidget>(PreviousCommentsWidget(parent.context)))
            COMMENT_TYPE -> BasicEndlessVMWrapViewHolder(WidgetViewHolder<CommentWidgetVM, CommentWidget>(CommentWidget(parent.context)))
            // Unknown view types fall back to a comment widget
            else -> BasicEndlessVMWrapViewHolder(WidgetViewHolder<CommentWidgetVM, CommentWidget>(CommentWidget(parent.context)))
        }
    }
}
