/*
 * All binding happens in the constructor. It looks up each view by id inside source and writes it
 * to the matching field of target, then attaches click listeners that call target's handlers. The
 * listeners are set on fields assigned just before, so the lookups must come first. An id absent
 * from the layout gives findViewById null, and calling setOnClickListener on that field would then
 * throw.
 */
package uk.co.valroro.domain.livechat

import android.view.View
import butterknife.Unbinder
import uk.co.valroro.ayearwithmycam.R

/**
 * ButterKnife's binding for ArtistBroadcastActivity2: the screen's views and
 * its buttons' click handlers.
 */
class ArtistBroadcastActivity2_ViewBinding(target: ArtistBroadcastActivity2, source: View) : Unbinder {
    init {
        // with(target) lets the assignments and listener lambdas use target's fields and methods
        // unqualified; each lambda calls into target only when its view is tapped.
        with(target) {
            broadcastSurfaceWrap = source.findViewById(R.id.broadcast_surface_wrap)
            cameraLiveButton = source.findViewById(R.id.camera_live_button)
            cameraStandbyButton = source.findViewById(R.id.camera_standby_button)
            cameraStopButton = source.findViewById(R.id.camera_stop_button)
            connectionOverlay = source.findViewById(R.id.connection_overlay)
            flip = source.findViewById(R.id.flip)
            glowingLiveIndicator = source.findViewById(R.id.glowing_live_indicator)
            netStats = source.findViewById(R.id.net_stats)
            nanoStats = source.findViewById(R.id.nano_stats)
            playback = source.findViewById(R.id.player)
            urlInfo = source.findViewById(R.id.url)
            pubnubMessage = source.findViewById(R.id.pubnub_message)
            pubnubState = source.findViewById(R.id.pubnub_state)
            standbyOverlay = source.findViewById(R.id.standby_overlay)
            switchCameraButton = source.findViewById(R.id.switch_camera_button)
            testingConnectionStatus = source.findViewById(R.id.testing_connection_status)
            testingConnectionStatus2 = source.findViewById(R.id.testing_connection_status2)
            testingOverlay = source.findViewById(R.id.testing_overlay)
            thisWayUpOverlay = source.findViewById(R.id.this_way_up_overlay)
            timeInStandBySecs = source.findViewById(R.id.time_in_standby_secs)
            viewersCount = source.findViewById(R.id.viewers_count)
            waitingPeriodForStandBy = source.findViewById(R.id.standby_mode_waiting_period_text)
            // Listeners are attached only after every lookup, reading the button fields assigned
            // above.
            cameraLiveButton.setOnClickListener { onCameraLiveButton() }
            cameraStandbyButton.setOnClickListener { onCameraStandbyButton() }
            cameraStopButton.setOnClickListener { onStopCameraButton() }
            switchCameraButton.setOnClickListener { onSwitchCameraButton() }
            flip.setOnClickListener { flip() }
            // The pubnub toggle has no field: its view is looked up only to attach the listener,
            // which passes the tapped view to togglePubnub.
            source.findViewById<View>(R.id.toggle_pubnub).setOnClickListener { togglePubnub(it) }
        }
    }

    /**
     * Nothing is released here: the fields stay set and the listeners stay attached after
     * unbind().
     */
    override fun unbind() {}
}
