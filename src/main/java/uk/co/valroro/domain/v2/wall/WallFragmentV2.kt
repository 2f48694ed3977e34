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
import app.messages.MessagePipe
import app.posts.upload.PostsRepositoryV2
import app.posts.upload.theme.ThemeProvider
import app.solvimex.EndlessScrollListener
import app.trackers.InviteTracker
import app.wall.adapter.WallEndlessList
import app.wall.navigation.FeedControllerImpl
import app.wall.navigation.WallFeedNavigation
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository

/**
 * The wall feed: the posts of the feed as cards, paged as the list scrolls; the cards' events go to the
 * feed controller and the screens they ask for through WallFeedNavigation. Its fields are filled by the
 * object graph (WallFragmentMembersInjector); without a posts repository it shows nothing.
 */
class WallFragmentV2 : Fragment() {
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(requireContext()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::postsRepository.isInitialized) return
        val list = view as RecyclerView
        val adapter = WallEndlessList(inviteTracker)
        list.adapter = adapter
        val messages = MutableLiveData<MessagePipe.Message>()
        val fc = FeedControllerImpl(requireActivity(), postsRepository, accountRepository, heptic, typeface, messages)
        controller = fc
        messages.observe(viewLifecycleOwner, Observer { showMessage(it) })
        fc.items.observe(viewLifecycleOwner, Observer { adapter.setData(it, false) })
        list.addOnScrollListener(object : EndlessScrollListener(list.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() = fc.loadNextPage()
            override fun onVisibleRangeChanged(first: Int, last: Int) = adapter.safeNotifyVisible(first, last)
        })
        navigation = WallFeedNavigation(viewLifecycleOwner, fc, fc, deepLinkExecutor, ::requireActivity, resources, accountRepository)
            .also { it.onViewCreated() }
        fc.load()
    }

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
        navigation?.onDestroyView()
        controller?.trash?.clear()
        super.onDestroyView()
    }
}
