/*
 * Runs the search screen inside the main activity, signed in and unpaid. The `search` helper opens
 * the screen, types a query and waits for rows. The tests check the results and the tracker events
 * of a hashtag tap, the followed hashtags shown for an empty query, the paywall or the purchase
 * dialog for articles, and the "See all" articles screen with its paging and tap event.
 */
package search

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialogs.ArchiveDialog
import uk.co.valroro.dialogs.ArchiveDialogOptions
import uk.co.valroro.domain.search.SearchArticlesFragment
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.navigation.NavigationHandler

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    private lateinit var main: MainActivity

    /**
     * `submit` defaults to false, so the query is typed without being submitted. The helper
     * returns only once the results list has rows.
     */
    private fun search(query: String, submit: Boolean = false): SearchFragment {
        main = SearchKit.startMain()
        NavigationHandler(main).openSearch()
        TestApp.idle()
        main.findViewById<SearchView>(R.id.search_view).setQuery(query, submit)
        val screen = main.currentScreen() as SearchFragment
        SearchKit.idleUntil { screen.recyclerView!!.childCount > 0 }
        return screen
    }

    /** Typing searches hashtags, members and articles; a hashtag tap opens its feed. */
    @Test
    fun typingSearchesAndAHashtagTapOpensItsFeed() {
        val list = search("sun").recyclerView!!
        assertTrue(TestApp.screen(list), TestApp.screen(list).startsWith("sunset\n12 posts\nsunrise\n4 posts\nMembers\nSee all\nSunny Patel"))
        SearchKit.row(list, "sunset").performClick()
        TestApp.idle()
        assertEquals("sunset", main.currentScreen()!!.requireArguments().getString("HASHTAG"))
        // Exactly two events are tracked: the screen opening and the hashtag click, which carries
        // both the query and the tag.
        assertEquals(listOf("search/opened/101", "search/hashtag_click/101/sun/sunset"), SearchKit.tracked())
    }

    /** An empty query clears the results and shows the followed hashtags. */
    @Test
    fun anEmptyQueryClearsTheResultsAndShowsTheFollowedHashtags() {
        val list = search("sun").recyclerView!!
        main.findViewById<SearchView>(R.id.search_view).setQuery("", false)
        SearchKit.idleUntil { list.childCount == 0 }
        // The followed list shows "macro", the hashtag left followed on the server, with its
        // unfollow control.
        assertEquals("#macro\nUnfollow", TestApp.screen(main.findViewById(R.id.followingRecycler)))
    }

    /** Unpaid, a premium article opens the paywall, one sold on its own the purchase dialog. */
    @Test
    fun anArticleTappedUnpaidOpensThePaywallOrThePurchaseDialog() {
        val list = search("masterclass").recyclerView!!
        SearchKit.row(list, "Sun chasing masterclass").performClick()
        // The premium article starts the paywall activity.
        assertEquals(BaseActionBarActivity.PAYWALL, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<SearchView>(R.id.search_view).setQuery("walks", false)
        SearchKit.idleUntil { TestApp.screen(list).contains("Sunrise walks") }
        SearchKit.row(list, "Sunrise walks").performClick()
        TestApp.idle()
        // The article sold on its own shows ArchiveDialog, found by its tag in the activity's
        // fragment manager.
        assertTrue(main.supportFragmentManager.findFragmentByTag(ArchiveDialogOptions.tag) is ArchiveDialog)
    }

    /** See all articles pages through them (the search box takes the screen's hint and hands it each query); a tap reports the session id. */
    @Test
    fun seeAllArticlesPagesAndATapReportsTheSessionId() {
        val list = search("sun").recyclerView!!
        SearchKit.row(list, "Articles").findViewById<android.view.View>(R.id.btnSeeAll).performClick()
        TestApp.idle()
        val articles = main.currentScreen() as SearchArticlesFragment
        val pages = articles.recyclerView!!
        // The first page of articles holds 10 items.
        SearchKit.idleUntil { articles.adapter.itemCount == 10 }
        assertEquals(main.getString(R.string.search_articles_hint), main.findViewById<SearchView>(R.id.search_view)
            .findViewById<TextView>(androidx.appcompat.R.id.search_src_text).hint.toString())
        pages.scrollToPosition(9)
        // Scrolling past the tenth item reaches the end, which loads the next page and brings the
        // count to 12.
        pages.scrollBy(0, 50)
        SearchKit.idleUntil { articles.adapter.itemCount == 12 }
        // Scrolling back to the top brings the "Sunset basics" row back on screen so it can be
        // found and tapped.
        pages.scrollToPosition(0)
        TestApp.idle()
        SearchKit.row(pages, "Sunset basics").performClick()
        TestApp.idle()
        // The opened screen's "ID" argument is "f1".
        assertEquals("f1", main.currentScreen()!!.requireArguments().getString("ID"))
        // The newest tracked event is the article click.
        assertEquals("search/article_click/101/a1/101", SearchKit.tracked().last())
    }
}
