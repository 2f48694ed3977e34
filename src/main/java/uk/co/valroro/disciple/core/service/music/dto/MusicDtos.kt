package uk.co.valroro.disciple.core.service.music.dto

import com.google.gson.annotations.SerializedName

data class MusicAlbumDto(val id: Long, val title: String?, @SerializedName("album_type") val albumType: String?)

data class MusicTrackDto(val id: Long, val title: String?, val url: String?)

/** The albums of one type (GET /api/v1/music_albums). */
data class MusicArchiveItemsDto(@SerializedName("music_albums") val musicAlbums: List<MusicAlbumDto>)

/** One album (GET /api/v1/music_albums/{id}). */
data class MusicAlbumResponseDto(@SerializedName("music_album") val musicAlbum: MusicAlbumDto)

/** An album's tracks (GET /api/v1/music_albums/{id}/tracks). */
data class MusicTracksDto(val tracks: List<MusicTrackDto>)
