/*
 * Shows one post with its paged, optionally threaded comments and a commenting bar, joining a
 * RecyclerView adapter, a CommentsViewModel and a PostClickListener. onViewCreated reads the post
 * id from the arguments and subscribes to listener events that patch the held post or comment and
 * push it back into the adapter. It then observes the view model's LiveData and either shows a
 * cached post or refreshes from the network. Every loaded post goes through initPost, which keeps
 * fetchedPost as the copy the adapter, action bar and commenting bar read from. The commenting bar
 * child fragment is set up only when the view model's nextPageRequests emits, and its new and
 * edited comment streams either insert replies into the adapter or trigger a full refresh.
 */
package app.comments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import uk.co.valroro.activity.BaseActionBarActivity
import app.tracking.PostTracker
import app.comments.list.EndlessList
import app.media.core.data.core.repository.comments.CommentsRepository
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CommentReplies
import app.media.core.data.core.repository.comments.model.CreateCommentResponse
import app.media.core.data.core.repository.posts.PostsRepository
import app.media.core.domain.CommentRemovedEvent
import app.event.EventBus
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import app.media.core.domain.kernel.ext.WithCustomBottomBarColor
import app.media.core.domain.posts.CommentPopupMenu
import app.media.core.domain.posts.PostClickListener
import app.utils.setVisible
import app.media.core.fragment.AddCommentFragment
import app.ui.fragment.BaseRecyclerFragment2
import app.media.core.keyboard.KeyboardOpenCloseDetector
import app.attach.AttachMediaPresenter
import app.media.core.presenter.ProgressIndicator
import uk.co.valroro.theme.colors.ThemeColors
import app.ui.ErrorDialog
import app.ui.common.ActionBarSettings
import uk.co.valroro.ui.request.ActivityRequestCode.POST_UPDATED
import uk.co.valroro.navigation.NavigationHandler
import app.media.core.utils.ActivityResultHandler
import app.media.core.utils.PermissionHandler
import app.posts.upload.cache.PostsCache
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_comments.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.domain.v2.paywall.PurchaseActivityV2
import uk.co.valroro.domain.wall.PostOnWallFragment
import uk.co.valroro.model.AssetType

/**
 * The injected fields are filled in the init block at construction, so they are set before any
 * lifecycle callback; the adapter and the view model are lazy and are first built during
 * onViewCreated.
 */
@SuppressLint("CheckResult")
class CommentsFragment : BaseRecyclerFragment2(), ProgressIndicator, WithCustomBottomBarColor {

    @Inject
    lateinit var postsRepository: PostsRepository
    @Inject
    lateinit var commentRepository: CommentsRepository
    @Inject
    lateinit var application: DiscipleApplication
    /**
     * Read from the "scrollToCommentsSection" argument and handed to the commenting bar only when
     * that bar is first created.
     */
    private var creatingNew = false
    private lateinit var postClickListener: PostClickListener
    private var unselectListener: Disposable? = null
    /**
     * The post found in PostsCache at view creation; the refreshedPost observer compares against
     * it with == and skips re-initialising when the network copy is equal.
     */
    private var postFromDatabase: Post? = null
    private var addCommentFragment: AddCommentFragment? = null
    /**
     * Stays 0 when the arguments carry no "ID"; refresh and refreshPostOnly then return without
     * loading anything.
     */
    private var postId: Long = 0
    /**
     * Set when a top-level comment is posted; the comments observer scrolls to the last item once
     * the reloaded page arrives and then clears it.
     */
    private var newCommentAdded: Boolean = false
    /**
     * The post currently on screen; the listener subscriptions mutate this object in place before
     * handing it back to the adapter.
     */
    private var fetchedPost: Post? = null
    @Inject
    lateinit var postTracker: PostTracker
    private lateinit var keyboardOpenCloseDetector: KeyboardOpenCloseDetector

    init {
        DiscipleApplication.inject(this)
    }

    /**
     * Built on first access with method references to postClickListener, so it must not be read
     * before onViewCreated assigns that lateinit field, or the access throws
     * UninitializedPropertyAccessException. The threaded-comments feature flag is read only once,
     * at this point.
     */
    private val adapter: CommentsAdapter by lazy {
        CommentsAdapter(application,
                ::commentSelected,
                ::popupSelected,
                ::postSelected,
                postClickListener::onMentionClicked,
                postClickListener::onHashtagClicked,
                postClickListener::onVoteClicked,
                ::loadNextPageClicked,
                appRepository.appFeatures().threadedCommentsEnabled(),
                "posts")
    }

