package uk.co.valroro.domain.livechat

import androidx.fragment.app.Fragment
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments

/** The live-stream player; its host hears of taps on the stream and of banners to show. */
class ExoPlayerFragment2 : Fragment() {
    interface ExoPlayerFragmentListener {
        fun onLiveStreamClicked()
        fun showNotificationBannerWallPost(pn: DeepLinkArguments?)
    }
}
