/*
 * Shows a live stream's chat: a RecyclerView fed by the view model's message list, plus a comment
 * input bound to the view model's message input. The chat connection is opened on resume, closed
 * on pause, and reopened after a purchase completes, whether reported through the listener
 * callback or through the paywall activity's result. Each connection status update decides whether
 * chat interaction is enabled and whether free users see an overlay, whose click calls
 * showUpgradeDialog, in place of the input. The comment area is hidden in landscape, and email
 * requests from the view model are handled by an Rx subscription kept until the view is destroyed.
 */
package uk.co.valroro.domain.livechat

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import org.jetbrains.anko.onClick
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import app.logging.LogManager
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2
import uk.co.valroro.disciple.core.repository.chat.model.ChatConnectionStatus
import uk.co.valroro.disciple.core.repository.subscription.PurchaseCompleteListener2
import uk.co.valroro.domain.input.MessageInputWidget
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.domain.v2.paywall.PurchaseActivityV2
import app.utils.hide
import app.utils.show
import uk.co.valroro.fragment.BaseFragment2
import uk.co.valroro.helpers.HashtagActionHelper

class ViewLiveStreamChatFragment : BaseFragment2(), PurchaseCompleteListener2 {

    @Inject
    lateinit var chatRepository2: ChatRepository2

    @Inject
    lateinit var appRepostory: AppRepository

    @BindView(R.id.viewlivestreamchat_write_comment_overlay)
    lateinit var mWriteCommentOverlay: View
    @BindView(R.id.viewlivestreamchat_chat_list_view)
    lateinit var chatView: RecyclerView

    @BindView(R.id.viewlivestreamchat_write_comment_layout)
    lateinit var mCommentLayout:View

    @BindView(R.id.write_comment)
    lateinit var mWriteComment: MessageInputWidget

    /**
     * Built lazily on first access, which must come after onCreate's injection has filled
     * chatRepository2, or the lateinit read would throw.
     */
    private val viewModel: ChatViewModel by lazy {
        ViewModelProviders.of(this, ViewModelFactory { ChatViewModel(requireContext(), chatRepository2, subscriptionRepository, accountRepository, appRepository) }).get(ChatViewModel::class.java)
    }

    /**
     * Created once per fragment instance and attached to each new RecyclerView in onCreateView.
     */
    var chatAdapter: ChatAdapter = ChatAdapter(false)

    /**
     * Holds the email-request subscription from onViewCreated; it is disposed and cleared in
     * onDestroyView so a recreated view subscribes afresh.
     */
    private var openEmail: Disposable? = null
    private var postCommentDialog: DialogFragment? = null

    override fun getActionBarSettings(): Nothing? = null

    /**
     * Rotating to landscape hides the comment layout and rotating back to portrait shows it; any
     * other orientation value leaves the visibility as it was.
     */
    private fun handleOrientation(newConfig: Configuration){
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mCommentLayout.visibility=View.GONE
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCommentLayout.visibility=View.VISIBLE
        }
    }

    /**
     * Runs when the configuration changes without the view being rebuilt, so the comment area is
     * re-checked here as well as in onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        handleOrientation(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lazy viewModel is first read.
        DiscipleApplication.appComponent.inject(this)
    }

    override fun onPurchaseComplete() {
        viewModel.reconnect()
    }

    /** The paywall's result: a purchase made there is a purchase complete. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent or a missing extra fails the == true check, so RESULT_OK alone does not
        // trigger a reconnect.
        if (resultCode == Activity.RESULT_OK && data?.getBooleanExtra(PurchaseActivityV2.purchasedExtraKey, false) == true) onPurchaseComplete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_view_livestream_chat, container, false)
        ButterKnife.bind(this, view)
        chatView.layoutManager = LinearLayoutManager(context)
        chatView.adapter = chatAdapter
        // This is the first read of viewModel, which creates it.
        chatAdapter.setCurrentUser(viewModel.currentUser())
        mWriteCommentOverlay.onClick { showUpgradeDialog() }

        mWriteComment.setup()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the input widget that onViewCreated bound to the view model's message input.
        view!!.findViewById<MessageInputWidget>(R.id.write_comment)
            .unsubscribe()
        openEmail?.dispose()
        openEmail = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with connect in onResume, so the chat connection is open only while the fragment
        // is resumed.
        viewModel.disconnect()
    }

    override fun onResume() {
        super.onResume()
        viewModel.connect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleOrientation(resources.configuration)

        // Observers use the view's lifecycle, so they are removed with the view; null lists are
        // skipped.
        viewModel.messages().observe(viewLifecycleOwner, Observer { endlessList ->
            endlessList?.let { list ->
                chatAdapter.update(list)
            }
        })

        viewModel.connectionStatus().observe(viewLifecycleOwner, Observer { connectionStatus ->
            connectionStatus?.let { status ->
                toggleConnectionStatusLayout(status)
            }
        })

        viewModel.commentFailed().observe(viewLifecycleOwner, Observer {

            HashtagActionHelper.showBlockingError(
                requireActivity(),
                requireActivity().getString(R.string.live_stream_comment_fail),
                requireActivity().getString(R.string.live_stream_comment_fail_desc)
            )
        })

        viewModel.commentPosted().observe(viewLifecycleOwner, Observer {
            postCommentDialog?.dismiss()
        })


        val commentWidget = view.findViewById<MessageInputWidget>(R.id.write_comment)
        commentWidget.bind(viewLifecycleOwner, viewModel.messageInput())


        // The error handler logs the failure instead of letting it reach RxJava's default error
        // handling.
        openEmail =
                viewModel.openEmailRequests().
                    subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe( { openEmailApp() }, { LogManager.log("ERROR", it.localizedMessage) })
    }

    private fun toggleConnectionStatusLayout(newStatus: ChatConnectionStatus) {
        chatAdapter.setCurrentUser(viewModel.currentUser())
        // Interaction is enabled only when an active chat exists and the user is not a free user;
        // with no active chat it stays disabled whatever the status.
        chatAdapter.setInteractionEnabled(viewModel.activeChat() != null && newStatus != ChatConnectionStatus.NOT_ALLOWED_FREE_USER)
        // Free users get an overlay over the comment input instead of the input itself
        if (newStatus == ChatConnectionStatus.NOT_ALLOWED_FREE_USER) {
            mWriteCommentOverlay.show()
        } else {
            mWriteCommentOverlay.hide()
        }
    }
}
