/*
 * Each test reaches a screen from the main activity (through the bottom bar, search results,
 * NavigationHandler, the music indicator or a feed card) and checks what it shows. Before each
 * test, the shadowed application is set to check that started activities exist. After each test,
 * the stub store's products are cleared so the paywall's product does not carry over. `search`
 * opens the search screen, types a query and waits for rows, and `title` reads the toolbar text.
 * The player and the paywall are built by hand from the intent the main activity recorded.
 */
package shell

import app.TestApp.all
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.TestApp
import app.feed.wall.WallWidget
import app.subscription.IabProduct
import app.ui.media.widget.MediaWidget
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import search.SearchKit
import stubs.billing.StoreBilling
import stubs.music.PlayerMusicRepository
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.account.AccountFragment
import uk.co.valroro.domain.music.trackview.MusicTrackFragment
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.domain.search.SearchMembersFragment
import uk.co.valroro.domain.v2.paywall.PayWallActivityV2
import uk.co.valroro.domain.video.MediaViewActivity2
import uk.co.valroro.navigation.NavigationHandler

/** The screens the main screen routes to open with their content (an activity the manifest lacks would throw). */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    /**
     * Set by each test, or by search, and read by title.
     */
    private lateinit var main: MainActivity

    @Before
    fun checkActivities() = shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)

    @After
    fun nothingOnSale() = StoreBilling.products.clear()

    /** The search screen's results for [query]. */
    private fun search(query: String): RecyclerView {
        main = SearchKit.startMain()
        NavigationHandler(main).openSearch()
        TestApp.idle()
        // With submit set to false, the results come from the text change alone.
        main.findViewById<SearchView>(R.id.search_view).setQuery(query, false)
        val list = (main.currentScreen() as SearchFragment).recyclerView!!
        // Waits for at least one row before handing the list back.
        Shell.idleUntil { list.childCount > 0 }
        return list
    }

    private fun title() = main.findViewById<TextView>(R.id.toolbar_text).text.toString()

    @Test
    fun theBarHoldsHomeAndProfileAndProfileIsOnesOwnWallWithEditAndDelete() {
        // The account id matches the author of the profile's posts, so the wall is the user's own.
        SignIn.signIn(RuntimeEnvironment.getApplication(), accountId = "7", username = "ann")
        main = TestApp.start(MainActivity::class.java)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        // The bar holds exactly these two items, in this order.
        assertEquals(listOf("Home", "Profile"), (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() })
        bar.findViewById<View>(R.id.navigation_profile).performClick()
        // The as? cast keeps the wait polling while a different screen is current; it waits for
        // two rows.
        Shell.idleUntil { ((main.currentScreen() as? AccountFragment)?.recyclerView?.childCount ?: 0) == 2 }
        val list = (main.currentScreen() as AccountFragment).recyclerView!!
        assertEquals("ann", title())
        assertTrue(TestApp.screen(list), TestApp.screen(list).contains("Old roll, new scan"))
        list.getChildAt(1).findViewById<View>(R.id.post_more).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Edit and Delete appear because the post is the signed-in user's own.
        assertEquals(listOf("Edit", "Delete", "Mute notifications"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun seeAllMembersListsTheMatchingMembersAndARowOpensTheProfile() {
        // The one-letter query matches both members; the Members section's See all button opens
        // the full list.
        SearchKit.row(search("e"), "Members").findViewById<View>(R.id.btnSeeAll).performClick()
        TestApp.idle()
        val members = (main.currentScreen() as SearchMembersFragment).recyclerView!!
        Shell.idleUntil { members.childCount == 2 }
        // Both matching members are listed, in this order.
        assertEquals("Sunny Patel\nAnn Lee", TestApp.screen(members))
        assertEquals("Search members", main.findViewById<SearchView>(R.id.search_view)
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text).hint.toString())
        SearchKit.row(members, "Ann Lee").performClick()
        TestApp.idle()
        // The row opens a screen whose USER_ID argument is the member's id, stored as a long.
        assertEquals(7L, main.currentScreen()!!.requireArguments().getLong("USER_ID"))
    }

    @Test
    fun nowPlayingListsThePlayingAlbumsTracks() {
        main = SearchKit.startMain()
        (main.musicRepository as PlayerMusicRepository).play(1)
        TestApp.idle()
        // Once the repository reports playback, the equaliser indicator opens the playing album's
        // tracks.
        main.findViewById<View>(R.id.eq_indicator).performClick()
        TestApp.idle()
        val tracks = (main.currentScreen() as MusicTrackFragment).recyclerView!!
        // The album has one track.
        Shell.idleUntil { tracks.childCount == 1 }
        assertEquals("Dawn", TestApp.screen(tracks))
    }

    @Test
    fun anArticleShowsItsPageTitledWithItsName() {
        SearchKit.row(search("basics"), "Sunset basics").performClick()
        TestApp.idle()
        // The article screen's root view is the WebView.
        val page = shadowOf(main.currentScreen()!!.requireView() as WebView)
        assertEquals("http://127.0.0.1:8089/files/f1", page.lastLoadedUrl)
        // An article page loads with no extra headers.
        assertEquals(emptyMap<String, String>(), page.lastAdditionalHttpHeaders)
        assertEquals("Sunset basics", title())
    }

    @Test
    fun aSecretWebPageCarriesTheUsersCredentials() {
        main = SearchKit.startMain()
        NavigationHandler(main).openWebView("http://127.0.0.1:8089/terms", true, false, false, true, false, "Terms")
        TestApp.idle()
        val page = shadowOf(main.currentScreen()!!.requireView() as WebView)
        assertEquals("http://127.0.0.1:8089/terms", page.lastLoadedUrl)
        // This page's headers carry the signed-in user's secret id and secret.
        assertEquals(mapOf("X-Secret-Id" to "sid-101", "X-Secret" to "secret-101"), page.lastAdditionalHttpHeaders)
        assertEquals("Terms", title())
    }

    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    fun aCardsVideoPlaysItsOwnAddress() {
        main = SearchKit.startMain()
        // The card is looked up again on each call, because the feed can rebind its views between
        // polls.
        fun card() = all(main.window.decorView).filterIsInstance<WallWidget>().firstOrNull { it.vm?.id == "103" }
        // Waits until card 103's image pager has a page to click.
        Shell.idleUntil { (card()?.findViewById<ViewPager>(R.id.image_horizontal_list)?.childCount ?: 0) > 0 }
        (card()!!.findViewById<ViewPager>(R.id.image_horizontal_list).getChildAt(0) as MediaWidget).findViewById<View>(R.id.widget_media_image).performClick()
        TestApp.idle()
        // The main activity started the player for a result; building the player from that intent
        // runs it with the same extras.
        val player = Robolectric.buildActivity(MediaViewActivity2::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        // The player's content root is the VideoView.
        val video = player.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as VideoView
        assertEquals("http://127.0.0.1:8089/v/601.mp4", shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)
    }

    @Test
    fun thePaywallListsTheProductsAndABuyLeavesTheUserUnpaid() {
        // One product with a one-month ISO 8601 period is put on sale in the stub store.
        StoreBilling.products.add(IabProduct("monthly", "P1M", null))
        SearchKit.row(search("masterclass"), "Sun chasing masterclass").performClick()
        // The masterclass row starts the paywall with a plain startActivity.
        val paywall = Robolectric.buildActivity(PayWallActivityV2::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("Subscribe to see everything\nBuy monthly", TestApp.screen(paywall))
        // single() proves the paywall has exactly one button.
        all(paywall.window.decorView).filterIsInstance<Button>().single().performClick()
        assertEquals("The purchase did not complete", ShadowToast.getTextOfLatestToast())
        assertFalse(paywall.isFinishing)
        // The stub billing fails the purchase: a toast appears, the paywall stays open and the
        // user stays unsubscribed.
        assertFalse(main.subscriptionRepository.isSubscribed())
    }

}
