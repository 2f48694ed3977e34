package uk.co.valroro.disciple.backend.service.users

import io.reactivex.Completable
import retrofit2.Retrofit
import retrofit2.http.POST
import retrofit2.http.Path

/** What the user does about another member: block them, or ignore their messages. */
interface UsersServiceRetrofit {

    companion object {
        fun create(retrofit: Retrofit): UsersServiceRetrofit = retrofit.create(UsersServiceRetrofit::class.java)
    }

    @POST("/api/v2/users/{user_id}/block")
    fun blockUser(@Path("user_id") userId: Long): Completable

    @POST("/api/v2/users/{user_id}/ignore_messages")
    fun ignoreUser(@Path("user_id") userId: Long): Completable
}
