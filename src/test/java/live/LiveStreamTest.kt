package live

import app.core.subscription.SubscriptionRepository
import app.livechat.viewer.ViewLiveStreamActivityVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.billing.StoreSubscriptionRepository
import stubs.pubnub.PubNubServer
import uk.co.valroro.disciple.core.kernel.successOrNull
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM
import uk.co.valroro.messaging.ArtistStreamMessenger
import java.util.concurrent.TimeUnit

/** G3-G6 and G9: a stream's backend state, its PubNub signals, the viewer count, and the viewer's watchdog. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamTest {
    private val repository = Live.liveStreams()
    private fun stream() = BackendServer.data.getAsJsonArray("live_streams")[0].asJsonObject

    @Test
    fun standbyThenLiveThenEndOnTheBackendAndPubNub() {
        val created = repository.createLiveStream("g1").blockingFirst().successOrNull()!!
        assertEquals("bambuser-app-1", created.applicationId)
        val messenger = ArtistStreamMessenger(repository)
        repository.sendStandBy(created.streamId).blockingFirst()
        messenger.createSession(created.streamId.toString(), "g1")
        assertEquals("standby", stream()["state"].asString)
        repository.streamGoLive(created.streamId, true, "bambuser-42").blockingFirst()
        messenger.startStreaming(created.streamId.toString())
        assertEquals("bambuser-42", stream()["broadcast_id"].asString)
        messenger.endStream()
        Live.await { PubNubServer.published("ayw.livestreams").size == 3 }
        assertEquals(listOf("STANDBY", "LIVE", "OFF"), PubNubServer.published("ayw.livestreams").map { it.asJsonObject["type"].asString })
    }

    @Test
    fun theViewerCountIsPushedOnceEvery5sWithTheLatestValue() {
        val vm = ArtistBroadcastActivityVM(repository)
        vm.liveStreamId = repository.createLiveStream("g1").blockingFirst().successOrNull()!!.streamId
        vm.updateViewers(3)
        vm.onBroadcastIdReceived()
        vm.updateViewers(4)
        vm.updateViewers(5)
        Thread.sleep(10_800)
        vm.onStopped()
        assertEquals(5, stream()["viewers"].asInt)
        assertEquals(2, BackendServer.received.count { it.endsWith("/viewers") })
    }

    @Test
    fun aSubscribersWatchdogEndsALiveStreamSilentFor60s() {
        val subscriber = object : SubscriptionRepository { override fun isSubscribed() = true }
        val vm = ViewLiveStreamActivityVM(repository, subscriber, Live.appRepository())
        val states = mutableListOf<LiveStreamStateDto>()
        vm.attach()
        repository.liveStreamStateSubject().subscribe { states.add(it.type) }
        Thread.sleep(1500)
        repository.publishState(LiveStreamState(LiveStreamStateDto.LIVE, "rtmp://stream")).blockingFirst()
        Live.await { states == listOf(LiveStreamStateDto.LIVE) }
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS)
        assertEquals(listOf(LiveStreamStateDto.LIVE), states)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(listOf(LiveStreamStateDto.LIVE, LiveStreamStateDto.OFF), states)
    }

    @Test
    fun aFreeViewersLiveEventArmsNoWatchdog() {
        val vm = ViewLiveStreamActivityVM(repository, StoreSubscriptionRepository(), Live.appRepository())
        val states = mutableListOf<LiveStreamStateDto>()
        repository.liveStreamStateSubject().subscribe { states.add(it.type) }
        vm.attach()
        Thread.sleep(1500)
        repository.publishState(LiveStreamState(LiveStreamStateDto.LIVE, null)).blockingFirst()
        Live.await { states.isNotEmpty() }
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertTrue(states == listOf(LiveStreamStateDto.LIVE))
    }
}
