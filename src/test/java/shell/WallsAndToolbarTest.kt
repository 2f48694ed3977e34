/*
 * Each test starts the main screen through SearchKit, waits for feed cards, and then moves through
 * the app with small helpers. `cards` finds the WallWidgets in the current screen's view, and
 * `ids` gives their view-model ids. `tap` clicks and then idles, `bar` finds a view in the
 * activity, and `back` presses back and idles. The class-wide qualifiers give a tall screen so
 * several cards lay out at once; some tests override the size. Tests check what the app asked for
 * through the stub backend's data and request log.
 */
package shell

import app.TestApp.all
import android.graphics.Rect
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.TestApp
import app.comments.CommentsFragment
import app.feed.wall.WallWidget
import app.recycler.LifecycleViewHolder
import app.wall.adapter.WallEndlessList
import app.wall.adapter.WallItem
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonArray
import feed.Feed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import search.SearchKit
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.search.SearchFragment

/** From the main screen: group and hashtag feeds, each screen's toolbar, refresh, the feed's rows and the floating button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class WallsAndToolbarTest {
    private lateinit var main: MainActivity

    private fun start() {
        main = SearchKit.startMain()
        // Waits until at least one card is bound.
        Shell.idleUntil { cards().isNotEmpty() }
    }

    /**
     * This assumes the current screen's root is the RecyclerView, which holds only on feed
     * screens.
     */
    private fun list() = main.currentScreen()!!.view as RecyclerView
    /**
     * Returns an empty list while there is no screen or view, so waits keep polling instead of
     * throwing.
     */
    private fun cards() = main.currentScreen()?.view?.let { all(it).filterIsInstance<WallWidget>() } ?: emptyList()
    private fun ids() = cards().map { it.vm?.id }
    private fun tap(view: View) { view.performClick(); TestApp.idle() }
    /**
     * Waits until the card is bound before looking up its child view.
     */
    private fun tap(card: String, view: Int) {
        Shell.idleUntil { card in ids() }
        tap(cards().first { it.vm?.id == card }.findViewById(view))
    }
    private fun bar(view: Int) = main.findViewById<View>(view)
    private fun title() = main.findViewById<TextView>(R.id.toolbar_text).text.toString()
    private fun follow() = main.findViewById<TextView>(R.id.follow_unfollow_indicator)
    private fun back() { main.onBackPressed(); TestApp.idle() }
    private fun search(query: String) {
        tap(bar(R.id.search_indicator))
        main.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        // The cast fails unless the search screen is current.
        Shell.idleUntil { (main.currentScreen() as SearchFragment).recyclerView!!.childCount > 0 }
    }

    @Test
    fun aCardsGroupShowsTheGroupsWallUnderItsNameAndAHashtagItsPosts() {
        start()
        tap("102", R.id.statusitem_group_name)
        // The group's wall shows only post 102, under the group's name.
        Shell.idleUntil { ids() == listOf("102") && title() == "Lens talk" }
        back()
        Shell.idleUntil { "101" in ids() }
        val text = all(cards().first { it.vm?.id == "101" }).filterIsInstance<TextView>().first { it.text.startsWith("Morning") }
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).minByOrNull(it::getSpanStart)!!.onClick(text) }
        TestApp.idle()
        // The hashtag feed holds only post 101 and is titled with the tag.
        Shell.idleUntil { ids() == listOf("101") && title() == "sunrise" }
        // Both feeds were fetched from the backend.
        assertTrue(BackendServer.received.containsAll(listOf("GET /api/v2/walls/lenses/recent", "GET /api/v2/hashtags/sunrise/posts")))
    }

    @Test
    fun eachScreenDressesTheToolbarItsOwnWay() {
        start()
        assertEquals("A Year With My Cam", title())
        assertEquals(View.VISIBLE, bar(R.id.search_indicator).visibility)
        search("sun")
        assertEquals(View.VISIBLE, bar(R.id.search_view).visibility)
        back()
        assertEquals("A Year With My Cam", title())
        // On home, the search view and back button are hidden and the search indicator shows.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE),
            listOf(R.id.search_view, R.id.toolbar_back_button, R.id.search_indicator).map { bar(it).visibility })
        tap("101", R.id.post_fan_name)
        Shell.idleUntil { title() == "Ann Lee" }
        // A member's profile shows the back button and the three-dots menu instead of the search
        // view.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.search_view, R.id.toolbar_back_button, R.id.three_dots_user_profile).map { bar(it).visibility })
        // Paused, the toolbar no longer watches the music.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        // Playback starts while the activity is paused, and after idling the indicator stays
        // hidden.
        main.musicRepository.playingState().set(true); TestApp.idle()
        assertEquals(View.GONE, bar(R.id.eq_indicator).visibility)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        // The indicator shows right after the synchronous resume, so the toolbar reads the playing
        // state again on resume.
        assertEquals(View.VISIBLE, bar(R.id.eq_indicator).visibility)
    }

    @Test
    fun aHashtagFeedFollowsAsTheUserDoesAndAFailedFollowSaysSo() {
        start()
        tap("102", R.id.social_comment)
        // A comment opens the comments screen for the card's hashtag, which is not followed.
        Shell.idleUntil { main.currentScreen() is CommentsFragment && title() == "lenses" && follow().text == "Follow" }
        back()
        search("mac")
        tap(SearchKit.row((main.currentScreen() as SearchFragment).recyclerView!!, "macro"))
        // The hashtag chosen from search is already followed.
        Shell.idleUntil { title() == "macro" && follow().text == "Unfollow" }
        tap(follow())
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Shell.idleUntil { follow().visibility == View.VISIBLE && follow().text == "Follow" }
        // After unfollowing, the backend's list of followed hashtags is empty.
        assertEquals(JsonArray(), BackendServer.data.getAsJsonArray("followed_hashtags"))
        // The backend fails the next follow.
        BackendServer.data.remove("followed_hashtags")
        // This follow fails: a toast appears and the button goes back to "Follow".
        tap(follow())
        Shell.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.no_internet_connection) }
        Shell.idleUntil { follow().visibility == View.VISIBLE && follow().text == "Follow" }
    }

    @Test
    fun aProfilesMenuIgnoresAndBlocksTheMember() {
        start()
        tap("101", R.id.post_fan_name)
        Shell.idleUntil { title() == "Ann Lee" }
        // Pairs each menu item with the backend list it should fill.
        for ((item, list) in listOf(R.id.fmprofile_ignore_messages to "ignored_users", R.id.fmprofile_block_user to "blocked_users")) {
            tap(bar(R.id.three_dots_user_profile))
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            // Compares the JSON text exactly, so the list must hold only the member's id.
            Shell.idleUntil { BackendServer.data.getAsJsonArray(list).toString() == "[\"7\"]" }
        }
    }

    @Test
    fun theSearchBoxKeepsItsHint() {
        start()
        search("sun")
        val field = bar(R.id.search_view).findViewById<TextView>(androidx.appcompat.R.id.search_src_text)
        // The hint stays the members-and-hashtags hint after a query is typed.
        assertEquals(main.getString(R.string.search_members_hashtags_hint), field.hint.toString())
    }

    /** One row off its top (the strip of groups out of view, as when the posts come first), the feed shows the post added on the server. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun comingBackAndReselectingHomeReloadTheFeed() {
        start()
        // The adapter's item list, which includes rows that are not on screen.
        fun rows() = (list().adapter as WallEndlessList).items
        // Waits for the group strip to be the first row, so row 1 is the first post.
        Shell.idleUntil { rows().firstOrNull() is WallItem.GroupList }
        // Keeps the ids of cards with any visible area.
        fun onScreen() = cards().filter { it.getGlobalVisibleRect(Rect()) }.map { it.vm?.id }
        fun addPostOffTop(id: Long) {
            (list().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0); TestApp.idle()
            val post = Feed.post(102).deepCopy().apply { addProperty("id", id) }
            // Puts a copy of post 102 with the new id at the head of the backend's feed.
            BackendServer.data.add("feed_posts", JsonArray().apply { add(post); addAll(BackendServer.data.getAsJsonArray("feed_posts")) })
        }
        // Appends " today" to post 101's content, which is checked after the restart reloads the
        // feed.
        Feed.post(101).addProperty("content", Feed.post(101).get("content").asString + " today")
        addPostOffTop(99)
        // A restart alone triggers the reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main)
        Shell.idleUntil { "99" in ids() }
        // The new post must be visible on screen, not just present in the list.
        assertTrue(onScreen().toString(), "99" in onScreen())
        (list().layoutManager as LinearLayoutManager).scrollToPositionWithOffset(3, 0)
        Shell.idleUntil { TestApp.screen(list()).contains("@Ann today") }
        // Removes post 101 from the server, so the home reselect below must drop it.
        BackendServer.data.getAsJsonArray("feed_posts").remove(Feed.post(101))
        addPostOffTop(98)
        // Finds the home item by its menu id; tapping it while home is shown reselects home.
        tap(all(bar(R.id.bottom_nav_view)).filterIsInstance<BottomNavigationItemView>().first { it.itemData.itemId == R.id.navigation_home })
        Shell.idleUntil { "98" in ids() }
        assertTrue(onScreen().toString(), "98" in onScreen())
        // The reload also dropped the removed post from the adapter.
        assertTrue(rows().none { it.viewModel.id == "101" })
    }

    @Test
    fun leavingTheFeedEndsItsRows() {
        start()
        // Collects the view holders of the rows laid out right now.
        val rows = (0 until list().childCount).map { list().getChildViewHolder(list().getChildAt(it)) as LifecycleViewHolder }
        assertTrue(rows.all { it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) })
        tap("101", R.id.social_comment)
        assertTrue(main.currentScreen() is CommentsFragment)
        // Leaving for the comments screen destroys the lifecycle of every one of those rows.
        assertTrue(rows.all { it.lifecycle.currentState == Lifecycle.State.DESTROYED })
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    fun theFloatingButtonShowsOnWallsOnlyAndClearOfTheLastCard() {
        start()
        val button = main.findViewById<FloatingActionButton>(R.id.floating_button)
        assertEquals(View.VISIBLE, button.visibility)
        assertNotNull(button.drawable)
        // Each poll scrolls down by 10000 px, until card 104 is bound and the list cannot scroll
        // further.
        Shell.idleUntil { list().scrollBy(0, 10000); "104" in ids() && !list().canScrollVertically(1) }
        // Proves the list actually scrolled.
        assertTrue(list().computeVerticalScrollOffset() > 0)
        // A local extension that fills the rect with the view's visible area on screen.
        fun Rect.at(v: View) = apply { v.getGlobalVisibleRect(this) }
        // The last card ends at or above the button's top edge.
        assertTrue(Rect().at(cards().first { it.vm?.id == "104" }).bottom <= Rect().at(button).top)
        tap("104", R.id.social_comment)
        // The button hides on the comments screen and shows again after going back.
        assertEquals(View.GONE, button.visibility)
        back()
        assertEquals(View.VISIBLE, button.visibility)
    }
}
