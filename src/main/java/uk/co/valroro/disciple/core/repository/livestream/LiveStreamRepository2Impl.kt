/*
 * Implements the live stream calls over LiveStreamService and shares stream state over
 * MessagingService2. HTTP responses are narrowed to the stream DTO, the id pair or the success
 * flag, and toEither wraps them. Messages on the live streams channel are parsed from JSON into
 * LiveStreamState and fed into one PublishSubject, which notifyStreamFinish also feeds locally.
 * The channel name is built from the app's PubNub prefix.
 */
package uk.co.valroro.disciple.core.repository.livestream

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.livestream.model.value.CreateLiveStreamResponse
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import uk.co.valroro.disciple.core.service.livestream.CreateLiveStreamRequestDto
import uk.co.valroro.disciple.core.service.livestream.GoLiveRequestDto
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService
import uk.co.valroro.disciple.core.service.livestream.ViewerCountRequestDto
import uk.co.valroro.disciple.core.service.messaging.MessagingService2
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto

class LiveStreamRepository2Impl(private val service: LiveStreamService,
                                private val messagingService: MessagingService2,
                                private val appRepository: AppRepository) : LiveStreamRepository2 {

    private val gson = Gson()
    private val states = PublishSubject.create<LiveStreamState>()
    /**
     * Set on the first liveStreamStateSubject call, so the channel is filtered and subscribed at
     * most once per instance.
     */
    private var subscribed = false

    /**
     * Read again on every call, so subscribing and publishing both use the prefix AppRepository
     * returns at that moment. With the prefix "x", the channel is "xlivestreams".
     */
    private fun channel() = "${appRepository.appPubNub().getPubnubPrefix()}livestreams"

    /**
     * Adds no subscribeOn, so the scheduler is whatever the service's Observable or the caller
     * chooses. An error becomes one Left with code -1.
     */
    private fun <T> Observable<T>.toEither(): Observable<Either<BasicError, T>> =
            map<Either<BasicError, T>> { Either.Right(it) }.onErrorReturn { Either.Left(BasicError(-1, it.localizedMessage ?: "", it)) }

    /**
     * Not wrapped by toEither, so a failure reaches the subscriber as onError rather than as a
     * Left.
     */
    override fun initLiveStream() = service.settings()

    override fun createLiveStream(groupKey: String?) = service.createLiveStream(CreateLiveStreamRequestDto(groupKey))
            .map { CreateLiveStreamResponse(it.liveStream.id, it.liveStream.applicationId) }.toEither()

    /**
     * The stand-by endpoint is sent an empty Any() as its body.
     */
    override fun sendStandBy(liveStreamId: Long) = service.standBy(liveStreamId, Any()).map { it.liveStream }.toEither()

    override fun streamGoLive(liveStreamId: Long, live: Boolean, broadcastId: String) =
            service.goLive(liveStreamId, GoLiveRequestDto(live, broadcastId)).map { it.liveStream }.toEither()

    override fun updateViewerCount(streamId: Long, count: Long) =
            service.updateViewerCount(streamId, ViewerCountRequestDto(count)).map { it.success }.toEither()

    @Synchronized
    override fun liveStreamStateSubject(): Observable<LiveStreamState> {
        // The method is synchronized, so two callers cannot both pass this check and subscribe
        // twice.
        if (!subscribed) {
            subscribed = true
            val channel = channel()
            // Keeps only the pairs whose first element is this channel's name and parses the
            // second element with Gson. An error in this chain ends this inner subscription and
            // goes to the empty handler, not to states.
            messagingService.messages().filter { it.first == channel }
                    .map { gson.fromJson(it.second, LiveStreamState::class.java) }
                    .subscribe(states::onNext) { }
            messagingService.subscribeToChannel(channel)
        }
        // A PublishSubject, so each subscriber receives only the states emitted after it
        // subscribes.
        return states
    }

    /**
     * Emits only into the local subject. Nothing is sent through messagingService.
     */
    override fun notifyStreamFinish() = states.onNext(LiveStreamState(LiveStreamStateDto.OFF, null))

    override fun publishState(state: LiveStreamState) = messagingService.publish(channel(), state)
}
