package live

import android.app.Activity
import android.content.Intent
import android.view.View
import app.TestApp
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.billing.StoreBilling
import stubs.pubnub.PubNubServer
import stubs.signin.SignIn
import uk.co.valroro.activity.BaseActionBarActivity
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.chat.model.ChatMessage
import uk.co.valroro.domain.input.MessageInputWidget
import uk.co.valroro.domain.livechat.ViewLiveStreamFragment2
import uk.co.valroro.domain.v2.paywall.PurchaseActivityV2
import uk.co.valroro.messaging.ArtistStreamMessenger

/** The viewer's screen (through the graph) shows the chat of the stream that is live, over PubNub; a free account reads but may not write. */
@RunWith(RobolectricTestRunner::class)
class LiveChatTest {
    /**
     * Live.liveStreams goes through Live.graph, which resets the backend, clears PubNub and loads
     * the configuration before any test step.
     */
    private val streams = Live.liveStreams()

    private fun watch(): MainActivity {
        SignIn.signIn(Live.context())
        val main = TestApp.start(MainActivity::class.java)
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, ViewLiveStreamFragment2()).commitNow()
        // Each await holds the next step until the app has subscribed to the channel it is about
        // to receive on.
        Live.await { PubNubServer.listening("ayw.livestreams") }
        ArtistStreamMessenger(streams).startStreaming("5")
        Live.await { PubNubServer.listening("ayw.chat.5") }
        // ben's message is the first one on the channel, at index 0 of published().
        PubNubServer.publish("ayw.chat.5", Gson().toJsonTree(ChatMessage("m1", "12", "ben", "hi all")))
        Live.await { "ben: hi all" in TestApp.screen(main) }
        return main
    }

    /**
     * StoreBilling.owned is shared between tests, so clearing it keeps later tests on a free
     * account.
     */
    @After
    fun unpaid() = StoreBilling.owned.clear()

    @Test
    fun aSubscriberChatsUnderTheLiveStream() {
        StoreBilling.owned.add("monthly")
        val main = watch()
        val input = main.findViewById<MessageInputWidget>(R.id.write_comment)
        input.text.setText("hello")
        input.sendButton.performClick()
        Live.await { "amelia: hello" in TestApp.screen(main) }
        // Index 1 is the message the user just sent after ben's, and it carries the signed-in
        // account's name.
        assertEquals("amelia", PubNubServer.published("ayw.chat.5")[1].asJsonObject["username"].asString)
    }

    @Test
    fun aFreeAccountIsOfferedTheUpgradeInsteadOfPostingAndChatsOnceSubscribed() {
        val main = watch()
        val chat = main.findViewById<View>(R.id.live_chat_view)
        assertTrue(TestApp.screen(chat).endsWith(main.getString(R.string.live_stream_upgrade_to_chat)))
        val input = chat.findViewById<MessageInputWidget>(R.id.write_comment)
        assertFalse(input.sendButton.isEnabled)
        chat.findViewById<View>(R.id.viewlivestreamchat_write_comment_overlay).performClick()
        val paywall = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(BaseActionBarActivity.PAYWALL, paywall.component!!.className)
        // Only ben's message is on the channel, so the free account posted nothing.
        assertEquals(1, PubNubServer.published("ayw.chat.5").size)
        // Subscribed on the paywall, which answers that a purchase went through.
        StoreBilling.owned.add("monthly")
        // The paywall's result, carrying the purchased flag, is what re-enables sending.
        shadowOf(main).receiveResult(paywall, Activity.RESULT_OK, Intent().putExtra(PurchaseActivityV2.purchasedExtraKey, true))
        Live.await { input.sendButton.isEnabled }
        input.text.setText("hello")
        input.sendButton.performClick()
        Live.await { "amelia: hello" in TestApp.screen(main) }
    }
}
