/*
 * Arguments choose what to load: onViewCreated calls one fetch on MembersActivityVM, and its list
 * LiveData feeds the adapter and the empty view. Row taps come back from the adapter as an entry
 * and a view id, and are routed to the view model. The view model reports navigation through an
 * event that opens a profile. The scroll listener asks it for the next page.
 */
package uk.co.valroro.domain.members

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.members.MembersRepository
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.domain.members.adapter.GroupInfoMembersAdapter2
import app.ui.fragment.BaseRecyclerFragment2
import uk.co.valroro.navigation.NavigationHandler
import javax.inject.Inject

/**
 * The members screen: a post's likers (POST_ID), a comment's likers (COMMENT_ID), a group's members or, with REQUESTS, its join requests
 * (GROUP_ID), or an event's members (EVENT_ID). Rows open a profile; request rows accept or decline; a
 * friend's row can end the friendship. Scrolling to the end loads the next page.
 */
class MembersFragment : BaseRecyclerFragment2() {

    @Inject
    lateinit var membersRepository: MembersRepository

    private val viewModel by lazy {
        // The factory runs only when this fragment has no MembersActivityVM yet, so the same one,
        // with its loaded list, outlives a configuration change. Being lazy, it is first built in
        // onViewCreated, after onCreate has injected membersRepository.
        ViewModelProviders.of(this, ViewModelFactory { MembersActivityVM(membersRepository, membersRepository.friendRequests()) })
                .get(MembersActivityVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DiscipleApplication.appComponent.inject(this)
    }

    override fun getLayoutId() = R.layout.fragment_members

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments become an empty Bundle, so no fetch branch below matches and nothing
        // loads.
        val args = arguments ?: Bundle()
        val groupId = args.getString("GROUP_ID")
        val list = view.findViewById<RecyclerView>(R.id.members_list)
        val empty = view.findViewById<View>(R.id.members_empty)
        // Request rows need GROUP_ID in the arguments: without it, accepting or declining throws
        // at groupId!!.
        val adapter = GroupInfoMembersAdapter2(true) { entry, viewId ->
            when {
                entry is MemberListEntry.MemberRequest && viewId == R.id.member_action_primary -> viewModel.acceptRequest(groupId!!, entry)
                entry is MemberListEntry.MemberRequest && viewId == R.id.member_action_secondary -> viewModel.declineRequest(groupId!!, entry)
                // On a member row only the primary button, which MemberViewHolder shows for
                // friends, ends a friendship; any other tap falls to itemSelected.
                entry is MemberListEntry.Member && viewId == R.id.member_action_primary -> viewModel.cancelFriend(entry)
                else -> viewModel.itemSelected(entry)
            }
        }
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This fires on each scroll event while the list can't move further down, so
                // loadNextPage may be called several times at the end.
                if (!recyclerView.canScrollVertically(1)) viewModel.loadNextPage()
            }
        })
        viewModel.list.observe(viewLifecycleOwner, Observer {
            adapter.update(it)
            // Only member and request rows count, so a list of headings alone still shows the
            // empty view; it stays hidden while loading or after an error.
            empty.visibility = if (it is EndlessList.Ready && it.list.none { e -> e is MemberListEntry.Member || e is MemberListEntry.MemberRequest }) View.VISIBLE else View.GONE
        })
        viewModel.updateMember.observe(viewLifecycleOwner, Observer { adapter.notifyDataSetChanged() })
        // ACCOUNT_ID reads as 0 when it was not passed.
        viewModel.navigateTo.observe(viewLifecycleOwner, Observer { event ->
            event.consume()?.let { NavigationHandler(requireActivity()).openProfile(it.id.toLong(), args.getLong("ACCOUNT_ID")) }
        })
        // Only the first creation fetches, because after recreation the kept view model still
        // holds the list. Branches are checked in order, so POST_ID wins over COMMENT_ID and
        // EVENT_ID. GROUP_ID with REQUESTS true loads join requests; without REQUESTS it loads
        // members.
        if (savedInstanceState == null) when {
            args.containsKey("POST_ID") -> viewModel.fetchPostLikedMembers(args.getString("POST_ID")!!)
            args.containsKey("COMMENT_ID") -> viewModel.fetchCommentLikedMembers(args.getString("COMMENT_ID")!!)
            args.containsKey("EVENT_ID") -> viewModel.fetchEventMembers(args.getString("EVENT_ID")!!)
            groupId != null && args.getBoolean("REQUESTS") -> viewModel.fetchGroupRequests(groupId)
            groupId != null -> viewModel.fetchGroupMembers(groupId)
        }
    }
}
