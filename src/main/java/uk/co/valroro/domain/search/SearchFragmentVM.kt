/*
 * Runs one combined search and exposes it as a single list: hashtags, matching groups, a members
 * header and members, then an articles header and articles. search fills head and articles, and
 * publish joins them. loadNext and loadNextMembers grow articles or head from stored page tokens
 * and publish again. Results are applied on the main thread, where the LiveData values are set.
 * Followed hashtags and owned products load on their own, and onCleared disposes every
 * subscription.
 */
package uk.co.valroro.domain.search

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.groups.repository.impl.GroupsRepository
import app.search.viewholder.SearchListItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.rightOrNull
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.repository.archive.model.ArchivePage
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.conversation.MembersPage
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto

/**
 * One search over hashtags, groups, members and articles; articles come a page at a time. Also keeps
 * the followed hashtags and the account's owned products.
 */
class SearchFragmentVM(
    private val hashtagsRepository: HashtagsRepository,
    private val groupsRepository: GroupsRepository,
    private val conversationsRepository: ConversationsRepository,
    private val archiveRepository: ArchiveRepository,
    private val billingService: BillingService,
    private val resources: Resources
) : ViewModel() {

    val query = MutableLiveData<String>()
    val results = MutableLiveData<List<SearchResultItem>>()
    val ownedProducts = MutableLiveData<OwnedProductsDto>()
    val searchStatus = MutableLiveData<String>()
    val selectedHashtag = MutableLiveData<String>()
    val followedHashtags = MutableLiveData<List<HashtagItem>>()
    val sessionId = MutableLiveData<String>()

    private val bag = CompositeDisposable()
    private var searching: Disposable? = null
    private var head: List<SearchResultItem> = emptyList()
    private var articles: List<ArchiveItem> = emptyList()
    private var nextPage: String? = null
    private var nextMembersPage: String? = null

    fun isSearchActive(): Boolean = !query.value.isNullOrEmpty()

    fun search(q: String) {
        query.value = q
        selectedHashtag.value = followedHashtags.value?.firstOrNull { it.text == q }?.text
        searchStatus.value = resources.getString(R.string.search_status_searching)
        // Drops the previous search so that a slower, older response can't overwrite newer
        // results.
        searching?.dispose()
        // zip emits once every source has emitted. groups turns its own errors into an empty list.
        // A thrown error from any other source only sets searchStatus, so nothing is published.
        searching = Observable.zip(
            hashtagsRepository.searchHashtags(q),
            groups(q),
            conversationsRepository.searchMembers(q),
            archiveRepository.searchArticles(q, "1"),
            Function4 { tags: Either<BasicError, List<HashtagItem>>, groups: List<Group>,
                        members: Either<BasicError, MembersPage>, page: Either<BasicError, ArchivePage> ->
                val found = members.rightOrNull()?.items ?: emptyList()
                // Builds head, counting Left values as empty. For example, 2 tags, 1 group and 3
                // members give 2 + 1 + 1 header + 3 = 7 items. The header is told whether no
                // members were found.
                Triple(listOf<SearchResultItem>() +
                        (tags.rightOrNull() ?: emptyList()).map { SearchListItem.TagItem(it) } +
                        groups.map { SearchListItem.GroupItem(it) } +
                        SearchListItem.SeeAllMembersItem(resources.getString(R.string.search_members_title), found.isEmpty()) +
                        found.map { SearchListItem.MemberItem(it) }, members.rightOrNull()?.next, page)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, membersPage, page) ->
                head = items
                // Replaces all paging state with this query's. A Left article page leaves no
                // articles and a null token, so canLoadMore turns false.
                nextMembersPage = membersPage
                articles = page.rightOrNull()?.items ?: emptyList()
                nextPage = page.rightOrNull()?.next
                publish()
            }, { searchStatus.value = it.localizedMessage })
    }

    /** The groups (mine and the available ones) whose name holds the query. */
    private fun groups(q: String): Observable<List<Group>> =
        Observable.zip(groupsRepository.loadAccountGroups(), groupsRepository.loadAvailableGroups(),
            io.reactivex.functions.BiFunction { mine: List<Group>, available: List<Group> ->
                (mine + available).filter { it.name?.contains(q, ignoreCase = true) == true }
            }).onErrorReturnItem(emptyList())

    private fun publish() {
        // The articles header is always appended after head, even with no articles, so member
        // pages added to head stay above it.
        searchStatus.value = resources.getString(R.string.search_status_done)
        results.value = head + SearchListItem.SeeAllArticlesItem(resources.getString(R.string.search_articles_title), articles.isEmpty()) +
                articles.map { SearchListItem.ArticleItem(it) }
    }

    fun clearSearch() {
        searching?.dispose()
        // The query becomes empty rather than null, so isSearchActive turns false but refresh
        // still runs a search for the empty string.
        query.value = ""
        head = emptyList()
        articles = emptyList()
        nextPage = null
        nextMembersPage = null
        results.value = emptyList()
    }

    /** Runs the held query again, so the results show what changed (a purchase, a follow). */
    fun refresh() {
        query.value?.let { search(it) }
    }

    fun canLoadMore(): Boolean = nextPage != null

    /** Adds the next page of articles to the results. */
    fun loadNext() {
        val page = nextPage ?: return
        bag.add(archiveRepository.searchArticles(query.value ?: "", page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ searchStatus.value = it.errorMessage }, {
                    // Appends: with 20 articles shown and 10 more arriving, 30 follow the articles
                    // header. A Left result only sets searchStatus and keeps the token, so the
                    // same page can be asked for again.
                    articles = articles + it.items
                    nextPage = it.next
                    publish()
                })
            }, { searchStatus.value = it.localizedMessage }))
    }

    fun canLoadMoreMembers(): Boolean = nextMembersPage != null

    /** Adds the next page of members to the results, after the members shown. */
    fun loadNextMembers() {
        val page = nextMembersPage ?: return
        // The token is cleared before the request, so repeated calls during the request can't
        // fetch the same page twice. After a Left result or an error it stays null, and member
        // paging stops until the next search.
        nextMembersPage = null
        bag.add(conversationsRepository.searchMembers(query.value ?: "", page)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ searchStatus.value = it.errorMessage }, {
                    // New members go after the shown ones and before the articles header.
                    head = head + it.items.map { SearchListItem.MemberItem(it) }
                    nextMembersPage = it.next
                    publish()
                })
            }, { searchStatus.value = it.localizedMessage }))
    }

    fun loadOwnedProducts() {
        bag.add(billingService.loadOwnedProducts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ownedProducts.value = it }, { ownedProducts.value = OwnedProductsDto() }))
    }

    fun loadFollowedHashtags() {
        bag.add(hashtagsRepository.getFollowedHashtags()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.rightOrNull()?.let { followedHashtags.value = it } }, { }))
    }

    /** Follows [tag], or unfollows it when it is followed; then reloads the followed hashtags. */
    fun toggleHashtagFollowing(tag: String) {
        // Decided from the cached list. Before loadFollowedHashtags has delivered, every tag
        // counts as not followed, so the request follows it.
        val followed = followedHashtags.value?.any { it.text == tag } == true
        val request = if (followed) hashtagsRepository.unfollowHashTag(tag) else hashtagsRepository.followHashtag(tag)
        bag.add(request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.fold({ searchStatus.value = resources.getString(R.string.no_internet_connection) }, { loadFollowedHashtags() })
            }, { }))
    }

    override fun onCleared() {
        // search's disposable lives outside bag, so both must be released.
        searching?.dispose()
        bag.clear()
    }
}
