package uk.co.valroro.application

import android.app.Application
import android.content.Context
import app.inject.component.AppComponent
import app.logging.ConsoleLogger
import app.logging.LogManager
import app.logging.NoOpLogger
import app.logging.PaperTrailApi
import app.logging.PaperTrailLogger
import app.ui.fragment.BaseSearchFragment
import uk.co.valroro.domain.search.SearchArticlesFragment
import uk.co.valroro.analytics.AnalyticsService
import uk.co.valroro.ayearwithmycam.R

/**
 * The application: the process starts here (the manifest names it). It builds the object graph,
 * which the app's classes reach through [appComponent].
 */
class DiscipleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        setLoggers(null)
    }

    /**
     * LogManager's loggers: the device log, no remote debug log (there is none), and Papertrail through
     * [paperTrailApi] once the object graph gives it.
     */
    fun setLoggers(paperTrailApi: PaperTrailApi?) = LogManager.setLoggers(ConsoleLogger(), NoOpLogger(),
        paperTrailApi?.let { PaperTrailLogger(it, false) } ?: NoOpLogger())

    companion object {
        private lateinit var instance: DiscipleApplication

        @JvmStatic
        lateinit var appComponent: AppComponent

        @JvmStatic
        fun appComponent(): AppComponent = appComponent

        @JvmStatic
        fun getInstance(): DiscipleApplication = instance

        @JvmStatic
        fun instance(): DiscipleApplication = instance

        @JvmStatic
        fun inject(target: BaseSearchFragment) = appComponent.inject(target)

        @JvmStatic
        fun inject(target: SearchArticlesFragment) = appComponent.inject(target)

        @JvmStatic
        fun inject(target: AnalyticsService) = appComponent.inject(target)

        /** The build of the app (its flavour), as the analytics collector is told it. */
        @JvmStatic
        fun appFlavor(context: Context): String = context.getString(R.string.app_flavor)
    }
}
