package live

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import app.inject.component.AppComponentImpl
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import stubs.backend.BackendServer
import stubs.pubnub.PubNubServer
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.disciple.core.repository.app.AppRepositoryImpl
import uk.co.valroro.disciple.core.service.config.ConfigurationServiceImpl
import uk.co.valroro.disciple.core.service.datastore.SharedPreferencesLocalDataStorage

/** The stand-ins started afresh, and the app's parts as the object graph built at start provides them. */
object Live {
    fun context(): Context = RuntimeEnvironment.getApplication()

    /** The application's graph, with the backend's configuration loaded from the fresh stand-in. */
    fun graph(): AppComponentImpl {
        BackendServer.start().reset()
        PubNubServer.clear()
        return (DiscipleApplication.appComponent as AppComponentImpl).also { it.configurationServiceProvider.get().load().blockingFirst() }
    }

    fun appRepository() = graph().appRepositoryProvider.get()

    /** An app repository over the configuration [retrofit]'s backend serves, built as the graph's provider builds it. */
    fun appRepository(retrofit: Retrofit) = AppRepositoryImpl(ConfigurationServiceImpl(context(), Gson(), retrofit)
        .also { it.load().blockingFirst() }, SharedPreferencesLocalDataStorage(context()))

    fun liveStreams() = graph().liveStreamRepositoryProvider.get()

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
