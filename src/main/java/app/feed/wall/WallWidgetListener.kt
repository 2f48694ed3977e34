/*
 * Declares the callbacks a post card sends upward; each receives the card's view model first, so
 * one implementation can tell which post raised it.
 */
package app.feed.wall

import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.links.LinkPipe
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import uk.co.valroro.domain.v2.components.author.AuthorWidgetVM
import uk.co.valroro.domain.v2.components.button.ButtonWidgetVM
import uk.co.valroro.domain.v2.components.poll.PollWidgetVM

/** Everything a post card raises, with the card's view model (the feed controller implements it). */
interface WallWidgetListener {
    fun openPost(vm: WallWidgetVM)
    fun onActiveChanged(vm: WallWidgetVM, isActive: Boolean)
    fun onShare(vm: WallWidgetVM)
    fun onComment(vm: WallWidgetVM)
    fun onLike(vm: WallWidgetVM)
    fun onMenuOpenRequested(vm: WallWidgetVM, menu: DotMenuViewModel)
    /**
     * Besides the chosen item, passes the menu it came from, a blocked flag that may be null, and
     * the anchor as an int array.
     */
    fun onMenuItemSelected(vm: WallWidgetVM, menu: DotMenuViewModel, item: DotMenuItem, blocked: Boolean?, anchor: IntArray)
    /**
     * These two mirror AuthorWidgetListener's calls, with the card's view model added.
     */
    fun onGroupClicked(vm: WallWidgetVM, authorWidgetVM: AuthorWidgetVM)
    fun onAuthorClicked(vm: WallWidgetVM, authorWidgetVM: AuthorWidgetVM)
    /**
     * Mirrors ParagraphListener.onPageChanged, adding the card's view model.
     */
    fun onPageChanged(vm: WallWidgetVM, itemId: Long)
    fun onMediaClicked(vm: WallWidgetVM, allImages: List<MediaItem>, postImageLink: ImageLink, index: Int)
    fun onHashTagClicked(vm: WallWidgetVM, hashTag: String)
    fun onMentionClicked(vm: WallWidgetVM, id: Long)
    fun onExpandClicked(vm: WallWidgetVM)
    /**
     * Mirrors ButtonListener, adding the card's view model.
     */
    fun onButtonClicked(vm: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM)
    /**
     * Mirrors PollListener, adding the card's view model.
     */
    fun onPollOptionSelected(vm: WallWidgetVM, pollWidgetVM: PollWidgetVM, option: Long)
    fun onLinkClicked(vm: WallWidgetVM, linkPipe: LinkPipe)
}
