package live

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.comments.list.EndlessList
import app.TestApp
import app.event.EventBus
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.members.model.entity.MemberListEntry
import uk.co.valroro.domain.FriendSelectedEvent
import uk.co.valroro.domain.members.MembersActivityVM
import uk.co.valroro.domain.friend.FriendAccountFragment
import uk.co.valroro.navigation.NavigationHandler

/** Members and requests lists from the backend stand-in, paging, answering requests, unfriending; the screen by its route. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    private val members = Live.graph().membersRepositoryProvider.get()
    private val vm = MembersActivityVM(members, members.friendRequests())
    /**
     * Members become their username, requests become their username prefixed by ?, and any other
     * entry, such as the first row of group lists, becomes #. For example, a group with one
     * pending request from gus reads [#, ?gus].
     */
    private fun names() = vm.list.value!!.list.map {
        when (it) {
            is MemberListEntry.Member -> it.friend.username
            is MemberListEntry.MemberRequest -> "?" + it.groupMembershipRequest.user.username
            else -> "#"
        }
    }
    /**
     * A null list counts as not ready, because null?.let gives null and null == true is false.
     */
    private fun awaitList(check: (EndlessList<MemberListEntry>) -> Boolean) = Live.await { vm.list.value?.let(check) == true }

    @Test
    fun groupMembersArePagedAndAPostsLikersListed() {
        vm.fetchGroupMembers("g1")
        // Five members plus the # row make six entries.
        awaitList { it is EndlessList.Ready && it.list.size == 6 }
        assertEquals(listOf("#", "ana", "ben", "cleo", "dev", "eli"), names())
        // Posting this event loads one more member, so fay becomes the seventh entry.
        EventBus.post(FriendSelectedEvent("g1"))
        awaitList { it is EndlessList.Ready && it.list.size == 7 }
        assertEquals("fay", names().last())
        vm.fetchPostLikedMembers("101")
        // The likers list for post 101 has no # row, only ana and ben.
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
    fun cancellingAFriendshipOfflineLeavesTheRowWithoutACrash() {
        val crashes = mutableListOf<Throwable>()
        // Rx errors with nowhere to go are collected instead of crashing, so the test can assert
        // that there were none.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        vm.fetchEventMembers("e1")
        awaitList { it is EndlessList.Ready && it.list.size == 1 }
        BackendServer.stop()
        vm.cancelFriend(vm.list.value!!.list[0])
        // With the backend stopped the unfriend request fails, and TestApp.idle(1000) gives it
        // time to finish before the checks.
        TestApp.idle(1000)
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), crashes)
        // A failed unfriend leaves updateMember unset.
        assertEquals(null, vm.updateMember.value)
    }

    @Test
    fun anEmptyGroupListsNoOne() {
        vm.fetchGroupMembers("g2")
        awaitList { it is EndlessList.Ready }
        // g2 has no members, so only the # row remains.
        assertEquals(listOf("#"), names())
    }

    @Test
    fun theLikersRouteListsThroughTheGraphUnfriendsAndOpensAProfile() {
        val main = TestApp.start(MainActivity::class.java)
        NavigationHandler(main).openMembers("101", 101L)
        Live.await { "ben" in TestApp.screen(main) }
        val list = main.findViewById<RecyclerView>(R.id.members_list)
        // The list's text is the failure message. ana's row carries an Unfriend action and ben's
        // does not.
        assertTrue(TestApp.screen(list), TestApp.screen(list).startsWith("ana\nUnfriend\nben"))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.member_action_primary).performClick()
        // After the unfriend, ana's row loses its action and user 11 is stored as NO_RELATION.
        Live.await { TestApp.screen(list).startsWith("ana\nben") }
        assertEquals("NO_RELATION", BackendServer.data.getAsJsonObject("members_users").getAsJsonObject("11")["relationship"].asString)
        // Tapping ben's row opens his profile with user id 12.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Live.await { main.currentScreen() is FriendAccountFragment }
        assertEquals(12L, main.currentScreen()!!.requireArguments().getLong("USER_ID"))
    }
}
