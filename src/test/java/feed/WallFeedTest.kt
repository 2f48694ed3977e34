/*
 * Runs the wall feed, WallFragmentV2, from MainActivity in a tall window so that several cards lay
 * out. Each test signs in, waits for at least three WallWidget cards and acts on a card found by
 * its post id. Checks read three things: the screen text, the arguments of the screen opened, and
 * the JSON arrays BackendServer records such as feed_reports, feed_poll_votes and
 * feed_share_links. The helpers are meant to be called in order: open first, then card lookups,
 * taps, menus and back.
 */
package feed

import app.TestApp.all
import android.content.Intent
import android.os.Vibrator
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.feed.wall.WallWidget
import app.group.widget.HorizontalGroupItemView
import app.ui.groups.horizontal.HorizontalGroupListWidget
import com.google.gson.JsonParser
import app.ui.wall.WallWidgetViewHolderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.v2.components.poll.PollItemWidget
import uk.co.valroro.domain.v2.wall.WallFragmentV2

/** The wall feed, MainActivity's first screen, through the object graph, on the backend stand-in's posts (a card's image tap: media.MediaListTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class WallFeedTest {
    /**
     * Set by open, which every test calls first.
     */
    private lateinit var activity: MainActivity

    /**
     * Account "101" by default; the edit tests use the author's account instead.
     */
    private fun open(account: String = "101") {
        SignIn.signIn(RuntimeEnvironment.getApplication(), accountId = account)
        activity = TestApp.start(MainActivity::class.java)
        waitFor { cards().size >= 3 }
    }

    /**
     * Idles at most 25 times, 200 each, then once more. It never fails by itself; the next
     * assertion fails if done stayed false.
     */
    private fun waitFor(done: () -> Boolean) { var n = 0; while (!done() && n++ < 25) TestApp.idle(200); TestApp.idle() }
    private fun cards() = shown().view?.let { all(it).filterIsInstance<WallWidget>() } ?: emptyList()
    private fun card(id: String) = cards().first { it.vm?.id == id }
    /**
     * Finds the view by id inside the card, clicks it, idles and returns it so callers can still
     * inspect it.
     */
    private fun <T : View> tap(id: String, view: Int) = card(id).findViewById<T>(view).also { it.performClick(); TestApp.idle() }
    private fun shown() = activity.currentScreen()!!
    /** The text of the snackbar the screen shows last. */
    private fun snackbar() = all(activity.window.decorView).filter { it.id == com.google.android.material.R.id.snackbar_text }.lastOrNull()?.let { (it as TextView).text.toString() }
    /**
     * Waits for a different screen that shows at least three cards, so it only suits returns to a
     * wall.
     */
    private fun back() { val was = shown(); activity.onBackPressed(); waitFor { shown() !== was && cards().size >= 3 } }
    /**
     * Opens the card's dots menu and clicks the item with that exact title; first throws if the
     * menu lacks it.
     */
    private fun menu(id: String, item: String) {
        tap<View>(id, R.id.wall_three_dots_menu); TestApp.idle()
        val list = all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == item }, 0); TestApp.idle()
    }

    @Test
    fun showsThePagedPostsTheInviteCardAndTheProcessingPlaceholder() {
        open()
        assertTrue(shown() is WallFragmentV2)
        val screen = TestApp.screen(activity)
        assertTrue(screen, screen.contains("Morning light over the harbour #sunrise with @Ann (Edited)"))
        assertTrue(screen, listOf("Ann Lee", "Lens talk", "Which lens next?", "Buy prints", "The review", "Invite members").all { it in screen })
        // Showing the invite card stores a positive invite_seen count in the "tracking"
        // preferences.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("tracking", 0).getInt("invite_seen", 0) > 0)
        (shown().view as androidx.recyclerview.widget.RecyclerView).scrollBy(0, 50)
        // Scrolling 50 pixels makes the feed load a fourth card, post 104.
        waitFor { cards().size == 4 }
        // Post 104's media is still processing, so its card shows the processing widget.
        assertEquals(View.VISIBLE, card("104").findViewById<View>(R.id.wall_processing_widget).visibility)
        assertTrue(TestApp.screen(card("104")).contains("Media still processing"))
        // The old card adapter binds the same card models.
        val old = WallWidgetViewHolderFactory(activity).apply { setItems(cards().map { it.vm!! }) }
        // Builds a holder for view type 0 and binds the card model at position 1, post 102,
        // through the older adapter.
        val holder = old.onCreateViewHolder(activity.findViewById(android.R.id.content), 0).also { old.onBindViewHolder(it, 1) }
        assertTrue(TestApp.screen(holder.itemView).contains("Which lens next?"))
    }

    @Test
    fun theCardsPartsOpenTheirScreens() {
        open()
        // Finds post 101's text view and sorts its clickable spans by start, so index 0 is
        // "#sunrise" and index 1 is "@Ann".
        fun tapSpan(i: Int) {
            val text = all(card("101")).filterIsInstance<TextView>().first { it.text.startsWith("Morning") }
            (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) }[i] }.onClick(text)
            TestApp.idle()
        }
        tapSpan(0)
        assertEquals("sunrise", shown().arguments!!.getString("HASHTAG")); back()
        tapSpan(1)
        // The mention opens user 7's profile.
        assertEquals(7L, shown().arguments!!.getLong("USER_ID")); back()
        tap<View>("102", R.id.statusitem_group_name)
        assertEquals("lenses", shown().arguments!!.getString("GROUP_KEY")); back()
        tap<View>("102", R.id.post_fan_name)
        assertEquals(8L, shown().arguments!!.getLong("USER_ID"))
        // The toolbar shows the name only once the profile has loaded, so the test waits for it.
        waitFor { activity.findViewById<TextView>(R.id.toolbar_text).text.toString() == "Ben Ode" }
        assertEquals("Ben Ode", activity.findViewById<TextView>(R.id.toolbar_text).text.toString()); back()
        tap<View>("101", R.id.social_comment)
        assertEquals(app.comments.CommentsFragment::class.java, shown().javaClass); back()
        tap<View>("101", R.id.post_action_button)
        // The action button starts an outside activity with the post's shop link.
        assertEquals("http://127.0.0.1:8089/shop", shadowOf(activity).nextStartedActivity.dataString)
        tap<View>("103", R.id.wall_link_widget)
        assertEquals("http://127.0.0.1:8089/review", shadowOf(activity).nextStartedActivity.dataString)
        val pager = card("101").findViewById<ViewPager>(R.id.image_horizontal_list)
        // The dots show because post 101 has more than one image.
        assertEquals(View.VISIBLE, card("101").findViewById<View>(R.id.dots_indicator).visibility)
        tap<View>("101", R.id.content_image_container_right_arrow)
        // The right arrow moves the pager from image 0 to image 1.
        assertEquals(1, pager.currentItem)
        activity.findViewById<View>(R.id.invite_member_action_button).performClick(); TestApp.idle()
        // The screen opened from the invite button carries post 101's id.
        assertEquals("101", shown().arguments!!.getString("POST_ID"))
    }

    /** The strip of my groups atop the feed; a group's tap opens that group's feed. */
    @Test
    fun theStripOfMyGroupsOpensAGroupsFeed() {
        open()
        // Returns null while the strip is not laid out yet.
        fun strip() = all(shown().view!!).filterIsInstance<HorizontalGroupListWidget>().firstOrNull()
        // Waits until the strip lists exactly Photography, then Travel.
        waitFor { strip()?.let { TestApp.screen(it) } == "Photography\nTravel" }
        assertEquals("Photography\nTravel", TestApp.screen(strip()!!))
        all(strip()!!).filterIsInstance<HorizontalGroupItemView>().first { TestApp.screen(it) == "Travel" }.performClick(); TestApp.idle()
        assertTrue(shown() is WallFragmentV2)
        assertEquals("travel", shown().arguments!!.getString("GROUP_KEY"))
    }

    /** A mention's highlight covers its name exactly, also before an emoji; post 101's seed marks "#sunrise" and "@Ann". */
    @Test
    fun highlightsCoverExactlyTheirText() {
        open()
        // Reads post 101's content from the server on each call. It returns the text each
        // clickable span covers, in order of position.
        fun marked() = all(card("101")).filterIsInstance<TextView>().first { it.text is Spanned && it.text.startsWith(Feed.post(101).get("content").asString) }
            .text.let { it as Spanned }.let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) }.map { s.subSequence(s.getSpanStart(it), s.getSpanEnd(it)).toString() } }
        assertEquals(listOf("#sunrise", "@Ann"), marked())
        // Changes only the server's copy of post 101. The mention's indices [3, 7] cover "@Eve" in
        // "Hi @Eve": H is 0, i is 1, the space is 2, and @ through e are 3 to 6. The emoji starts
        // at 7, so a correct span stops before it.
        Feed.post(101).apply {
            addProperty("content", "Hi @Eve\uD83C\uDF89"); add("hashtags", JsonParser.parseString("[]"))
            add("mentions", JsonParser.parseString("[{\"user_id\": 9, \"indices\": [3, 7]}]"))
        }
        // Going to the comments and back reloads the card with the changed content.
        tap<View>("101", R.id.social_comment); back()
        assertEquals(listOf("@Eve"), marked())
    }

    @Test
    fun theSocialBarLikesOnceWhileALikeIsInFlightSharesAndBuzzesOnABlockedComment() {
        open()
        val like = card("101").findViewById<TextView>(R.id.social_like)
        // The second click comes while the first like is still in flight, and it must not send
        // another.
        like.performClick(); like.performClick()
        waitFor { like.text.toString() == "Liked 5" }
        // The second tap is answered with this snackbar.
        assertEquals("Processing....", snackbar())
        // Only one like reached the server.
        assertEquals(5L, Feed.post(101).get("likes_count").asLong)
        // Waits for the server to create a share link and for the share activity to start.
        tap<View>("102", R.id.social_share); waitFor { BackendServer.data.getAsJsonArray("feed_share_links").size() > 0 && shadowOf(activity).peekNextStartedActivity() != null }
        // The started activity wraps the send intent in EXTRA_INTENT.
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(BackendServer.data.getAsJsonArray("feed_share_links")[0].asJsonObject.get("url").asString))
        // Commenting on post 103 is refused: the feed stays on screen and the device vibrates for
        // 20 milliseconds.
        tap<View>("103", R.id.social_comment)
        assertTrue(shown() is WallFragmentV2)
        assertEquals(20L, shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator::class.java)).milliseconds)
    }

    @Test
    fun offlineAVoteShowsTheNoConnectionMessage() {
        open()
        // With the server stopped, the vote below cannot be sent.
        BackendServer.stop()
        (card("102").findViewById<ViewGroup>(R.id.poll_questions).getChildAt(0) as PollItemWidget).performClick()
        waitFor { snackbar() != null }
        assertEquals(activity.getString(R.string.no_internet_connection), snackbar())
    }

    @Test
    fun theDotMenuReportsWithAReasonOnlyAndMutesAndUnmutes() {
        open()
        menu("102", "Report")
        val dialog = (activity.supportFragmentManager.findFragmentByTag("DiscipleDialogFragment") as DialogFragment).dialog as AlertDialog
        // Confirming with an empty reason shows the generic error alert and sends no report.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(0, BackendServer.data.getAsJsonArray("feed_reports").size())
        assertEquals(activity.getString(R.string.error_dialog_generic), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        all(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("spam")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for both the stored report and its snackbar.
        waitFor { BackendServer.data.getAsJsonArray("feed_reports").size() > 0 && snackbar() != null }
        assertEquals("spam", BackendServer.data.getAsJsonArray("feed_reports")[0].asJsonObject.get("reason").asString)
        assertEquals("Thanks, the post was reported", snackbar())
        // Muting stores the post id 102 in feed_notification_blocks.
        menu("102", "Mute notifications"); waitFor { BackendServer.data.getAsJsonArray("feed_notification_blocks").size() > 0 }
        assertEquals(102L, BackendServer.data.getAsJsonArray("feed_notification_blocks")[0].asLong)
        // Once muted, the menu offers "Unmute notifications" in place of mute.
        menu("102", "Unmute notifications"); waitFor { snackbar() == "Notifications unmuted" }
        assertEquals("Notifications unmuted", snackbar())
    }

    @Test
    fun theAuthorsMenuEditsAndDeletesTheirPost() {
        // Account 7 wrote post 101, so its menu has Edit and Delete.
        open(account = "7")
        menu("101", "Edit")
        assertEquals(uk.co.valroro.domain.wall.PostOnWallFragment::class.java, shown().javaClass); back()
        // Delete removes the card once the server has dropped the post.
        menu("101", "Delete"); waitFor { cards().none { it.vm?.id == "101" } }
        assertTrue(BackendServer.data.getAsJsonArray("feed_posts").none { it.asJsonObject.get("id").asLong == 101L })
        assertTrue(cards().none { it.vm?.id == "101" })
    }

    @Test
    fun aVoteIsStoredAndShownAndATapInAClosedPollSendsNone() {
        open()
        (card("103").findViewById<ViewGroup>(R.id.poll_questions).getChildAt(0) as PollItemWidget).performClick()
        // A fixed idle is used because in a closed poll nothing should change, so there is nothing
        // to wait for.
        TestApp.idle(400)
        assertEquals(0, BackendServer.data.getAsJsonArray("feed_poll_votes").size())
        assertTrue(TestApp.screen(card("103")).contains("Poll closed"))
        (card("102").findViewById<ViewGroup>(R.id.poll_questions).getChildAt(0) as PollItemWidget).performClick()
        waitFor { TestApp.screen(card("102")).contains("✓ 35mm — 80%") }
        // The vote stored is option 91, the first option of post 102's poll.
        assertEquals(91L, BackendServer.data.getAsJsonArray("feed_poll_votes")[0].asLong)
        assertTrue(TestApp.screen(card("102")), TestApp.screen(card("102")).contains("✓ 35mm — 80%"))
    }
}
