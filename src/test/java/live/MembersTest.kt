package live

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.friendrequests.FriendRequestsRepository
import uk.co.valroro.disciple.core.repository.members.MembersRepositoryImpl
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.disciple.core.service.members.MembersService
import uk.co.valroro.domain.FriendSelectedEvent
import uk.co.valroro.domain.members.MembersActivityVM
import uk.co.valroro.domain.members.adapter.GroupInfoMembersAdapter2

/** H1-H4: members and requests lists from the backend stand-in, paging, answering requests, unfriending, the rows. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    private val service = MembersService.create(Live.retrofit())
    private val vm = MembersActivityVM(MembersRepositoryImpl(service), FriendRequestsRepository(service))
    private fun names() = vm.list.value!!.list.map {
        when (it) {
            is MemberListEntry.Member -> it.participant2.username
            is MemberListEntry.MemberRequest -> "?" + it.groupMembershipRequest.user.username
            else -> "#"
        }
    }
    private fun awaitList(check: (EndlessList<MemberListEntry>) -> Boolean) = Live.await { vm.list.value?.let(check) == true }

    @Test
    fun groupMembersArePagedAndAPostsLikersListed() {
        vm.fetchGroupMembers("g1")
        awaitList { it is EndlessList.Ready && it.list.size == 6 }
        assertEquals(listOf("#", "ana", "ben", "cleo", "dev", "eli"), names())
        EventBus.post(FriendSelectedEvent("g1"))
        awaitList { it is EndlessList.Ready && it.list.size == 7 }
        assertEquals("fay", names().last())
        vm.fetchPostLikedMembers("101")
        awaitList { it is EndlessList.Ready && it.list.size == 2 }
        assertEquals(listOf("ana", "ben"), names())
    }

    @Test
    fun acceptingARequestMakesAMember() {
        vm.fetchGroupRequests("g1")
        awaitList { it is EndlessList.Ready && it.list.size == 2 }
        assertEquals(listOf("#", "?gus"), names())
        vm.acceptRequest("g1", vm.list.value!!.list[1])
        awaitList { it.list.size == 1 }
        assertTrue(BackendServer.data.getAsJsonObject("members_groups").getAsJsonObject("g1").getAsJsonArray("members").any { it.asString == "17" })
    }

    @Test
    fun cancellingAFriendshipEndsIt() {
        vm.fetchEventMembers("e1")
        awaitList { it is EndlessList.Ready && it.list.size == 1 }
        vm.cancelFriend(vm.list.value!!.list[0])
        Live.await { vm.updateMember.value != null }
        assertEquals("NO_RELATION", BackendServer.data.getAsJsonObject("members_users").getAsJsonObject("13")["relationship"].asString)
    }

    @Test
    fun anEmptyGroupListsNoOne() {
        vm.fetchGroupMembers("g2")
        awaitList { it is EndlessList.Ready }
        assertEquals(listOf("#"), names())
    }

    @Test
    fun rowsShowMembersAndATapOpensTheirProfile() {
        vm.fetchGroupMembers("g1")
        awaitList { it is EndlessList.Ready && it.list.size == 6 }
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 480, 2000) })
        val adapter = GroupInfoMembersAdapter2(true) { entry, _ -> vm.itemSelected(entry) }
        list.adapter = adapter
        adapter.update(vm.list.value!!)
        list.measure(480, 2000); list.layout(0, 0, 480, 2000)
        val screen = app.TestApp.screen(list)
        assertTrue(screen, screen.startsWith("Members\nana\nFRIEND\nUnfriend\nben\nNO_RELATION"))
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        Live.await { vm.navigateTo.value != null }
        assertEquals("ben", vm.navigateTo.value!!.consume()!!.username)
    }
}
