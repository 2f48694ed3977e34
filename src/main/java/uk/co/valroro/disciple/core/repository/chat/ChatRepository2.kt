/*
 * Tracks the live stream id from the live stream states, from construction on: LIVE with a new id
 * sets it, and OFF clears it to an empty string. While connected, each id change moves the PubNub
 * subscription to that stream's chat channel, empties the message list and sets the status by the
 * account's subscription; messages on that channel are appended to the list. post publishes only
 * while a channel is open and the account is subscribed.
 */
package uk.co.valroro.disciple.core.repository.chat

import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.chat.model.ChatConnectionStatus
import uk.co.valroro.disciple.core.repository.chat.model.ChatMessage
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2
import uk.co.valroro.disciple.core.service.messaging.MessagingService2
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto
import java.util.UUID

/**
 * The live chat of the stream that is on (learnt from the live streams' states), over PubNub channel
 * "<prefix>chat.<streamId>". Everyone reads; only a subscriber may write.
 */
class ChatRepository2(private val messagingService: MessagingService2,
                      private val appRepository: AppRepository,
                      private val subscriptionRepository: SubscriptionRepository,
                      private val accountRepository: AccountRepository,
                      liveStreamRepository: LiveStreamRepository2) {

    private val gson = Gson()
    private val bag = CompositeDisposable()
    /**
     * An empty string, not null, stands for no stream, since an RxJava 2 BehaviorSubject cannot
     * hold null.
     */
    private val activeStream = BehaviorSubject.createDefault("")
    /**
     * Grows by one list copy per message; a channel switch resets it to empty.
     */
    private val received = BehaviorSubject.createDefault(emptyList<ChatMessage>())
    private val status = BehaviorSubject.createDefault(ChatConnectionStatus.DISCONNECTED)
    private var channel: String? = null

    init {
        liveStreamRepository.liveStreamStateSubject().subscribe { state ->
            when (state.type) {
                // A repeated LIVE state for the same stream is ignored, so the chat is not reset.
                LiveStreamStateDto.LIVE -> state.streamId?.let { if (it != activeStream.value) activeStream.onNext(it) }
                LiveStreamStateDto.OFF -> activeStream.onNext("")
                else -> {}
            }
        }
    }

    /** The stream whose chat is open, or null. */
    fun activeChat(): String? = activeStream.value!!.ifEmpty { null }

    fun messages(): Observable<List<ChatMessage>> = received
    fun connectionStatus(): Observable<ChatConnectionStatus> = status

    fun connect() {
        // activeStream replays its current value, so this runs at once for the current stream and
        // again on each change.
        bag.add(activeStream.subscribe { stream ->
            channel?.let { messagingService.unsubscribeFromChannel(it) }
            received.onNext(emptyList())
            channel = if (stream.isEmpty()) null else "${appRepository.appPubNub().getPubnubPrefix()}chat.$stream"
            channel?.let { messagingService.subscribeToChannel(it) }
            status.onNext(if (subscriptionRepository.isSubscribed()) ChatConnectionStatus.CONNECTED else ChatConnectionStatus.NOT_ALLOWED_FREE_USER)
        })
        // Messages are matched against the current channel, so one still arriving from the
        // previous channel is dropped.
        bag.add(messagingService.messages().filter { it.first == channel }.subscribe {
            received.onNext(received.value!! + gson.fromJson(it.second, ChatMessage::class.java))
        })
    }

    fun disconnect() {
        // clear disposes both connect subscriptions but keeps the bag usable, so connect can be
        // called again.
        bag.clear()
        channel?.let { messagingService.unsubscribeFromChannel(it) }
        channel = null
        status.onNext(ChatConnectionStatus.DISCONNECTED)
    }

    /** Posts [text] as the current account; fails for a free account or with no chat open. */
    fun post(text: String): Observable<Long> {
        val to = channel
        if (to == null || !subscriptionRepository.isSubscribed()) return Observable.error(IllegalStateException("not allowed to chat"))
        val account = accountRepository.currentAccount()
        return messagingService.publish(to, ChatMessage(UUID.randomUUID().toString(), account?.id ?: "", account?.username, text))
    }
}
