/*
 * Runs the artist side of a live video broadcast on the Bambuser Broadcaster. It first asks for
 * camera and microphone permission. It then creates a live stream on the backend to get an
 * application id, binds a Broadcaster to a camera surface and runs an uplink test before any
 * broadcast may start. The artist next enters standby through sendStandBy and enterStandby, then
 * goes live through goLive and initStream(true), and the broadcaster's id callback reports the
 * stream as live. The flags streaming, wasStandBy, loading and testDone, with
 * viewModel.liveStreamId, decide which step runs. Stop, back, pause and errors all go through
 * stopBroadcasting, and the artist's answer on posting the stream becomes the activity result.
 */
package uk.co.valroro.domain.livechat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.preference.PreferenceManager
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import butterknife.ButterKnife
import com.bambuser.broadcaster.BroadcastStatus
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.CameraError
import com.bambuser.broadcaster.ConnectionError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_artist_broadcast_2.*
import rx.functions.Action1
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.animation.GlowAnimation
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.dialog.BandwidthDialogFragment
import uk.co.valroro.dialog.DiscipleProgressDialog
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import app.logging.LogManager
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.domain.kernel.provider.VMProvider
import uk.co.valroro.domain.common.viewmodel.ViewModelFactory
import uk.co.valroro.helpers.DialogHelper
import uk.co.valroro.helpers.PermissionCallback
import uk.co.valroro.helpers.SensorOrientationChecker
import uk.co.valroro.livebroadcast.BandwidthSubject
import uk.co.valroro.livebroadcast.NetStatsFormatter
import uk.co.valroro.livebroadcast.TestResult
import uk.co.valroro.messaging.ArtistStreamMessenger
import app.network.redirect.ContextUtils as NetworkUtils
import app.ui.ErrorDialog
import uk.co.valroro.ui.request.ActivityRequestCode

/**
 * Serves as the player-fragment listener, the bandwidth TestResult and the view-model provider.
 * Only getVM does anything among these interface methods; the others are left empty here.
 */
