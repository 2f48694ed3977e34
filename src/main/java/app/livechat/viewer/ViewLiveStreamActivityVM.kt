/*
 * Ends a live stream when its state events stop arriving. attach subscribes to the repository's
 * stream states. Each LIVE event for a subscribed viewer restarts a main-thread watchdog. If no
 * LIVE event comes within monitorDelay, the watchdog calls notifyStreamFinish. An OFF event, or
 * detach, cancels the pending watchdog, and detach also drops the state subscription.
 */
package app.livechat.viewer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.logging.LogManager
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import uk.co.valroro.disciple.core.repository.livestream.model.value.LiveStreamState
import app.core.subscription.SubscriptionRepository
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto

class ViewLiveStreamActivityVM(private val liveStreamRepository: LiveStreamRepository2,
                               private val subscriptionRepository: SubscriptionRepository,
                               appRepository: AppRepository) : ViewModel() {
    private val TAG = "ViewLiveStreamActivity"

    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the state subscription made by attach; detach clears it and swaps in a fresh bag.
     */
    private var bag = CompositeDisposable()

    fun attach() {
        bag.add(liveStreamRepository.liveStreamStateSubject().subscribe { stream: LiveStreamState ->
            when (stream.type) {
                LiveStreamStateDto.LIVE -> {
                    // For a viewer who is not subscribed, a LIVE event neither starts nor extends
                    // the watchdog.
                    if (subscriptionRepository.isSubscribed())
                    {
                        LogManager.logInfo("ViewLiveStreamVM", "CONTROL_STREAMING: ${stream.streamUrl}")
                        updateStreamMonitor()
                    }
                }

                LiveStreamStateDto.OFF -> {
                    LogManager.logDebug(TAG, "Stream finished")
                    // This only cancels the pending watchdog, so after OFF it will not also call
                    // notifyStreamFinish.
                    scheduleStreamKiller(killDelay)
                }
                else->{}
            }
        })
    }

    fun detach() {
        // Cancelling here keeps a queued watchdog from firing on the main looper after detach.
        mHandler.removeCallbacks(streamEventMonitor)
        bag.clear()
        bag = CompositeDisposable()
    }

    private fun stopStreamMonitor() {
        mHandler.removeCallbacks(streamEventMonitor)
    }

    fun updateStreamMonitor() {
        // Removing first keeps at most one watchdog queued, so each LIVE event moves the deadline
        // to monitorDelay from now. For example, events every 30 s never let a 60 s timer fire.
        stopStreamMonitor()
        mHandler.postDelayed(streamEventMonitor, monitorDelay.toLong())
        LogManager.logInfo("ViewLiveStreamVM", "Scheduling the next Stream Event monitor in: $monitorDelay ms")
    }

    // Runs when no stream event arrived within monitorDelay and ends the stream
    private val streamEventMonitor = object : Runnable {
        override fun run() {
            LogManager.logInfo("ViewLiveStreamVM", "Stream Event Monitor: PubNub not sending events")
            mHandler.removeCallbacks(this)
            LogManager.logInfo("ViewLiveStreamVM", "Stream Event Monitor: Not playing and no PubNub events, killing the player")
            liveStreamRepository.notifyStreamFinish()
        }
    }

    private fun scheduleStreamKiller(delay: Int) {
        stopStreamMonitor()
    }

    companion object {
        /**
         * Both values are milliseconds. They sit in the companion as vars, so a change applies to
         * every instance.
         */
        var monitorDelay = 60 * 1000
        var killDelay = 5 * 1000
    }
}
