/*
 * Stand-in for the app's music player: nothing plays unless a test
 * starts it, through [playingState] or by playing an album ([play]), whose tracks it reads through
 * the app's music service.
 */
package stubs.music

import io.reactivex.Observable
import uk.co.valroro.disciple.backend.service.music.MusicServiceRetrofit
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.disciple.core.repository.music.PlayingState
import uk.co.valroro.disciple.core.service.music.dto.MusicTrackDto

class PlayerMusicRepository(private val musicService: MusicServiceRetrofit) : MusicRepository {
    private val state = PlayingState(false)
    private var album: Long? = null

    override fun playingState(): PlayingState = state

    /** Plays the album [album]. */
    fun play(album: Long) {
        this.album = album
        state.set(true)
    }

    override fun playingTracks(): Observable<List<MusicTrackDto>> =
        album?.let { musicService.getMusicTracks(it.toString()).map { it.tracks } } ?: Observable.just(emptyList())
}
