package live

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import uk.co.valroro.ayearwithmycam.R

/** The backend stand-in started afresh, and a Retrofit on the app's base URL setting (as ApiModule builds it). */
object Live {
    fun context(): Context = RuntimeEnvironment.getApplication()

    fun retrofit(): Retrofit {
        BackendServer.start().reset()
        return Retrofit.Builder().baseUrl(context().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }
}
