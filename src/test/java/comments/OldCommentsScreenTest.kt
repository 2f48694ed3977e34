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
import org.junit.Assert.assertTrue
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

    @Test
    fun openingAPostsCommentsShowsThePostThenItsComments() {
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
        val shown = TestApp.screen(main)
        assertTrue(shown, main.currentScreen() is CommentsFragment)
        assertTrue(shown, "Morning light over the harbour" in shown)
        assertTrue(shown, shown.indexOf("What a #sunrise") < shown.indexOf("The harbour never disappoints."))
    }
}
