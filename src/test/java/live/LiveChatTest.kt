package live

import android.view.View
import app.TestApp
import app.core.account.Account
import app.core.account.AccountRepository
import org.junit.After
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.billing.StoreBilling
import stubs.billing.StoreSubscriptionRepository
import stubs.pubnub.PubNubServer
import uk.co.valroro.disciple.core.repository.chat.ChatRepository2
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.chat.model.ChatConnectionStatus
import uk.co.valroro.disciple.core.repository.chat.model.ChatMessage
import uk.co.valroro.domain.input.MessageInputWidget
import uk.co.valroro.domain.livechat.ChatViewModel
import uk.co.valroro.domain.livechat.ViewLiveStreamFragment2
import uk.co.valroro.messaging.ArtistStreamMessenger

/** G8: the viewer's chat of the stream that is live, over PubNub; a free account reads but may not write; the viewer's screen through the graph. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    private val graph = Live.graph()
    private val messaging = graph.messageServiceProvider.get()
    private val streams = graph.liveStreamRepositoryProvider.get()
    private val accounts = object : AccountRepository { override val account = Account("11", "ana") }
    private val vm = ChatViewModel(Live.context(), ChatRepository2(messaging, graph.appRepositoryProvider.get(), StoreSubscriptionRepository(),
        accounts, streams), StoreSubscriptionRepository(), accounts, graph.appRepositoryProvider.get())

    private fun goLive() {
        vm.connect()
        Live.await { PubNubServer.listening("ayw.livestreams") }
        ArtistStreamMessenger(streams).startStreaming("5")
        Live.await { vm.activeChat() == "5" && PubNubServer.listening("ayw.chat.5") }
    }

    @After
    fun unpaid() = StoreBilling.owned.clear()

    @Test
    fun aSubscriberChatsUnderTheLiveStream() {
        StoreBilling.owned.add("monthly")
        goLive()
        assertEquals(ChatConnectionStatus.CONNECTED, vm.connectionStatus().value)
        vm.post("hello")
        Live.await { vm.messages().value?.list?.isNotEmpty() == true }
        assertEquals("hello", vm.messages().value!!.list[0].text)
        assertEquals("ana", PubNubServer.published("ayw.chat.5")[0].asJsonObject["username"].asString)
    }

    @Test
    fun aFreeAccountsChatPostFails() {
        goLive()
        assertEquals(ChatConnectionStatus.NOT_ALLOWED_FREE_USER, vm.connectionStatus().value)
        vm.post("hello")
        Live.await { vm.commentFailed().value != null }
        assertNotNull(vm.commentFailed().value)
        assertEquals(emptyList<Any>(), PubNubServer.published("ayw.chat.5"))
    }

    @Test
    fun theViewersScreenShowsTheChatAndOffersAFreeAccountTheUpgrade() {
        val main = TestApp.start(MainActivity::class.java)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, ViewLiveStreamFragment2()).commitNow()
        Live.await { PubNubServer.listening("ayw.livestreams") }
        ArtistStreamMessenger(streams).startStreaming("5")
        Live.await { PubNubServer.listening("ayw.chat.5") }
        PubNubServer.publish("ayw.chat.5", Gson().toJsonTree(ChatMessage("m1", "12", "ben", "hi all")))
        Live.await { "ben: hi all" in TestApp.screen(main) }
        val chat = main.findViewById<View>(R.id.live_chat_view)
        assertTrue(TestApp.screen(chat).endsWith(main.getString(R.string.live_stream_upgrade_to_chat)))
        assertFalse(chat.findViewById<MessageInputWidget>(R.id.write_comment).sendButton.isEnabled)
    }
}
