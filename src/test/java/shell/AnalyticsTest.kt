package shell

import android.content.Intent
import android.os.Looper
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
import uk.co.valroro.analytics.AnalyticsEvent
import uk.co.valroro.analytics.AnalyticsService
import uk.co.valroro.disciple.core.repository.analytics.model.EventType
import java.time.Duration

/** I4, I5: events sent to the analytics service are queued in SQLite and posted in one batch 15 s later. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private lateinit var service: AnalyticsService

    @Before
    fun setUp() {
        BackendServer.start().reset()
        SignIn.signIn(RuntimeEnvironment.getApplication())
        service = Robolectric.buildService(AnalyticsService::class.java).create().get()
    }

    private fun AnalyticsService.send(type: EventType, resourceId: String) {
        val event = AnalyticsEvent("$type-$resourceId", type.value, type.resourceType.name, resourceId, 1L)
        val onHandleWork = AnalyticsService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
        onHandleWork.isAccessible = true
        onHandleWork.invoke(this, Intent(AnalyticsService.ACTION_EVENT).putExtra(AnalyticsService.ARG_EVENT, event))
    }

    @Test
    fun eventsAreQueuedAndPostedInOneBatch() {
        service.send(EventType.VIDEO_PLAY_START, "7")
        service.send(EventType.SEARCH_OPEN, "0")
        assertEquals(2, service.dbHelper.getPendingEvents().size)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        Shell.idleUntil { service.dbHelper.getPendingEvents().isEmpty() }
        val batches = BackendServer.data.getAsJsonArray("shell_analytics_batches")
        assertEquals(1, batches.size())
        val batch = batches[0].asJsonObject
        assertEquals("ayearwithmycam-android", batch.get("appId").asString)
        assertEquals("101", batch.get("id").asString)
        assertEquals("android", batch.get("os").asString)
        assertEquals(listOf("analytics_event/video_play/start", "search-open"),
            batch.getAsJsonArray("events").map { it.asJsonObject.get("event").asString })
    }

    @Test
    fun eventsTheCollectorFailedStayQueued() {
        BackendServer.data.remove("shell_analytics_batches") // the collector fails on every batch
        service.send(EventType.WALL_VIEW, "101")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        Shell.idleUntil { BackendServer.received.any { it.startsWith("POST /api/v2/analytics/events") } }
        Thread.sleep(300)
        assertEquals(1, service.dbHelper.getPendingEvents().size)
    }
}
