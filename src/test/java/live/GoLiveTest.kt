package live

import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2

/** G1: "go live" from a group's screen: the connection check, the stream's initialisation, the broadcast screen. */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {
    private val repository = Live.liveStreams()
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "group").commitNow() }

    @Test
    fun goLiveOpensTheBroadcastScreenForItsResult() {
        ArtistBroadcastActivity2.goLive("g1", fragment, repository)
        Live.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ArtistBroadcastActivity2::class.java.name, started.intent.component!!.className)
        assertEquals("g1", started.intent.getStringExtra("group_key_param"))
        assertEquals(ArtistBroadcastActivity2.LIVE_STREAM_REQUEST, started.requestCode and 0xffff)
        assertEquals(1, BackendServer.received.count { it == "GET /api/v2/live_streams/settings" })
    }

    @Test
    fun goingLiveOfflineShowsAnError() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ArtistBroadcastActivity2.goLive("g1", fragment, repository)
        Live.await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Can't Live Stream without connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