class ArtistBroadcastActivity2 :
        BaseActionBarActivity(),
        ExoPlayerFragment2.ExoPlayerFragmentListener,
        TestResult,
        VMProvider<ArtistBroadcastActivityVM> {

    lateinit var broadcastSurfaceWrap: FrameLayout
    @Inject
    lateinit var bandwidthSubject: BandwidthSubject
    /**
     * These view fields are lateinit, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException. The handlers below read them freely and so must only
     * run after onCreate has set up the layout.
     */
    lateinit var cameraLiveButton: ImageView
    lateinit var cameraStandbyButton: ImageView
    lateinit var cameraStopButton: ImageView
    lateinit var connectionOverlay: View
    lateinit var flip: Button
    lateinit var glowingLiveIndicator: View
    lateinit var netStats: TextView
    lateinit var nanoStats: TextView
    lateinit var playback: View
    lateinit var urlInfo: TextView
    lateinit var pubnubMessage: TextView
    lateinit var pubnubState: TextView
    lateinit var standbyOverlay: View
    lateinit var switchCameraButton: ImageView
    lateinit var testingConnectionStatus: TextView
    lateinit var testingConnectionStatus2: TextView
    lateinit var testingOverlay: View
    lateinit var thisWayUpOverlay: View
    lateinit var timeInStandBySecs: TextView
    lateinit var viewersCount: TextView
    lateinit var waitingPeriodForStandBy: TextView
    @Inject
    lateinit var sensorOrientationChecker: SensorOrientationChecker
    /**
     * Set only when startTestOrCreateBroadcast builds the broadcaster. onCameraStandbyButton
     * refuses standby while it is still null.
     */
    var applicationId: String? = null
    private var bandwidthDialogFragment: BandwidthDialogFragment? = null
    /**
     * Filled in by the broadcaster's id callback. notifyGoLive does nothing until both this and
     * viewModel.liveStreamId are present.
     */
    private var broadcastId: String? = null
    /**
     * Null until the first successful createLiveStream. After that, initStream reuses it instead
     * of asking the backend again.
     */
    var broadcaster: Broadcaster? = null
    /**
     * Flipped by togglePubnub. Within this class it only picks that view's background colour.
     */
    private var blockPubnub = false
    private lateinit var glowAnimation: GlowAnimation
    /**
     * Becomes true only in the permission success callback. initStream returns early while it is
     * false.
     */
    private var hasPermissions = false
    /**
     * Stops initStream from starting a second createLiveStream while one is in flight.
     * initStreamError and onPause set it back to false.
     */
    private var isFetchingApplicationId = false
    var isTesting = false
    /**
     * Holds the stream id taken by stopBroadcasting just before viewModel.liveStreamId is cleared,
     * so the later post-or-not question can still put it in the result.
     */
    private var liveStreamIdForPost: String? = null
    /**
     * Mirrors the full-screen loader. While true, standby is refused and the landscape fade of the
     * rotate hint is skipped.
     */
    private var loading = false
    /**
     * Highest current viewer count seen. For example, updates of 3, 7 and 5 leave it at 7.
     */
    private var maxViewers = 0
    /**
     * unsubscribeAll replaces this after disposing it, because RxJava disposes anything added to
     * an already disposed CompositeDisposable at once.
     */
    private var messagingDisposable = CompositeDisposable()
    /**
     * Set only by an AVERAGE or GOOD reading. Until then, startTestOrCreateBroadcast runs the
     * bandwidth test instead of starting a broadcast.
     */
    private var testDone = false
    private var showPlayback = false
    /**
     * Five-second countdown started by enterStandby. stopBroadcasting cancels it and sets it to
     * null.
     */
    private var standByCounter: CountDownTimer? = null
    /**
     * Start of standby. The runnable subtracts it from the current time to show the elapsed
     * seconds.
     */
    private var enterStandbyTime: Long = 0
    private var startTime: Long = 0
    private var streaming = false
    /**
     * Set in onPause when a stream or standby was running. onStart reads it, shows the "ended"
     * dialog once, and clears it.
     */
    private var wasInterrupted = false
    /**
     * Tells stopBroadcasting that the messenger must be told to leave standby.
     */
    private var wasStandBy = false

    /**
     * Taken from the "group_key_param" extra written by create. It is null when no group was
     * chosen.
     */
    private var groupKey: String? = null
    @Inject
    lateinit var artistStreamMessenger: ArtistStreamMessenger
    /**
     * Runs the go-live and init-stream retries and the five-second net-stats refresh. onPause and
     * onDestroy remove all of its callbacks.
     */
    private val handler = Handler()
    /**
     * Shows the seconds spent in standby, for example 12500 ms since enterStandbyTime shows "12
     * secs". It reposts itself every 900 ms, a little faster than once a second, so the shown
     * count stays close to the real time. goLive and stopBroadcasting (which onPause calls) remove it.
     */
    private val runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            timeInStandBySecs.text = ((System.currentTimeMillis() - enterStandbyTime) / 1000).toString() + " secs"
            standbyOverlay.postDelayed(this, 900)
        }

    }

    companion object {
        /**
         * Extra key under which shouldSaveLiveStream returns the stream id to the caller.
         */
        val LIVESTREAM_ID = "livestream_id"
        /**
         * Request code the fragment uses to start this screen, so the caller can match the result.
         */
        const val LIVE_STREAM_REQUEST = 7001
        val TAG = "LiveStreamArtist"
        /**
         * Uplink speed bands in kbps used by getConnectionStatus. Below 128 counts as poor, 128 to
         * 255 as average, and 256 or more as good.
         */
        val CONNECTION_QUALITY_POOR_THRESHOLD = 128
        val CONNECTION_QUALITY_GOOD_THRESHOLD = 256
        private var hasObserved = false

        /**
         * Builds the launch intent. The group key goes under "group_key_param", which onCreate
         * reads back.
         */
        fun create(activity: FragmentActivity, groupKey: String?): Intent {
            val intent = Intent(activity, ArtistBroadcastActivity2::class.java)
            intent.putExtra("group_key_param", groupKey)
            return intent
        }

        /**
         * Opens this screen from a fragment, but only when the device is online and initLiveStream
         * has emitted a result. The progress dialog stays up until that result, or an error, arrives.
         */
        fun goLive(groupKey: String?, fragment: Fragment, liveStreamRepository: LiveStreamRepository2) {
            val activity = fragment.requireActivity()
            goLive(groupKey, activity, liveStreamRepository) { hostActivity, key ->
                fragment.startActivityForResult(create(hostActivity, key), LIVE_STREAM_REQUEST)
            }
        }

        /**
         * The execute callback lets each public entry point choose how the activity is started.
         * For example, the fragment overload starts it for a result with LIVE_STREAM_REQUEST.
         */
        private fun goLive(groupKey: String?, activity: FragmentActivity, liveStreamRepository: LiveStreamRepository2,
                           execute: (FragmentActivity, String?) -> Unit) {
            hasObserved = false
            if (!NetworkUtils.isOnline(activity)) {
                ErrorDialog(activity).show("Can't Live Stream without connection")
                LogManager.logWarning("GO LIVE", "No internet connection")
                return
            }
            val progressDialog = DiscipleProgressDialog.newInstance(false)
            progressDialog.show(activity.supportFragmentManager, "progress")
            // The backend call runs on the io scheduler and its result comes back on the main
            // thread, where the dialog is dismissed and the activity is started.
            liveStreamRepository.initLiveStream()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        progressDialog.dismiss()
                        execute(activity, groupKey)
                    }, {
                        // The settings could not be had: the screen is not opened, and the user is told.
                        progressDialog.dismiss()
                        LogManager.logException("GO LIVE", it)
                        ErrorDialog(activity).show()
                    })
        }

    }

    /**
     * Built on first access through the factory with this screen's live-stream repository.
     * ViewModelProviders scopes the instance to this activity.
     */
    private val viewModel: ArtistBroadcastActivityVM by lazy {
        ViewModelProviders.of(this, ViewModelFactory { ArtistBroadcastActivityVM(liveStreamRepository()) })
                .get(ArtistBroadcastActivityVM::class.java)
    }

    /**
     * Prefers the stored latest group key, then the first group of the current account, then null.
     * For example, with no stored key and groups [A, B], the result is A's key.
     */
    private fun getLatestGroupKey(): String? {
        val account = accountRepository().currentAccount()

        return if (appPreferences().latestGroupKey() != null) {
            appPreferences().latestGroupKey()
        } else if (account?.groups != null && account.groups!!.isNotEmpty()) {
            account.groups!![0].key
        } else {
            null
        }
    }

    /**
     * The old container is disposed and a fresh one is created, so later subscriptions added to
     * messagingDisposable are kept and not disposed at once.
     */
    override fun unsubscribeAll() {
        super.unsubscribeAll()
        messagingDisposable.dispose()
        messagingDisposable = CompositeDisposable()
    }


    /**
     * Pushes every current-viewer update to the view model, the on-screen counter and maxViewers.
     */
    private val viewerCountObserver = object : Broadcaster.ViewerCountObserver {
        override fun onCurrentViewersUpdated(viewers: Long) {
            LogManager.logMessage(TAG, "PRESENCE_: $viewers")
            LogManager.logDebug("User:" + accountRepository().currentAccount()?.id + ", " + " occupancy: " + viewers, true)
            viewModel.updateViewers(viewers)
            viewersCount.text = viewers.toString()

            if (viewers > maxViewers) {
                // The Long count is narrowed to Int for storage.
                maxViewers = viewers.toInt()
            }
        }

        override fun onTotalViewersUpdated(totalCount: Long) {
        }
    }

    private val broadcasterObserver = object : Broadcaster.Observer {
        override fun onBroadcastIdAvailable(broadcastId: String) {
            LogManager.logMessage("Bambuser", "Received broadcast id: " + broadcastId)
            // The id must be stored before notifyGoLive, which returns early while broadcastId is
            // null.
            this@ArtistBroadcastActivity2.broadcastId = broadcastId
            notifyGoLive()
            startStreamingMessages()

            viewModel.onBroadcastIdReceived()
        }

        override fun onBroadcastInfoAvailable(broadcastUrl: String, title: String) {
            LogManager.logMessage("Bambuser", "Received broadcast info: $broadcastUrl, $title")
        }

        override fun onCameraError(error: CameraError) {
            LogManager.logMessage("Bambuser", "Received camera error: $error")

            // The code 0 here and for connection errors is only carried along to onError, which
            // ends standby or streaming.
            onError(BasicError(0, "Camera error"))
        }

        override fun onChatMessage(message: String) {
            LogManager.logMessage("Bambuser", "Received chat messsage: $message")
        }

        override fun onCameraPreviewStateChanged() {}

        override fun onConnectionError(status: ConnectionError, title: String?) {
            LogManager.logMessage("Bambuser", "Received connection error: " + status + ", " + title)
            // Falls back to a fixed message when the library gives no title.
            val error = BasicError(0, title ?: "Connection error")

            onError(error)
        }

        override fun onConnectionStatusChange(status: BroadcastStatus) {
            LogManager.logDebug("Bambuser", "Received status change: $status")

            when (status) {
                // Only RECONNECTING gets feedback, as a toast. All other statuses are just logged.
                BroadcastStatus.RECONNECTING -> showToast(R.string.no_internet_connection)
                else -> {}
            }
        }

        override fun onResolutionsScanned() {}

        override fun onStreamHealthUpdate(health: Int) {
        }
    }

    private fun hideSystemUI() {
        // Sticky immersive mode.
        val decorView = window.decorView
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide status bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

    }

    /**
     * Clearing the wrap first keeps repeated calls (from onResume and from building the
     * broadcaster) from stacking surfaces. With no broadcaster yet, the view is inflated but no
     * camera is attached.
     */
    fun initSurface() {
        broadcast_surface_wrap.removeAllViews()

        // Inflate the layout that holds the camera SurfaceView
        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_exoplayer_bambuser, broadcast_surface_wrap, true)
        broadcaster?.setCameraSurface(view.findViewById<SurfaceView>(R.id.surface_view))
    }



    private fun notifyGoLive() {
        // Both the backend stream id and the broadcaster's id are needed. The 0L and "" fallbacks
        // below are never reached because of this check.
        if (viewModel.liveStreamId == null || broadcastId == null) return
        LogManager.logInfo(TAG, "Notify go live: $" + viewModel.liveStreamId + " " + groupKey + " " + broadcastId)
        messagingDisposable.add(liveStreamRepository().streamGoLive(viewModel.liveStreamId ?: 0L, true, broadcastId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.fold({ error -> onNotifyGoLiveError(error) },
                            { _ ->
                                LogManager.logInfo(TAG, "Notify go live success")
                                LogManager.logDebug(TAG, "goLive", true)
                                // Success cancels any pending retry that onNotifyGoLiveError
                                // scheduled.
                                handler.removeCallbacks(notifyGoLiveRetry)
                            })
                }, ::onNotifyGoLiveError))

    }

    private fun showPermissionFail() {
        val builder = AlertDialog.Builder(this)
        builder.setView(DialogHelper.dialogView(this, R.string.golive_title, R.string.golive_permission_rejected))
                .setPositiveButton(R.string.ok_button) { _, _ -> finish() }
        DialogHelper.showDialog(this, builder)
    }

    /**
     * A single Runnable instance, so that removeCallbacks can find and cancel a pending retry.
     */
    private val notifyGoLiveRetry = Runnable { notifyGoLive() }

    override fun onBackPressed() {
        if (streaming) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Are you sure you want to end this live stream?")
                    .setPositiveButton(R.string.ok_button) { _, _ ->
                        stopBroadcasting()
                        // Posting defers the question and the new stream setup until the current
                        // dialog click has been handled. initStream(false) prepares a fresh stream
                        // id in the background.
                        Handler().post {
                            askWhetherToPostStream()
                            initStream(false)
                        }
                    }
                    .setNegativeButton(R.string.cancel_button, null)

            DialogHelper.showDialog(this, builder)
        } else {
            LogManager.logDebug(TAG, "ArtistBroadcast exit by back button")
            super.onBackPressed()
        }
    }


    private fun goLive() {
        LogManager.logInfo(TAG, "Start streaming")
        // Set before initStream, so later orientation changes leave the rotate hint alone while
        // live.
        streaming = true
        cameraStandbyButton.visibility = View.GONE
        cameraLiveButton.visibility = View.GONE
        cameraStopButton.visibility = View.VISIBLE
        glowingLiveIndicator.visibility = View.VISIBLE
        glowAnimation.start()
        standbyOverlay.removeCallbacks(runnable)
        standbyOverlay.visibility = View.GONE
        // With a broadcaster present and testDone true, this starts the broadcast. If the test has
        // not passed yet, the bandwidth test runs again and broadcasting does not start.
        initStream(true)
        startTime = System.currentTimeMillis()
        testingConnectionStatus.visibility = View.VISIBLE
        testingConnectionStatus2.visibility = View.VISIBLE
    }

    private fun startStreamingMessages() {
        LogManager.logDebug(TAG, "ArtistBroadcast cstart streaming message")
        artistStreamMessenger.startStreaming(viewModel.liveStreamId?.toString())
    }

    /**
     * Each part is guarded by its flag, so a repeated call only resets the controls. The stop,
     * back, pause and error paths all rely on this.
     */
    private fun stopBroadcasting() {
        viewModel.onStopped()
        LogManager.logDebug(TAG, "stopBroadcasting", true)
        if (wasStandBy) {
            LogManager.logDebug(TAG, "stopBroadcasting: was in standby", true)
            this.artistStreamMessenger.leaveStandby()
            wasStandBy = false
        }

        if (streaming) {
            LogManager.logDebug(TAG, "stopBroadcasting: was streaming", true)
            artistStreamMessenger.endStream()
            streaming = false
            // Saved before the id is cleared, because askWhetherToPostStream and
            // shouldSaveLiveStream run after this method.
            liveStreamIdForPost = viewModel.liveStreamId?.toString()
            viewModel.liveStreamId = null
            LogManager.logLivestream(null)
            broadcaster?.stopBroadcast()
        }

        testingOverlay.visibility = View.GONE
        connectionOverlay.visibility = View.GONE
        standbyOverlay.removeCallbacks(runnable)
        standbyOverlay.visibility = View.GONE
        standByCounter?.cancel()
        standByCounter = null
        waitingPeriodForStandBy.visibility = View.GONE
        cameraStandbyButton.visibility = View.VISIBLE
        cameraLiveButton.visibility = View.GONE
        cameraStopButton.visibility = View.GONE
        glowingLiveIndicator.visibility = View.GONE
        glowAnimation.stop()
        switchCameraButton.visibility = View.VISIBLE
        testingConnectionStatus.visibility = View.GONE
        testingConnectionStatus2.visibility = View.GONE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-runs the rotate-hint fade for the new orientation.
        handleOrientation(newConfig)
    }

    /**
     * Kept as one instance so that initStreamRetry can be removed on success, in onPause and in
     * onDestroy.
     */
    private val initStreamRetry = Runnable { initStream(false) }

    fun onNotifyGoLiveError(error: Throwable) {
        onNotifyGoLiveError(error.toBasicError())
    }

    fun onNotifyGoLiveError(error: BasicError) {
        LogManager.logError(TAG, "OnNotifyGoLive error " + error.errorMessage, error.exception)
        // Retries every 2000 ms until a success removes it or onPause or onDestroy clear the
        // handler.
        handler.postDelayed(notifyGoLiveRetry, 2000)
    }

    private fun enterStandby(streamId: String?, groupKey: String?, pushEnabled: Boolean) {
        LogManager.logLivestream(streamId ?: "")
        LogManager.logDebug(TAG, "ArtistBroadcast in standby: " + streamId + " " + groupKey)
        waitingPeriodForStandBy.visibility = View.VISIBLE
        cameraStandbyButton.visibility = View.GONE
        cameraLiveButton.visibility = View.VISIBLE
        cameraStopButton.visibility = View.GONE
        switchCameraButton.visibility = View.VISIBLE

        // The pushEnabled value is passed along but createLivestream only gives the stream id and
        // group key to the messenger.
        createLivestream(streamId, groupKey, pushEnabled)

        wasStandBy = true
        standbyOverlay.visibility = View.VISIBLE
        enterStandbyTime = System.currentTimeMillis()
        standbyOverlay.post(runnable)

        // Going live stays blocked until the countdown below finishes five seconds later.
        cameraLiveButton.isEnabled = false

        LogManager.logDebug(TAG, "enterStandby", true)

        LogManager.logDebug(TAG, "ArtistBroadcast start standby counter")
        standByCounter = object : CountDownTimer(5000, 1000) {

            override fun onFinish() {
                waitingPeriodForStandBy.visibility = View.GONE
                cameraLiveButton.isEnabled = true
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick with 4999 ms left shows "4".
                waitingPeriodForStandBy.text = (millisUntilFinished / 1000).toString()
            }

        }.start()
    }

    override fun onResume() {
        super.onResume()
        LogManager.logDebug(TAG, "ArtistBroadcast View return from background")

        // Applied before any sensor reading arrives, so the hint matches the current orientation
        // at once.
        handleOrientation(resources.configuration)

        sensorOrientationChecker.start()
        // Sensor readings are wrapped in a Configuration so that handleOrientation can be reused.
        // Errors go to onError.
        subscribe(sensorOrientationChecker.orientationObservable(), Action1<Int> { orientation ->
            val config = Configuration()
            config.orientation = orientation
            handleOrientation(config)
        }, Action1<Throwable>(::onError))

        // The stream is prepared, then the surface is rebuilt (onPause emptied it), then the
        // broadcaster is told to resume.
        initStream(false)
        initSurface()
        broadcaster?.onActivityResume()
        viewModel.onResumed()
    }

    /**
     * Landscape fades the rotate hint out, and portrait fades it back in. Each fade waits 1000 ms
     * and then runs for 500 ms, starting from the current alpha so there is no jump. fillAfter
     * keeps the final alpha.
     */
    private fun handleOrientation(configuration: Configuration) {
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE && !streaming && !loading) {
            val anim = AlphaAnimation(thisWayUpOverlay.alpha, 0f)
            anim.startOffset = 1000
            anim.duration = 500
            anim.fillAfter = true
            thisWayUpOverlay.clearAnimation()
            thisWayUpOverlay.startAnimation(anim)
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT && !streaming) {
            val anim = AlphaAnimation(thisWayUpOverlay.alpha, 1f)
            anim.startOffset = 1000
            anim.duration = 500
            anim.fillAfter = true
            thisWayUpOverlay.clearAnimation()
            thisWayUpOverlay.startAnimation(anim)
        }
    }

    private fun init() {
        checkPermission()
    }

    /**
     * Audio and camera are asked for together. The shared helper reports one outcome through the
     * callback.
     */
    private fun checkPermission() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.RECORD_AUDIO)
        permissions.add(Manifest.permission.CAMERA)

        permissionsHelper().requestPermissions(this, permissions, ActivityRequestCode.MEDIAPICKERFRAGMENT_PHOTO_CAMERA, object : PermissionCallback {
            override fun onFailure() {
                LogManager.logWarning(TAG, "Permission fail")

                showPermissionFail()
            }

            override fun onSuccess() {
                LogManager.logInfo(TAG, "Permission success")
                hasPermissions = true
                // This is the first point at which initStream can get past its permission check.
                initStream(false)
            }
        }, true)
    }

    private fun fetchStreamError(error: BasicError) {
        onError(error)
    }

    // Reuses an existing broadcaster, otherwise creates a live stream to get the application id first.
    private fun initStream(startBroadcasting: Boolean) {
        // Without permission nothing is fetched, and no retry is scheduled.
        if (!hasPermissions) {
            LogManager.logInfo(TAG, "Go live fail, no permission to stream")
            return
        }

        when {
            broadcaster != null -> {
                LogManager.logInfo(TAG, "have broadcaster, use it")
                startTestOrCreateBroadcast(null, startBroadcasting)
            }
            // When a fetch is already running, neither branch matches and the call does nothing.
            !isFetchingApplicationId -> {
                LogManager.logInfo(TAG, "Does not have broadcaster, fetch application Id")

                isFetchingApplicationId = true
                fullScreenLoader(true)

                messagingDisposable.add(liveStreamRepository().createLiveStream(groupKey)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    result.fold({ error -> initStreamError(error) }, { response ->
                                        handler.removeCallbacks(initStreamRetry)
                                        fullScreenLoader(false)
                                        viewModel.liveStreamId = response.streamId
                                        LogManager.logLivestream(viewModel.liveStreamId?.toString() ?: "")
                                        LogManager.logInfo(TAG, "Broadcaster application Id fetched " + viewModel.liveStreamId + " " + groupKey + " " + response.applicationId + ", start broadcast")
                                        startTestOrCreateBroadcast(response.applicationId, startBroadcasting)
                                    })
                                },
                                { error -> initStreamError(error.toBasicError()) }
                        )
                )
            }

        }
    }

    override fun showLiveStreamBanner(liveNow: Boolean, streamId: String) {}

    override fun showNotificationBannerWallPost(pn: DeepLinkArguments?) {}

    fun toggleStreaming() {}

    override fun fail() {}

    override fun onShittyNetworkDetected() {}

    override fun onLiveStreamClicked() {}

    override fun onDestroy() {
        super.onDestroy()
        bandwidthDialogFragment?.dismiss()
        bandwidthDialogFragment = null
        broadcaster?.onActivityDestroy()
        handler.removeCallbacks(notifyGoLiveRetry)
        handler.removeCallbacks(initStreamRetry)
        handler.removeCallbacksAndMessages(null)
        viewModel.onDestroyed()
    }

    /**
     * Every error path ends standby or streaming through stopBroadcasting and hides the loader,
     * leaving the standby button as the way to start again.
     */
    fun onError(error: BasicError) {
        LogManager.logError(TAG, "Init stream error " + error.errorMessage, error.exception)

        showErrorMessage(error.errorMessage)

        stopBroadcasting()

        fullScreenLoader(false)
    }

    /**
     * The flag is cleared so that the retry posted here for 10000 ms can start a new request.
     */
    private fun initStreamError(error: BasicError) {
        onError(error)
        isFetchingApplicationId = false
        handler.postDelayed(initStreamRetry, 10000)
    }

    /**
     * Live readings from bandwidthSubject are ignored while isTesting is true. Otherwise a poor
     * reading also shows the connection overlay.
     */
    private fun setConnectionStatus(kbps: Long, testingConnectionStatus: TextView, testingConnectionStatus2: TextView) {
        if (!isTesting) {
            val status = getConnectionStatus(kbps)
            connectionOverlay.visibility = if (status == ConnectionStatus.POOR) View.VISIBLE else View.GONE
            setConnectionStatus(false, status, testingConnectionStatus, testingConnectionStatus2)
        }
    }

    /**
     * A POOR reading leaves testDone false, so the bandwidth test stays in front of broadcasting.
     * For example, 200 kbps is AVERAGE: yellow text, and testDone becomes true.
     */
    fun setConnectionStatus(connectionTest: Boolean, connectionStatus: ConnectionStatus, testingConnectionStatus: TextView, testingConnectionStatus2: TextView) {
        when (connectionStatus) {
            ConnectionStatus.POOR -> {
                    testingConnectionStatus.setText(R.string.bandwidth_poor1)
                    if (connectionTest) {
                        testingConnectionStatus2.setText(R.string.bandwidth_poor2conntest)
                    } else {
                        testingConnectionStatus2.setText(R.string.bandwidth_poor2)
                    }
                testingConnectionStatus.setTextColor(Color.RED)
            }
            ConnectionStatus.AVERAGE -> {
                testingConnectionStatus.setText(R.string.bandwidth_average1)
                testingConnectionStatus2.setText(R.string.bandwidth_average2)
                testingConnectionStatus.setTextColor(Color.YELLOW)
                testDone = true
            }
            ConnectionStatus.GOOD -> {
                testingConnectionStatus.setText(R.string.bandwidth_good1)
                testingConnectionStatus2.setText(R.string.bandwidth_good2)
                testingConnectionStatus.setTextColor(Color.GREEN)
                testDone = true
            }
        }
    }

    fun onCameraLiveButton() {
        if (!NetworkUtils.isOnline(this)) {
            showToast(R.string.golive_error_offline)
        } else {
            LogManager.logInfo(TAG, "Go live clicked, show popup")
            val builder = AlertDialog.Builder(this)
            builder.setView(DialogHelper.dialogView(this, R.string.golive_title, R.string.golive_content)).setPositiveButton(R.string.yes_button) { _, _ ->
                goLive()
                // Hides the rotate hint at once; handleOrientation skips it while streaming.
                thisWayUpOverlay.alpha = 0f
            }.setNegativeButton(R.string.no_button) { _, _ -> }

            DialogHelper.showDialog(this, builder)
        }
    }

    fun onCameraStandbyButton() {
        LogManager.logDebug(TAG, "ArtistBroadcast go to stand by pressed")
        // Standby needs both a connection and the application id from a built broadcaster.
        if (!NetworkUtils.isOnline(this) || applicationId == null) {
            showToast(R.string.standby_error_offline)
        } else if (loading) {
            LogManager.logDebug(TAG, "ArtistBroadcast go to stand by press ignored, not ready")
        } else {
            val builder = AlertDialog.Builder(this)
            val pnDefaultSwitch = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.prefs_pn_notification_option), true)
            val groupName = getGroupName(this.groupKey)
            // The message depends on whether a group is set and on the default notification
            // preference. Group messages bold the group name.
            val message = if (this.groupKey == null && !pnDefaultSwitch) {
                getString(R.string.standby_description_with_option)
            } else if (this.groupKey == null && pnDefaultSwitch) {
                getString(R.string.standby_description)
            } else if (this.groupKey != null && !pnDefaultSwitch) {
                boldWordInText(getString(R.string.standby_description_with_option_group, groupName), groupName)
            } else if (this.groupKey != null && pnDefaultSwitch) {
                boldWordInText(getString(R.string.standby_description_group, groupName), groupName)
            } else {
                getString(R.string.standby_description)
            }

            LogManager.logDebug(TAG, "ArtistBroadcast show you are going to standby popup -  group $groupName")

            // Starts true and only changes through the checkbox, which is shown only when the
            // preference defaults to off.
            val sendNotifications = booleanArrayOf(true)
            val dialogBuilder = builder.setView(DialogHelper.dialogView(this, getString(R.string.standby_title), message))
                    .apply {
                if (!pnDefaultSwitch) {
                    setMultiChoiceItems(arrayOf("Send notification"), booleanArrayOf(true)) { _, which, isChecked -> sendNotifications[which] = isChecked }
                }
            }

            dialogBuilder.setPositiveButton(R.string.standby) { _, _ ->
                tryEnterStandby(this.groupKey, sendNotifications[0])
            }.setNegativeButton(R.string.cancel_button) { _, _ -> }


            DialogHelper.showDialog(this, dialogBuilder)
        }
    }

    /**
     * Returns null when the key is null or matches none of the current account's groups.
     */
    fun getGroupName(key: String?): String? {
        return accountRepository().currentAccount()
                ?.groups
                ?.firstOrNull { it.key == key }
                ?.name
    }

    /**
     * Bolds the first match of the word, for example "Post to Fans?" with "Fans" bolds characters
     * 8 to 12. If the word is absent or null, the text is returned without styling.
     */
    private fun boldWordInText(str: String, bold: String?): CharSequence {
        return if (bold != null) {
            val spannableString = SpannableString(str)

            val boldindex = str.indexOf(bold)

            val right = boldindex + bold.length
            if (boldindex != -1) {
                spannableString.setSpan(StyleSpan(Typeface.BOLD), boldindex, right, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            spannableString
        } else {
            str
        }
    }

    fun onSwitchCameraButton() {
        LogManager.logDebug(TAG, "ArtistBroadcast switch camera")
        // Does nothing until the broadcaster exists.
        broadcaster?.switchCamera()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            // Reapplied whenever focus returns, so the system bars hide again after another window
            // or dialog held focus.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * Caches playback's original layout params on the first flip, so later flips can restore them.
     */
    private var playbackLayoutParams: RelativeLayout.LayoutParams? = null

    /**
     * Each call toggles playback between full-parent size and its first-seen layout. For example,
     * the first call fills the parent and the second restores the saved params.
     */
    fun flip() {
        showPlayback = !showPlayback
        playbackLayoutParams = if (playbackLayoutParams == null) {
            playback.layoutParams as RelativeLayout.LayoutParams
        } else {
            playbackLayoutParams
        }

        val newPlaybackLayoutParams = if (showPlayback) {
            // MATCH_PARENT on both axes makes playback fill the parent.
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        } else {
            playbackLayoutParams
        }

        playback.layoutParams = newPlaybackLayoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null && intent.hasExtra("group_key_param")) {
            groupKey = intent.getStringExtra("group_key_param")
        }

        // Injection runs before any field marked @Inject is used below.
        DiscipleApplication.appComponent().inject(this)
        setContentView(R.layout.activity_artist_broadcast_2)
        val titlebarLayout = findViewById<View>(R.id.actionbar_layout)
        titlebarLayout.visibility = View.GONE
        // Keeps the display on while this screen is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        ButterKnife.bind(this)

        this.glowAnimation = GlowAnimation(glowingLiveIndicator)

        val debugStuff = findViewById<View>(R.id.debug_stuff)
        debugStuff.visibility = View.GONE

        // Permission is requested first. A grant leads on to initStream.
        init()
        handler.post(object : Runnable {
            override fun run() {
                netStats.text =
                        NetStatsFormatter.format(
                                this@ArtistBroadcastActivity2
                        ).toString()
                // Refreshes the network stats text every 5000 ms until the handler is cleared.
                handler.postDelayed(this, 5000)
            }
        }
        )


        handler.postDelayed({
            // Subscriptions start 100 ms after onCreate.
            doSubscribes()
        }, 100)

        hideSystemUI()

        switchCameraButton.visibility = View.VISIBLE
    }

    /**
     * Creates a stream id, then calls tryEnterStandby again. This time the id is set, so the
     * standby request is sent.
     */
    private fun fetchStreamId(groupKey: String?, pushEnabled: Boolean) {
        fullScreenLoader(true)
        LogManager.logDebug(TAG, "ArtistBroadcast fetching livestream Id")
        messagingDisposable.add(liveStreamRepository().createLiveStream(groupKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            result.fold({ error -> fetchStreamError(error) }, { response ->
                                viewModel.liveStreamId = response.streamId
                                tryEnterStandby(groupKey, pushEnabled)
                            })
                        },
                        { error -> fetchStreamError(error.toBasicError()) }
                )
        )

    }

    /**
     * The broadcaster is built only once, and only when an application id is given. Until the test
     * passes, each call runs the bandwidth test. After that, startBroadcasting true starts the
     * broadcast.
     */
    private fun startTestOrCreateBroadcast(applicationId: String?, startBroadcasting: Boolean) {
        if (broadcaster == null && applicationId != null) {
            this.applicationId = applicationId
            broadcaster = Broadcaster(this, applicationId, broadcasterObserver)
            initSurface()
            broadcaster?.onActivityResume()
            broadcaster?.setViewerCountObserver(viewerCountObserver)
        }

        if (!testDone) {
            checkBandwidth()
        } else if (startBroadcasting) {
            broadcaster?.startBroadcast()
        }
    }

    /**
     * Any earlier test dialog is dismissed first. The new one cannot be cancelled, and isTesting
     * is set before the uplink test starts.
     */
    private fun checkBandwidth() {
        bandwidthDialogFragment?.dismiss()
        bandwidthDialogFragment = BandwidthDialogFragment(null)
        bandwidthDialogFragment?.isCancelable = false
        bandwidthDialogFragment?.show(supportFragmentManager, "bandwidth")

        isTesting = true
        broadcaster?.startUplinkTest()
    }

    fun togglePubnub(togglePubnub: View) {
        blockPubnub = !blockPubnub
        togglePubnub.setBackgroundColor(if (blockPubnub) Color.rgb(80, 40, 40) else Color.rgb(80, 80, 80))
    }

    private fun doSubscribes() {
        // Shows the current live-stream state name. The disposable is kept so unsubscribeAll can
        // dispose it.
        val liveStreamStates = liveStreamRepository().liveStreamStateSubject().subscribe(object : Consumer<LiveStreamState> {
            override fun accept(state: LiveStreamState) {
                pubnubState.text = state.type.name
            }
        })

        this.messagingDisposable.addAll(liveStreamStates)


        // Each bandwidth reading updates the status texts through setConnectionStatus.
        subscribe(bandwidthSubject.observe(), Action1<Long> { kbps -> setConnectionStatus(kbps, testingConnectionStatus, testingConnectionStatus2) }, Action1<Throwable>(::onError))
    }

    /**
     * For example, 100 kbps is POOR, 128 is AVERAGE, and 300 is GOOD.
     */
    private fun getConnectionStatus(kbps: Long): ConnectionStatus {
        return if (kbps < CONNECTION_QUALITY_POOR_THRESHOLD) {
            LogManager.logDebug("setConnectionStatus(Poor) : $kbps")
            ConnectionStatus.POOR
        } else if (kbps < CONNECTION_QUALITY_GOOD_THRESHOLD) {
            LogManager.logDebug("setConnectionStatus(Average) : $kbps")
            ConnectionStatus.AVERAGE
        } else {
            LogManager.logDebug("setConnectionStatus(Good) : $kbps")
            ConnectionStatus.GOOD
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        LogManager.logDebug(TAG, "ArtistBroadcast View open, stream to group : " + groupKey)
    }

    override fun onPause() {
        super.onPause()
        LogManager.logDebug(TAG, "ArtistBroadcast stopped by onPause")
        handler.removeCallbacks(initStreamRetry)
        handler.removeCallbacks(notifyGoLiveRetry)
        // Also stops the net-stats refresh loop, which onResume does not restart.
        handler.removeCallbacksAndMessages(null)
        viewModel.onDestroyed()
        sensorOrientationChecker.stop()
        // Leaving the screen always ends standby (its overlay, clock and countdown) and streaming,
        // through stopBroadcasting. The surface is emptied and rebuilt in onResume.
        wasInterrupted = streaming || wasStandBy
        broadcaster?.onActivityPause()
        stopBroadcasting()
        viewModel.onPaused()
        isFetchingApplicationId = false
        // The surface is emptied here; onResume rebuilds it through initSurface.
        broadcast_surface_wrap.removeAllViews()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        // Only set by onPause when a stream or standby was running.
        if (wasInterrupted) {
            LogManager.logDebug(TAG, "ArtistBroadcast was interrupted by going to background")
            wasInterrupted = false
            AlertDialog.Builder(this).setView(DialogHelper.dialogView(this, "Live stream has ended", "Your live stream was ended automatically when the app was closed")).setPositiveButton(R.string.ok_button, null).show()
        }
    }

    fun onStopCameraButton() {
        val builder = AlertDialog.Builder(this)
        builder.setView(DialogHelper.dialogView(this, "Stop", "Do you want to stop broadcasting?"))
                .setPositiveButton(R.string.yes_button) { _, _ ->
                    LogManager.logDebug(TAG, "ArtistBroadcast stopped broadcast by clicking stop")
                    stopBroadcasting()
                    // Deferred so the question appears after the stop dialog has closed.
                    Handler().post {
                        askWhetherToPostStream()
                    }
                }
                .setNegativeButton(R.string.no_button) { _, _ -> }
        DialogHelper.showDialog(this, builder)
    }

    private fun askWhetherToPostStream() {
        // Uses this screen's group, or getLatestGroupKey when none was given, for the bolded group
        // name.
        val groupName = getGroupName(this.groupKey ?: getLatestGroupKey())
        val message = boldWordInText(getString(R.string.livestream_post_stream_to_groups, groupName), groupName)
        LogManager.logDebug(TAG, "Ask to post stream " + liveStreamIdForPost + " to " + groupName + " (" + this.groupKey + ")", true)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.livestream_live_streaming_title)
                .setMessage(message)
                .setPositiveButton(R.string.yes_button) { _, _ -> shouldSaveLiveStream(true) }
                .setNegativeButton(R.string.no_button) { _, _ -> shouldSaveLiveStream(false) }
        DialogHelper.showDialog(this, builder)
    }

    override fun onRestart() {
        super.onRestart()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the result to the shared helper, which calls the callback given in
        // checkPermission.
        permissionsHelper().onRequestPermissionsResult(null, this, requestCode, permissions, grantResults)
    }

    /**
     * Rx error callbacks land here and are converted to a BasicError.
     */
    override fun onError(th: Throwable) {
        onError(th.toBasicError())
    }

    private fun onStandByError(error: Throwable) {
        onStandByError(error.toBasicError())
    }

    private fun onStandByError(error: BasicError) {
        LogManager.logError(TAG, "OnStandbyError: " + error.errorMessage, error.exception)
        onError(error)
    }


    /**
     * Yes returns RESULT_OK with the stream id and the group key; no returns RESULT_CANCELED. Both
     * close the screen.
     */
    private fun shouldSaveLiveStream(save: Boolean) {
        val resultIntent = Intent()
        LogManager.logInfo(TAG, "Saving as post " + liveStreamIdForPost + "? => " + save)
        if (save) {
            resultIntent.putExtra(LIVESTREAM_ID, this.liveStreamIdForPost)
            resultIntent.putExtra("group_key_param", this.groupKey ?: getLatestGroupKey())
            setResult(Activity.RESULT_OK, resultIntent)
        } else {
            setResult(Activity.RESULT_CANCELED, resultIntent)
        }
        finish()
    }

    private fun createLivestream(streamId: String?, groupKey: String?, pushEnabled: Boolean) {
        LogManager.logDebug(TAG, "ArtistBroadcast create livestream session(init pubnub)")
        artistStreamMessenger.createSession(streamId, groupKey)
    }

    /**
     * Without a stream id, fetchStreamId creates one and calls back here. With an id, the backend
     * is told about standby, and enterStandby runs only after it succeeds.
     */
    private fun tryEnterStandby(groupKey: String?, pushEnabled: Boolean) {
        if (viewModel.liveStreamId == null) {
            LogManager.logDebug(TAG, "ArtistBroadcast can't go to standby no stream Id, fetching stream Id")
            fetchStreamId(groupKey, pushEnabled)
        } else {
            LogManager.logDebug(TAG, "ArtistBroadcast notify backed, artist in standby")
            fullScreenLoader(true)

            messagingDisposable.addAll(liveStreamRepository().sendStandBy(viewModel.liveStreamId ?: 0L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { result ->
                                result.fold({ error -> onStandByError(error) }, { _ ->
                                    fullScreenLoader(false)
                                    enterStandby(viewModel.liveStreamId?.toString(), groupKey, pushEnabled)
                                })
                            },
                            ::onStandByError
                    )
            )
        }
    }

    override fun getVM(): ArtistBroadcastActivityVM {
        return viewModel
    }

    /**
     * The loading flag and the progress container always change together, so standby and
     * handleOrientation can read the flag.
     */
    private fun fullScreenLoader(loading: Boolean) {
        this.loading = loading
        if (loading) {
            progress_bar_container.visibility = View.VISIBLE
        } else {
            progress_bar_container.visibility = View.GONE
        }
    }

    /**
     * The bands produced by getConnectionStatus from CONNECTION_QUALITY_POOR_THRESHOLD and
     * CONNECTION_QUALITY_GOOD_THRESHOLD.
     */
    enum class ConnectionStatus {
        POOR,
        AVERAGE,
        GOOD
    }

}
