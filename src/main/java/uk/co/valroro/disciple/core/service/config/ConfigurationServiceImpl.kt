/*
 * Reads the bundled configuration once, when the instance is built, and fetches the backend
 * configuration on demand. load requests the configuration endpoint on the io scheduler and pushes
 * each result into latestConfiguration before passing it on to the subscriber.
 */
package uk.co.valroro.disciple.core.service.config

import android.content.Context
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto

/**
 * The configuration bundled with the app (res/raw/app_configuration.json), and the latest one [load]
 * fetched from the backend.
 */
class ConfigurationServiceImpl(context: Context, gson: Gson, retrofit: Retrofit) : ConfigurationService {

    interface ConfigurationApi {
        /**
         * The leading slash makes Retrofit resolve this path from the base URL's host root,
         * dropping any path the base URL has.
         */
        @GET("/api/v2/configuration")
        fun configuration(): Observable<ConfigurationDto>
    }

    private val api = retrofit.create(ConfigurationApi::class.java)

    /**
     * Created with no initial value, so subscribers receive nothing until a load emits, and after
     * that the latest configuration.
     */
    override val latestConfiguration: BehaviorSubject<ConfigurationDto> = BehaviorSubject.create()

    /**
     * Parsed eagerly during construction, so a missing or malformed resource fails when the
     * service is created. use closes the reader after parsing.
     */
    override val appConfiguration: AppConfiguration = context.resources.openRawResource(R.raw.app_configuration)
            .reader().use { gson.fromJson(it, AppConfiguration::class.java) }

    /**
     * Only a subscribed load fetches and stores. A failed fetch reaches the caller as onError and
     * leaves latestConfiguration holding its previous value.
     */
    override fun load(): Observable<ConfigurationDto> = api.configuration().subscribeOn(Schedulers.io()).doOnNext(latestConfiguration::onNext)
}