    /**
     * The theme's "post_text" colour, falling back to R.color.post_text when there is no context
     * or no theme colour; computed once and passed to every post and comment load.
     */
    val hashtagColor: Int  by lazy {
        context?.let { ThemeColors.with(it)?.let { it.color("post_text") } } ?: resources.getColor(R.color.post_text)
    }

    /**
     * Scoped to this fragment through the factory, so it outlives configuration changes and is
     * built with the two injected repositories.
     */
    private val viewModel: CommentsViewModel by lazy {
        ViewModelProviders.of(this, ViewModelFactory {
            CommentsViewModel(commentRepository, postsRepository)
        }).get(CommentsViewModel::class.java)
    }

    /**
     * Null until the commenting bar exists, in which case activity and permission results are
     * handled with a null presenter.
     */
    private val attachMediaPresenter: AttachMediaPresenter?
        get() = addCommentFragment?.attachMediaPresenter()

    companion object {
        // These keys have to match the ones onViewCreated reads, "ID" and
        // "scrollToCommentsSection".
        fun newArguments(
                postId: Long,
                scrollToCommentsSection: Boolean
        ) = Bundle().apply {
            putLong("ID", postId)
            putBoolean("scrollToCommentsSection", scrollToCommentsSection)
        }
    }

    /**
     * Writes fetchedPost, which may still be null, to PostsCache first; the commenting bar then
     * gets the first chance to consume the back press before the base class handles it.
     */
    override fun onBackPressed(): Boolean {
        PostsCache().put(fetchedPost)
        return if (addCommentFragment?.onBackPressed() == true) {
            true
        } else {
            super.onBackPressed()
        }
    }

    override fun getActionBarSettings(): ActionBarSettings? {
        // Before any post has loaded the group url is null and forGroup receives null.
        return ActionBarSettings.forGroup(fetchedPost?.group?.url)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_comments
    }

    override fun bottomBarColorBackground(): Int {
        return ThemeColors.with(this).color("post_background")
    }

    override fun onActivityResult(originalRequestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(originalRequestCode, resultCode, data)
        // Nothing is handled while detached; the -6 and -5 checks run for any request code and do
        // not depend on RESULT_OK.
        activity?.let { activity ->
            when (resultCode) {
                -6 -> {
                    showCommentUploadingToast()
                }
                -5 -> {
                    refresh()
                }
            }
            // Only RESULT_OK results reach the purchase, post-editor and media handling below.
            if (resultCode == Activity.RESULT_OK) {
                data?.extras?.let {
                    if (it.getBoolean(PurchaseActivityV2.purchaseCompletedKey())) {
                        refresh()
                    }
                }
                // After a post edit the updated post is read back from PostsCache by the id extra;
                // -1, the default when the extra is absent, skips that step and only the refresh
                // runs.
                if (originalRequestCode == POST_UPDATED.ordinal) {
                    val updatedPostId = data?.getLongExtra(POST_UPDATED.name, -1L) ?: -1L
                    if (updatedPostId > -1) {
                        initPost(PostsCache().get(updatedPostId.toString())!!)
                    }
                    refresh()
                }
                // Whatever else the result carries goes to media attachment handling, after which
                // the bar redraws its attachments.
                ActivityResultHandler().handle(originalRequestCode, resultCode, data, activity, attachMediaPresenter)
                addCommentFragment?.refreshAttachments()
            }
        }
    }

    /**
     * Disposes the CommentRemovedEvent subscription made in onViewCreated, so each new view
     * subscribes only once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unselectListener?.dispose()
        unselectListener = null
    }

    /**
     * The adapter is paused before the base class and the view model after it.
     */
    override fun onPause() {
        adapter.pause()
        super.onPause()
        viewModel.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        activity?.let { activity ->
            PermissionHandler().handle(attachMediaPresenter?.mediaPicker, activity, requestCode, permissions, grantResults)
        }
    }

