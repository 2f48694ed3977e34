/*
 * Connects the app to PubNub with one client per instance and turns the client's callbacks into
 * RxJava streams. A listener registered at construction pushes connection state into a
 * BehaviorSubject. It pushes each received message, as a (channel, text) pair, into a
 * PublishSubject; messages() and connected() expose these two subjects. subscribeToChannel and
 * unsubscribeFromChannel change the set of subscribed channels. publish sends synchronously on the
 * single-thread scheduler, so publishes run one at a time in call order. Because received is a
 * PublishSubject, messages that arrive while nobody observes messages() are not kept.
 */
package uk.co.valroro.disciple.core.service.messaging

import android.content.Context
import com.google.gson.JsonElement
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.ayearwithmycam.R
import java.util.UUID

/**
 * The app's PubNub connection: channels are subscribed and left by name, every message received comes out of
 * [messages] as (channel, text), and [publish] sends a message. The origin and keys are settings (string resources).
 */
open class MessagingService2(context: Context) {

    /**
     * The UUID is random, so it changes each time an instance is built.
     */
    private val pubnub = PubNub(PNConfiguration()
            .setOrigin(context.getString(R.string.pubnub_origin))
            .setSecure(false)
            .setPublishKey(context.getString(R.string.pubnub_publish_key))
            .setSubscribeKey(context.getString(R.string.pubnub_subscribe_key))
            .setUuid(UUID.randomUUID().toString()))

    private val received = PublishSubject.create<Pair<String, String>>()
    /**
     * Starts at false and replays the latest value to each new subscriber, so a late subscriber
     * still learns the current state.
     */
    private val connected = BehaviorSubject.createDefault(false)

    init {
        pubnub.addListener(object : SubscribeCallback() {
            override fun status(pubnub: PubNub, status: PNStatus) {
                when (status.category) {
                    // Connected and reconnected mean true; unexpected disconnects and timeouts
                    // mean false; every other category leaves the last value as it was.
                    PNStatusCategory.PNConnectedCategory, PNStatusCategory.PNReconnectedCategory -> connected.onNext(true)
                    PNStatusCategory.PNUnexpectedDisconnectCategory, PNStatusCategory.PNTimeoutCategory -> connected.onNext(false)
                    else -> {}
                }
            }

            override fun message(pubnub: PubNub, message: PNMessageResult) {
                // Emitted on whichever thread PubNub calls the listener from, so subscribers run
                // there unless they observe on another scheduler.
                received.onNext(message.channel to text(message.message))
            }

            // The remaining overrides ignore their events.
            override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {}
            override fun signal(pubnub: PubNub, signal: PNSignalResult) {}
            override fun user(pubnub: PubNub, result: PNUserResult) {}
            override fun space(pubnub: PubNub, result: PNSpaceResult) {}
            override fun membership(pubnub: PubNub, result: PNMembershipResult) {}
            override fun messageAction(pubnub: PubNub, result: PNMessageActionResult) {}
        })
    }

    /**
     * A JSON string payload is unwrapped to its bare text; any other element is rendered as JSON
     * text. For example, the payload "hi" gives hi, the number 5 gives 5, and {"a":1} gives
     * {"a":1}.
     */
    private fun text(message: JsonElement): String =
            if (message.isJsonPrimitive && message.asJsonPrimitive.isString) message.asString else message.toString()

    /**
     * Adds one channel to the client's subscribed set without dropping channels subscribed
     * earlier.
     */
    fun subscribeToChannel(channel: String) {
        pubnub.subscribe().channels(listOf(channel)).execute()
    }

    fun unsubscribeFromChannel(channel: String) {
        pubnub.unsubscribe().channels(listOf(channel)).execute()
    }

    /**
     * Only messages that arrive after a subscriber attaches reach that subscriber.
     */
    fun messages(): Observable<Pair<String, String>> = received

    /** Whether the subscribe loop is connected to PubNub. */
    fun connected(): Observable<Boolean> = connected

    /** Sends [message] (serialised as JSON) on [channel], in the order of the calls; emits the publish timetoken. */
    fun publish(channel: String, message: Any): Observable<Long> =
            Observable.fromCallable { pubnub.publish().channel(channel).message(message).sync()!!.timetoken }
                    .subscribeOn(Schedulers.single())
}
