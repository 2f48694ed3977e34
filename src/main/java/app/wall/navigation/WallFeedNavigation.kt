/*
 * Turns user actions from the feed controller's subjects into navigation on the current activity.
 * onViewCreated subscribes each subject in the VIEW scope with the message pipe, and onDestroyView
 * clears that scope, so the two calls bracket a view's life. Each handler builds a fresh
 * NavigationHandler on the activity returned by requireActivity, so handlers only work while an
 * activity is available. Link handling sorts a URL by getUriType into web, mail, phone or deep
 * link and picks a dispatch path for each, while edit, video and comment openings also record
 * lastPostOpened.
 */
package app.wall.navigation

import android.content.Intent
import android.content.res.Resources
import android.net.MailTo
import android.net.Uri
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.feed.wall.WallWidgetVM
import app.solvimex.SolviMex
import app.solvimex.SubscriberScope
import app.solvimex.subscribeField
import app.messages.MessagePipe
import app.posts.upload.ImageLink
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersion2
import uk.co.valroro.disciple.core.kernel.model.value.ImageVersions2
import app.core.account.AccountRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.domain.deeplink.DeepLinkHandler
import app.media.core.domain.posts.PostClickListener.UriType
import uk.co.valroro.domain.utils.statusbar.StatusBarColorizer
import uk.co.valroro.domain.v2.components.button.ButtonActionHandler
import uk.co.valroro.domain.v2.components.button.ButtonData
import uk.co.valroro.domain.v2.wall.model.EditPostData
import uk.co.valroro.domain.v2.wall.model.VideoOpenData
import uk.co.valroro.domain.wall.PostOnWallFragment
import uk.co.valroro.helper.ActivityNavigator
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.helper.ShareHelper
import uk.co.valroro.ui.request.ActivityRequestCode as RequestCode

