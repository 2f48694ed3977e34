package live

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2

/** G1, G2: "go live" from a group's screen (the graph's repository): the connection check, the stream's initialisation, the broadcast screen. */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {
    private val activity = TestApp.start(MainActivity::class.java)
    private val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "group").commitNow() }

    @Test
    fun goLiveOpensTheBroadcastScreenWhichCreatesTheStreamAndTestsTheUplink() {
        ArtistBroadcastActivity2.goLive("g1", fragment, activity.liveStreamRepository())
        Live.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ArtistBroadcastActivity2.LIVE_STREAM_REQUEST, started.requestCode and 0xffff)
        assertEquals(1, BackendServer.received.count { it == "GET /api/v2/live_streams/settings" })

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(ArtistBroadcastActivity2::class.java, started.intent).setup().get()
        Live.await { screen.testingConnectionStatus.text == screen.getString(R.string.bandwidth_good1) }
        val stream = BackendServer.data.getAsJsonArray("live_streams")[0].asJsonObject
        assertEquals("g1", stream["group_key"].asString)
        assertEquals(stream["application_id"].asString, screen.broadcaster!!.applicationId)
    }

    @Test
    fun goingLiveOfflineShowsAnError() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ArtistBroadcastActivity2.goLive("g1", fragment, activity.liveStreamRepository())
        Live.await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Can't Live Stream without connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
