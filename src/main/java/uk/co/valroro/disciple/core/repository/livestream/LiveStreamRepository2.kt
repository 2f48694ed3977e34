/*
 * Declares the calls in a live stream's life: reading settings, creating a stream for an optional
 * group key, moving it to stand-by and to live, and reporting viewer counts. The HTTP calls wrap
 * their result in an Either with BasicError. initLiveStream emits the settings DTO unwrapped.
 * State changes travel over a messaging channel through liveStreamStateSubject and publishState.
 */
package uk.co.valroro.disciple.core.repository.livestream

import io.reactivex.Observable
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.livestream.model.value.CreateLiveStreamResponse
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.disciple.core.service.livestream.LiveStreamDto
import uk.co.valroro.disciple.core.service.livestream.LiveStreamSettingsDto

interface LiveStreamRepository2 {
    fun initLiveStream(): Observable<LiveStreamSettingsDto>
    fun createLiveStream(groupKey: String?): Observable<Either<BasicError, CreateLiveStreamResponse>>
    fun sendStandBy(liveStreamId: Long): Observable<Either<BasicError, LiveStreamDto>>
    fun streamGoLive(liveStreamId: Long, live: Boolean, broadcastId: String): Observable<Either<BasicError, LiveStreamDto>>
    fun updateViewerCount(streamId: Long, count: Long): Observable<Either<BasicError, Boolean>>
    /** The live streams' states (PubNub), plus a local OFF from [notifyStreamFinish]. */
    fun liveStreamStateSubject(): Observable<LiveStreamState>
    fun notifyStreamFinish()
    /** Tells the live streams' channel a stream's new state. */
    fun publishState(state: LiveStreamState): Observable<Long>
}
