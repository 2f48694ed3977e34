package comments

import app.comments.retrofit.CommentsServiceImpl
import app.comments.retrofit.CommentsServiceRetrofit
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R

/** The comments service over Retrofit as the app builds it (base URL setting, Gson, RxJava 2), against the stand-in. */
object CommentsApi {
    fun service(): CommentsServiceImpl {
        BackendServer.start().reset()
        val retrofit = Retrofit.Builder()
            .baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return CommentsServiceImpl(CommentsServiceRetrofit.create(retrofit))
    }

    fun stored(id: Long) = BackendServer.data.getAsJsonArray("comments").map { it.asJsonObject }
        .firstOrNull { it.get("id").asLong == id }
}
