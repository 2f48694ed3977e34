package search

import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R

/** The app's Retrofit over the backend stand-in, as its settings name it. */
object SearchKit {
    fun retrofit(): Retrofit {
        BackendServer.start().reset()
        return Retrofit.Builder().baseUrl(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> Observable<T>.first(): T = timeout(10, TimeUnit.SECONDS).blockingFirst()
}
