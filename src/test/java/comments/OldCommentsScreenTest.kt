package comments

import android.graphics.Typeface
import app.TestApp
import app.core.events.DiscipleEventBus
import app.comments.CommentsFragment
import app.comments.retrofit.CommentsServiceImpl
import app.comments.retrofit.CommentsServiceRetrofit
import app.data.remote.repository.comment.CommentRepository
import app.data.remote.repository.post.PostAttachmentRepository
import app.data.remote.repository.post.PostRepository
import app.data.remote.service.statistics.AnalyticsApi
import app.inject.component.AppComponent
import app.inject.tracking.Tracker
import app.inject.tracking.TrackingManager
import app.tracking.PostTracker
import java.lang.reflect.Proxy
import android.app.AlertDialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu
import uk.co.valroro.ayearwithmycam.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.billing.StoreSubscriptionRepository
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.backend.service.posts.PostsServiceRetrofit
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.ui.request.ActivityRequestCode

/** C1 on the older screen: the feed's "open comments" route shows the post, then its comments from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class OldCommentsScreenTest {
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /** The main activity signed in as amelia (101), showing post 101's comments. */
    private fun open(): MainActivity {
        val retrofit = CommentsApi.retrofit()
        val main = TestApp.start(MainActivity::class.java).apply {
            subscriptionRepository = StoreSubscriptionRepository()
            accountRepository = shell.Shell.amelia
            appRepository = live.Live.appRepository(retrofit)
        }
        val app = DiscipleApplication.getInstance().apply { trackingManager = TrackingManager().apply { tracker = Tracker() } }
        // Until the object graph is in the build: what AppComponentImpl.inject(CommentsFragment) sets.
        DiscipleApplication.appComponent = Proxy.newProxyInstance(AppComponent::class.java.classLoader, arrayOf(AppComponent::class.java)) { _, _, args ->
            (args?.firstOrNull() as? CommentsFragment)?.apply {
                postsRepository = PostRepository(PostsServiceRetrofit.create(retrofit), app, Typeface.DEFAULT, none<AnalyticsApi>(),
                    feed.Feed.repository(app), none<PostUploadedRepository>(), PostAttachmentRepository(null, null, null), DiscipleEventBus())
                commentRepository = CommentRepository(CommentsServiceImpl(CommentsServiceRetrofit.create(retrofit)), Typeface.DEFAULT, none<AnalyticsApi>())
                application = app
                postTracker = none<PostTracker>()
            }
            null
        } as AppComponent

        NavigationHandler(main).openComments(101, false, ActivityRequestCode.POST_UPDATED)
        CommentsApi.waitFor { "The harbour never disappoints." in TestApp.screen(main) }
        return main
    }

    @Test
    fun openingAPostsCommentsShowsThePostThenItsComments() {
        val main = open()
        val shown = TestApp.screen(main)
        assertTrue(shown, main.currentScreen() is CommentsFragment)
        assertTrue(shown, "Morning light over the harbour" in shown)
        assertTrue(shown, shown.indexOf("What a #sunrise") < shown.indexOf("The harbour never disappoints."))
    }

    /** C8 and C6 from the rows: a like is counted by the stand-in, one's own comment is deleted after the confirmation. */
    @Test
    fun aRowsLikeAndItsMenusDeleteGoToTheStandIn() {
        val main = open()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in TestApp.screen(it) }
        row("What a #sunrise").findViewById<View>(R.id.old_comment_like).performClick()
        CommentsApi.waitFor { "Liked" in TestApp.screen(row("What a #sunrise")) }
        assertEquals(2, CommentsApi.stored(9)!!.get("likes_count").asInt)

        row("The harbour never disappoints.").findViewById<View>(R.id.old_comment_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertEquals(listOf("Edit", "Delete"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CommentsApi.waitFor { "The harbour never disappoints." !in TestApp.screen(main) }
        assertNull(CommentsApi.stored(10))
        assertTrue(TestApp.screen(main), "4 likes · 1 comments" in TestApp.screen(main))
    }
}
