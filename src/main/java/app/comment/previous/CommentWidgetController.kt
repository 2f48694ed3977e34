/*
 * Declares the callbacks a comment row makes, one per user action, most carrying the row's
 * CommentViewModel. CommentsController implements them.
 */
package app.comment.previous

import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.links.CommentLinkPipe
import app.posts.upload.MediaItem

/** What a comment row hands on: likes, reply, replies, author, menu, link, media and its text's taps. */
interface CommentWidgetController {
    fun onLikeClicked(vm: CommentViewModel, liked: Boolean)
    fun onReplyClicked(vm: CommentViewModel)
    fun onViewRepliesClicked(vm: CommentViewModel)
    fun onAuthorClicked(authorId: Long)
    fun onMenuOpenRequested(vm: CommentViewModel, menu: DotMenuViewModel)
    fun onMenuItemSelected(vm: CommentViewModel, menu: DotMenuViewModel, item: DotMenuItem, checked: Boolean?, anchor: IntArray)
    fun onDispatch(vm: CommentViewModel, pipe: CommentLinkPipe)
    fun onImageClicked(vm: CommentViewModel, allImages: List<MediaItem>, index: Int)
    fun onExpandClicked(vm: CommentViewModel)
    fun onHashTagClicked(hashTag: String)
    /**
     * This is the only member with a body: a mention tap does nothing unless an implementer
     * overrides it.
     */
    fun onMentionClicked(id: Long) {}
}
