package uk.co.valroro.domain.v2.wall

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.haptics.Heptic
import app.core.account.AccountRepository
import app.core.account.WallPager
import app.core.events.DiscipleEventBus
import app.core.subscription.SubscriptionRepository
import app.feed.FeedRepository
import app.groups.repository.impl.GroupsRepository
import app.inject.component.AppComponentImpl
import app.messages.MessagePipe
import app.posts.upload.PostsRepositoryV2
import app.posts.upload.theme.ThemeProvider
import app.solvimex.EndlessScrollListener
import app.trackers.InviteTracker
import app.ui.common.ActionBarSettings
import app.ui.fragment.Reloadable
import app.ui.fragment.WithBottomNavBarConfig
import app.ui.fragment.WithRefreshEvent
import app.wall.adapter.WallItem
import app.wall.adapter.WallEndlessList
import app.wall.navigation.FeedControllerImpl
import app.wall.navigation.WallFeedNavigation
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.domain.wall.PostOnWallFragment
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.common.SearchType

/**
 * The wall feed: the posts of the feed as cards, paged as the list scrolls; the cards' events go to the
 * feed controller and the screens they ask for through WallFeedNavigation. The feed is a group's wall
 * (argument "GROUP_KEY"), a hashtag's posts ("HASHTAG") or else the home feed; it loads again on the
 * app's refresh and when its tab is reselected. Its fields are filled by the object graph
 * (WallFragmentMembersInjector); without a posts repository it shows nothing.
 */
class WallFragmentV2 : Fragment(), WithBottomNavBarConfig, WithRefreshEvent, Reloadable {
    @Inject lateinit var subscriptionRepository: SubscriptionRepository
    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var postsRepository: PostsRepositoryV2
    @Inject lateinit var groupsRepository: GroupsRepository
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var feedRepository: FeedRepository
    @Inject lateinit var wallPager: WallPager
    @Inject lateinit var eventBus: DiscipleEventBus
    @Inject lateinit var typeface: Typeface
    @Inject lateinit var hashtagsRepository: HashtagsRepository
    @Inject lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject lateinit var themeProvider: ThemeProvider
    @Inject lateinit var heptic: Heptic
    @Inject lateinit var inviteTracker: InviteTracker

    var controller: FeedControllerImpl? = null
        private set
    private var navigation: WallFeedNavigation? = null
    private var adapter: WallEndlessList? = null
    private var reloading = false
    override var rxBusRefreshDisposable: Disposable? = null

    private val groupKey get() = arguments?.getString("GROUP_KEY")
    private val hashtag get() = arguments?.getString("HASHTAG")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The last card scrolls clear of the floating button.
            clipToPadding = false
            setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.floating_button_clearance))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::postsRepository.isInitialized) return
        val list = view as RecyclerView
        val adapter = WallEndlessList(inviteTracker).also { this.adapter = it }
        list.adapter = adapter
        val messages = MutableLiveData<MessagePipe.Message>()
        val uploads = (DiscipleApplication.appComponent as AppComponentImpl).postUploadRepositoryProvider.get()
        val feedController = FeedControllerImpl(requireActivity(), postsRepository, accountRepository, heptic, typeface, messages,
            uploads.takeIf { hashtag == null }, groupKey)
        controller = feedController
        messages.observe(viewLifecycleOwner, Observer { showMessage(it) })
        feedController.items.observe(viewLifecycleOwner, Observer {
            // A reload binds every row again, so the list keeps its position and shows the new first post there;
            // a page goes through WallEndlessList's diff, which binds again a card whose post changed.
            adapter.setData(it, reloading)
            reloading = false
            if (groupKey != null) (activity as? MainActivity)?.dress(this)
        })
        list.addOnScrollListener(object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() = feedController.loadNextPage()
            override fun onVisibleRangeChanged(first: Int, last: Int) = adapter.safeNotifyVisible(first, last)
        })
        navigation = WallFeedNavigation(viewLifecycleOwner, feedController, feedController, deepLinkExecutor, ::requireActivity, resources, accountRepository)
            .also { it.onViewCreated() }
        feedController.load(feed())
        // A new post's upload message: the server lists it now, in place of the kept copy, so the rows are bound again.
        if (hashtag == null) feedController.add(uploads.onPostUploaded().observeOn(AndroidSchedulers.mainThread()).subscribe { reloadContent() })
        if (groupKey == null && hashtag == null) feedController.loadGroups(groupsRepository)
        subscribeToRefreshEvent()
        requireActivity().findViewById<View>(R.id.floating_button).setOnClickListener {
            NavigationHandler(requireActivity()).openPostOnWall(groupKey, PostOnWallFragment.Mode.CREATE, 0, null, false, 0, 0)
        }
    }

    private fun feed() = groupKey?.let { postsRepository.getWallPosts(it) }
        ?: hashtag?.let { postsRepository.getPostsWithHashtag(it) } ?: postsRepository.getOneFeed()

    override fun reloadContent() {
        reloading = true
        controller?.load()
    }

    override fun onRefresh() = reloadContent()

    /** The home feed: the app's title and search; a group's: its name; a hashtag's: the tag and its follow button. */
    fun getActionBarSettings(): ActionBarSettings = when {
        groupKey != null -> ActionBarSettings.forGroup(groupName() ?: groupKey, null)
        hashtag != null -> ActionBarSettings.forGroup(hashtag)
        else -> ActionBarSettings(title = getString(R.string.app_name), searchType = SearchType.ARCHIVE)
    }

    /** The group's name as its posts carry it. */
    private fun groupName() =
        controller?.items?.value?.firstNotNullOfOrNull { (it as? WallItem.Card)?.wallWidget?.getPost()?.info?.groupName }

    /** The new post button on the home feed and a group's wall. */
    override fun getFloatingButtonVisibility() = if (hashtag == null) View.VISIBLE else View.GONE

    /** The feed's messages as snackbars: a text in its style, an error's text, and the no-connection text. */
    private fun showMessage(message: MessagePipe.Message?) {
        val text = when (message) {
            is MessagePipe.Message.TextMessage -> message.message
            is MessagePipe.Message.ErrorMessage -> message.basicError.errorMessage
            is MessagePipe.Message.NoInternet -> getString(R.string.no_internet_connection)
            else -> return
        }
        if (text.isEmpty()) return
        val bar = Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT)
        if ((message as? MessagePipe.Message.TextMessage)?.style == MessagePipe.SnackBarStyle.GREEN)
            bar.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.snackbar_green))
        bar.show()
    }

    override fun onDestroyView() {
        unsubscribeFromRefreshEvent()
        adapter?.unbindAll()
        navigation?.onDestroyView()
        controller?.trash?.clear()
        super.onDestroyView()
    }
}
