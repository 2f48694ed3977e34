/*
 * Runs the comment bar that posts a new comment, a reply or an edit on the parent
 * CommentsFragment's repository. The bar is in one of three modes: plain, replying (replyParent
 * set) or editing (editing set). Clicks go either to the AttachMediaPresenter, which owns the
 * current attachment, or to send(). send() builds one Rx call: for an edit it is the edit request;
 * otherwise it uploads any photo or video and then adds the comment. A success resets the bar and
 * emits the response on newComments or editedComments, which the parent observes.
 */
package app.media.core.fragment

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attach.AttachMediaPresenter
import app.attach.Attachment
import app.attach.GifAttachment
import app.attach.PhotoAttachment
import app.attach.VideoAttachment
import app.comments.CommentsFragment
import app.comments.retrofit.CommentsServiceImpl
import app.dialog.MediaPickerFragment
import app.inject.component.AppComponentImpl
import app.links.AddLinkPipe
import app.links.ClearCallback
import app.media.core.data.core.repository.comments.model.Comment
import app.media.core.data.core.repository.comments.model.CreateCommentResponse
import app.media.core.presenter.ProgressIndicator
import app.media.core.utils.ActivityResultHandler
import app.sticker.pack.widget.StickerPackController
import app.sticker.page.StickerPageViewModel
import app.sticker.page.StickerPageWidget
import app.ui.ErrorDialog
import app.ui.fragment.AddCommentView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import repository.comments.CommentUploadProgress
import service.upload.CommentUploadService
import service.upload.UploadProgressListener
import stubs.billing.StoreBillingRepository
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.value.UploadMediaFile
import uk.co.valroro.domain.giphy.GiphyActivity
import uk.co.valroro.domain.v2.components.link.AddLinkWidget
import uk.co.valroro.domain.v2.components.sticker.pack.StickerPackData
import uk.co.valroro.domain.v2.components.sticker.single.StickerData
import uk.co.valroro.model.AssetType

/**
 * The comment bar of the older comments screen: writes a comment, a reply or an edit (with a GIF, or
 * a photo or video from the media picker, shown as its attachment, or a sticker from its picker) through
 * the screen's comments repository, a photo or video uploaded first, and tells the screen what was posted. A typed link shows its preview card. A
 * subscriber-only post takes comments only from those who may interact.
 */
class AddCommentFragment : Fragment(), AddCommentView, StickerPackController, ClearCallback {
    /**
     * Hot subject: a subscriber gets only the comments posted after it subscribed, never earlier
     * ones.
     */
    private val newComments = PublishSubject.create<CreateCommentResponse>()
    /**
     * send() chooses this subject by the edit that was in progress when the send started, captured
     * in its local `edit`, not by the mode when the response arrives.
     */
    private val editedComments = PublishSubject.create<CreateCommentResponse>()
    /**
     * Holds every subscription the bar starts: owned products, link previews and sends. It is
     * disposed only in onDestroy, not with the view, so their callbacks look views up null-safely.
     */
    private val trash = CompositeDisposable()
    /**
     * Null until onViewCreated. Every use goes through ?., so a click or result that comes earlier
     * does nothing.
     */
    private var presenter: AttachMediaPresenter? = null
    /**
     * replyParent and editing are never both set: replyTo clears editing, editComment clears
     * replyParent, and cancelEdit and a successful send clear both.
     */
    private var replyParent: Comment? = null
    private var editing: Comment? = null
    /**
     * onViewCreated reloads this from the arguments, so a setSubscriberOnly call made before the
     * view exists is overwritten.
     */
    private var subscriberOnly = false
    /**
     * Filled by the link preview loader in showLinkPreview and watched by the preview widget
     * subscribed in onViewCreated.
     */
    private val link = AddLinkPipe(this)
    /**
     * The last URL handed to the loader; the same URL is not loaded twice. A successful send
     * resets it so the same link can be previewed in the next comment.
     */
    private var linkUrl: String? = null

