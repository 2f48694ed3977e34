package uk.co.valroro.application

import android.app.Application
import android.content.Context
import app.core.subscription.SubscriptionRepository
import app.inject.AppModule
import app.inject.PubnubModule
import app.inject.component.AppComponent
import app.inject.component.AppComponentImpl
import app.inject.tracking.TrackingConfig
import app.inject.tracking.TrackingManager
import app.logging.PaperTrailApi
import app.data.remote.repository.membership.MembershipRepository
import app.session.SessionController
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.config.ConfigurationService
import javax.inject.Inject
import app.logging.ConsoleLogger
import app.logging.LogManager
import app.logging.NoOpLogger
import app.logging.PaperTrailLogger
import uk.co.valroro.analytics.AnalyticsEventsFacade
import uk.co.valroro.analytics.AnalyticsService
import uk.co.valroro.ayearwithmycam.R
import app.ui.fragment.BaseSearchFragment
import uk.co.valroro.domain.search.SearchArticlesFragment

/**
 * The application: the process starts here (the manifest names it). It builds the object graph,
 * which the app's classes reach through [appComponent].
 */
class DiscipleApplication : Application() {

    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var trackingConfig: TrackingConfig
    @Inject
    lateinit var sessionController: SessionController
    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository
    @Inject
    lateinit var appRepository: AppRepository
    @Inject
    lateinit var configurationService: ConfigurationService
    @Inject
    lateinit var membershipRepository: MembershipRepository
    @Inject
    lateinit var paperTrailApi: PaperTrailApi

    /** The post-detail events of the screens. */
    val tracker: TrackingManager get() = trackingManager

    /** The feed events of the screens. */
    val analytics: TrackingManager get() = trackingManager

    /** The screens' analytics events, queued with AnalyticsService for the collector. */
    val analyticsEvents: AnalyticsEventsFacade by lazy { AnalyticsEventsFacade(this).also { appComponent.inject(it) } }

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = AppComponentImpl.builder().setAppModule(AppModule(this)).setPubnubModule(PubnubModule())
            .setApiModule(ApiModule()).build()
        appComponent.inject(this)
        setLoggers(paperTrailApi)
        configurationService.load().subscribe({}, { LogManager.logException("DiscipleApplication", it) })
    }

    /**
     * LogManager's loggers: the device log, no remote debug log (there is none), and Papertrail through
     * [paperTrailApi], which the object graph gives.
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
        fun register(target: app.attach.AttachMediaPresenter) = appComponent.inject(target)

        @JvmStatic
        fun inject(target: AnalyticsService) = appComponent.inject(target)

        /** The build of the app (its flavour), as the analytics collector is told it. */
        @JvmStatic
        fun appFlavor(context: Context): String = context.getString(R.string.app_flavor)

        @JvmStatic
        fun inject(target: BaseSearchFragment) = appComponent.inject(target)

        @JvmStatic
        fun inject(target: SearchArticlesFragment) = appComponent.inject(target)

        @JvmStatic
        fun inject(target: app.comments.CommentsFragment) = appComponent.inject(target)
    }
}
