package uk.co.valroro.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bambuser.broadcaster.Broadcaster
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2
import uk.co.valroro.livebroadcast.TestResult

/**
 * Shows the uplink test while the broadcast screen's Broadcaster runs it, then hands the result back to the
 * screen (its connection labels and the go-live gate) and closes. A poor uplink is also told to [testResult]
 * (the screen, when none is given).
 */
class BandwidthDialogFragment(private val testResult: TestResult? = null) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            TextView(requireContext()).apply { id = R.id.bandwidth_progress; setPadding(48, 48, 48, 48); setText(R.string.bandwidth_testing) }

    override fun onStart() {
        super.onStart()
        val screen = activity as? ArtistBroadcastActivity2 ?: return
        screen.broadcaster?.setUplinkSpeedObserver(object : Broadcaster.UplinkSpeedObserver {
            override fun onUplinkTestComplete(bitrate: Long, recommendation: Boolean) {
                val kbps = bitrate / 1000
                val status = when {
                    kbps < ArtistBroadcastActivity2.CONNECTION_QUALITY_POOR_THRESHOLD -> ArtistBroadcastActivity2.ConnectionStatus.POOR
                    kbps < ArtistBroadcastActivity2.CONNECTION_QUALITY_GOOD_THRESHOLD -> ArtistBroadcastActivity2.ConnectionStatus.AVERAGE
                    else -> ArtistBroadcastActivity2.ConnectionStatus.GOOD
                }
                screen.isTesting = false
                screen.setConnectionStatus(true, status, screen.testingConnectionStatus, screen.testingConnectionStatus2)
                if (status == ArtistBroadcastActivity2.ConnectionStatus.POOR) (testResult ?: screen).onShittyNetworkDetected()
                if (isAdded) dismissAllowingStateLoss()
            }
        })
    }
}
