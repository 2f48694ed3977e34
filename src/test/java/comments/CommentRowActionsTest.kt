/*
 * Robolectric tests on a tall 400 by 2000 dp screen, signed in, with a CommentsPresenter for post
 * 101 added over MainActivity's content. Each row is a CommentWidget subscribed to a
 * CommentViewModel bound to a comment taken from the controller's list, so a row's clicks reach
 * the same controller the bar uses. An edit started from a row's menu is therefore finished
 * through the bar's input and send button. Menus are read from Robolectric's latest popup window,
 * and results are checked in BackendServer's stored data or in the fragment MainActivity names as
 * its current screen.
 */
package comments

import app.TestApp.all
import android.app.AlertDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.comment.previous.CommentViewModel
import app.comment.previous.CommentWidget
import app.comment.previous.StickerVisibility
import app.comments.data.CommentV2
import app.comments.haptics.Heptic
import app.comments.presenter.CommentsPresenter
import app.posts.upload.MediaItem
import app.posts.upload.MediaType
import app.ui.fragment.ImageViewerFragment
import app.ui.media.widget.MediaWidget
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

/** A row's menu, image, text and hashtag, and the older sticker grid, of the newer stack, on the graph's CommentViewModel for post 101 in the main activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CommentRowActionsTest {
    private lateinit var main: MainActivity
    private lateinit var bar: CommentsPresenter
    /**
     * A getter so it reads the bar's controller on each use; it only works after open() has set
     * bar.
     */
    private val controller get() = bar.viewModel.controller

    /** Post 101's comment bar (CommentsPresenter, filled by CommentsPresenterMembersInjector) over the main screen. */
    private fun open() {
        // Signing in comes before TestApp.start, which resets the server and starts the activity.
        SignIn.signIn(RuntimeEnvironment.getApplication())
        main = TestApp.start(MainActivity::class.java)
        bar = CommentsPresenter().apply { arguments = Bundle().apply { putLong("ID", 101L) } }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
        // Post 101 opens with two comments, ids "9" and "10", the rows used below.
        CommentsApi.waitFor { controller.comments.value?.size == 2 }
    }

    /** A shown row of [comment], its events going to the controller. */
    private fun row(comment: CommentV2) = CommentWidget(main).also {
        // The haptic callback does nothing, since vibration is not checked in this class.
        it.subscribe(main, CommentViewModel(main, comment.id, object : Heptic { override fun vibrate() {} }, controller,
            R.color.theme_post_text, Typeface.DEFAULT, true).apply { bindComment(comment, 0) })
        // Adding the widget to the content view attaches it to the window, so its clicks and
        // popups work like a shown row's.
        main.findViewById<ViewGroup>(android.R.id.content).addView(it)
        TestApp.idle()
    }

    private fun row(id: String) = row(controller.comments.value!!.single { it.id == id })

    /** Opens the row's menu and gives its items' titles. */
    private fun menu(row: CommentWidget): List<String> {
        // This menu opens as a popup window holding a ListView, so its items are read from that
        // list's adapter rather than from a PopupMenu.
        row.dotMenu().performClick()
        TestApp.idle()
        val list = popup()
        return (0 until list.adapter.count).map { (list.adapter.getItem(it) as MenuItem).title.toString() }
    }

    /**
     * Takes the first ListView in the latest popup window's view tree.
     */
    private fun popup() = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.let { all(it) }.filterIsInstance<ListView>().first()

    /**
     * Clicks the item whose title matches; first throws if no item has that title.
     */
    private fun choose(item: String) = popup().let { list ->
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title.toString() == item }, 0)
        TestApp.idle()
    }

    /** Another's comment is reported with a reason, one's own edited and deleted; a row's image, "show more" and hashtag act. */
    @Test
    fun aRowsMenuImageTextAndHashtagAct() {
        open()
        val theirs = row("9")
        // Someone else's comment offers only Report, while the user's own comment 10 offers Edit
        // and Delete below.
        assertEquals(listOf("Report"), menu(theirs))
        choose("Report")
        (shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view as EditText).setText("Off topic")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { BackendServer.data.getAsJsonArray("comment_reports").size() > 0 }
        // The id and reason are joined into one string, so a single assertion checks both fields
        // of the stored report.
        assertEquals("9: Off topic", BackendServer.data.getAsJsonArray("comment_reports")[0].asJsonObject.let { "${it["comment_id"].asString}: ${it["reason"].asString}" })

        val mine = row("10")
        assertEquals(listOf("Edit", "Delete"), menu(mine))
        // Edit copies the comment's text into the bar's input rather than opening an editor in the
        // row.
        choose("Edit")
        val input = bar.requireView().findViewById<EditText>(R.id.comment_bar_input)
        assertEquals("The harbour never disappoints.", input.text.toString())
        input.setText("The harbour at dawn.")
        bar.requireView().findViewById<View>(R.id.comment_bar_send).performClick()
        // Waits for the server's edited flag, then checks that the body holds the new text.
        CommentsApi.waitFor { CommentsApi.stored(10)!!.get("edited").asBoolean }
        assertEquals("The harbour at dawn.", CommentsApi.stored(10)!!.get("body").asString)
        // The menu is opened again before choosing, since choose() reads the latest popup window.
        menu(mine)
        choose("Delete")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { CommentsApi.stored(10) == null }
        assertEquals(null, CommentsApi.stored(10))

        val image = MediaItem("1", MediaType.IMAGE, "http://127.0.0.1:8089/img/501.jpg", false, false, 1024, 768)
        // Copies comment 9 with a one-image media list; only the row built from this copy shows
        // the image, and the server's data is unchanged.
        val pictured = controller.comments.value!!.single { it.id == "9" }.run { CommentV2(id, parentId, body, author, stats, null, false, media = listOf(image)) }
        (row(pictured).findViewById<ViewPager>(R.id.image_horizontal_list).getChildAt(0) as MediaWidget).findViewById<View>(R.id.widget_media_image).performClick()
        // A tap on the image opens ImageViewerFragment, whose "url" argument is the media item's
        // address.
        CommentsApi.waitFor { main.currentScreen() is ImageViewerFragment }
        assertEquals("http://127.0.0.1:8089/img/501.jpg", main.currentScreen()!!.requireArguments().getString("url"))

        // theirs is still comment 9's first row; "show more" makes the full-text view visible.
        theirs.findViewById<View>(R.id.showMore).performClick()
        assertEquals(View.VISIBLE, theirs.findViewById<View>(R.id.post_text_full).visibility)
        val text = theirs.findViewById<TextView>(R.id.post_text_full).text as Spanned
        // The full text has a single clickable span, the hashtag; calling onClick directly avoids
        // needing a touch position.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(theirs)
        TestApp.idle()
        // The hashtag screen receives the tag without its leading "#".
        assertEquals("sunrise", main.currentScreen()!!.requireArguments().getString("HASHTAG"))
    }

    /** The controller holds the sticker button's state and a grid for each pack one may use; a tap there sends the sticker. */
    @Test
    fun theOlderGridsStickerIsSentAsTheComment() {
        open()
        // The sticker grids load after the comments, so they are awaited on their own.
        CommentsApi.waitFor { controller.stickerAdapters.value != null }
        assertTrue(controller.stickerVisibility.value is StickerVisibility.Visible)
        // stickerAdapters holds one grid per usable pack; single() requires exactly one here.
        val grid = controller.stickerAdapters.value!!.single()
        assertEquals("Cam Cats", grid.stickerPack.title)
        // The adapter is not attached to a RecyclerView, so a holder for position 0 is created and
        // bound by hand, with the content view as its parent.
        val cell = grid.createViewHolder(main.findViewById(android.R.id.content), 0).also { grid.bindViewHolder(it, 0) }
        cell.imageView.performClick()
        // The sticker is sent on the tap itself, with no send click, and stored under id 11, the
        // one after the ten seeded comments.
        CommentsApi.waitFor { CommentsApi.stored(11) != null }
        assertEquals("101 http://127.0.0.1:8089/media/stickers/cats/1.png", CommentsApi.stored(11)!!.let { "${it["post_id"].asString} ${it["sticker_url"].asString}" })
    }
}
