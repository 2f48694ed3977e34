/*
 * Drives a paged post feed: fetch loads a page off the main thread, card and bind turn each post
 * into a WallWidgetVM, and publish rebuilds items from the group strip, the cards, the invite row
 * and a loading row. Card and strip callbacks either run a command object or push an event onto
 * one of the public subjects for a screen to handle. next starts null, so loadNextPage does
 * nothing until load has delivered a page with a cursor.
 */
package app.wall.navigation

import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.comments.haptics.Heptic
import app.core.account.AccountRepository
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.feed.wall.FeedComponents
import app.feed.wall.SocialCounter
import app.feed.wall.WallWidgetListener
import app.feed.wall.WallWidgetVM
import app.group.widget.GroupItemViewModel
import app.groups.repository.impl.GroupsRepository
import app.like.command.LikeCommand
import app.links.LinkData
import app.links.LinkPipe
import app.media.invite.InviteClickListener
import app.media.invite.InviteWallWidgetVM
import app.messages.MessagePipe
import app.messages.onError
import app.messages.onSuccess
import app.post.commands.CommentOpenCommand
import app.post.commands.PostDotsPopupCommand
import app.post.commands.PostNotificationToggle
import app.post.commands.ReportPost
import app.post.commands.SharePostCommand
import app.posts.upload.ImageLink
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import app.posts.upload.PostModel
import app.posts.upload.PostsPage
import app.posts.upload.PostsRepositoryV2
import app.ui.groups.horizontal.HorizontalGroupListWidgetVM
import app.ui.groups.horizontal.OnGroupSelectedListener
import app.wall.adapter.WallItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import uk.co.app.platform.core.kernel.trash.RequestTrash
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.disciple.core.repository.posts.model.entity.ShareLink
import uk.co.valroro.domain.v2.components.author.AuthorWidgetVM
import uk.co.valroro.domain.v2.components.button.ButtonData
import uk.co.valroro.domain.v2.components.button.ButtonWidgetVM
import uk.co.valroro.domain.v2.components.paragraph.Highlight
import uk.co.valroro.domain.v2.components.poll.PollWidgetVM
import uk.co.valroro.domain.v2.features.subscription.SubscriptionViewModel
import uk.co.valroro.domain.v2.wall.model.EditPostData
import uk.co.valroro.domain.v2.wall.model.VideoOpenData
import uk.co.valroro.ui.request.ActivityRequestCode as RequestCode

/**
 * The new feed's controller: loads the feed's pages into cards, runs the card's commands, and asks
 * for screens on the subjects WallFeedNavigation routes.
 */
