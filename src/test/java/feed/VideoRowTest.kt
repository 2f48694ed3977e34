/*
 * Checks VideoResultConsumer, which receives a video lookup result for an immersive feed's video
 * row. A Left error must leave the holder without a player. A Right UrlVideo must give the holder
 * that address and a player that resumes at the position passed to the consumer.
 */
package feed

import android.view.View
import app.TestApp
import app.immersive.adapter.VerticalPostContentAdapter
import app.immersive.adapter.VideoResultConsumer
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.activity.MainActivity
import uk.co.valroro.disciple.core.kernel.Either
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.video.model.entity.UrlVideo

/** The immersive feed's video row: a video address attaches a player at the saved position; an error attaches none. */
@RunWith(RobolectricTestRunner::class)
class VideoRowTest {
    @Test
    fun aVideoPlaysFromWhereItWasLeftAndAnErrorPlaysNothing() {
        // The activity only provides a context for the views.
        val activity = TestApp.start(MainActivity::class.java)
        val holder = VerticalPostContentAdapter.VideoHolder(View(activity))
        // The 4200 passed here is the value later read back as the player's resume position.
        val consumer = VideoResultConsumer(holder, Container(activity), PlaybackInfo(0, 4200))
        // An error result must not attach a player.
        consumer.accept(Either.Left(BasicError(404, "gone")))
        assertNull(holder.currentPlayer())
        consumer.accept(Either.Right(UrlVideo("http://127.0.0.1:8089/v/1.mp4")))
        // The player uses the video's address unchanged.
        assertEquals("http://127.0.0.1:8089/v/1.mp4", holder.uriOf().toString())
        assertEquals(4200L, holder.currentPlayer()!!.playbackInfo.resumePosition)
    }
}
