/*
 * Declares the live-stream REST endpoints as a Retrofit interface, built by create, together with
 * the Gson bodies they send and receive. createLiveStream returns a LiveStreamDto. That DTO's
 * numeric id is the path parameter of standBy, goLive and updateViewerCount.
 */
package uk.co.valroro.disciple.core.service.livestream

import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The backend's live-stream API. */
interface LiveStreamService {

    companion object {
        fun create(retrofit: Retrofit): LiveStreamService = retrofit.create(LiveStreamService::class.java)
    }

    /**
     * Answers with the application id and whether live streaming is enabled.
     */
    @GET("/api/v2/live_streams/settings")
    fun settings(): Observable<LiveStreamSettingsDto>

    @POST("/api/v2/live_streams")
    fun createLiveStream(@Body request: CreateLiveStreamRequestDto): Observable<LiveStreamResponseDto>

    /**
     * Gson serialises dummy as the request body; the endpoint receives no other data.
     */
    @POST("/api/v2/live_streams/{id}/standby")
    fun standBy(@Path("id") id: Long, @Body dummy: Any): Observable<LiveStreamResponseDto>

    /**
     * A PATCH carrying the live flag and the broadcast id; the same call sends either value of
     * live.
     */
    @PATCH("/api/v2/live_streams/{id}")
    fun goLive(@Path("id") id: Long, @Body request: GoLiveRequestDto): Observable<LiveStreamResponseDto>

    /**
     * Posts the current count and receives only a success flag.
     */
    @POST("/api/v2/live_streams/{id}/viewers")
    fun updateViewerCount(@Path("id") id: Long, @Body request: ViewerCountRequestDto): Observable<SuccessDto>
}

data class LiveStreamSettingsDto(@SerializedName("application_id") val applicationId: String?, val enabled: Boolean)
data class CreateLiveStreamRequestDto(@SerializedName("group_key") val groupKey: String?)
data class GoLiveRequestDto(val live: Boolean, @SerializedName("broadcast_id") val broadcastId: String)
data class ViewerCountRequestDto(val count: Long)
data class SuccessDto(val success: Boolean)
/**
 * applicationId is declared non-null here but nullable in LiveStreamSettingsDto.
 */
data class LiveStreamDto(val id: Long, @SerializedName("application_id") val applicationId: String,
                         @SerializedName("group_key") val groupKey: String?, val state: String?)
data class LiveStreamResponseDto(@SerializedName("live_stream") val liveStream: LiveStreamDto)
