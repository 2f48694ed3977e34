/*
 * Queues analytics events in a local database and uploads them in batches. A work intent either
 * stores its event or clears rows already sent. Storing the first event after an upload posts a
 * delayed runnable on a shared handler, and a companion flag stops later events from posting
 * another until that runnable runs. The runnable clears the flag, then on a background thread
 * builds a packet of pending rows plus app and device fields. It posts that packet as JSON and
 * marks those rows sent when the status code is below 400.
 */
package uk.co.valroro.analytics

import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.core.app.JobIntentService
import com.google.gson.Gson
import org.jetbrains.anko.doAsync
import uk.co.valroro.application.DiscipleApplication
import app.logging.LogManager
import app.core.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import javax.inject.Inject

class AnalyticsService: JobIntentService() {

    val dbHelper: AnalyticsDbHelper

    init {
        DiscipleApplication.inject(this) //Inject its dependencies
        dbHelper = AnalyticsDbHelper(this)
    }

    companion object {
        val LOG_TAG = "AnalyticsService"

        val ARG_EVENT = "ARG_EVENT"
        val ACTION_EVENT = "ACTION_EVENT"
        val ACTION_CLEANUP = "ACTION_CLEANUP"

        val EVENTS_TASK_DELAY: Long = 15000 //millis
        /**
         * The handler and the flag live in the companion, so every service instance shares them
         * and they outlive any one instance.
         */
        var handler = Handler()
        var isBatchUploadScheduled = false

    }

    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var appRepository: AppRepository

    public fun enqueue(event: AnalyticsEvent) {
        val id = dbHelper.addEvent(event)

        // Only the first event since the last upload schedules one; events enqueued at 0s and 5s
        // both wait for the upload posted for 15s.
        if (!isBatchUploadScheduled) {
            LogManager.log(LOG_TAG, "Scheduling new batch upload in 15 secs")
            handler.postDelayed(task, EVENTS_TASK_DELAY)
            isBatchUploadScheduled = true
        }

        LogManager.log(LOG_TAG, "${LOG_TAG} Enqueuing eventID: ${event.id}, row: ${id}")
    }





    fun getEventsToSend(): AnalyticsPacket? {
        //Get payload data
        val appId = appRepository.applicationId() ?: ""
        val flavor = DiscipleApplication.appFlavor(this)
        val os = "android"
        val id = accountRepository.currentAccount()?.id ?: ""
        val current = Build.VERSION.RELEASE


        // A missing application id stops the upload, while a missing account id does not.
        if (appId.isEmpty())
            return null
        else {
            //Before sending data to server, get events from storage
            return AnalyticsPacket(appId, flavor, os, id, current, dbHelper.getPendingEvents())
        }
    }

    override fun onHandleWork(intent: Intent) {
        val event: AnalyticsEvent? = intent.getParcelableExtra(ARG_EVENT)
        // Any other action is ignored, and an ACTION_EVENT intent without the parcel extra does
        // nothing.
        if (intent.getAction() == ACTION_EVENT) {
            event?.let { enqueue(it) }
        } else if (intent.getAction() == ACTION_CLEANUP) {
            //Clean all sent events in the db
            dbHelper.cleanSentEvents()
        }
    }

    /****
     * Tasks & responses
     ****/

    var task = Runnable {
        LogManager.log(LOG_TAG, "Executing Batch Upload")

        //Reset the flag so the next enqueued event schedules a new batch upload
        isBatchUploadScheduled = false
        sendEventsInQueue()
    }



    fun sendEventsInQueue() {
        doAsync {
            val url = appRepository.analyticsUrl()
            // The packet is built inside doAsync, so the database read also runs off the calling
            // thread.
            val eventsPacket = getEventsToSend()

            //Only send when there are pending events
            if (eventsPacket != null && eventsPacket.events != null && eventsPacket.events.isNotEmpty()) {
                LogManager.log(LOG_TAG, "${LOG_TAG} Sending events[${eventsPacket.events.size}]: ${eventsPacket.events}")
                val res = sendNetworkData(url, Gson().toJson(eventsPacket))
                // Status codes of 400 and above leave the rows unmarked.
                if (res < 400) dbHelper.markEventsAsSent(eventsPacket.events)
            }
        }
    }

    /**
     * Makes a blocking POST on the calling thread, which is why it is only called inside doAsync.
     */
    fun sendNetworkData(url: String, jsonParam: String): Int {
        LogManager.log(LOG_TAG, "${LOG_TAG} Sending data to server $jsonParam")

        val JSON = com.squareup.okhttp.MediaType.parse("application/json")
        val body = com.squareup.okhttp.RequestBody.create(JSON, jsonParam)
        val request = com.squareup.okhttp.Request.Builder()
            .url(url)
            .post(body)
            .build()

        val client = com.squareup.okhttp.OkHttpClient()
        val res = client.newCall(request).execute()

        //Return status code; the body is closed so the connection is let go
        return res.code().also { res.body().close() }
    }

}
