/*
 * Tests drive AnalyticsService by hand: an event goes into an intent that `handle` passes to the
 * service's protected work method, the event lands in `dbHelper`'s pending store, and idling the
 * main looper for 15 s lets the delayed batch post reach the stub backend. The tests then read the
 * batches the backend recorded. In one test, `scheduledWork` swaps in a job scheduler that only
 * records the work real screen actions enqueue, and the test replays that work on the service. In
 * another, the backend's batch list is removed, so the post fails and the event should stay
 * pending. `setUp` must run first in each test: it readies the backend, signs in and builds a
 * fresh service.
 */
package shell

import android.app.JobSchedulerImpl
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.app.JobIntentService
import app.TestApp
import app.comments.CommentsFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.signin.SignIn
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.analytics.AnalyticsEvent
import uk.co.valroro.analytics.AnalyticsService
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.analytics.model.EventType
import java.time.Duration

/** The app's tracked actions, and events sent to the analytics service, are queued in SQLite and posted in one batch 15 s later. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * A new service is built in setUp for each test, so pending events from one test are not seen
     * by another.
     */
    private lateinit var service: AnalyticsService

    @Before
    fun setUp() {
        // Starts and resets the stub backend before sign-in and service creation, so both run
        // against it.
        BackendServer.start().reset()
        SignIn.signIn(RuntimeEnvironment.getApplication())
        // Only create() runs, so onCreate is called but no work is delivered; each test hands work
        // in through handle.
        service = Robolectric.buildService(AnalyticsService::class.java).create().get()
    }

    /**
     * The event id joins the type's string form and the resource id with a hyphen, so
     * VIDEO_PLAY_START and "7" give that string, a hyphen, then 7.
     */
    private fun AnalyticsService.send(type: EventType, resourceId: String) {
        val event = AnalyticsEvent("$type-$resourceId", type.value, type.resourceType.name, resourceId, 1L)
        handle(Intent(AnalyticsService.ACTION_EVENT).putExtra(AnalyticsService.ARG_EVENT, event))
    }

    /** Runs one piece of the service's work, as the system's job scheduler does. */
    private fun AnalyticsService.handle(work: Intent) {
        // onHandleWork is protected in JobIntentService, so reflection with isAccessible set calls
        // it synchronously on the test thread.
        val onHandleWork = AnalyticsService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        onHandleWork.isAccessible = true
        onHandleWork.invoke(this, work)
    }

    /** The system's job scheduler, which Robolectric does not run: it keeps the work the app hands it. */
    private fun scheduledWork(): List<Intent> {
        // Intents are added in the order the app enqueues them; the caller holds this live list,
        // which fills only after it is returned.
        val work = mutableListOf<Intent>()
        val app = RuntimeEnvironment.getApplication()
        // The replacement has to be in place before the app enqueues anything, because the test
        // reads from this list.
        shadowOf(app).setSystemService(Context.JOB_SCHEDULER_SERVICE, object : JobSchedulerImpl(app, null) {
            // Returning RESULT_SUCCESS tells the caller the enqueue worked, though the job is
            // never run.
            override fun enqueue(job: JobInfo, item: JobWorkItem) = RESULT_SUCCESS.also { work.add(item.intent) }
        })
        // androidx keeps each service's scheduler for the process: a new process (test) starts without it.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return work
    }

    @Test
    fun eventsAreQueuedAndPostedInOneBatch() {
        service.send(EventType.VIDEO_PLAY_START, "7")
        service.send(EventType.SEARCH_OPEN, "0")
        // Both sends are stored before any post, so two rows are pending.
        assertEquals(2, service.dbHelper.getPendingEvents().size)

        // Moves the main looper's clock forward 15 s so the delayed batch post is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // Waits until the post has emptied the pending store, which marks the batch as sent.
        Shell.idleUntil { service.dbHelper.getPendingEvents().isEmpty() }
        val batches = BackendServer.data.getAsJsonArray("shell_analytics_batches")
        assertEquals(1, batches.size())
        val batch = batches[0].asJsonObject
        assertEquals("ayearwithmycam-android", batch.get("appId").asString)
        assertEquals("101", batch.get("id").asString)
        assertEquals("android", batch.get("os").asString)
        // The events keep their send order, and each "event" string is the type's value field that
        // send put into the event.
        assertEquals(listOf("analytics_event/video_play/start", "search-open"),
            batch.getAsJsonArray("events").map { it.asJsonObject.get("event").asString })
    }

    @Test
    fun openingAPostsCommentsAndSearchSendsTheirEventsInOneBatch() {
        // The scheduler is replaced before the activity starts, so the enqueues made by the clicks
        // below are captured.
        val work = scheduledWork()
        val main = TestApp.start(MainActivity::class.java)
        Shell.idleUntil { main.findViewById<View>(R.id.social_comment) != null }
        main.findViewById<View>(R.id.social_comment).performClick() // post 101's, the first card's
        Shell.idleUntil { main.currentScreen() is CommentsFragment }
        main.onBackPressed()
        TestApp.idle()
        main.findViewById<View>(R.id.search_indicator).performClick()
        TestApp.idle()
        // Replays the captured work in order on the test's own service, as the scheduler would
        // have done.
        work.forEach { service.handle(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The array is read once here, and the wait below polls this same array's size.
        val batches = BackendServer.data.getAsJsonArray("shell_analytics_batches")
        Shell.idleUntil { batches.size() > 0 }
        // single() fails if the two events were split across more than one batch.
        val batch = batches.single().asJsonObject
        assertEquals("101", batch.get("id").asString)
        // The search event carries no resource id, so the mapped pair holds null for it.
        assertEquals(listOf(EventType.POST_DETAIL_VISIT.value to "101", EventType.SEARCH_OPEN.value to null),
            batch.getAsJsonArray("events").map { it.asJsonObject.let { e -> e.get("event").asString to e.get("resourceId")?.asString } })
    }

    @Test
    fun eventsTheCollectorFailedStayQueued() {
        BackendServer.data.remove("shell_analytics_batches") // the collector fails on every batch
        service.send(EventType.WALL_VIEW, "101")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // Waits until the stub has logged the batch request, so the post has been tried.
        Shell.idleUntil { BackendServer.received.any { it.startsWith("POST /api/v2/analytics/events") } }
        // Gives the handling of the failed response time to finish before the store is read.
        Thread.sleep(300)
        assertEquals(1, service.dbHelper.getPendingEvents().size)
    }
}
