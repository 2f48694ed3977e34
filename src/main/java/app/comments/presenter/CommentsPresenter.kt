/*
 * A Fragment that hosts the comment bar for one post: it builds a CommentViewModel for that post
 * and wires the bar's text input and send button to it. Its fields are injected first in onCreate,
 * which then builds the view model from them and from the post id in the arguments. onViewCreated
 * attaches the input to the view model, sets up sending and reloads the comments. Replies reach
 * the screen through a callback object the view model holds, which publishes them on a LiveData.
 */
package app.comments.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.comments.data.CommentV2
import app.core.account.AccountRepository
import app.core.comments.CommentsRepositoryV2
import app.core.events.DiscipleEventBus
import app.core.repository.stickers.StickersRepository
import app.core.subscription.SubscriptionRepository
import app.posts.upload.cache.PostsCache
import app.posts.upload.theme.ThemeProvider
import app.settings.SettingsStore
import stubs.billing.StoreBillingRepository
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.precard.PreviewCardRepository2
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.theme.widget.text.DEditTextSelectable
import javax.inject.Inject

/**
 * The comment bar of the newer comments screen: the input and its send button over a
 * CommentViewModel for the post in the arguments ("ID"). Replies it loads are published on
 * [replies] for the screen to show.
 */
class CommentsPresenter : Fragment() {

    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var settingsProvider: SettingsStore
    @Inject lateinit var billingService: BillingService
    @Inject lateinit var subscriptionRepository: SubscriptionRepository
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var stickersRepository: StickersRepository
    @Inject lateinit var commentsRepository: CommentsRepositoryV2
    @Inject lateinit var previewCardRepository: PreviewCardRepository2
    @Inject lateinit var eventBus: DiscipleEventBus
    @Inject lateinit var themeProvider: ThemeProvider

    /**
     * Each value pairs a comment id with the replies loaded for it; a new value replaces the
     * previous pair for every observer.
     */
    val replies = MutableLiveData<Pair<String, List<CommentV2>>>()

    lateinit var viewModel: CommentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before anything reads the lateinit fields, because the view model built below takes
        // them as arguments; reading any of them earlier throws.
        DiscipleApplication.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The store's billing is not in the graph here: the app store SDK's own repository.
        viewModel = CommentViewModel(requireContext(), requireArguments().getLong("ID"), stickersRepository, commentsRepository,
            appRepository, billingService, StoreBillingRepository(), subscriptionRepository, accountRepository,
            previewCardRepository, UpdateRepliesReference(this), eventBus, PostsCache())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_comment_bar, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<DEditTextSelectable>(R.id.comment_bar_input)
        viewModel.attachEditText(requireActivity(), view, childFragmentManager, input)
        view.findViewById<View>(R.id.comment_bar_send).setOnClickListener {
            // With no current account, the id becomes 0 and the username empty; an id that is not
            // numeric also gives 0, so "42" gives 42 but "abc" gives 0.
            val account = accountRepository.currentAccount()
            viewModel.postComment(emptyList(), 0, account?.id?.toLongOrNull() ?: 0, account?.username ?: "")
        }
        // Runs on every view creation, so the comments are loaded again whenever the view is
        // rebuilt.
        viewModel.reloadComments()
    }

    /**
     * Sets the LiveData value directly, so it has to be called on the main thread.
     */
    fun updateReplies(commentId: String, replies: List<CommentV2>) {
        this.replies.value = commentId to replies
    }

    /**
     * A click listener whose clicks have no effect.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(view: View) = Unit
    }

    // Hands replies to updateReplies on the receiving presenter.
    class UpdateRepliesReference(private val presenter: CommentsPresenter) : (String, List<CommentV2>) -> Unit {

        /**
         * Keeps a strong reference to the presenter for as long as the view model holds this
         * callback.
         */
        override fun invoke(commentId: String, replies: List<CommentV2>) = presenter.updateReplies(commentId, replies)
    }

    // Hands errors to onError on the receiving view model.
    class OnErrorReference(private val viewModel: CommentViewModel) : (Throwable) -> Unit {
        /**
         * Forwards the error unchanged.
         */
        override fun invoke(throwable: Throwable) = viewModel.onError(throwable)
    }
}
