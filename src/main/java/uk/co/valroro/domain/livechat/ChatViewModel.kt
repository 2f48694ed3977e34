/*
 * connect() opens the repository's chat and pipes its message and status streams into LiveData,
 * holding each subscription in bag. disconnect() clears bag before closing the repository, and
 * reconnect() runs the two in that order. The connection status also drives canWrite, the enabled
 * flag of the MessageInput that messageInput() builds; that input's send goes through post().
 */
package uk.co.valroro.domain.livechat

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.comments.list.EndlessList
import app.core.account.Account
import app.core.account.AccountRepository
import app.core.subscription.SubscriptionRepository
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2
import uk.co.valroro.disciple.core.repository.chat.model.ChatConnectionStatus
import uk.co.valroro.disciple.core.repository.chat.model.ChatMessage
import uk.co.valroro.domain.input.MessageInput

/** The viewer's live chat: its messages, its connection, and writing to it. */
class ChatViewModel(context: Context,
                    private val chatRepository: ChatRepository2,
                    private val subscriptionRepository: SubscriptionRepository,
                    private val accountRepository: AccountRepository,
                    appRepository: AppRepository) : ViewModel() {

    private val bag = CompositeDisposable()
    private val messages = MutableLiveData<EndlessList<ChatMessage>>()
    private val status = MutableLiveData<ChatConnectionStatus>()
    private val failed = MutableLiveData<Any>()
    private val posted = MutableLiveData<Any>()
    /**
     * Starts false, so the input stays disabled until a status arrives.
     */
    private val canWrite = MutableLiveData(false)
    private val emailRequests = PublishSubject.create<Any>()

    fun currentUser(): Account? = accountRepository.currentAccount()
    fun activeChat(): String? = chatRepository.activeChat()
    fun messages(): LiveData<EndlessList<ChatMessage>> = messages
    fun connectionStatus(): LiveData<ChatConnectionStatus> = status
    fun commentFailed(): LiveData<Any> = failed
    fun commentPosted(): LiveData<Any> = posted
    fun openEmailRequests(): Observable<Any> = emailRequests

    fun messageInput() = MessageInput(canWrite) { text -> post(text) }

    fun connect() {
        chatRepository.connect()
        // postValue lets the repository's streams emit on any thread; each emitted list is wrapped
        // as Ready.
        bag.add(chatRepository.messages().subscribe { messages.postValue(EndlessList.Ready(it)) })
        bag.add(chatRepository.connectionStatus().subscribe {
            status.postValue(it)
            // Writing needs both a CONNECTED status and a subscription. The subscription is
            // checked only when a status arrives, so a change to it is not seen until the next
            // status.
            canWrite.postValue(it == ChatConnectionStatus.CONNECTED && subscriptionRepository.isSubscribed())
        })
    }

    fun disconnect() {
        // clear() disposes the subscriptions, pending post() calls included, but leaves bag usable
        // for the next connect().
        bag.clear()
        chatRepository.disconnect()
    }

    fun reconnect() {
        disconnect()
        connect()
    }

    fun post(text: String) {
        bag.add(chatRepository.post(text).subscribe({ posted.postValue(it) }, { failed.postValue(it) }))
    }

    override fun onCleared() = disconnect()
}
