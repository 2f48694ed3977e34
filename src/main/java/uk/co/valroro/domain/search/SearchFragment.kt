/*
 * Drives a search screen: text typed in the search view goes to SearchFragmentVM as a search or a
 * clear, and LiveData observers set up in onViewCreated push the model's outputs into two
 * adapters. Search results go to AdapterSearch, and followed hashtags go to a horizontal row above
 * it. That row is hidden while a search is active or when it has no hashtags, and this is
 * re-checked whenever the query or the followed list changes. Article taps weigh subscription and
 * product ownership to pick the paywall, a purchase dialog or the article itself, and completed
 * purchases refresh subscription state and reload data.
 */
package uk.co.valroro.domain.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.application.DiscipleApplication
import app.tracking.PostTracker
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialogs.ArchiveActionCallback
import uk.co.valroro.dialogs.ArchiveDialog
import uk.co.valroro.dialogs.ArchiveDialogOptions
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import app.comments.list.EndlessList
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import app.groups.repository.impl.GroupsRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.domain.v2.paywall.PurchaseActivityV2
import app.ui.fragment.BaseSearchFragment
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.common.IKeyboardHandler
import uk.co.valroro.ui.common.INetworkListener
import uk.co.valroro.util.ViewUtils

class SearchFragment : BaseSearchFragment(), IKeyboardHandler, INetworkListener {

    @Inject
    lateinit var billingService: BillingService
    @Inject
    lateinit var postTracker: PostTracker
    private lateinit var followingRecyclerView: RecyclerView
    @Inject
    lateinit var groupsRepository: GroupsRepository
    @Inject
    lateinit var hashtagsRepository: HashtagsRepository
    @Inject
    lateinit var archiveRepository: ArchiveRepository
    @Inject
    lateinit var conversationRepository: ConversationsRepository

    /**
     * The first callback toggles following for the tapped hashtag and the second opens its feed.
     * Both read the lazily built viewModel only when tapped, and activity!! throws if the fragment
     * is detached at that moment.
     */
    private val followingAdapter = HashtagFollowingAdapter(
            { hashtagItem ->
                viewModel.toggleHashtagFollowing(hashtagItem.text)
            },
            { hashtagItem ->
                NavigationHandler(activity!!).openFeed(hashtagItem.text)
            }
    )

    override fun getSearchQueryHintStringId() = R.string.search_members_hashtags_hint
    override fun showSearchSuggestionMagnifier() = false
    override fun getLayoutId() = R.layout.activity_search_main

    /**
     * Injection runs in the constructor, so postTracker and the repositories are set before
     * onCreate tracks anything and before the lazy viewModel reads them.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    // Hides the followed hashtags row while a search is active or when it has no items.
    fun toggleFollowing() {
        // followingRecyclerView is assigned only in onViewCreated, so calling this earlier throws
        // UninitializedPropertyAccessException.
        ViewUtils.setHidden(followingRecyclerView, viewModel.isSearchActive() || followingAdapter.hashtagCount() == 0)
    }

    /**
     * The function references are passed in the order of AdapterSearch's click parameters:
     * hashtag, group, member, article, see-all members, see-all articles.
     */
    val adapter = AdapterSearch(
            ::hashtagClick,
            ::groupClick,
            ::memberClick,
            ::articleClick,
            ::seeAllMembersClick,
            ::seeAllArticlesClick
    )
    fun seeAllArticlesClick() {
        // A missing query is tracked as the literal text "null", not an empty string.
        postTracker.trackSeeAllArticles(accountId, viewModel.query.value ?: "null", "0")
        NavigationHandler(activity!!).openArticleSearch(viewModel.query.value, accountId)
    }
    fun seeAllMembersClick() {
        postTracker.trackSeeAllMembers(accountId, viewModel.query.value ?: "null", "0")
        NavigationHandler(activity!!).openMemberSearch(viewModel.query.value, accountId)
    }

    /**
     * A null query does nothing. An empty one re-checks the following row and then clears results,
     * and any other text starts a search.
     */
    override fun newQuery(query: String?) {
        query?.let {
            when {
                it.isEmpty() -> {
                    toggleFollowing()
                    viewModel.clearSearch()
                }
                else -> {
                    viewModel.search(it)
                }
            }
        }
    }

