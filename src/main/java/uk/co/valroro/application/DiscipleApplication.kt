package uk.co.valroro.application

import android.app.Application
import app.inject.component.AppComponent

/**
 * The application: the process starts here (the manifest names it). It builds the object graph,
 * which the app's classes reach through [appComponent].
 */
class DiscipleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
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

        @JvmStatic
        fun register(target: app.attach.AttachMediaPresenter) = appComponent.inject(target)
    }
}
