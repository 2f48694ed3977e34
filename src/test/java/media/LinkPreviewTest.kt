/*
 * Types a link into the composer and watches the preview card, which fills from BackendServer's
 * preview_cards answer. It also checks that editing after a close neither reopens the card nor
 * asks again, and that a link with no card leaves the view hidden.
 */
package media

import android.view.View
import android.widget.EditText
import app.TestApp
import app.resources.ids.ResourceIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R

/** A link typed in the composer shows its preview card from the stand-in; closing the card clears it. */
@RunWith(RobolectricTestRunner::class)
class LinkPreviewTest {

    @Test
    fun aTypedLinkShowsItsCardAndAClosedCardStaysClosed() {
        val main = open()
        val card = main.findViewById<View>(R.id.add_comment_preview)
        main.findViewById<EditText>(R.id.add_comment_input).setText("Look: https://example.com/light")
        waitFor { card.visibility == View.VISIBLE }
        assertTrue(TestApp.screen(card), "Golden hour" in TestApp.screen(card))
        main.tap(ResourceIds.add_link_btn_close)
        // The text changes again after the close, which would give the composer a chance to show
        // the card again.
        main.findViewById<EditText>(R.id.add_comment_input).append(" today")
        TestApp.idle()
        assertEquals(View.GONE, card.visibility)
        // Only one preview_cards request in all, so the edit after closing did not fetch again.
        assertEquals(1, BackendServer.received.count { "preview_cards" in it })
    }

    @Test
    fun aLinkWithNoCardShowsNone() {
        val main = open()
        main.findViewById<EditText>(R.id.add_comment_input).setText("https://example.com/none")
        // The test waits until the request has reached the server, then idles so the answer is
        // handled before the card is checked.
        waitFor { BackendServer.received.any { "preview_cards" in it } }
        TestApp.idle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.add_comment_preview).visibility)
    }
}