    /**
     * Each resume re-fetches only the post, not the comments; refreshPostOnly drops the request if
     * a load is already in progress.
     */
    override fun onResume() {
        super.onResume()
        viewModel.resume()
        DiscipleApplication.getInstance().tracker.postDetailView(postId.toString())
        refreshPostOnly()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardOpenCloseDetector = KeyboardOpenCloseDetector(view)
        // Keep the selected comment visible when the keyboard opens
        keyboardOpenCloseDetector.setListener { keyboardInfo ->
            if (keyboardInfo.open && adapter.selectedCommentPosition() != -1) {
                (recyclerView?.layoutManager as? LinearLayoutManager)
                        ?.apply {
                            scrollToPositionWithOffset(adapter.selectedCommentPosition(), 0)
                        }
            }
        }
        // The arguments come from newArguments; a missing id leaves postId at 0, which disables
        // both refresh paths.
        val args = requireArguments()
        postId = args.getLong("ID", 0)
        creatingNew = args.getBoolean("scrollToCommentsSection")
        postTracker.trackPostView(postId)
        postClickListener = PostClickListener(requireActivity())
        // The listener is attached to the activity only when the host is a BaseActionBarActivity.
        if (activity is BaseActionBarActivity) {
            postClickListener.attachActivity(activity as BaseActionBarActivity)
        }

        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter

        // A share only bumps the local count and redraws the post header, with no refetch.
        postClickListener.onShared().subscribe {
            fetchedPost!!.shareLinksCount = fetchedPost!!.shareLinksCount.plus(1)
            adapter.updatePost(fetchedPost!!)
        }

        // Like and unlike copy the count from the emitted value and set the flag locally.
        postClickListener.onLiked().subscribe {
            fetchedPost!!.likesCount = it.likesCount
            fetchedPost!!.liked = true
            adapter.updatePost(fetchedPost!!)
        }

        postClickListener.onUnliked().subscribe {
            fetchedPost!!.likesCount = it.likesCount
            fetchedPost!!.liked = false
            adapter.updatePost(fetchedPost!!)
        }

        postClickListener.onRefreshRequested().subscribe {
            adapter.notifyPostChanged()
        }

        postClickListener.onPostEdited().subscribe {
            fetchedPost = it
            adapter.updatePost(fetchedPost!!)
        }

        postClickListener.onPostUpdated().subscribe {
            fetchedPost = it
            adapter.updatePost(fetchedPost!!)
        }

        // Opens the editor at the tapped view's screen position, shifted up by
        // navigation_bar_height; for example a view at y=500 with a 56px bar opens at y=444.
        postClickListener.onEditPost().subscribe { (view1, post) ->
            val postMenuLocation = IntArray(2)
            view1.getLocationOnScreen(postMenuLocation)
            val activity = activity
            if (activity != null) {
                NavigationHandler(activity).openPostEditor(
                        post.group?.key,
                        PostOnWallFragment.Mode.EDIT,
                        post.id.toLong(),
                        post.content,
                        false,
                        postMenuLocation[0],
                        postMenuLocation[1] - resources.getDimension(R.dimen.navigation_bar_height).toInt(),
                        mentions = post.mentions.map { it.userId })
            }
        }

        // Once the post is deleted there is nothing to show, so the screen navigates up.
        postClickListener.onPostDeleted().subscribe {
            androidx.navigation.fragment.NavHostFragment.findNavController(this@CommentsFragment).navigateUp()
        }

        // Finds the liked or unliked comment in the adapter by id, copies its count and flag, and
        // redraws only that row.
        postClickListener.onCommentLiked().subscribe {
            with(adapter.findItemById(it.id)!! as Comment) {
                likesCount = it.likesCount
                liked = it.liked
                adapter.updateComment(this)
            }
        }

        postClickListener.onCommentUnliked().subscribe {
            with(adapter.findItemById(it.id)!! as Comment) {
                likesCount = it.likesCount
                liked = it.liked
                adapter.updateComment(this)
            }
        }

        // Result of refreshPostOnly: always clears loading, but leaves the screen untouched when
        // the post equals the one taken from the cache at view creation.
        viewModel.refreshedPost().observe(viewLifecycleOwner, Observer<Post> {
            setLoading(false)
            if (postFromDatabase == it) {
                return@Observer
            }
            initPost(it)
        })
        // Result of the full refresh: the post is shown and the action bar rebuilt for its group,
        // and only then are comments requested, so comments always follow a post load.
        viewModel.loadedPost().observe(viewLifecycleOwner, Observer<Post> {
            initPost(it)
            updateActionBar()
            viewModel.loadComments(postId.toString(), hashtagColor)
        })
        // Any BasicError is shown as the no-internet dialog and ends the loading state.
        viewModel.error().observe(viewLifecycleOwner, Observer<BasicError> {
            activity?.let { activity ->
                ErrorDialog(activity).show(getString(R.string.no_internet_connection))
                setLoading(false)
            }
        })
        // Queued, not yet uploaded comments are handed over before the page; the second argument
        // says whether more pages exist, for example false once nextPage is null after the last
        // page.
        viewModel.comments().observe(viewLifecycleOwner, Observer<EndlessList<Comment>> {
            adapter.setQueuedComments(commentRepository.queuedComments())
            adapter.setComments(it, viewModel.nextPage != null)
            setLoading(false)
            if (newCommentAdded && adapter.itemCount > 0) {
                recyclerView?.scrollToPosition(adapter.itemCount - 1)
                newCommentAdded = false
            }
        })
        // Loaded replies go under their parent with false, whereas replies from a freshly posted
        // comment pass true.
        viewModel.replies().observe(viewLifecycleOwner, Observer<Pair<Comment, CommentReplies>> { (parent, threadedComment) ->
            adapter.addReplies(parent, threadedComment, parent.id, false)
        })
        // Arrives after the delete dialog's Yes: clears the selection, cancels any edit in the bar
        // and removes the row.
        viewModel.deletedComment().observe(viewLifecycleOwner, Observer<Comment> {
            adapter.setSelectedComment(null)
            val deletedComment = adapter.findItemById(it.id) as Comment?
            addCommentFragment?.cancelEdit()
            adapter.removeComment(deletedComment!!)
        })
        // Every emission calls setupAddCommentFragment, which returns early once a bar is held.
        viewModel.nextPageRequests().observe(viewLifecycleOwner, Observer<Any> {
            setupAddCommentFragment()
        })

        // On a cache hit the cached post shows at once and comments load only if the adapter is
        // still empty; on a miss, refresh loads the post and loadedPost then requests the
        // comments.
        postFromDatabase = PostsCache().get(postId.toString())
        if (postFromDatabase != null) {
            if (adapter.itemCount == 0) {
                viewModel.loadComments(postId.toString(), hashtagColor)
            }
            initPost(postFromDatabase!!)
        } else {
            refresh()
        }

        // A CommentRemovedEvent from elsewhere clears the selected comment.
        unselectListener = EventBus.listen(CommentRemovedEvent::class.java).subscribe {
            adapter.setSelectedComment(null)
        }

        updateActionBar()
    }

