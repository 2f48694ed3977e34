package feed

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.TestApp
import app.core.account.Account
import app.core.account.AccountRepository
import app.feed.wall.WallWidget
import app.trackers.InviteTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.domain.v2.components.poll.PollItemWidget
import uk.co.valroro.domain.v2.wall.WallFragmentV2

/** The wall feed as WallFragmentV2 shows it, its fields given as the object graph would give them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class WallFeedTest {
    private lateinit var activity: FragmentActivity
    private var invitesSeen = 0

    @Before
    fun start() {
        activity = TestApp.start(MainActivity::class.java)
        val fragment = WallFragmentV2().apply {
            postsRepository = Feed.repository(this@WallFeedTest.activity)
            accountRepository = object : AccountRepository { override val account = Account("1", "me") }
            heptic = Feed.Buzz()
            typeface = Typeface.DEFAULT
            deepLinkExecutor = DeepLinkExecutor()
            inviteTracker = object : InviteTracker { override fun trackSeen() { invitesSeen++ } }
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        var waited = 0
        while (fragment.controller?.items?.value == null && waited++ < 25) TestApp.idle(200)
        TestApp.idle()
    }

    private fun card(id: String): WallWidget {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(activity.window.decorView).filterIsInstance<WallWidget>().first { it.vm?.id == id }
    }

    @Test
    fun showsThePostsOfTheStandInAndTheirCardsActOnIt() {
        val screen = TestApp.screen(activity)
        assertTrue(screen, screen.contains("Morning light over the harbour #sunrise with @Ann (Edited)"))
        assertTrue(screen, screen.contains("Ann Lee") && screen.contains("Which lens next?") && screen.contains("Buy prints"))
        assertTrue(screen, screen.contains("Invite members"))
        card("101").findViewById<TextView>(R.id.social_like).performClick()
        repeat(3) { TestApp.idle(200) }
        assertTrue(Feed.post(101).get("liked").asBoolean)
        assertEquals("Liked 5", card("101").findViewById<TextView>(R.id.social_like).text.toString())
        val option = (card("102").findViewById<ViewGroup>(R.id.poll_questions)).getChildAt(0) as PollItemWidget
        option.performClick()
        repeat(3) { TestApp.idle(200) }
        assertEquals(91L, BackendServer.data.getAsJsonArray("feed_poll_votes")[0].asLong)
        assertTrue(TestApp.screen(card("102")), TestApp.screen(card("102")).contains("✓ 35mm — 80%"))
    }

    @Test
    fun aTapInAClosedPollSendsNoVote() {
        val option = (card("103").findViewById<ViewGroup>(R.id.poll_questions)).getChildAt(0) as PollItemWidget
        option.performClick()
        repeat(2) { TestApp.idle(200) }
        assertEquals(0, BackendServer.data.getAsJsonArray("feed_poll_votes").size())
        assertTrue(TestApp.screen(card("103")).contains("Poll closed"))
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
