package uk.co.valroro.application

import android.app.Application
import android.content.Context
import app.attach.AttachMediaPresenter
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

    override fun onCreate() {
        super.onCreate()
        instance = this
        appComponent = AppComponentImpl.builder()
            .setAppModule(AppModule(this))
            .setPubnubModule(PubnubModule())
            .setApiModule(ApiModule())
            .build()
        appComponent.inject(this)
    }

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

        /** Hands a presenter to the graph, which injects it. */
        @JvmStatic
        fun register(presenter: AttachMediaPresenter) = appComponent.inject(presenter)

        /** The app's flavour: the last part of its package name. */
        @JvmStatic
        fun appFlavor(context: Context): String = context.packageName.substringAfterLast('.')
    }
}
