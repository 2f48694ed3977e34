/*
 * Tests the viewer model's watchdog, which ends a silent live stream, through the graph's
 * repositories. goLiveAndWait attaches the model, records every state type the repository emits,
 * publishes LIVE and then advances the main looper by the given seconds. A paying, signed-in
 * viewer gets OFF after exactly 60 s. A free viewer gets none, and a stream that ends is announced
 * OFF once.
 */
package live

import app.livechat.viewer.ViewLiveStreamActivityVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.billing.StoreBilling
import stubs.signin.SignIn
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import java.util.concurrent.TimeUnit

/** The viewer's watchdog over the graph's live streams and subscription check. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {
    private val graph = Live.graph()
    private val repository = graph.liveStreamRepositoryProvider.get()
    private val vm = ViewLiveStreamActivityVM(repository, graph.subscriptionRepositoryProvider.get(), graph.appRepositoryProvider.get())
    private val states = mutableListOf<LiveStreamStateDto>()

    private fun goLiveAndWait(seconds: Long) {
        vm.attach()
        // Every state the repository emits is appended to states, and the tests compare the whole
        // list, so a duplicate would fail them.
        repository.liveStreamStateSubject().subscribe { states.add(it.type) }
        Thread.sleep(1500)
        // blockingFirst waits for the publish to complete before the test polls for the LIVE
        // state.
        repository.publishState(LiveStreamState(LiveStreamStateDto.LIVE, "rtmp://stream")).blockingFirst()
        Live.await { states == listOf(LiveStreamStateDto.LIVE) }
        // The watchdog's timer is advanced by looper time, not by wall time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
    }

    @After
    fun unpaid() = StoreBilling.owned.clear()

    @Test
    fun aSubscribersWatchdogEndsALiveStreamSilentFor60s() {
        SignIn.signIn(Live.context())
        StoreBilling.owned.add("monthly")
        // At 59 s there is no OFF yet; one more second makes 60, and the watchdog publishes OFF.
        goLiveAndWait(59)
        assertEquals(listOf(LiveStreamStateDto.LIVE), states)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(LiveStreamStateDto.LIVE, LiveStreamStateDto.OFF), states)
    }

    @Test
    fun aStreamThatEndsIsAnnouncedFinishedOnce() {
        goLiveAndWait(0)
        repository.publishState(LiveStreamState(LiveStreamStateDto.OFF, null)).blockingFirst()
        Live.await { states.size == 2 }
        // Twenty more seconds must not add a second OFF.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
        assertEquals(listOf(LiveStreamStateDto.LIVE, LiveStreamStateDto.OFF), states)
    }

    @Test
    fun aFreeViewersLiveEventArmsNoWatchdog() {
        // At 61 s, past a subscriber's 60 s limit, a free viewer still sees only LIVE.
        goLiveAndWait(61)
        assertEquals(listOf(LiveStreamStateDto.LIVE), states)
    }
}
