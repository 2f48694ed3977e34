/*
 * Routes the app to its screens. Most calls build a Bundle of arguments under fixed keys and pass
 * it with a destination id to navigate, which looks up the NavController of the NavHostFragment at
 * R.id.nav_host_fragment on each call; openVideo and openUrl start activities instead. navigate
 * only finds a destination once the controller's graph holds its id, as graph() builds from
 * screens. Several routes are wrappers: the post editor routes end in openPostOnWall, openFile in
 * openArticle, and both search routes share searchArguments.
 */
package uk.co.valroro.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import javax.inject.Inject

/**
 * Moves between the app's screens: each route opens its destination in the main activity's nav host
 * ([screens] names each destination's class) with the route's arguments, or starts
 * an activity through an intent.
 */
class NavigationHandler(val activity: Activity?) {

    /**
     * Both repositories are lateinit: reading either before it is injected throws.
     */
    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    /**
     * Throws when activity is null or not a FragmentActivity, or when no NavHostFragment sits at
     * nav_host_fragment.
     */
    private fun navController(): NavController =
        ((activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * Routes without arguments pass an empty Bundle.
     */
    private fun navigate(destination: Int, args: Bundle = Bundle()) = navController().navigate(destination, args)

    /**
     * Starts the activity by class name, so an unknown name fails only when started; a null
     * requestCode starts it without asking for a result.
     */
    private fun startActivity(className: String, args: Bundle, requestCode: Int? = null) {
        // Throws when activity is null; past the !! the next line can use activity as non-null.
        val intent = Intent().setClassName(activity!!, className).putExtras(args)
        if (requestCode == null) activity.startActivity(intent) else activity.startActivityForResult(intent, requestCode)
    }

    fun openSearch() = navigate(R.id.searchFragment)

    fun openMusicPlayer() = navigate(R.id.musicTrackFragment)

    /** One's own id opens one's own profile; any other opens that member's profile. */
    fun openProfile(userId: Long, currentAccountId: Long?) =
        if (userId == currentAccountId) navigate(R.id.accountFragment)
        else navigate(R.id.friendProfileFragment, Bundle().apply { putLong("USER_ID", userId) })

    /** A group's feed. */
    fun openGroup(key: String) = navigate(R.id.wallFragment, Bundle().apply { putString("GROUP_KEY", key) })

    /** The feed of a hashtag. */
    fun openFeed(tag: String) = navigate(R.id.wallFragment, Bundle().apply { putString("HASHTAG", tag) })

    /**
     * Each flag goes into the arguments unchanged under its own upper-case key.
     */
    fun openWebView(url: String, showTitle: Boolean, showToolbar: Boolean, shareable: Boolean, secret: Boolean,
                    closeOnBack: Boolean, title: String) =
        navigate(R.id.webViewFragment, Bundle().apply {
            putString("URL", url)
            putBoolean("SHOW_TITLE", showTitle)
            putBoolean("SHOW_TOOLBAR", showToolbar)
            putBoolean("SHAREABLE", shareable)
            putBoolean("SECRET", secret)
            putBoolean("CLOSE_ON_BACK", closeOnBack)
            putString("TITLE", title)
        })

    /** A web address, opened by whichever app on the device handles it. */
    fun openUrl(url: String) = activity!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /** The image viewer on the image at [position] of [images]. */
    fun openImages(images: ArrayList<String>, position: Int) = openImageViewer(images[position])

    /** The image viewer on the largest of the image's versions. */
    fun openImageViewer(imageVersions: ImageVersions2) =
        openImageViewer(imageVersions.versions.maxByOrNull { it.key.toIntOrNull() ?: 0 }!!.value.baseUrl)

    /**
     * Both public image routes end here. openImages throws when position is out of range;
     * openImageViewer(ImageVersions2) picks the version whose key reads as the largest integer,
     * counting non-numeric keys as 0, so keys "320" and "1080" give the 1080 version, and no
     * versions at all throws.
     */
    private fun openImageViewer(url: String) =
        navigate(R.id.imageViewerFragment, Bundle().apply { putCharSequence("url", url) })

    /** The video player; its answer comes back to the caller under the request code's ordinal. */
    fun openVideo(requestCode: Enum<*>, mediaId: Long, publicationDate: Any?, postId: Long, url: String, autoPlay: Boolean) =
        startActivity("uk.co.valroro.domain.video.MediaViewActivity2", Bundle().apply {
            putLong("MEDIA_ID", mediaId)
            // A null date is stored as a null string, any other value as its toString().
            putString("PUBLICATION_DATE", publicationDate?.toString())
            putLong("POST_ID", postId)
            putString("URL", url)
            putBoolean("AUTO_PLAY", autoPlay)
        }, requestCode.ordinal)

    /** A post's comments; [focus] scrolls to the comments section. */
    fun openComments(postId: Long, focus: Boolean, requestCode: Enum<*>) =
        navigate(R.id.commentsFragment, Bundle().apply {
            putLong("ID", postId)
            putBoolean("scrollToCommentsSection", focus)
            // The request code travels only as its ordinal in the arguments.
            putInt("REQUEST_CODE", requestCode.ordinal)
        })

    /**
     * Shares membersFragment with openCommentLikes; the two differ only in whether POST_ID or
     * COMMENT_ID is set.
     */
    fun openMembers(postId: String, accountId: Long) =
        navigate(R.id.membersFragment, Bundle().apply {
            putString("POST_ID", postId)
            putLong("ACCOUNT_ID", accountId)
        })

    /** The members who liked a comment. */
    fun openCommentLikes(commentId: String, accountId: Long) =
        navigate(R.id.membersFragment, Bundle().apply {
            putString("COMMENT_ID", commentId)
            putLong("ACCOUNT_ID", accountId)
        })

    fun openArticleSearch(query: String?, accountId: Any?) =
        navigate(R.id.searchArticlesFragment, searchArguments(query, accountId))

    fun openMemberSearch(query: String?, accountId: Any?) =
        navigate(R.id.searchMembersFragment, searchArguments(query, accountId))

    private fun searchArguments(query: String?, accountId: Any?) = Bundle().apply {
        putString("ARG_QUERY", query)
        // A null accountId gives a null ARG_SESSION_ID, any other value its toString().
        putString("ARG_SESSION_ID", accountId?.toString())
    }

    fun openArticle(id: Any, showComments: Boolean, name: String?, displayUrl: String?) =
        navigate(R.id.articleFragment, Bundle().apply {
            // id may be of any type; it is stored as its string.
            putString("ID", id.toString())
            putBoolean("SHOW_COMMENTS", showComments)
            putString("NAME", name)
            putString("DISPLAY_URL", displayUrl)
        })

    /** A file of the archive opens as an article. */
    fun openFile(id: Any, showComments: Boolean, name: String?, displayUrl: String?) =
        openArticle(id, showComments, name, displayUrl)

    /** The post editor, opened at the screen position ([x], [y]) of the post it edits. */
    fun openPostOnWall(groupKey: String?, mode: Enum<*>, postId: Long, content: String?, createTextNote: Boolean,
                       x: Int, y: Int, mentions: List<Any?> = emptyList(), mentionedUser: List<Any?> = mentions,
                       attachments: List<Any?> = emptyList()) =
        navigate(R.id.postOnWallActivity, Bundle().apply {
            putString("GROUP_KEY", groupKey)
            // Only the enum constant's name is stored.
            putString("MODE", mode.name)
            putLong("POST_ID", postId)
            putString("CONTENT", content)
            putBoolean("CREATE_TEXT_NOTE", createTextNote)
            putInt("X", x)
            putInt("Y", y)
            // Only mentionedUser is written, and it defaults to mentions, so either parameter
            // fills MENTIONS; each entry becomes its toString(), a null entry the text "null".
            putStringArrayList("MENTIONS", ArrayList(mentionedUser.map { it.toString() }))
            // Wrapped in an ArrayList, which is Serializable; its entries must be serializable too
            // when the Bundle is written out.
            putSerializable("ATTACHMENTS", ArrayList(attachments))
        })

    /**
     * Its mentions lands in openPostOnWall's mentions, and mentionedUser defaults to it;
     * attachments stay empty.
     */
    fun openPostEditor(groupKey: String?, mode: Enum<*>, postId: Long, content: String?, createTextNote: Boolean,
                       x: Int, y: Int, mentions: List<Any?> = emptyList()) =
        openPostOnWall(groupKey, mode, postId, content, createTextNote, x, y, mentions)

    /**
     * Its mentionedUser lands positionally in openPostOnWall's mentions, and mentionedUser there
     * defaults to it, so it still reaches MENTIONS.
     */
    fun openEditPost(groupKey: String?, mode: Enum<*>, postId: Long, content: String?, createTextNote: Boolean,
                     x: Int, y: Int, mentionedUser: List<Any?> = emptyList()) =
        openPostOnWall(groupKey, mode, postId, content, createTextNote, x, y, mentionedUser)

    /**
     * screens is a linkedMapOf, so graph() adds destinations in this order.
     */
    companion object {
        /** The screens the main activity hosts: destination id to the screen's class. */
        val screens = linkedMapOf(
            R.id.wallFragment to "uk.co.valroro.domain.v2.wall.WallFragmentV2",
            R.id.commentsFragment to "app.comments.CommentsFragment",
            R.id.searchFragment to "uk.co.valroro.domain.search.SearchFragment",
            R.id.searchArticlesFragment to "uk.co.valroro.domain.search.SearchArticlesFragment",
            R.id.searchMembersFragment to "uk.co.valroro.domain.search.SearchMembersFragment",
            R.id.accountFragment to "uk.co.valroro.domain.account.AccountFragment",
            R.id.friendProfileFragment to "uk.co.valroro.domain.friend.FriendAccountFragment",
            R.id.membersFragment to "uk.co.valroro.domain.members.MembersFragment",
            R.id.webViewFragment to "uk.co.valroro.domain.webview.WebViewFragment",
            R.id.articleFragment to "uk.co.valroro.domain.article.ArticleFragment",
            R.id.imageViewerFragment to "app.ui.fragment.ImageViewerFragment",
            R.id.postOnWallActivity to "uk.co.valroro.domain.wall.PostOnWallFragment",
            R.id.musicTrackFragment to "uk.co.valroro.domain.music.trackview.MusicTrackFragment"
        )

        /**
         * The navigation graph of [screens], starting at the wall feed. When the wall feed's class cannot be
         * loaded, the start is an empty screen.
         */
        fun graph(navController: NavController): NavGraph {
            // Every screen becomes a fragment destination created by the controller's own
            // FragmentNavigator.
            val fragments = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
            return NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
                screens.forEach { (id, name) ->
                    addDestination(fragments.createDestination().also { it.id = id; it.className = name })
                }
                // wallFragment is one of screens' entries, so the lookup finds a fragment
                // destination and the cast holds.
                val start = findNode(R.id.wallFragment) as FragmentNavigator.Destination
                // When Class.forName fails, the start becomes a plain Fragment, so the graph still
                // starts on a loadable screen.
                if (runCatching { Class.forName(start.className) }.isFailure) start.className = Fragment::class.java.name
                // Set after the nodes exist, since the start id must name a destination in this
                // graph.
                startDestination = R.id.wallFragment
            }
        }
    }
}
