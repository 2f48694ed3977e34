/*
 * Declares two GET endpoints that Retrofit turns into an implementation through create; each call
 * gives an Observable of the parsed body.
 */
package uk.co.valroro.disciple.backend.service.friendaccount

import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import uk.co.valroro.disciple.core.service.friendaccount.dto.CustomUserFieldsDto
import uk.co.valroro.disciple.core.service.friendaccount.dto.FriendResponseDto

/** Another user's account, and the app's custom profile fields. */
interface FriendAccountServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): FriendAccountServiceRetrofit = retrofit.create(FriendAccountServiceRetrofit::class.java)
    }

    @GET("/api/v2/custom_user_fields")
    fun customUserFields(): Observable<CustomUserFieldsDto>

    @GET("/api/v2/users/{user_id}/account")
    fun getFriendAccount(@Path("user_id") userId: String): Observable<FriendResponseDto>
}
