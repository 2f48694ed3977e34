/*
 * onCreateView inflates the layout, and onViewCreated places the chat fragment in its
 * live_chat_view container as a child fragment.
 */
package uk.co.valroro.domain.livechat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.fragment.BaseFragment2

/** The viewer's live-stream screen: the stream's area and its chat under it. */
class ViewLiveStreamFragment2 : BaseFragment2() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_view_livestream, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores the chat fragment itself, so a new
        // one is added only when the container holds none; otherwise a second copy would appear.
        if (childFragmentManager.findFragmentById(R.id.live_chat_view) == null) {
            childFragmentManager.beginTransaction().add(R.id.live_chat_view, ViewLiveStreamChatFragment()).commit()
        }
    }
}
