package live

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Albums of a type, one album and its tracks, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @Test
    fun browsesAlbumsAlbumAndTracks() {
        val music = Live.graph().musicServiceProvider.get()
        assertEquals(listOf("First Light"), music.getMusicAlbums("album").blockingFirst().musicAlbums.map { it.title })
        assertEquals("B-Sides", music.getMusicAlbum(2L).blockingFirst().musicAlbum.title)
        assertEquals(listOf("Dawn"), music.getMusicTracks("1").blockingFirst().tracks.map { it.title })
    }
}
