package app.livechat.viewer.monitor

import app.logging.LogManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import java.util.concurrent.TimeUnit

/**
 * Sends the latest viewer count in a loop: every 5 s the current value is pushed, until stop().
 */
class ViewerCountMonitor(val liveStreamRepository: LiveStreamRepository2) {
    private var started: Boolean = false

    private val emitter: BehaviorSubject<Long> = BehaviorSubject.create<Long>()
    private var emitterDisposable: Disposable? = null

    fun start(streamId : Long) {
        // One loop reads the BehaviorSubject's latest count, so a count emitted before start() is
        // pushed after 5 s.
        started = true
        emitterDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .concatMap { pushUpdate(streamId, emitter.value ?: 0) }
                .subscribe({ emitted() }, { emitted() })
    }

    private fun emitted() {
        if (started) {
            // With no count emitted yet, 0 is sent.
            emit(emitter.value ?: 0)
        }
    }

    fun emit(count: Long) {
        emitter.onNext(count)
    }

    fun stop() {
        emitterDisposable?.dispose()
        emitterDisposable = null
        started = false
    }

    private fun pushUpdate(streamId : Long?, count: Long): Observable<Either<BasicError, Boolean>> {
        // Without an id no request is made and success is reported.
        return if (streamId != null) {
            LogManager.logInfo("TEST_COUNTER", "publish $streamId, $count")
            liveStreamRepository.updateViewerCount(streamId, count)
        } else {
            Observable.just(Either.Right(true))
        }
    }
}