    /**
     * Full reload of post and comments; the loading flag is cleared by the observers when data or
     * an error arrives.
     */
    override fun refresh() {
        if (postId == 0L) {
            return
        }
        setLoading(true)
        viewModel.refresh(postId.toString(), hashtagColor)
    }

    /**
     * Unlike refresh, this drops the call while a load is running, so the onResume fetch cannot
     * stack on the first load.
     */
    fun refreshPostOnly() {
        if (postId != 0L) {
            if (isLoading()) {
                return
            }
            setLoading(true)
            viewModel.refreshPost(postId.toString(), hashtagColor)
        }
    }

    private fun setupAddCommentFragment() {
        // Reuses a bar already in the container, so a second one is never added on top; a bar the
        // system restored after recreation is subscribed to again.
        addCommentFragment?.let { return }
        // Looked up by container id before a new bar is created.
        addCommentFragment = childFragmentManager.findFragmentById(getCommentingBarContainerId()) as AddCommentFragment?
        if (addCommentFragment == null) {
        // subscriberOnly falls back to false when the post has not loaded yet; initPost updates it
        // later through setSubscriberOnly.
        addCommentFragment = AddCommentFragment.newInstance(postId, fetchedPost?.subscriberOnly ?: false, AssetType.posts, getRootViewId(), creatingNew)

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(getCommentingBarContainerId(), addCommentFragment!!, AddCommentFragment::class.java.simpleName)
        transaction.commit()
        }

        // These subscriptions are made once for whichever bar instance was assigned above.
        addCommentFragment?.newComments()?.subscribe {
            onNewCommentPosted(it)
        }
        addCommentFragment?.editedComments()?.subscribe {
            onEditCommentPosted(it)
        }
    }

