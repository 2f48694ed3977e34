/*
 * Runs a feed of posts in a recycler list. onViewCreated hooks the host activity's floating button
 * to open post creation, builds a PostClickListener, installs the adapter the subclass supplies
 * and subscribes to the listener's event streams, so that likes, shares and edits are patched into
 * the matching adapter rows. postSelected sends row actions to the listener and remembers the
 * clicked post id. onResume reloads all posts and then that one post. Subclasses supply the
 * adapter and may override getGroupKey, getFeedType and subscribeServices.
 */
package app.wall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import uk.co.valroro.activity.BaseActionBarActivity
import app.logging.LogManager
import uk.co.valroro.navigation.NavigationHandler
import app.media.core.domain.posts.PostClickListener
import app.posts.PostsListAdapter
import uk.co.valroro.ui.request.ActivityRequestCode
import app.tracking.PostTracker
import app.ui.fragment.BaseRecyclerFragment2
import app.view.RecyclerViewListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import uk.co.valroro.analytics.FeedType
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.domain.wall.PostOnWallFragment

abstract class BaseWallFragment : BaseRecyclerFragment2(), AnalyticsFeedDataProvider {

    protected abstract fun getPostsAdapter(): PostsListAdapter
    /**
     * Assigned only in onViewCreated, so onResume and onActivityResult rely on the view having
     * been created before they run.
     */
    protected lateinit var adapter: PostsListAdapter

    protected var floatingButton: FloatingActionButton? = null
    protected lateinit var postClickListener: PostClickListener

    /**
     * Set in postSelected and never cleared here, so every later resume re-reads the last clicked
     * post from postRepository.
     */
    private var clickedPostId: String? = null

    @Inject
    lateinit var postTracker: PostTracker

    init {
        // Injecting in the initializer fills postTracker at construction, before any lifecycle
        // callback can reach postSelected.
        DiscipleApplication.appComponent().inject(this)
    }

    protected fun postSelected(post: Post, itemId: Int, anchor: View, viewPage: Int) {

        // Recorded before dispatch, so the post is refreshed on return even when the action leaves
        // this screen.
        clickedPostId = post.id

        // Dispatch the chosen post action by its numeric item id
        when (itemId) {
            1 -> postClickListener.openComments(post)
            2 -> postClickListener.openLikes(post)
            3 -> postClickListener.like(post)
            4 -> postClickListener.share(post)
            5 -> postClickListener.edit(post)
            6 -> postClickListener.delete(post)
            7 -> {
                postClickListener.fabAction(post)
                // Only the floating action (7) reports to analytics, and only view (8) goes
                // through postTracker. Both use the overridable feed type and group key.
                DiscipleApplication.instance().analytics.postFeedActionButton(post.id, getFeedType(), getGroupKey())
            }
            8 -> {
                postClickListener.view(post)
                postTracker.track(post.id, getFeedType(), getGroupKey())
            }
            9 -> postClickListener.report(post)
            10 -> postClickListener.hide(post)
            11 -> postClickListener.mute(post)
            12 -> postClickListener.openPage(post, viewPage)
            13 -> postClickListener.showOptions(post, anchor)
            14 -> postClickListener.expand(post)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && ActivityRequestCode.POST_UPDATED.ordinal == requestCode) {
            // A missing extra or a null intent both become -1. For an extra of 42, the filter
            // below passes and post "42" is read from the repository.
            val postId: Long = data?.getLongExtra(ActivityRequestCode.POST_UPDATED.name, -1) ?: -1
            if (postId > -1) {
                val updatedPost = postRepository.getPostById(postId.toString())
                adapter.updatePost(updatedPost!!)
            }
        }

        LogManager.logInfo("BaseWallFragment",
                "GASS: resultCode: " + resultCode + ", requestCode: " + requestCode + ", intent: " + data)

    }

    override fun onPause() {
        super.onPause()
        stopTracking()
    }

