package uk.co.valroro.messaging

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.logging.LogManager
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import java.util.concurrent.TimeUnit

/**
 * The artist's side of a live stream's PubNub signals: standby when the session opens, LIVE when the broadcast
 * starts (repeated every 30 s while it lasts, which keeps the viewers' watchdogs quiet), OFF when it ends.
 */
class ArtistStreamMessenger(private val liveStreamRepository: LiveStreamRepository2) {

    private var streamId: String? = null
    private var groupKey: String? = null
    private var liveLoop: Disposable? = null

    private fun send(type: LiveStreamStateDto) {
        liveStreamRepository.publishState(LiveStreamState(type, null, streamId, groupKey))
                .subscribe({}, { LogManager.logError("ArtistStreamMessenger", "publish $type failed", it) })
    }

    fun createSession(streamId: String?, groupKey: String?) {
        this.streamId = streamId
        this.groupKey = groupKey
        send(LiveStreamStateDto.STANDBY)
    }

    fun startStreaming(streamId: String?) {
        this.streamId = streamId
        send(LiveStreamStateDto.LIVE)
        liveLoop?.dispose()
        liveLoop = Observable.interval(30, TimeUnit.SECONDS).subscribe { send(LiveStreamStateDto.LIVE) }
    }

    fun leaveStandby() {
        liveLoop?.dispose()
        send(LiveStreamStateDto.OFF)
    }

    fun endStream() {
        liveLoop?.dispose()
        send(LiveStreamStateDto.OFF)
    }
}