    private fun showCommentUploadingToast() {
        activity?.let { activity ->
            Toast.makeText(activity, getString(R.string.comment_uploading_shortly), Toast.LENGTH_LONG).show()
        }
    }

    override fun getBottomNavBarVisibility() = View.GONE

    /**
     * The loader view is toggled on the main thread via uiThread, reached after a hop through
     * doAsync's background thread.
     */
    override fun setVisibility(visible: Boolean) {
        doAsync {
            uiThread {
                activity?.findViewById<ViewGroup>(R.id.loader)?.setVisible(visible)
            }
        }
    }

    /**
     * Root view id handed to the commenting bar when it is created.
     */
    open fun getRootViewId() = R.id.root_view

    /**
     * The same container id is used both to find an existing bar and to add a new one.
     */
    open fun getCommentingBarContainerId() = R.id.commenting_bar_container

    /**
     * Three outcomes: a queued comment only shows a toast; a reply that returns its thread is
     * inserted locally under its parent; anything else sets newCommentAdded and reloads, so the
     * list scrolls to the bottom.
     */
    private fun onNewCommentPosted(createCommentResponse: CreateCommentResponse) {
        if (createCommentResponse.queued == true) {
            showCommentUploadingToast()
        } else {
            if (createCommentResponse.replies != null) {
                adapter.addReplies(createCommentResponse.comment, createCommentResponse.replies!!, createCommentResponse.commentId.toString(), true)
            } else {
                newCommentAdded = true
                refresh()
            }
        }
    }

    /**
     * Same handling as a new comment, except newCommentAdded is cleared so the reload keeps the
     * scroll position.
     */
    private fun onEditCommentPosted(createCommentResponse: CreateCommentResponse) {
        if (createCommentResponse.queued == true) {
            showCommentUploadingToast()
        } else {
            if (createCommentResponse.replies != null) {
                adapter.addReplies(createCommentResponse.comment, createCommentResponse.replies!!, createCommentResponse.commentId.toString(), true)
            } else {
                newCommentAdded = false
                refresh()
            }
        }
    }