    override fun onResume() {

        super.onResume()

        subscribeServices()

        // The full list is loaded first, so the clicked post's fresh repository copy replaces
        // whatever dataSource held for it.
        adapter.updatePosts(dataSource.posts)

        clickedPostId?.let {
            postRepository.getPostById(it)?.let { updatedPost ->
                adapter.updatePost(updatedPost)
            }
        }

        // Redraws once after both the bulk and the single-post updates.
        adapter.notifyDataSetChanged()

    }

    open fun subscribeServices() {
    }

    /** A wall shows the host's floating button, which onViewCreated sets up. */
    override fun getFloatingButtonVisibility() = View.VISIBLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        floatingButton = activity?.findViewById<FloatingActionButton>(R.id.floating_button)

        floatingButton?.setImageDrawable(resources.getDrawable(R.drawable.ref_artist_new_post_button_icon))
        floatingButton?.setOnClickListener {
            // An empty group key is turned into null, so a wall with no group opens creation
            // without a group.
            NavigationHandler(requireActivity()).openPostOnWall(getGroupKey().ifEmpty { null }, PostOnWallFragment.Mode.CREATE, 0, null, false, 0, 0)
        }

        // A new listener and new subscriptions are made each time the view is created. The
        // activity is attached only when the host is a BaseActionBarActivity.
        postClickListener = PostClickListener(requireActivity())
        if (activity is BaseActionBarActivity) {
            postClickListener.attachActivity(activity as BaseActionBarActivity)
        }

        adapter = getPostsAdapter()

        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter

        postClickListener.onShared().subscribe({ postId ->

            adapter.getPostById(postId.toString())!!.let {
                // The share count is raised locally by one, without reading a value from the
                // event.
                it.shareLinksCount++
                adapter.updatePost(it)
            }
        })

        postClickListener.onLiked().subscribe({ post ->
            adapter.getPostById(post.id)!!.let {
                // Takes the count from the emitted post and sets the liked flag by stream: true
                // here, false in onUnliked.
                it.likesCount = post.likesCount
                it.isLiked = true
                adapter.updatePost(it)
            }
        })

        postClickListener.onUnliked().subscribe({ post ->
            adapter.getPostById(post.id)!!.let {
                it.likesCount = post.likesCount
                it.isLiked = false
                adapter.updatePost(it)
            }
        })

        postClickListener.onUpdated().subscribe({ post ->
            adapter.updatePost(post)
        })

        postClickListener.onChanged().subscribe({
            adapter.updatePost(it)
        })

        postClickListener.onMoreClick().subscribe({
            val (first: View, second: Post) = it

            // Fills location with the anchor's screen x and y. For a y of 600 and a bar height of
            // 56 px, the edit screen gets y = 544.
            val location = IntArray(2)
            first.getLocationOnScreen(location)

            val navigationHandler = NavigationHandler(requireActivity())
            navigationHandler.openEditPost(second.group?.key, PostOnWallFragment.Mode.EDIT, second.id.toLong(), second.content,
                    createTextNote = false, x = location[0], y = location[1] - resources.getDimension(R.dimen.navigation_bar_height).toInt(), mentionedUser = second.mentions.map { it.userId })

        })

        postClickListener.onReported().subscribe({
            Toast.makeText(activity, getString(R.string.report_post_confirmation), Toast.LENGTH_LONG).show()
        })

        postClickListener.onFeedRefresh().subscribe({
            adapter.notifyDataSetChanged()
        })

    }

    override fun getRecyclerViewListener(): RecyclerViewListener? {
        return object : RecyclerViewListener {

            override fun onItemViewed(position: Int) {
                // The bounds check ignores positions reported outside the current item list.
                if (adapter.items.size > position && position >= 0) {
                    (adapter.items[position] as Post)?.let {
                        // This return leaves onItemViewed, so posts without a group are never
                        // reported as viewed.
                        val groupKey = it.group?.key ?: return

                        DiscipleApplication.instance().analytics.postFeedView(it.id, getFeedType(), groupKey)
                    }

                }
            }

            /**
             * Empty body, so reaching the end of the list loads nothing more at this level.
             */
            override fun onBottomReached() { }
        }
    }

    override fun getFeedType(): FeedType {
        // Defaults to the group feed. Subclasses may report another feed type.
        return FeedType.group
    }

    open fun getGroupKey(): String {
        return ""
    }
}
