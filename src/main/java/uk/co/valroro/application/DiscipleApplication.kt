package uk.co.valroro.application

import android.app.Application

/**
 * The application: the process starts here (the manifest names it).
 */
class DiscipleApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: DiscipleApplication

        @JvmStatic
        fun getInstance(): DiscipleApplication = instance

        @JvmStatic
        fun instance(): DiscipleApplication = instance
    }
}
