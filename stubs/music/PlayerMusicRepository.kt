/*
 * Stand-in for the app's music player, which is not in this slice: nothing plays unless a test
 * starts it through [playingState].
 */
package stubs.music

import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.repository.music.PlayingState

class PlayerMusicRepository : MusicRepository {
    private val state = PlayingState(false)

    override fun playingState(): PlayingState = state
}
