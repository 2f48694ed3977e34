/*
 * Declares the music album and track endpoints as a Retrofit interface, and create builds its
 * proxy from the given Retrofit; because every method returns an RxJava Observable, that Retrofit
 * needs a call adapter for Observable.
 */
package uk.co.valroro.disciple.backend.service.music

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import retrofit2.Retrofit

import uk.co.valroro.disciple.core.service.music.dto.MusicAlbumResponseDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemsDto
import uk.co.valroro.disciple.core.service.music.dto.MusicTracksDto

interface MusicServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): MusicServiceRetrofit {
            return retrofit.create(MusicServiceRetrofit::class.java)
        }
    }

    @GET("/api/v1/music_albums")
    fun getMusicAlbums(@Query("album_type") albumType: String): Observable<MusicArchiveItemsDto>

    /**
     * Retrofit rejects a null path value, so albumId must be non-null despite its nullable type.
     */
    @GET("/api/v1/music_albums/{id}")
    fun getMusicAlbum(@Path("id") albumId: Long?): Observable<MusicAlbumResponseDto>

    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(@Path("music_album_id") musicAlbumId: String): Observable<MusicTracksDto>
}