class WallFeedNavigation(
    private val lifecycleOwner: LifecycleOwner,
    private val feedController: FeedControllerImpl,
    private val messagePipe: MessagePipe,
    private var deepLinkExecutor: DeepLinkExecutor,
    private val requireActivity: () -> FragmentActivity,
    private val resources: Resources,
    private val accountRepository: AccountRepository
) : SolviMex {
    override fun getViewLifecycleOwner() = lifecycleOwner
    /**
     * One CompositeDisposable per subscriber scope for the SolviMex helpers; clearing the VIEW
     * scope in onDestroyView ends the subscriptions made in onViewCreated.
     */
    override val disposables = mutableMapOf<SubscriberScope, CompositeDisposable>()

    /**
     * Set by openEditPost, openVideo and openComment to the id they navigate for; openEditPost
     * resets it to null when given null data.
     */
    var lastPostOpened: String? = null

    fun onViewCreated() {

        // Every subscription goes into the VIEW scope, which is the scope onDestroyView clears.
        subscribeField(SubscriberScope.VIEW, feedController.openCommentSubject, ::openComment, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openProfileSubject, ::openProfile, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openImagesSubject, ::openImages, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openVideoSubject, ::openVideo, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openGifSubject, ::openGif, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openEditPostSubject, ::openEditPost, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openMembersSubject, ::openMembers, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openGroupSubject, ::openGroup, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openExternalLinkSubject, ::openExternalLink, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openMentionSubject, ::openMention, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openHashTagSubject, ::openHashTag, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.buttonActionSubject, ::executeButtonAction, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.openImageLinkSubject, ::openImageLink, messagePipe)
        subscribeField(SubscriberScope.VIEW, feedController.showShareSubject, ::showShare, messagePipe)
    }

    /**
     * Null input is ignored; first must parse as a Long and third.link must be non-null, or this
     * throws. isExternal is passed both negated and as is, so the two flags are always opposite.
     */
    private fun executeButtonAction(input: Triple<String, Boolean, ButtonData>?) {
        if (input != null) {
            ButtonActionHandler.handle(
                input.third.link!!,
                requireActivity(),
                deepLinkExecutor,
                !input.third.isExternal,
                input.third.isExternal,
                input.second,
                input.first.toLong()
            )
        }
    }

    private fun showShare(shareData: Pair<WallWidgetVM, ShareLink>) {
        val shareHelper = ShareHelper()
        // Missing author name or paragraph text falls back to an empty string rather than
        // cancelling the share.
        val author = shareData.first.authorVm.authorData().value?.name() ?: ""
        val content = shareData.first.paragraphVm.text.value?.toString() ?: ""
        shareHelper.share(author, content, requireActivity(), shareData.second)
    }

    fun onDestroyView() = clearSubscriberScope(SubscriberScope.VIEW)

    fun openHashTag(tag: String) {
        // Skip navigation when the toolbar already shows this tag
        if (requireActivity().findViewById<TextView>(R.id.toolbar_text)?.text != tag) {
            // If the toolbar text view is not found, the lookup yields null, which never equals
            // the tag, so the feed opens.
            NavigationHandler(requireActivity()).openFeed(tag)
        }
    }

    fun openGroup(key: String) {
        NavigationHandler(requireActivity()).openGroup(key)
    }

    fun openMention(mention: Long) {
        // Throws if no account is loaded, since the current account id is required alongside the
        // mentioned user's id.
        NavigationHandler(requireActivity()).openProfile(mention, accountRepository.account!!.id.toLong())
    }

    private fun openEditPost(editPostData: EditPostData?) {
        // Null data clears lastPostOpened and skips navigation.
        lastPostOpened = editPostData?.postId
        editPostData?.let {
            // viewLocation needs at least two entries; the y position is shifted up by the
            // navigation bar height in pixels, truncated, so a view at y 900 with a 168 px bar is
            // passed as 732.
            NavigationHandler(requireActivity()).openPostOnWall(
                it.groupKey,
                PostOnWallFragment.Mode.EDIT,
                it.postId.toLong(),
                it.postContent,
                false,
                it.viewLocation[0],
                it.viewLocation[1] - resources.getDimension(R.dimen.navigation_bar_height).toInt(),
                attachments = it.attachments
            )
        }
    }

    private fun getUriType(url: String?): UriType {

        return if (url != null) {
            when {
                url.contains("http:") || url.contains("https:") -> UriType.web
                url.contains("mailto:") -> UriType.mail
                url.contains("tel:") -> UriType.tel
                else -> UriType.deeplink
            }
        } else UriType.web
    }

    /**
     * External links are always passed as shareable and not secret, so a web URL goes to openUrl
     * rather than the web view.
     */
    fun openExternalLink(externalLink: ExternalLink) =
        showPostLinkContent(externalLink.url, true, false, externalLink.postSponsored, externalLink.postId)

    fun showPostLinkContent(
        url: String,
        linkIsShareable: Boolean,
        linkIsSecret: Boolean,
        postSponsored: Boolean,
        postId: String
    ) {
        val activity = requireActivity()
        // Secret web links open in the in-app web view with sharing set from linkIsShareable;
        // other web links go through openUrl.
        when (getUriType(url)) {
            UriType.web -> {
                if (linkIsSecret) {
                    NavigationHandler(activity).openWebView(url, false, false, linkIsShareable, false, false, "")
                } else {
                    NavigationHandler(activity).openUrl(url)
                }
            }
            UriType.deeplink -> {
                // Arguments are built from the URL first, then executed with a handler tied to
                // this activity and its status bar colour.
                val deepLinkArguments = deepLinkExecutor.create(url, linkIsShareable)
                deepLinkExecutor.execute(
                    DeepLinkHandler(
                        ActivityNavigator(activity, StatusBarColorizer.statusBarColor(activity)),
                        NavigationHandler(activity)
                    ),
                    false,
                    deepLinkArguments
                )
            }
            UriType.tel -> {
                // ACTION_DIAL only fills in the dialer with the number; it does not place the
                // call.
                val dialUrl = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                activity.startActivity(dialUrl)
            }
            UriType.mail -> {
                // A URL that got the mail type but does not pass MailTo.isMailTo, for example one
                // that only contains "mailto:" later on, does nothing here.
                if (MailTo.isMailTo(url)) {
                    val mailTo = MailTo.parse(url)
                    // Only the recipient is kept; any subject or body in the original link is
                    // dropped and an empty body is appended.
                    val mailUri = "mailto:" + mailTo.to + "?body=" + Uri.encode("")
                    activity.startActivity(
                        Intent.createChooser(
                            Intent(
                                Intent.ACTION_SENDTO,
                                Uri.parse(mailUri)
                            ), ""
                        )
                    )
                }
            }
        }
    }

    private fun openGif(urlGif: String) {
        // The GIF URL becomes the only image version, with its other text fields empty and both
        // sizes zero.
        NavigationHandler(requireActivity()).openImageViewer(
            ImageVersions2(
                mapOf(
                    "1024" to ImageVersion2(urlGif, "", "", "", 0, 0)
                )
            )
        )
    }

    private fun openImages(images: Pair<ArrayList<String>, Int>) {
        // first is the list of image URLs and second is the position to start at.
        NavigationHandler(requireActivity()).openImages(images.first, images.second)
    }

    private fun openVideo(video: VideoOpenData) {
        // mediaId and postId must parse as Long or this throws; POST_UPDATED is the request code
        // passed with the video screen.
        lastPostOpened = video.postId

        NavigationHandler(requireActivity()).openVideo(
            RequestCode.POST_UPDATED,
            video.mediaId.toLong(),
            video.publicationDate,
            video.postId.toLong(),
            video.videoUrl,
            true
        )
    }

    private fun openComment(commentData: Triple<Long, Boolean, RequestCode>) {
        // The Long passed to openComments is also stored, as a string, in lastPostOpened.
        lastPostOpened = commentData.first.toString()
        NavigationHandler(requireActivity()).openComments(commentData.first, commentData.second, commentData.third)
    }

    fun openImageLink(imageLink: ImageLink) {
        // url must be non-null; unlike showPostLinkContent there is no getUriType check, so every
        // image link goes to the deep link executor.
        val deepLinkArguments = deepLinkExecutor.create(imageLink.url!!, imageLink.isShared)
        val activity = requireActivity()
        deepLinkExecutor.execute(
            DeepLinkHandler(
                ActivityNavigator(activity, StatusBarColorizer.statusBarColor(activity)),
                NavigationHandler(activity)
            ),
            false,
            deepLinkArguments
        )
    }

    private fun openProfile(profileId: Long?) {
        // A null profile id is ignored; otherwise the current account must be loaded or this
        // throws.
        profileId?.let {
            NavigationHandler(requireActivity()).openProfile(it, accountRepository.account!!.id.toLong())
        }
    }

    private fun openMembers(postId: String) {
        // Throws if no account is loaded, because the current account id is passed with the post
        // id.
        NavigationHandler(requireActivity()).openMembers(postId, accountRepository.account!!.id.toLong())
    }
}