    /**
     * Unlike newQuery, an empty text forces the following row visible without checking its item
     * count. Returning true marks the text change as handled.
     */
    override fun queryTextChanged(text: String?): Boolean {
        text?.let {
            when {
                it.isEmpty() -> {
                    followingRecyclerView.visibility = View.VISIBLE
                    viewModel.clearSearch()
                }
                else -> {
                    viewModel.search(it)
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result whose purchased flag is true marks the adapter as subscribed and
        // redraws it; other results leave the subscription state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data!!.extras!!.getBoolean(PurchaseActivityV2.purchasedExtraKey)) {
                adapter.setSubscribed(true)
                adapter.refreshItems()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postTracker.trackSearchOpened(accountId)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        searchView?.let { searchView ->
            val searchSrcTextView = findSearchViewTextView(searchView)
            searchSrcTextView?.setThreshold(0)
            // Puts a retained non-empty query back into the newly built search view; false sets
            // the text without submitting it again.
            viewModel.query.value?.let { query ->
                if (query.isNotEmpty()) {
                    searchView.setQuery(query, false)
                }
            }
        }
    }

    /**
     * Each time the screen resumes, it reloads owned products and followed hashtags and reads the
     * subscription flag again, so purchases made elsewhere show up. Results are cleared only when
     * no query is held.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadOwnedProducts()
        if (viewModel.query.value.isNullOrEmpty()) {
            viewModel.clearSearch()
        }
        viewModel.loadFollowedHashtags()
        toggleFollowing()
        adapter.setSubscribed(subscriptionRepository.isSubscribed())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This assumes the host activity is a BaseActionBarActivity; any other host fails the
        // cast.
        adapter.setImageLoader((activity as BaseActionBarActivity).imageLoader)
        recyclerView!!.adapter = adapter

        // The followed-hashtag row is looked up in the activity's view hierarchy, not the
        // fragment's own view.
        followingRecyclerView = activity!!.findViewById(R.id.followingRecycler)
        followingRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        followingRecyclerView.adapter = followingAdapter

        // Each new result list is wrapped as EndlessList.NotReady before the adapter receives it.
        viewModel.results.observe(viewLifecycleOwner, Observer<List<SearchResultItem>> {
            adapter.setResults(EndlessList.NotReady(it))
        })

        viewModel.ownedProducts.observe(viewLifecycleOwner, Observer { ownedProducts ->
            adapter.setOwnedProducts(ownedProducts)
        })

        // searchStatus gets an observer that discards every value, so it has an active observer
        // while the view exists.
        viewModel.searchStatus.observe(viewLifecycleOwner, NoOpStringObserver)

        viewModel.selectedHashtag.observe(viewLifecycleOwner, Observer<String> {
            followingAdapter.setHighlightedHashtag(it)
        })

        viewModel.query.observe(viewLifecycleOwner, Observer<String> {
            toggleFollowing()
        })

        viewModel.followedHashtags.observe(viewLifecycleOwner, Observer<List<HashtagItem>> {
            followingAdapter.setItems(it)
            toggleFollowing()
        })

        // The query is chosen in this order: the ARG_QUERY argument, then the model's retained
        // query, then empty. For example, an argument "cats" wins over a retained "dogs". Only a
        // non-empty query starts a search, but both branches write the text into the search view.
        val query = arguments?.getString("ARG_QUERY") ?: viewModel.query.value ?: ""
        if (query.isNotEmpty()) {
            viewModel.search(query)
            searchView?.setQuery(query, false)
        } else {
            searchView?.setQuery(query, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun hashtagClick(item: HashtagItem) {
        postTracker.trackHashtagClick(accountId, viewModel.query.value ?: "null", item.text)
        NavigationHandler(activity!!).openFeed(item.text)
    }

    /**
     * The model is scoped to this fragment. The factory lambda runs only when no instance exists
     * yet, so one that survives recreation keeps the repositories it was first built with.
     */
    private val viewModel: SearchFragmentVM by lazy {
        ViewModelProviders.of(this, ViewModelFactory {
            SearchFragmentVM(hashtagsRepository, groupsRepository, conversationRepository, archiveRepository, billingService, resources)
        }).get(SearchFragmentVM::class.java)
    }

    private object NoOpStringObserver : Observer<String> {
        override fun onChanged(text: String?) {
        }
    }

    /**
     * The callback is attached after show(). On purchase it reloads owned products, reads the
     * subscription flag again and refreshes the model's data.
     */
    fun showBuyArchiveDialog(archiveItem: ArchiveItem) {
        val fragment = ArchiveDialog.newInstance(archiveItem)
        fragment.show(requireActivity().supportFragmentManager, ArchiveDialogOptions.tag)
        fragment.setCallback(object : ArchiveActionCallback() {
            override fun onPurchased() {
                viewModel.loadOwnedProducts()
                adapter.setSubscribed(subscriptionRepository.isSubscribed())
                viewModel.refresh()
            }
        })
    }

    fun memberClick(item: Friend) {
        postTracker.trackMemberClick(accountId, item.id, viewModel.query.value ?: "null")
        // The profile gets the member's id and the current account id, or null when there is no
        // current account.
        NavigationHandler(activity!!).openProfile(item.id.toLong(), accountRepository.currentAccount()?.id?.toLong())
    }

    fun groupClick(item: Group) {
        NavigationHandler(activity!!).openGroup(item.key)
    }

    /**
     * Checks run in order, so premium-only content with no subscription always goes to the
     * paywall, even if its product is owned. With no purchaseValidator the product counts as
     * purchased and the buy dialog is skipped. Example: premiumOnly false, a product name set, and
     * a validator returning false leads to the buy dialog.
     */
    fun articleClick(archiveItem: ArchiveItem, ownedProducts: OwnedProductsDto, isSubscribed: Boolean) {
        postTracker.trackArticleClick(accountId, archiveItem.id, viewModel.query.value ?: "null")
        val isPremiumContent = archiveItem.premiumOnly
        val hasProductName = !TextUtils.isEmpty(archiveItem.productName)
        val isPurchasedProduct = purchaseValidator?.isPurchased(archiveItem, ownedProducts) ?: true
        when {
            isPremiumContent && !isSubscribed -> (activity as BaseActionBarActivity).showPaywall()
            hasProductName && !isPurchasedProduct -> showBuyArchiveDialog(archiveItem)
            else -> showArticle(archiveItem)
        }
    }

    private fun showArticle(archiveItem: ArchiveItem) {
        // The article opens by its file's id, so archiveItem.file must be non-null here or file!!
        // throws.
        NavigationHandler(requireActivity())
                .openArticle(archiveItem.file!!.id, true, archiveItem.name, archiveItem.file?.displayUrl)
    }

    companion object {
    }

}
