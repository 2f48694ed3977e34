package live

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.animation.Transformation
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import app.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import stubs.signin.SignIn
import stubs.pubnub.PubNubServer
import java.util.concurrent.TimeUnit
import stubs.backend.BackendServer
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2
import com.bambuser.broadcaster.CameraError

/** "Go live" from a group's screen (the graph's repository), then the broadcast screen: standby, live, viewers, stop and post. */
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {
    private val activity = TestApp.start(MainActivity::class.java).also { PubNubServer.clear() }
    /**
     * goLive needs a host fragment, so a bare one is attached under the tag "group"; commitNow
     * adds it before any test calls goLive.
     */
    private val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, "group").commitNow() }

    /** "Go live" from the group's screen: the broadcast screen it starts, once its uplink test passed. */
    private fun broadcastScreen(group: String = "g1"): ArtistBroadcastActivity2 {
        ArtistBroadcastActivity2.goLive(group, fragment, activity.liveStreamRepository())
        // goLive works asynchronously, so the test polls until the activity has recorded a
        // started-for-result intent instead of reading it at once.
        Live.await { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // Only the low 16 bits are compared, because a request started through a fragment can
        // carry extra bits above them, so the raw code need not equal LIVE_STREAM_REQUEST.
        assertEquals(ArtistBroadcastActivity2.LIVE_STREAM_REQUEST, started.requestCode and 0xffff)
        // Exactly one settings request must have reached the backend before the screen opens.
        assertEquals(1, BackendServer.received.count { it == "GET /api/v2/live_streams/settings" })
        // The permissions are granted before the activity is built, so its camera and microphone
        // setup finds them already held.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // setup() runs the activity through create, start and resume with the intent goLive built.
        val screen = Robolectric.buildActivity(ArtistBroadcastActivity2::class.java, started.intent).setup().get()
        // The screen counts as ready only once its uplink test shows the good-bandwidth text, and
        // every test starts from that point.
        Live.await { screen.testingConnectionStatus.text == screen.getString(R.string.bandwidth_good1) }
        return screen
    }

    private fun confirm() {
        // Dialogs appear after asynchronous work, so this waits for one to be showing before
        // tapping its positive button.
        Live.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Resetting makes the next confirm wait for a new dialog; otherwise getLatestAlertDialog
        // would still return this one.
        ShadowAlertDialog.reset()
    }

    @Test
    fun goLiveOpensTheBroadcastScreenWhichCreatesTheStreamAndTestsTheUplink() {
        val screen = broadcastScreen()
        // The first stored stream is the one the screen created for g1, and its application id
        // must be the one handed to the broadcaster.
        val stream = BackendServer.data.getAsJsonArray("live_streams")[0].asJsonObject
        assertEquals("g1", stream["group_key"].asString)
        assertEquals(stream["application_id"].asString, screen.broadcaster!!.applicationId)
        // Switching the camera moves the broadcaster to camera index 1.
        screen.switchCameraButton.performClick()
        assertEquals(1, screen.broadcaster!!.cameraIndex)
    }

    @Test
    fun standbyThenLiveWithItsViewersThenStopAndPostTheStream() {
        val screen = broadcastScreen()
        screen.cameraStandbyButton.performClick()
        confirm()
        // After standby is confirmed, the live button is shown but stays disabled until a waiting
        // period has passed.
        Live.await { !screen.cameraLiveButton.isEnabled && screen.cameraLiveButton.visibility == View.VISIBLE }
        val stream = BackendServer.data.getAsJsonArray("live_streams")[0].asJsonObject
        assertEquals("standby", stream["state"].asString)
        // Five seconds of main-looper time let that waiting period run out, after which the live
        // button is enabled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertTrue(screen.cameraLiveButton.isEnabled)
        screen.cameraLiveButton.performClick()
        confirm()
        Live.await { stream["state"].asString == "live" }
        // Once the stream is live, the this-way-up overlay is fully transparent.
        assertEquals(0f, screen.thisWayUpOverlay.alpha)
        screen.broadcaster!!.reportViewers(7)
        Live.await(8) { stream["viewers"].asInt == 7 }
        assertEquals("7", screen.viewersCount.text.toString())
        screen.cameraStopButton.performClick()
        // Stopping asks twice, first whether to stop and then whether to post the stream, and both
        // questions are accepted.
        confirm()
        confirm()
        // distinct() drops repeated types but keeps the order in which each first appeared, so the
        // list checks that STANDBY, LIVE and OFF were each announced, in that order.
        val signals = { PubNubServer.published("ayw.livestreams").map { it.asJsonObject["type"].asString }.distinct() }
        Live.await { signals() == listOf("STANDBY", "LIVE", "OFF") }
        // Accepting the post question finishes the screen with RESULT_OK and the stream's id as
        // LIVESTREAM_ID.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(stream["id"].asString, shadowOf(screen).resultIntent.getStringExtra(ArtistBroadcastActivity2.LIVESTREAM_ID))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCameraErrorInStandbyEndsItAndItsOverlay() {
        val screen = broadcastScreen()
        screen.cameraStandbyButton.performClick()
        confirm()
        Live.await { screen.standbyOverlay.visibility == View.VISIBLE }
        // The error goes straight to the broadcaster's observer, and the overlays are checked
        // without waiting, so they must be hidden synchronously.
        screen.broadcaster!!.observer.onCameraError(CameraError.NOT_AVAILABLE)
        assertEquals(View.GONE, screen.standbyOverlay.visibility)
        assertEquals(View.GONE, screen.waitingPeriodForStandBy.visibility)
        // After five seconds the standby button is back and the live button stays disabled.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, screen.cameraStandbyButton.visibility)
        assertFalse(screen.cameraLiveButton.isEnabled)
    }

    @Test
    fun theStandbyDialogAndTheEndQuestionNameTheGroup() {
        // The test signs in and waits for getGroupName to resolve before tapping standby, because
        // the standby dialog's text includes the group's name.
        SignIn.signIn(activity)
        val screen = broadcastScreen("photography")
        Live.await { screen.getGroupName("photography") != null }
        screen.cameraStandbyButton.performClick()
        // TestApp.screen gives the dialog's visible text, which must name the group, capitalised
        // as Photography.
        assertTrue(TestApp.screen(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).contains("The members of Photography will be told"))
        confirm()
        Live.await { screen.cameraLiveButton.visibility == View.VISIBLE }
        screen.cameraStopButton.performClick()
        confirm()
        // confirm reset the dialog shadow, so this waits for the new post question and not the
        // stop dialog.
        Live.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Post this stream to Photography?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun aSidewaysPhoneFadesTheThisWayUpHint() {
        val sensors = shadowOf(activity.application.getSystemService(SensorManager::class.java))
        // The accelerometer is registered before the screen is built, so the screen can find it
        // when it starts.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        val screen = broadcastScreen()
        assertEquals(1f, screen.hintFadesTo())
        // A reading of 9.8 on the x axis alone is gravity along the phone's width, so the phone is
        // held sideways; the hint's fade then ends at alpha 0 instead of 1.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(9.8f, 0f, 0f)).build())
        TestApp.idle(0)
        assertEquals(0f, screen.hintFadesTo())
    }

    /** The alpha the "this way up" hint's fade ends at. */
    private fun ArtistBroadcastActivity2.hintFadesTo() =
        Transformation().also { thisWayUpOverlay.animation.run { getTransformation(0, it); getTransformation(1L shl 40, it) } }.alpha

    @Test
    fun goingLiveOfflineShowsAnError() {
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ArtistBroadcastActivity2.goLive("g1", fragment, activity.liveStreamRepository())
        Live.await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("Can't Live Stream without connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        // When offline, no broadcast screen is started.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }

    @Test
    fun goingLiveWhileTheBackendIsDownShowsAnError() {
        // With the backend down, goLive's request fails: the generic error shows, no progress
        // fragment is left behind and nothing is started.
        BackendServer.stop()
        ArtistBroadcastActivity2.goLive("g1", fragment, activity.liveStreamRepository())
        Live.await { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals(activity.getString(R.string.error_dialog_generic), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("progress"))
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
    }
}
