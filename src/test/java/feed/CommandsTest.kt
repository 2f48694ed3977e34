package feed

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.TestApp
import app.dotmenu.DotMenuData
import app.dotmenu.DotMenuViewModel
import app.core.account.Account
import app.core.account.AccountRepository
import app.like.command.LikeCommand
import app.post.commands.PostNotificationToggle
import app.post.commands.ReportPost
import app.post.commands.SharePostCommand
import app.social.state.SocialPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity

/** The post commands a card runs, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommandsTest {
    private lateinit var activity: FragmentActivity
    private val repo by lazy { Feed.repository(activity) }
    private val pipe = Feed.messages()

    @Before
    fun start() {
        activity = TestApp.start(MainActivity::class.java)
    }

    private fun idle() = repeat(3) { TestApp.idle(200) }

    @Test
    fun likeStoresTheLikeAndShowsTheNewCountAndALikeInFlightWaits() {
        val social = SocialPresenter(null, Feed.Buzz())
        val like = LikeCommand(Feed.trash(), repo, social, Feed.Buzz(), pipe.first)
        like.like("101", true)
        like.like("101", true)
        idle()
        assertEquals(listOf("Processing...."), pipe.second)
        assertTrue(Feed.post(101).get("liked").asBoolean)
        assertEquals(5L, social.getLikeCount())
        like.like("101", false)
        idle()
        assertEquals(4L, social.getLikeCount())
    }

    @Test
    fun shareGetsAStoredLink() {
        var link = ""
        SharePostCommand(Feed.trash(), repo, SocialPresenter(null, Feed.Buzz()), pipe.first).execute("102") { link = it.url }
        idle()
        assertEquals(BackendServer.data.getAsJsonArray("feed_share_links")[0].asJsonObject.get("url").asString, link)
    }

    @Test
    fun reportSendsTheReasonAndABlankReasonIsRefused() {
        ReportPost(activity, repo, pipe.first).execute("103")
        val dialog = activity.supportFragmentManager.findFragmentByTag("DiscipleDialogFragment")!!
        val alert = (dialog as androidx.fragment.app.DialogFragment).dialog as AlertDialog
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(0, BackendServer.data.getAsJsonArray("feed_reports").size())
        assertTrue(alert.isShowing)
        findEdit(alert).setText("spam")
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("spam", BackendServer.data.getAsJsonArray("feed_reports")[0].asJsonObject.get("reason").asString)
        assertEquals(listOf("Thanks, the post was reported"), pipe.second)
    }

    private fun findEdit(alert: AlertDialog): EditText {
        fun find(v: android.view.View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(alert.window!!.decorView)!!
    }

    @Test
    fun muteAndUnmuteAreStoredAndConfirmed() {
        val toggle = PostNotificationToggle(activity, Feed.trash(), repo, pipe.first)
        toggle.execute("101", false)
        idle()
        assertEquals(101L, BackendServer.data.getAsJsonArray("feed_notification_blocks")[0].asLong)
        toggle.execute("101", true)
        idle()
        assertEquals(0, BackendServer.data.getAsJsonArray("feed_notification_blocks").size())
        assertEquals(listOf("Notifications muted", "Notifications unmuted"), pipe.second)
    }

    @Test
    fun dotMenuOffersReportAndTheMutePhraseToOthersAndEditDeleteToTheAuthor() {
        val menus = mutableListOf<DotMenuData>()
        val menu = DotMenuViewModel(null).apply { state.observeForever { menus.add(it) } }
        val me = object : AccountRepository { override val account = Account("7", "ann") }
        BackendServer.data.getAsJsonArray("feed_notification_blocks").add(102)
        app.post.commands.PostDotsPopupCommand(Feed.trash(), me, repo, menu, pipe.first).execute("102", "8")
        idle()
        val shown = menus.first { it.openMenu.isNotEmpty() }.openMenu
        assertEquals(listOf(0, 1), shown.map { it.id })
        assertEquals("Unmute notifications", shown[1].message)
        app.post.commands.PostDotsPopupCommand(Feed.trash(), me, repo, menu, pipe.first).execute("101", "7")
        idle()
        assertEquals(listOf(2, 3, 1), menus.last { it.openMenu.isNotEmpty() }.openMenu.map { it.id })
    }
}
