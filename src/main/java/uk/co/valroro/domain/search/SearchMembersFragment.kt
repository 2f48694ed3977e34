/*
 * Reuses SearchFragmentVM for a members-only list: each published result is filtered down to
 * member items and fed to an AdapterSearch whose other callbacks do nothing. The query comes from
 * the arguments in onCreate, is put back into the search view, and is searched once the view
 * exists. newQuery reruns the search, and nextPage asks the view model for another members page.
 * Tapping a member records the tap and opens that member's profile.
 */
package uk.co.valroro.domain.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.comments.list.EndlessList.NotReady
import app.groups.repository.impl.GroupsRepository
import app.search.viewholder.SearchListItem
import app.tracking.PostTracker
import app.ui.fragment.BaseSearchFragment
import javax.inject.Inject
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.repository.archive.ArchiveRepository
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.service.subscription.BillingService
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.navigation.NavigationHandler

/** The members matching the search box's query ("ARG_QUERY" first), a page more as the list ends; a row opens the member's profile. */
class SearchMembersFragment : BaseSearchFragment() {
    /**
     * Injection runs in the constructor, before onCreate first touches the view model built from
     * these fields.
     */
    init {
        DiscipleApplication.appComponent.inject(this)
    }

    @Inject
    lateinit var groupsRepository: GroupsRepository
    @Inject
    lateinit var hashtagsRepository: HashtagsRepository
    @Inject
    lateinit var archiveRepository: ArchiveRepository
    @Inject
    lateinit var conversationRepository: ConversationsRepository
    @Inject
    lateinit var postTracker: PostTracker
    @Inject
    lateinit var billingService: BillingService

    val adapter = AdapterSearch({}, {}, ::memberClick, { _, _, _ -> }, {}, {})

    var query = ""

    /**
     * Built on first access through a factory, so the view model gets the injected repositories.
     * ViewModelProviders keeps the same instance across configuration changes.
     */
    private val viewModel: SearchFragmentVM by lazy {
        ViewModelProviders.of(this, ViewModelFactory {
            SearchFragmentVM(hashtagsRepository, groupsRepository, conversationRepository, archiveRepository, billingService, resources)
        }).get(SearchFragmentVM::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_search_members

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        query = arguments?.getString("ARG_QUERY") ?: ""
        // This first access creates the view model here, with the session id from the arguments,
        // which may be null.
        viewModel.sessionId.value = arguments?.getString("ARG_SESSION_ID")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Passing false restores the text without submitting it.
        searchView?.setQuery(query, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView!!.adapter = adapter
        viewModel.results.observe(viewLifecycleOwner, Observer { items: List<SearchResultItem> ->
            adapter.setResults(NotReady(items.filterIsInstance<SearchListItem.MemberItem>()))
        })
        newQuery(query)
    }

    override fun newQuery(q: String?) {
        // A null query is ignored and the previous one is kept.
        q?.let {
            query = it
            viewModel.search(it)
        }
    }

    override fun nextPage() {
        if (viewModel.canLoadMoreMembers()) viewModel.loadNextMembers()
    }

    fun memberClick(item: Friend) {
        postTracker.trackMemberClick(accountId, item.id, query)
        NavigationHandler(requireActivity()).openProfile(item.id.toLong(), accountRepository.currentAccount()?.id?.toLong())
    }

    override fun getSearchQueryHintStringId(): Int = R.string.search_members_hint
}
