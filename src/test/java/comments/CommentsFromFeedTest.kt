/*
 * Robolectric tests that reach post 101's comments as a user does: start MainActivity signed in,
 * tap the first feed card's comment button and wait for a known comment's text. An optional seed
 * lambda edits BackendServer's comments array after the app has started and before the screen
 * opens, so the first request already serves the extra comments. Rows are found by their visible
 * text in the RecyclerView, and menus are PopupMenus read through ShadowPopupMenu. Results are
 * checked in the server's data, the feed's stored post, started intents and the fragment
 * MainActivity names as its current screen.
 */
package comments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.dialog.MediaPickerFragment
import app.resources.ids.ResourceIds
import app.sticker.page.StickerPageWidget
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import uk.co.valroro.domain.giphy.GiphyActivity
import uk.co.valroro.view.AspectRatioImageView
import java.io.ByteArrayOutputStream
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.TestApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import feed.Feed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowPopupMenu
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.members.MembersFragment

/** Post 101's comments as the feed's comment button opens them: the header, the rows' likers, paging, one's own comment, the keyboard. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CommentsFromFeedTest {
    private lateinit var main: MainActivity
    /**
     * A getter so each use finds the list again, including after the screen is closed and
     * reopened.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.recycler_view)
    private fun shown() = TestApp.screen(list)
    /**
     * Takes the first attached child whose visible text contains text, so rows not laid out cannot
     * be found.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.screen(it) }

    private fun open(seed: () -> Unit = {}) {
        SignIn.signIn(RuntimeEnvironment.getApplication())
        main = TestApp.start(MainActivity::class.java)
        // seed runs after TestApp.start has reset the data, so its additions are kept.
        seed()
        CommentsApi.waitFor { main.findViewById<View>(R.id.social_comment) != null }
        main.findViewById<View>(R.id.social_comment).performClick() // the first card's: post 101
        CommentsApi.waitFor { "The harbour never disappoints." in TestApp.screen(main) }
    }

    /**
     * Builds the comment's JSON from a string template, so body must not hold quotes; a null
     * parent becomes JSON null, making the comment top-level, and at fills in the day and time of
     * the timestamp.
     */
    private fun add(id: Int, body: String, at: String, parent: Int? = null) = BackendServer.data.getAsJsonArray("comments").add(
        Gson().fromJson("""{"id": $id, "post_id": 101, "parent_id": $parent, "body": "$body", "author": {"id": 13, "name": "Cleo Frame"},
            "created_at": "2026-12-0${at}Z", "edited": false, "likes_count": 0}""", JsonObject::class.java))

    /**
     * This row's menu is a PopupMenu, so its titles are read from the latest one Robolectric
     * recorded.
     */
    private fun menu(rowText: String): List<String> {
        row(rowText).findViewById<View>(R.id.old_comment_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    /**
     * Calls the popup's item listener directly with the item of that title instead of clicking a
     * view.
     */
    private fun choose(item: String) = ShadowPopupMenu.getLatestPopupMenu().let { popup ->
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick((0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == item })
    }

    /** The header's likes count lists the post's likers, a comment's likes count the comment's. */
    @Test
    fun theLikesCountsListTheirLikers() {
        open()
        // The header's counts open the members screen for the post's likers, with the post id as
        // "POST_ID".
        main.findViewById<View>(R.id.old_post_counts).performClick()
        CommentsApi.waitFor { main.currentScreen() is MembersFragment && "ben" in TestApp.screen(main) }
        assertEquals("101", main.currentScreen()!!.requireArguments().getString("POST_ID"))
        // The list starts with the first liker, the friend action on that row, then the second
        // liker.
        assertTrue(TestApp.screen(main.findViewById(R.id.members_list)).startsWith("ana\nUnfriend\nben"))
        main.onBackPressed()
        CommentsApi.waitFor { "What a #sunrise" in TestApp.screen(main) }
        // Liking comment 9 first means the signed-in user is the first entry of that comment's
        // likers list.
        row("What a #sunrise").findViewById<View>(R.id.old_comment_like).performClick()
        CommentsApi.waitFor { "Liked" in TestApp.screen(row("What a #sunrise")) }
        row("What a #sunrise").findViewById<View>(R.id.old_comment_likes).performClick()
        CommentsApi.waitFor { main.currentScreen() is MembersFragment && "amelia" in TestApp.screen(main) }
        assertEquals("9", main.currentScreen()!!.requireArguments().getString("COMMENT_ID"))
        assertEquals("amelia", TestApp.screen(main.findViewById(R.id.members_list)).lines().first())
    }

    /** The header names the author, offers the post's action button and shares as the feed's card does. */
    @Test
    fun theHeaderNamesTheAuthorOffersTheActionButtonAndShares() {
        open()
        assertEquals("Ann Lee", TestApp.screen(main.findViewById(R.id.old_post_author)))
        assertEquals("Buy prints", TestApp.screen(main.findViewById(R.id.old_post_action)))
        main.findViewById<View>(R.id.old_post_action).performClick()
        // The action button starts an activity whose data is the post's link.
        assertEquals("http://127.0.0.1:8089/shop", shadowOf(main).nextStartedActivity.dataString)
        main.findViewById<View>(R.id.old_post_share).performClick()
        CommentsApi.waitFor { "Share 2" in shown() }
        // Sharing starts a chooser; the share intent it wraps in EXTRA_INTENT holds the post's
        // share link at the end of its text.
        val sent = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("http://127.0.0.1:8089/s/101-1"))
        // The share count shown in the header rises to 2 once the share is recorded.
        assertTrue(shown(), "Share 2" in shown())
    }

    /** "Load more comments" shows while older comments remain, replies open or not, and goes after the last page. */
    @Test
    fun loadMoreShowsWhileOlderCommentsRemain() {
        // Seeds one reply to comment 9 and four top-level comments, one hour apart on an earlier
        // day, enough that a further page remains.
        open {
            add(11, "Agreed, stunning.", "3T07:30:00", parent = 9)
            listOf("Oldest of all", "Second", "Third", "Fourth").forEachIndexed { i, body -> add(12 + i, body, "2T0$i:00:00") }
        }
        assertTrue(shown(), "Load more comments" in shown())
        // Opening comment 9's replies must leave the "Load more comments" row in place.
        row("What a #sunrise").findViewById<View>(R.id.old_comment_replies).performClick()
        CommentsApi.waitFor { "Agreed, stunning." in shown() }
        assertTrue(shown(), "Load more comments" in shown())
        row("Load more comments").performClick()
        CommentsApi.waitFor { "Oldest of all" in shown() }
        // After the last page arrives, the row is gone.
        assertFalse(shown(), "Load more comments" in shown())
    }

    /** A comment written in the bar is stored as the writer's, so its menu edits and deletes it; the feed's count follows. */
    @Test
    fun aCommentIWriteIsMineAndCounted() {
        open()
        CommentsApi.waitFor { main.findViewById<View>(R.id.add_comment_input) != null }
        main.findViewById<EditText>(R.id.add_comment_input).setText("Sharp as ever")
        main.findViewById<View>(R.id.add_comment_send).performClick()
        CommentsApi.waitFor { "Sharp as ever" in shown() }
        // The stored author is the signed-in account's id and name, so the server treats the
        // comment as the writer's own.
        assertEquals("{\"id\":101,\"name\":\"amelia\"}", CommentsApi.stored(11)!!.get("author").toString())
        // The feed's post counts the new comment, rising from two to three, and falls back to two
        // after the delete below.
        assertEquals(3, Feed.post(101).get("comments_count").asInt)
        assertEquals(listOf("Edit", "Delete"), menu("Sharp as ever"))
        choose("Delete")
        // Deleting asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { CommentsApi.stored(11) == null }
        assertEquals(2, Feed.post(101).get("comments_count").asInt)
    }


    /** A comment's sticker, photo or GIF shows loaded in its row once sent and when the comments are opened again; a text comment none. */
    @Test
    fun aCommentsStickerPhotoAndGifShowInItsRowAndATextCommentShowsNone() {
        open()
        fun send(text: String) {
            // The counts before sending let the wait below tell when this comment is both stored
            // and shown.
            val before = BackendServer.data.getAsJsonArray("comments").size()
            val rows = list.adapter!!.itemCount
            main.findViewById<EditText>(R.id.add_comment_input).setText(text)
            main.findViewById<View>(R.id.add_comment_send).performClick()
            // Stored, and the app has the answer (the list reloads), so the next attachment is not cleared by it.
            CommentsApi.waitFor { BackendServer.data.getAsJsonArray("comments").size() > before && list.adapter!!.itemCount > rows }
        }
        // Answers the last activity started for result with RESULT_OK and data, as the gallery or
        // GIF screen would.
        fun answer(data: Intent) = shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, data)
        send("Plain words only")

        // Sticker mode shows a StickerPageWidget with one tab per pack; two are expected.
        main.findViewById<View>(R.id.add_comment_sticker_mode_icon).performClick()
        val stickers = main.findViewById<ViewGroup>(R.id.add_comment_stickers_view_container).getChildAt(0) as StickerPageWidget
        CommentsApi.waitFor { stickers.findViewById<TabLayout>(ResourceIds.sticker_page_list_tabs).tabCount == 2 }
        // The widget is measured and laid out by hand at 1080 by 1920 so its pager and grid create
        // children; without that getChildAt would return null.
        stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        stickers.layout(0, 0, 1080, 1920)
        val rows = list.adapter!!.itemCount
        // Taps the second cell of the first pack's grid; the sticker is sent on the tap, with no
        // send click.
        stickers.findViewById<ViewPager>(ResourceIds.sticker_page_list).getChildAt(0).findViewById<RecyclerView>(R.id.sticker_dialog_gridview).getChildAt(1).performClick()
        // The sticker comment is id 12, after the text comment stored as 11.
        CommentsApi.waitFor { CommentsApi.stored(12) != null && list.adapter!!.itemCount > rows }

        main.findViewById<View>(R.id.add_comment_addMedia).performClick()
        TestApp.idle(0)
        // The media picker opens as a child fragment of the current screen; its gallery button
        // starts an activity for result.
        main.currentScreen()!!.childFragmentManager.fragments.filterIsInstance<MediaPickerFragment>().single().requireView().findViewById<View>(R.id.addFromGallery).performClick()
        val photo = Uri.parse("content://media/external/images/7")
        // A real 64 by 48 PNG is encoded so the content URI returns bytes an image decoder can
        // read.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        shadowOf(main.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        answer(Intent().setDataAndType(photo, "image/png"))
        // Sends the attached photo with an empty text.
        send("")

        main.findViewById<View>(R.id.add_comment_gif).performClick()
        // The GIF screen is built from the very intent the app started for result, then a search
        // narrows the list to one result.
        val gifs = Robolectric.buildActivity(GiphyActivity::class.java, shadowOf(main).peekNextStartedActivityForResult().intent).setup().get()
        val found = gifs.findViewById<RecyclerView>(R.id.giphy_list)
        CommentsApi.waitFor { found.adapter!!.itemCount > 0 }
        gifs.findViewById<EditText>(R.id.giphy_search).apply { setText("cake"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        CommentsApi.waitFor { found.adapter!!.itemCount == 1 }
        // The list is laid out by hand so a view holder exists for position 0 to be tapped.
        found.measure(0, 0); found.layout(0, 0, 1000, 2000)
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Passes the GIF screen's result intent back to the main activity, attaching the chosen
        // GIF before the send.
        answer(shadowOf(gifs).resultIntent)
        send("Cake for the crew")

        /** What the last four rows, the comments just sent, show once loaded: a sticker, a picture or nothing. */
        fun pictures() = list.adapter!!.itemCount.let { n -> (n - 4 until n) }.map { list.findViewHolderForAdapterPosition(it)?.itemView }.map { row ->
            listOfNotNull(row?.findViewById<ImageView>(R.id.old_comment_sticker)?.takeIf { it.isShown && it.drawable != null }?.let { "sticker" },
                row?.findViewById<View>(R.id.old_comment_images)?.takeIf { it.isShown }?.let { TestApp.all(it).filterIsInstance<AspectRatioImageView>().single() }
                    ?.takeIf { it.drawable != null }?.let { "picture" }).joinToString()
        }
        // The last four rows hold the text, sticker, photo and GIF comments; the GIF shows as a
        // picture too, and rows not yet bound read as blank, hence the wait.
        fun check() {
            CommentsApi.waitFor { pictures() == listOf("", "sticker", "picture", "picture") }
            assertEquals(listOf("", "sticker", "picture", "picture"), pictures())
            // The last row's text ends with its body, the like label, a zero count and the reply
            // label.
            assertTrue(shown(), shown().contains("Plain words only") && shown().endsWith("Cake for the crew\nLike\n0\nReply"))
        }
        check()
        // Closing and reopening the comments checks that the media come back from the server's
        // data, not only from the rows built while sending.
        main.onBackPressed()
        CommentsApi.waitFor { main.findViewById<View>(R.id.social_comment) != null }
        main.findViewById<View>(R.id.social_comment).performClick()
        CommentsApi.waitFor { "Cake for the crew" in TestApp.screen(main) }
        check()
    }

    /** The keyboard opening scrolls the comment being edited into view; a new height tells nothing; closing is told. */
    @Test
    @Config(qualifiers = "w400dp-h500dp")
    fun theKeyboardOpeningShowsTheEditedComment() {
        // Three newer comments and a 500 dp screen leave room for the edited comment's row to sit
        // outside the visible list.
        open { listOf("Newer one", "Newer two", "Newer three").forEachIndexed { i, body -> add(11 + i, body, "4T0$i:00:00") } }
        val view = main.currentScreen()!!.requireView()
        /** The soft keyboard, [height] pixels tall: the part of the window left visible is the display less it. */
        fun keyboard(height: Int) {
            // Shrinks the display by the keyboard's height, then fires a global layout so the
            // screen's listener measures the change.
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(view.rootView.height - height)
            view.viewTreeObserver.dispatchOnGlobalLayout()
            TestApp.idle()
        }
        fun top() { list.scrollToPosition(0); TestApp.idle() }
        // Counts as shown only when adapter position 2's row lies wholly inside the list; a row
        // with no view holder counts as not shown.
        fun edited() = list.findViewHolderForAdapterPosition(2)?.itemView?.let { it.top >= 0 && it.bottom <= list.height } == true
        list.scrollToPosition(2)
        TestApp.idle()
        // Position 2 is taken to be this comment's row, the one scrollToPosition(2) brought on
        // screen for its menu.
        menu("The harbour never disappoints.")
        choose("Edit")
        top()
        assertFalse(edited())
        keyboard(300)
        // Opening a 300 pixel keyboard scrolls the edited row back into view.
        assertTrue(edited())
        top()
        keyboard(250)
        // A new height while the keyboard is already open does not scroll again.
        assertFalse(edited())
        keyboard(0)
        keyboard(300)
        // Closing it with 0 and opening it again scrolls the edited row into view once more.
        assertTrue(edited())
    }
}
