package feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import app.core.account.Account
import app.core.account.AccountRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.posts.model.entity.Post
import uk.co.valroro.domain.friend.FriendAccountFragment

/** E1: the old feed (BaseWallFragment) as a member's profile hosts it, on that member's posts from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OldFeedTest {
    private lateinit var activity: FragmentActivity
    private lateinit var list: RecyclerView

    @Before
    fun start() {
        activity = TestApp.start(MainActivity::class.java)
        val json = URL(activity.getString(R.string.api_base_url) + "api/v2/users/7/recent_posts").readText()
        val posts = Gson().fromJson(Gson().fromJson(json, JsonObject::class.java).get("posts"), Array<Post>::class.java).toList()
        val profile = FriendAccountFragment().apply {
            arguments = Bundle().apply { putLong("USER_ID", 7) }
            dataSource.posts = posts
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, profile).commitNow()
        TestApp.idle()
        list = profile.recyclerView!!
    }

    @Test
    fun listsTheMembersPostsAndALikeReachesTheServerAndTheCard() {
        val screen = TestApp.screen(list)
        assertTrue(screen, screen.contains("Morning light over the harbour") && screen.contains("Old roll, new scan"))
        assertEquals(false, screen.contains("Which lens next?"))
        val first = list.getChildAt(0)
        first.findViewById<View>(R.id.post_like).performClick()
        repeat(10) { if (!TestApp.screen(list).contains("Liked 5")) TestApp.idle(200) }
        assertTrue(Feed.post(101).get("liked").asBoolean)
        assertEquals(5L, Feed.post(101).get("likes_count").asLong)
        assertTrue(TestApp.screen(list), TestApp.screen(list).contains("Liked 5"))
    }

    @Test
    fun theMenuReportsThePostWithItsReasonAndSaysSo() {
        (activity as MainActivity).accountRepository = object : AccountRepository { override val account = Account("1", "me") }
        list.getChildAt(1).findViewById<View>(R.id.post_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Report" }.itemId, 0)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val reason = findEdit(dialog.window!!.decorView)
        reason.setText("spam")
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(10) { if (ShadowToast.getTextOfLatestToast() == null) TestApp.idle(200) }
        assertEquals("[{\"id\":1,\"post_id\":104,\"reason\":\"spam\"}]", BackendServer.data.getAsJsonArray("feed_reports").toString())
        assertEquals(activity.getString(R.string.report_post_confirmation), ShadowToast.getTextOfLatestToast())
    }

    private fun findEdit(view: View): android.widget.EditText = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).mapNotNull { runCatching { findEdit(view.getChildAt(it)) }.getOrNull() }.first()
        else -> throw NoSuchElementException()
    }
}