    /**
     * Sets the progress value and makes the bar visible if it is not already; nothing here hides
     * it again.
     */
    override fun setIndicatorProgress(progress: Int) {
        activity?.findViewById<CircleProgressBar>(R.id.progress_bar)?.apply {
            setProgress(progress)
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Yes only asks the view model to delete; the row is removed later, when deletedComment emits.
     */
    private fun showDeleteCommentWaring(comment: Comment) {
        AlertDialog.Builder(context).run {
            setTitle(R.string.remove_comment_warning_title)
            setMessage(R.string.remove_comment_warning_dialog)
            setPositiveButton("Yes") { dialog, _ ->
                viewModel.deleteComment(comment)
                dialog.dismiss()
            }
            setNegativeButton("No") { dialog, which ->
                dialog.dismiss()
            }
            create()
        }.show()
    }

    /**
     * itemId is the adapter's action code for a comment row; codes without a branch are ignored.
     */
    private fun commentSelected(
            comment: Comment,
            itemId: Int
    ) {
        when (itemId) {
            2 -> {
                // A reply starts only when the host activity allows interaction for the post's
                // subscriberOnly value.
                if ((activity as BaseActionBarActivity).canInteract(fetchedPost?.subscriberOnly)) {
                    addCommentFragment?.replyTo(comment)

                    // When the parent is found in the adapter the bar replies within that thread;
                    // otherwise it falls back to a plain reply.
                    val parentComment: Comment? =
                            adapter.findItemById(comment.parentId ?: "") as Comment?

                    (recyclerView?.layoutManager as? LinearLayoutManager)
                            ?.apply {
                                scrollToPositionWithOffset(adapter.positionOf(comment), 0)
                            }

                    if (parentComment != null) addCommentFragment?.replyToThread(parentComment, comment) else addCommentFragment?.replyTo(comment)
                }
            }
            3 -> {
                // If the comment already has replies with hasMore, the next reply page is fetched
                // from nextPage; with no replies object or no further pages, replies load from the
                // start.
                comment.replies?.takeIf { it.hasMore }?.let {
                    viewModel.loadMoreReplies(it.nextPage!!, comment, this.hashtagColor)
                } ?: viewModel.loadReplies(comment, this.hashtagColor)
            }
            4 -> {
                activity?.let {
                    // Opens the author's profile, passing the current account's id alongside.
                    NavigationHandler(activity = it).openProfile(comment.author.id.toLong(), accountRepository.currentAccount()!!.id.toLong())
                }
            }
            5 -> {
                postClickListener.onCommentLinksClicked(comment)
            }
            6 -> {
                postClickListener.onMoreRepliesClicked(comment)
            }
            7 -> {
                postClickListener.onCommentLikesClicked(comment)
            }
            else -> {
            }
        }
    }

    /**
     * A new CommentPopupMenu with fresh subscriptions is built for each tap.
     */
    private fun popupSelected(comment: Comment, anchor: View) {
        val commentPopupMenu = CommentPopupMenu()
        // A delete from the menu lowers the post's comment count, drops the highlighted comment if
        // it was the one removed, redraws the post, then removes the row and cancels any edit.
        commentPopupMenu.onDeleted().subscribe {
            fetchedPost?.apply {
                commentsCount -= 1
                if (highlightedComment?.id == it) {
                    highlightedComment = null
                }
                adapter.updatePost(this)
            }

            adapter.setSelectedComment(null)
            val dComment = adapter.findItemById(it) as Comment?
            adapter.removeComment(dComment!!)
            addCommentFragment?.cancelEdit()
        }
        commentPopupMenu.onReported().subscribe {
            activity?.apply {
                Toast.makeText(this, getString(R.string.report_comment_confirmation), Toast.LENGTH_LONG).show()
            }
        }
        // Editing selects the comment, scrolls it to the top and loads it into the bar.
        commentPopupMenu.onEditSelected().subscribe {
            adapter.setSelectedComment(it)
            (recyclerView?.layoutManager as? LinearLayoutManager)
                    ?.apply {
                        scrollToPositionWithOffset(adapter.positionOf(comment), 0)
                    }
            addCommentFragment?.editComment(it)
        }
        commentPopupMenu.onDeleteSelected().subscribe {
            showDeleteCommentWaring(it)
        }
        // The lambda tells the menu whether this comment is being edited, giving false when there
        // is no bar.
        commentPopupMenu.show(comment, anchor, fetchedPost) {
            addCommentFragment?.isEditing(it) ?: false
        }
    }

    /**
     * itemId is the adapter's action code for the post header; codes without a branch are ignored.
     */
    private fun postSelected(
            post: Post,
            itemId: Int,
            view: View,
            viewPage: Int
    ) {
        when (itemId) {
            2 -> postClickListener.onPostClicked(post)
            3 -> postClickListener.onLikeClicked(post)
            4 -> postClickListener.onCommentsClicked(post)
            5 -> postClickListener.onShareClicked(post)
            6 -> postClickListener.onAuthorClicked(post)
            7 -> {
                postClickListener.onActionButtonClicked(post)
                // Both action buttons report the same postDetailActionButton event.
                DiscipleApplication.getInstance().tracker.postDetailActionButton(post.id)
            }
            8 -> {
                postClickListener.onSecondaryActionButtonClicked(post)
                DiscipleApplication.getInstance().tracker.postDetailActionButton(post.id)
            }
            9 -> postClickListener.onLinkClicked(post)
            10 -> postClickListener.onLikesCountClicked(post)
            // Focuses the comment input only when the post accepts comments.
            11 -> if (post.commentable) addCommentFragment?.focusInput()
            12 -> postClickListener.onMediaClicked(post, viewPage)
            13 -> postClickListener.onMenuClicked(post, view)
            14 -> {
                postClickListener.onGroupClicked(post)
            }
            else -> { }
        }
    }

    /**
     * Next comment page, coloured with the same hashtag colour as the first.
     */
    private fun loadNextPageClicked() {
        viewModel.loadNextPage(hashtagColor)
    }

    /**
     * Replaces fetchedPost and pushes it to the commenting bar and the adapter; it reads the
     * synthetic commenting_bar_container, so it needs the view to exist. The bar container is
     * hidden for posts that are not commentable.
     */
    private fun initPost(post: Post) {
        fetchedPost = post

        addCommentFragment?.setSubscriberOnly(fetchedPost?.subscriberOnly ?: false)
        addCommentFragment?.refreshViews()

        adapter.setCurrentUser(accountRepository.currentAccount())
        adapter.updatePost(fetchedPost!!)

        commenting_bar_container.visibility = if (!fetchedPost!!.commentable) View.GONE else View.VISIBLE
    }
}