class FeedControllerImpl(
    private val context: Context,
    private val postsRepository: PostsRepositoryV2,
    private val accountRepository: AccountRepository,
    private val heptic: Heptic,
    private val typeface: Typeface,
    override val message: MutableLiveData<MessagePipe.Message>,
    private val uploads: PostUploadedRepository? = null,
    private val groupKey: String? = null
) : WallWidgetListener, InviteClickListener, OnGroupSelectedListener, MessagePipe, RequestTrash {
    /**
     * The RequestTrash container; this controller's own subscriptions go through add.
     */
    override var trash = CompositeDisposable()

    /**
     * PublishSubjects reach only observers already subscribed, so a screen must subscribe before
     * cards are tapped or these events are lost.
     */
    val openCommentSubject: Subject<Triple<Long, Boolean, RequestCode>> = PublishSubject.create()
    val openProfileSubject: Subject<Long?> = PublishSubject.create()
    val openImagesSubject: Subject<Pair<ArrayList<String>, Int>> = PublishSubject.create()
    val openVideoSubject: Subject<VideoOpenData> = PublishSubject.create()
    val openGifSubject: Subject<String> = PublishSubject.create()
    val openEditPostSubject: Subject<EditPostData?> = PublishSubject.create()
    val openMembersSubject: Subject<String> = PublishSubject.create()
    val openGroupSubject: Subject<String> = PublishSubject.create()
    val openExternalLinkSubject: Subject<ExternalLink> = PublishSubject.create()
    val openMentionSubject: Subject<Long> = PublishSubject.create()
    val openHashTagSubject: Subject<String> = PublishSubject.create()
    /**
     * Post id, sharable flag (false without a post) and the button's data.
     */
    val buttonActionSubject: Subject<Triple<String, Boolean, ButtonData>?> = PublishSubject.create()
    val openImageLinkSubject: Subject<ImageLink> = PublishSubject.create()
    val showShareSubject: Subject<Pair<WallWidgetVM, ShareLink>> = PublishSubject.create()

    /** The feed's rows: the strip of my groups, the cards with the invite card after the first, then "loading" while another page is due. */
    val items = MutableLiveData<List<WallItem>>()
    /**
     * Starts with no groups; loadGroups fills it, and publish shows it only while it has groups.
     */
    private val groupList = WallItem.GroupList(HorizontalGroupListWidgetVM(emptyList(), this))
    /**
     * Source of the card rows: fetch fills it, and a successful delete removes from it.
     */
    private val cards = mutableListOf<WallWidgetVM>()
    private val invite = WallItem.Invite(InviteWallWidgetVM(listener = this))
    /**
     * Cursor for the next page; null hides the loading row and stops loadNextPage.
     */
    private var next: String? = null
    /**
     * Set for the length of a fetch; while it is set, loadNextPage skips and the group stream
     * holds back its publish.
     */
    private var loading = false

    /**
     * Shared by openPost and onComment; its callback forwards each request to openCommentSubject.
     */
    private val commentOpener = CommentOpenCommand(SubscriptionViewModel(), { id, focus, code ->
        openCommentSubject.onNext(Triple(id, focus, code))
    }, message)

    /** The feed's first page: the home feed unless a group's or a hashtag's. */
    private var first: Observable<Either<BasicError, PostsPage>> = postsRepository.getOneFeed()

    /** Loads the feed's first page from [first], by default the one loaded last. */
    fun load(first: Observable<Either<BasicError, PostsPage>> = this.first) = fetch(first.also { this.first = it }, true)

    /** The strip of my groups, as the groups repository loads them. */
    fun loadGroups(groupsRepository: GroupsRepository) {
        // publish is skipped mid-load because the page's own publish rebuilds every row; each
        // loadGroups call adds a further subscription.
        add(groupsRepository.groupsListSubject().observeOn(AndroidSchedulers.mainThread()).subscribe { groupList.loadGroups(it.list); if (!loading) publish() })
        // Requested after subscribing, so the listener is attached when the groups arrive.
        groupsRepository.loadGroupsIfNeeded()
    }

    fun loadNextPage() {
        // Repeated calls while a page loads start no second request.
        next?.let { if (!loading) fetch(postsRepository.nextPage(it), false) }
    }

    /**
     * first = true replaces the cards (load), false appends (loadNextPage); loading is cleared on
     * both result and error.
     */
    private fun fetch(page: Observable<Either<BasicError, PostsPage>>, first: Boolean) {
        loading = true
        // Fetched on io and handled on the main thread, where cards, next and items change.
        add(page.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
            loading = false
            // Cards are cleared here, not before the request, so the old list stays until a new
            // first page arrives.
            result.onSuccess(message) { p ->
                if (first) cards.clear()
                cards.addAll((if (first) withMyNewPosts(p.posts) else p.posts).map { card(it) })
                // A null cursor from the server ends paging.
                next = p.next
                publish()
            }
        }, { loading = false; onError(message, it) }))
    }

    /** My new posts the server does not list yet go on top: all of them on the home feed, a group's on its wall. */
    private fun withMyNewPosts(posts: List<PostModel>): List<PostModel> {
        // Without an uploads repository the page is returned untouched.
        val uploads = uploads ?: return posts
        val page = posts.map { Post(it.id, Post.Author(it.author.id), it.info.wall) }
        // The one-feed merge runs when there is no groupKey and also when the group merge returns
        // null, through the elvis operator.
        val merged = groupKey?.let { uploads.updatePostsResponseForGroup(it, page) } ?: uploads.updatePostsResponseForOneFeed(page)
        // Keeps the merged order, reusing a page post's PostModel and building others with
        // PostModel.of: page [A, B] merged to [N, A, B] gives [of(N), A, B].
        return merged.map { kept -> posts.firstOrNull { it.id == kept.id } ?: PostModel.of(kept) }
    }

    /**
     * Sets items through setValue, so it must run on the main thread; each caller here does, from
     * a main-thread observer.
     */
    private fun publish() {
        val rows = mutableListOf<WallItem>()
        if (!groupList.horizontalGroupListWidgetVM.groupsData.value.isNullOrEmpty()) rows.add(groupList)
        // No cards gives the Empty row, and so no invite row either.
        if (cards.isEmpty()) rows.add(WallItem.Empty())
        // The invite follows the first card only: groups, three cards and a cursor give GroupList,
        // Card, Invite, Card, Card, LoadingPlaceHolder.
        cards.forEachIndexed { i, c -> rows.add(WallItem.Card(c)); if (i == 0) rows.add(invite) }
        if (next != null) rows.add(WallItem.LoadingPlaceHolder(app.components.wall.loading.LoadingWidget()))
        items.value = rows
    }

    private fun card(post: PostModel) = WallWidgetVM(context, post.id, true, heptic, this).also { bind(it, post) }

    /** Fills a card's parts from its post, and says which parts it shows. */
    private fun bind(vm: WallWidgetVM, post: PostModel) {
        vm.setPost(post)
        vm.authorVm.setPost(post)
        // The hex literal exceeds Int range, so Kotlin types it Long and toInt() narrows it.
        val color = 0xFF1565C0.toInt()
        // Only mentions with exactly two indices are kept, so indices[0] and [1] are in range;
        // hashtags gain a '#' that onHashTagClicked strips again.
        val highlights = post.text.mentions.filter { it.indices.size == 2 }.map { Highlight.Mention(it.userId, it.indices[0], it.indices[1], color) } +
                post.text.hashtags.map { Highlight.HashTag("#" + it.text, color) }
        vm.paragraphVm.setData(context, post.text.content, post.text.isContentEdited, highlights, typeface, true)
        // First link only; a missing title, description or image becomes an empty string.
        post.links.firstOrNull()?.let {
            vm.linkVm.postData(LinkData(it.metaTitle ?: "", it.metaDescription ?: "", it.metaImageUrl ?: "", it.metaCanonicalUrl))
        }
        vm.pollVm.setPoll(post.poll)
        post.actionButtons.firstOrNull()?.let { vm.buttonVm.setButton(it) }
        vm.imageVm.setMedia(post.media, post.imageLink, false)
        SocialCounter.update(vm.socialVm, post.info)
        // takeIf gives null when its test fails and listOfNotNull drops it; AUTHOR and
        // SOCIAL_ACTIONS are always listed, and PROCESSING stands in for IMAGE_LIST while media
        // versions are missing. A commentable post with text and two ready media gives AUTHOR,
        // PARAGRAPH, IMAGE_LIST, SOCIAL_ACTIONS.
        vm.items.value = listOfNotNull(
            FeedComponents.AUTHOR,
            FeedComponents.PARAGRAPH.takeIf { post.text.content.isNotEmpty() },
            FeedComponents.PROCESSING.takeIf { post.hasMissingMediaVersions },
            FeedComponents.IMAGE_LIST.takeIf { post.media.isNotEmpty() && !post.hasMissingMediaVersions },
            FeedComponents.LINKS.takeIf { post.links.isNotEmpty() },
            FeedComponents.POLL.takeIf { post.poll != null },
            FeedComponents.BUTTON.takeIf { post.actionButtons.isNotEmpty() },
            FeedComponents.SOCIAL_ACTIONS,
            FeedComponents.NO_COMMENT_ALLOWED.takeIf { !post.info.isCommentable })
    }

    /**
     * Differs from onComment only in the two flags passed to openComment.
     */
    override fun openPost(vm: WallWidgetVM) = commentOpener.openComment(vm.id, false, true)

    override fun onActiveChanged(vm: WallWidgetVM, isActive: Boolean) {}

    override fun onShare(vm: WallWidgetVM) =
        SharePostCommand(this, postsRepository, vm.socialVm, message).execute(vm.id) { showShareSubject.onNext(vm to it) }

    override fun onComment(vm: WallWidgetVM) = commentOpener.openComment(vm.id, true, false)

    /**
     * Requests the opposite of the current liked state, so a liked card is unliked.
     */
    override fun onLike(vm: WallWidgetVM) =
        LikeCommand(this, postsRepository, vm.socialVm, heptic, message).like(vm.id, !vm.socialVm.currentState().liked)

    override fun onMenuOpenRequested(vm: WallWidgetVM, menu: DotMenuViewModel) =
        PostDotsPopupCommand(this, accountRepository, postsRepository, menu, message).execute(vm.id, vm.getPost()?.author?.id)

    /**
     * Ids 0 to 3 run ReportPost, PostNotificationToggle, the edit-screen request and the delete;
     * any other id does nothing.
     */
    override fun onMenuItemSelected(vm: WallWidgetVM, menu: DotMenuViewModel, item: DotMenuItem, blocked: Boolean?, anchor: IntArray) {
        when (item.id) {
            0 -> ReportPost(context, postsRepository, message).execute(vm.id)
            1 -> PostNotificationToggle(context, this, postsRepository, message).execute(vm.id, blocked)
            2 -> openEditPostSubject.onNext(EditPostData(vm.id, vm.getPost()?.info?.groupKey, vm.getPost()?.text?.content ?: "", anchor, emptyList()))
            // On a true result the card is removed and the rows are rebuilt: removing the only
            // card brings back the Empty row.
            3 -> add(postsRepository.deletePost(vm.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> result.onSuccess(message) { if (it) { cards.remove(vm); publish() } } }, { onError(message, it) }))
        }
    }

    override fun onGroupClicked(vm: WallWidgetVM, authorWidgetVM: AuthorWidgetVM) {
        authorWidgetVM.groupKey?.let { openGroupSubject.onNext(it) }
    }

    override fun onAuthorClicked(vm: WallWidgetVM, authorWidgetVM: AuthorWidgetVM) {
        authorWidgetVM.userId?.let { openProfileSubject.onNext(it.toLong()) }
    }

    override fun onPageChanged(vm: WallWidgetVM, itemId: Long) {}

    override fun onMediaClicked(vm: WallWidgetVM, allImages: List<MediaItem>, postImageLink: ImageLink, index: Int) {
        // Read before any branch, so index must be within allImages even when the image link wins.
        val item = allImages[index]
        // First match wins: for [image, video, image], index 1 and no link URL, the video opens.
        when {
            postImageLink.url != null -> openImageLinkSubject.onNext(postImageLink)
            item.type == MediaType.VIDEO -> openVideoSubject.onNext(VideoOpenData(vm.id, item.id, vm.getPost()?.info?.publishedAt, item.videoUrl))
            item.type == MediaType.GIF -> openGifSubject.onNext(item.thumbnailUrlAtMinWidth)
            else -> openImagesSubject.onNext(ArrayList(allImages.map { it.thumbnailUrlAtMinWidth }) to index)
        }
    }

    /**
     * removePrefix strips one '#', so '#news' becomes 'news'.
     */
    override fun onHashTagClicked(vm: WallWidgetVM, hashTag: String) = openHashTagSubject.onNext(hashTag.removePrefix("#"))

    override fun onMentionClicked(vm: WallWidgetVM, id: Long) = openMentionSubject.onNext(id)

    override fun onExpandClicked(vm: WallWidgetVM) {
        // Marks the card expanded, then opens it as openPost does.
        vm.setExpanded(true)
        openPost(vm)
    }

    override fun onButtonClicked(vm: WallWidgetVM, buttonWidgetVM: ButtonWidgetVM) {
        buttonWidgetVM.buttonData().value?.let { buttonActionSubject.onNext(Triple(vm.id, vm.getPost()?.info?.isSharable ?: false, it)) }
    }

    override fun onPollOptionSelected(vm: WallWidgetVM, pollWidgetVM: PollWidgetVM, option: Long) {
        // Only the post and the poll widget are refreshed from the returned post; the other parts
        // keep what bind set.
        add(postsRepository.voteOnPoll(vm.id, option).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.onSuccess(message) { post -> vm.setPost(post); pollWidgetVM.setPoll(post.poll) } }, { onError(message, it) }))
    }

    override fun onLinkClicked(vm: WallWidgetVM, linkPipe: LinkPipe) {
        // Emits only when the link widget holds data; sponsored defaults to false without a post.
        linkPipe.dataEvents.value?.let { openExternalLinkSubject.onNext(ExternalLink(it.url, vm.getPost()?.info?.isSponsored ?: false, vm.id)) }
    }

    /** A group of the strip opens its feed; the footer leads nowhere here. */
    override fun onGroupSelected(vm: HorizontalGroupListWidgetVM, item: GroupItemViewModel) {
        (item.groupEntries.value as? GroupListEntry.GroupItem)?.let { openGroupSubject.onNext(it.group.key) }
    }

    /**
     * Sends an empty string when no card is loaded.
     */
    override fun onInviteClick(inviteWallWidgetVM: InviteWallWidgetVM) = openMembersSubject.onNext(cards.firstOrNull()?.id ?: "")
}
