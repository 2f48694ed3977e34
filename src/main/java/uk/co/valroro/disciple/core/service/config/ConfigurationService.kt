package uk.co.valroro.disciple.core.service.config

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto

/**
 * The app's configuration: the latest one loaded from the backend (no value until loaded) and the
 * one bundled with the app.
 */
interface ConfigurationService {
    val latestConfiguration: BehaviorSubject<ConfigurationDto>
    val appConfiguration: AppConfiguration

    /** Fetches the backend's configuration; [latestConfiguration] holds it once it arrives. */
    fun load(): Observable<ConfigurationDto>
}