    /**
     * Exposed as Observable so callers can only listen, not push into the subject.
     */
    fun newComments(): Observable<CreateCommentResponse> = newComments
    fun editedComments(): Observable<CreateCommentResponse> = editedComments
    fun attachMediaPresenter(): AttachMediaPresenter? = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_add_comment, container, false)

    /**
     * The presenter is created and presented before the listeners are wired, and the keyboard is
     * opened last, once the text watcher is in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscriberOnly = requireArguments().getBoolean(SUBSCRIBER_ONLY)
        presenter = AttachMediaPresenter(this).apply { present() }
        view.findViewById<View>(R.id.add_comment_send).setOnClickListener { send() }
        view.findViewById<View>(R.id.add_comment_gif).setOnClickListener { presenter?.onGifClicked() }
        view.findViewById<View>(R.id.add_comment_cancel).setOnClickListener { cancelEdit() }
        view.findViewById<View>(R.id.add_comment_addMedia).setOnClickListener { presenter?.onMediaClicked() }
        view.findViewById<View>(R.id.add_comment_media_remove_icon).setOnClickListener { presenter?.removeAttachment() }
        view.findViewById<View>(R.id.add_comment_sticker_mode_icon).setOnClickListener { toggleStickers() }
        // The card follows the pipe only while the view's lifecycle owner is alive.
        view.findViewById<AddLinkWidget>(R.id.add_comment_preview).subscribe(viewLifecycleOwner, link)
        // The fragment's view is already set when onViewCreated runs, so this lookup finds the
        // layout's input.
        input()!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit searches the whole text again; showLinkPreview itself skips a link it
            // already loaded.
            override fun afterTextChanged(s: Editable) = showLinkPreview(s.toString())
        })
        // A true FOCUS argument opens the keyboard as soon as the bar appears.
        if (requireArguments().getBoolean(FOCUS)) focusInput()
    }

    override fun onDestroy() {
        trash.dispose()
        super.onDestroy()
    }

    /**
     * Lasts only until the next onViewCreated, which reads the argument again.
     */
    fun setSubscriberOnly(subscriberOnly: Boolean) {
        this.subscriberOnly = subscriberOnly
    }

    /** The reply or edit line, and the attachment, as they are now. */
    fun refreshViews() {
        // Returns silently while there is no view, for example before onCreateView or after the
        // view is destroyed.
        val view = view ?: return
        // Edit wins over reply in this elvis chain. When neither mode is set, state is null and
        // the state row is hidden.
        val state = editing?.let { getString(R.string.comment_editing) }
            ?: replyParent?.let { getString(R.string.comment_replying_to, it.author.name) }
        view.findViewById<View>(R.id.add_comment_state).visibility = if (state == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.add_comment_state_text).text = state
        refreshAttachments()
    }

    fun refreshAttachments() {
        // Every child is hidden first, so only the views the attachment's bindAddCommentThumb
        // shows again stay visible.
        val box = view?.findViewById<ViewGroup>(R.id.add_comment_attachment) ?: return
        (0 until box.childCount).forEach { box.getChildAt(it).visibility = View.GONE }
        val attachment = presenter?.attachment
        box.visibility = if (attachment == null) View.GONE else View.VISIBLE
        // The remove icon was hidden by the loop above, so it is shown again together with the
        // box.
        box.findViewById<View>(R.id.add_comment_media_remove_icon).visibility = box.visibility
        attachment?.bindAddCommentThumb(box)
    }

    /**
     * Entering reply mode drops edit mode but keeps whatever was typed.
     */
    fun replyTo(comment: Comment) {
        editing = null
        replyParent = comment
        refreshViews()
        focusInput()
    }

    /** A reply to [comment] inside [parent]'s thread: it goes to the parent and names the comment's author. */
    fun replyToThread(parent: Comment, comment: Comment) {
        // The reply goes to the thread's top comment, so send() posts parent.id as the parent. The
        // text becomes "@x " for an author named x, with the cursor after it at 3.
        replyTo(parent)
        input()?.setText("@${comment.author.name} ")
        // The !! is reached only when the first input() is non-null, because the arguments of a ?.
        // call are not evaluated when its receiver is null.
        input()?.setSelection(input()!!.text.length)
    }

    /**
     * Replaces any draft with the comment's body and leaves reply mode.
     */
    fun editComment(comment: Comment) {
        replyParent = null
        editing = comment
        input()?.setText(comment.body)
        refreshViews()
        focusInput()
    }

    /**
     * Compares ids, so another instance of the same comment matches.
     */
    fun isEditing(comment: Comment) = editing?.id == comment.id

    /**
     * The text is cleared only when leaving an edit; a draft typed while replying stays.
     */
    fun cancelEdit() {
        if (editing != null) input()?.setText("")
        editing = null
        replyParent = null
        refreshViews()
    }

    /** Back first leaves a reply or an edit. */
    fun onBackPressed(): Boolean {
        // False means the bar had nothing to leave, so the caller handles back as usual.
        if (editing == null && replyParent == null) return false
        cancelEdit()
        return true
    }

    fun focusInput() {
        val input = input() ?: return
        input.requestFocus()
        (requireContext().getSystemService(InputMethodManager::class.java))?.showSoftInput(input, 0)
    }

    private fun input() = view?.findViewById<EditText>(R.id.add_comment_input)

    /**
     * Casts to the concrete component to reach its providers.
     */
    private fun graph() = DiscipleApplication.appComponent as AppComponentImpl

    /**
     * Builds a new upload service on each call, on the Retrofit instance of the comments service.
     */
    private fun uploads() = CommentUploadService(requireContext(), (graph().commentServiceProvider.get() as CommentsServiceImpl).retrofit)

    /** The sticker picker under the bar, on the backend's packs and the products the user owns. */
    private fun toggleStickers() {
        // Each tap flips the visibility. The widget is built and the owned products are loaded
        // only on the first tap, while the container is still empty.
        val box = requireView().findViewById<ViewGroup>(R.id.add_comment_stickers_view_container)
        box.visibility = if (box.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        if (box.childCount > 0) return
        // Passing this as the controller routes sticker and pack taps back to onStickerClick and
        // onPackClick.
        val vm = StickerPageViewModel(requireContext(), graph().stickersRepositoryProvider.get(), StoreBillingRepository(), this)
        box.addView(StickerPageWidget(requireContext()).apply { subscribe(viewLifecycleOwner, vm) })
        // The owned products are loaded on io and handed to the view model on the main thread; a
        // failure shows a generic error dialog.
        trash.add(graph().mediaServiceProvider.get().loadOwnedProducts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ vm.loadData(it) }, { ErrorDialog(activity).show() }))
    }

    /** A chosen sticker is sent as the comment; a locked pack leads to its purchase. */
    override fun onStickerClick(pack: StickerPackData, sticker: StickerData) = send(sticker.id)

    override fun onPackClick(pack: StickerPackData) {
        (activity as? BaseActionBarActivity)?.showPurchaseScreen()
    }

    /** The first link in the text gets its preview card, once per link. */
    private fun showLinkPreview(text: String) {
        // Only the first match counts: in "a.com then b.com" the card is for a.com. Text with no
        // link returns early and leaves the current card and linkUrl as they are.
        val url = Patterns.WEB_URL.matcher(text).takeIf { it.find() }?.group() ?: return
        if (url == linkUrl) return
        linkUrl = url
        // Each new link starts a load into the pipe; earlier loads are not cancelled here.
        trash.add(graph().linkPreviewLoaderProvider.get().load(url, link))
    }

    /**
     * Posting null empties the preview card.
     */
    override fun onClear() = link.postData(null)

    /**
     * stickerId is non-null only when called from onStickerClick; the send button passes none.
     */
    private fun send(stickerId: String? = null) {
        val host = activity as? BaseActionBarActivity
        // When the host is not a BaseActionBarActivity the check is skipped. When it is, a user
        // who may not interact sees the paywall and nothing is sent.
        if (host != null && !host.canInteract(subscriberOnly)) return host.showPaywall()
        // Without a CommentsFragment parent there is no repository, and the send ends silently.
        val repository = (parentFragment as? CommentsFragment)?.commentRepository ?: return
        // The text is trimmed, and may be empty when a sticker or an attachment carries the
        // comment.
        val text = input()?.text?.toString()?.trim() ?: ""
        val edit = editing
        val attachment = presenter?.attachment
        // There is one attachment at most, so at most one of media (a GIF id) and files (a photo
        // or video) is non-empty.
        val media = listOfNotNull((attachment as? GifAttachment)?.gifResult?.id)
        // Photo is tested before video; each upload is sent with a wildcard MIME type of its kind.
        val files = listOfNotNull((attachment as? PhotoAttachment)?.let { UploadMediaFile(it.filePath, "image/*") }
            ?: (attachment as? VideoAttachment)?.let { UploadMediaFile(it.filePath, "video/*") })
        val progress = parentFragment as? ProgressIndicator
        // An edit sends only the trimmed text through editComment.
        val call = if (edit != null) repository.editComment(edit, text)
        else uploads().upload(files, object : UploadProgressListener {
            override fun onProgress(percent: Int) {
                // Progress is moved to the UI thread; once the fragment is detached, activity is
                // null and the update is skipped.
                activity?.runOnUiThread { progress?.setIndicatorProgress(percent) }
            }
        }, CommentUploadProgress()).flatMap { uploaded ->
            repository.addComment(requireArguments().getString(ASSET_TYPE)!!, requireArguments().getLong(POST_ID).toString(), replyParent?.id, text, media + uploaded, stickerId)
        }
        // The loader is shown before subscribing and hidden in both the success and the error
        // callback.
        progress?.setVisibility(true)
        // The request runs on io and its result is handled on the main thread.
        trash.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            progress?.setVisibility(false)
            // A left result shows the server's message and keeps the text, attachment and mode so
            // the user can retry; a right result resets the bar.
            result.fold({ ErrorDialog(activity).show(it.errorMessage) }, {
                input()?.setText("")
                presenter?.removeAttachment()
                // linkUrl is reset before the card is cleared, so retyping the same link in the
                // next comment shows its card again.
                linkUrl = null
                link.clear()
                editing = null
                replyParent = null
                // The response is emitted only after the bar has been reset.
                refreshViews()
                (if (edit != null) editedComments else newComments).onNext(it)
            })
        }, { progress?.setVisibility(false); ErrorDialog(activity).show() }))
    }

    /**
     * Ignores the argument and redraws from presenter.attachment.
     */
    override fun showAttachment(attachment: Attachment) = refreshAttachments()

    /**
     * Only hides the box; its thumbnails and remove icon keep their state until the next
     * refreshAttachments.
     */
    override fun removeAttachment(attachment: Attachment) {
        view?.findViewById<View>(R.id.add_comment_attachment)?.visibility = View.GONE
    }

    /**
     * Runs the block at once, without checking that the fragment is attached.
     */
    override fun ifAttached(block: () -> Unit) = block()

    // The pickers answer the comments screen (the parent), whose onActivityResult hands the result
    // to ActivityResultHandler and then refreshes this bar's attachment.
    override fun openCamera() = host().startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ActivityResultHandler.CAMERA)

    /**
     * The presenter is handed the picker before it is shown on the parent's child fragment
     * manager.
     */
    override fun openMediaPicker() =
        MediaPickerFragment().also { presenter?.onMediaPickerOpened(it) }.show(host().childFragmentManager, MediaPickerFragment::class.java.simpleName)

    override fun openGifPicker() =
        host().startActivityForResult(Intent(requireContext(), GiphyActivity::class.java), ActivityResultHandler.GIF)

    /**
     * Falls back to this fragment when it has no parent.
     */
    private fun host(): Fragment = parentFragment ?: this

    companion object {
        private const val POST_ID = "postId"
        private const val SUBSCRIBER_ONLY = "subscriberOnly"
        private const val ASSET_TYPE = "assetType"
        private const val ROOT_VIEW_ID = "rootViewId"
        private const val FOCUS = "focus"

        /**
         * The values go in the arguments Bundle, so they survive re-creation of the fragment;
         * onViewCreated and send() read them back from there.
         */
        fun newInstance(postId: Long, subscriberOnly: Boolean, assetType: AssetType, rootViewId: Int, focus: Boolean) =
            AddCommentFragment().apply {
                arguments = Bundle().apply {
                    putLong(POST_ID, postId)
                    putBoolean(SUBSCRIBER_ONLY, subscriberOnly)
                    putString(ASSET_TYPE, assetType.name)
                    putInt(ROOT_VIEW_ID, rootViewId)
                    putBoolean(FOCUS, focus)
                }
            }
    }
}
