package live

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.repository.app.AppRepositoryImpl
import uk.co.valroro.disciple.core.repository.livestream.LiveStreamRepository2Impl
import uk.co.valroro.disciple.core.service.config.ConfigurationServiceImpl
import uk.co.valroro.disciple.core.service.datastore.SharedPreferencesLocalDataStorage
import uk.co.valroro.disciple.core.service.livestream.LiveStreamService
import uk.co.valroro.disciple.core.service.messaging.MessagingService2

/** The stand-ins started afresh, and the app's parts built as the providers build them. */
object Live {
    fun context(): Context = RuntimeEnvironment.getApplication()

    fun retrofit(): Retrofit {
        BackendServer.start().reset()
        PubNubServer.clear()
        return Retrofit.Builder().baseUrl(context().getString(R.string.api_base_url))
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

    /** The configuration loaded from the backend stand-in, and the app repository over it. */
    fun appRepository(retrofit: Retrofit = retrofit()): AppRepositoryImpl {
        val config = ConfigurationServiceImpl(context(), Gson(), retrofit)
        config.load().blockingFirst()
        return AppRepositoryImpl(config, SharedPreferencesLocalDataStorage(context()))
    }

    fun liveStreams(retrofit: Retrofit = retrofit(), messaging: MessagingService2 = MessagingService2(context())) =
        LiveStreamRepository2Impl(LiveStreamService.create(retrofit), messaging, appRepository(retrofit))

    /** Waits (up to [seconds]) until [done], running main-thread work meanwhile. */
    fun await(seconds: Int = 10, done: () -> Boolean) {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not done within $seconds s")
    }
}
