/*
 * Searches archive articles and opens, sells or gates the chosen one. A query comes from the
 * fragment arguments or from typed text, goes to the view model, and its results and owned
 * products come back as LiveData that update the adapter. onCreate reads the query and session id,
 * onViewCreated wires the adapter and observers and runs the first search, and onResume or a
 * finished archive purchase refreshes the subscription flag and the results. Paging runs through
 * nextPage, and clicks go through articleClick, which picks the purchase screen, the buy dialog or
 * the file viewer.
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
import androidx.appcompat.widget.SearchView
import javax.inject.Inject
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.application.DiscipleApplication
import app.tracking.PostTracker
import uk.co.valroro.dialogs.ArchiveActionCallback
import uk.co.valroro.dialogs.ArchiveDialog
import uk.co.valroro.dialogs.ArchiveDialogOptions
import uk.co.valroro.ayearwithmycam.R
import app.comments.list.EndlessList.Loading
import app.comments.list.EndlessList.NotReady
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository
import uk.co.valroro.disciple.core.repository.archive.model.ArchiveItem
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import app.groups.repository.impl.GroupsRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.disciple.core.service.subscription.dto.OwnedProductsDto
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.domain.v2.paywall.PurchaseActivityV2
import app.ui.fragment.BaseSearchFragment
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.common.IKeyboardHandler
import uk.co.valroro.ui.common.INetworkListener

class SearchArticlesFragment : BaseSearchFragment(), IKeyboardHandler,
    INetworkListener {
    /**
     * Injection runs in the initializer so that the repositories and the billing service are set
     * before the lazy view model factory reads them.
     */
    init {
        DiscipleApplication.inject(this)
    }

    @Inject
    lateinit var billingService: BillingService
    @Inject
    lateinit var postTracker: PostTracker

    @Inject
    lateinit var groupsRepository: GroupsRepository
    @Inject
    lateinit var hashtagsRepository: HashtagsRepository
    @Inject
    lateinit var archiveRepository: ArchiveRepository
    @Inject
    lateinit var conversationRepository: ConversationsRepository

    val adapter =
        AdapterArticlesSearch(::articleClick)

    var query = ""
    /**
     * The factory lambda runs only on first access, which is onCreate when arguments exist and
     * otherwise onViewCreated. For later calls, ViewModelProviders returns the instance already
     * stored for this fragment.
     */
    private val viewModel: SearchFragmentVM by lazy {
        ViewModelProviders.of(
            this,
            ViewModelFactory {
                SearchFragmentVM(hashtagsRepository,
                    groupsRepository,
                    conversationRepository,
                    archiveRepository,
                    billingService,
                    resources
                )
            }
        ).get(SearchFragmentVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_members

    companion object {
        /**
         * These keys must match the ones read in onCreate, where a null query becomes an empty
         * string.
         */
        fun newArguments(query: String?, sessionId: String): Bundle {
            return Bundle().apply {
                putString("ARG_QUERY", query)
                putString("ARG_SESSION_ID", sessionId)
            }
        }
    }

    fun showBuyArchiveDialog(archiveItem: ArchiveItem) {
        val archiveDialog = ArchiveDialog.newInstance(archiveItem)
        archiveDialog.show(requireActivity().supportFragmentManager, ArchiveDialogOptions.STANDARD.create())
        // The callback is attached after show(). An archive action re-reads the subscription state
        // and reloads the results so that newly bought items show as unlocked.
        archiveDialog.setCallback(object : ArchiveActionCallback() {
            override fun onArchiveAction() {
                adapter.setSubscribed(subscriptionRepository.isSubscribed())
                viewModel.refresh()
            }
        })
    }

    override fun newQuery(q: String?) {
        q?.let {
            query = it
            viewModel.search(it)
        }
    }

    /**
     * Every text change starts a new search, and null text is ignored. Returning true marks the
     * change as handled.
     */
    override fun queryTextChanged(text: String?): Boolean {
        text?.let {
            this.query = it
            viewModel.search(it)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK result whose extras hold true under the purchased key marks the adapter
        // subscribed and reloads it. Both the Intent and its extras are asserted non-null here.
        if (resultCode == Activity.RESULT_OK) {
            val bundle = data!!.extras
            val buyKey = PurchaseActivityV2.purchasedExtraKey
            if (bundle!!.getBoolean(buyKey)) {
                adapter.setSubscribed(true)
                adapter.reload()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments and a missing query key both leave the query as an empty string.
        query = if (arguments != null) arguments!!.getString("ARG_QUERY") ?: "" else ""
        if (arguments != null) {
            viewModel.sessionId.value = arguments!!.getString("ARG_SESSION_ID")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val searchView = searchView
        if (searchView != null) {
            val textView = findSearchViewTextView(searchView)
            if (textView != null) {
                // A threshold of 0 lets the auto-complete field offer suggestions before any
                // character is typed.
                textView.threshold = 0
            }
            // Passing false restores the text without submitting it again.
            searchView.setQuery(query, false)
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.setSubscribed(subscriptionRepository.isSubscribed())
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setHost((activity as BaseActionBarActivity).itemsAdapterHost())
        recyclerView!!.adapter = adapter
        // Every new result list replaces the adapter state with NotReady wrapping the whole list.
        viewModel.results.observe(viewLifecycleOwner, Observer { items: List<SearchResultItem> ->
            adapter.setState(
                NotReady(
                    items
                )
            )
        })
        viewModel.ownedProducts.observe(viewLifecycleOwner, Observer { ownedProducts: OwnedProductsDto ->
            adapter.setOwnedProducts(ownedProducts)
        })
        // Runs the first search with the query restored in onCreate, even when it is empty.
        newQuery(query)
    }

    override fun nextPage() {
        // These guards stop duplicate page requests: the adapter must be idle and not at its end,
        // and the view model must report more data. The Loading state keeps the current items
        // visible.
        if (!adapter.isBusy && !adapter.isEnd && viewModel.canLoadMore()) {
            adapter.setState(Loading(adapter.items))
            viewModel.loadNext()
        }
    }

    /**
     * Premium gating comes first. A premiumOnly item opened by a non-subscriber shows the purchase
     * screen whatever its productName. An item with productName "x" that the validator reports as
     * unpurchased gets the buy dialog, and an item with an empty productName opens directly.
     */
    fun articleClick(archiveItem: ArchiveItem, ownedProducts: OwnedProductsDto, isSubscribed: Boolean) {
        postTracker.trackArticleClick(accountId, archiveItem.id, viewModel.sessionId.value.toString())
        val bought = !TextUtils.isEmpty(archiveItem.productName)
        // When purchaseValidator is null, access is assumed and the item skips the buy dialog.
        val canAccess = purchaseValidator?.isPurchased(archiveItem, ownedProducts) ?: true
        if (archiveItem.premiumOnly && !isSubscribed) {
            (activity as BaseActionBarActivity).showPurchaseScreen()
        } else if (bought && !canAccess) {
            showBuyArchiveDialog(archiveItem)
        } else {
            showArticle(archiveItem)
        }
    }

    private fun showArticle(item: ArchiveItem) {
        val activity = requireActivity()
        val navigationHandler = NavigationHandler(activity)
        // The file is asserted non-null, so an item without a file cannot be opened here.
        navigationHandler.openFile(item.file!!.id, true, item.name, item.file?.displayUrl)
    }

    override fun getSearchQueryHintStringId(): Int {
        return R.string.search_articles_hint
    }

    /**
     * Tells the base search fragment to leave out the magnifier in suggestions.
     */
    override fun showSearchSuggestionMagnifier(): Boolean {
        return false
    }
}
