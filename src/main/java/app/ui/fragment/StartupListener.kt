/*
 * Receives the startup response once it has been loaded.
 */
package app.ui.fragment

import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse

interface StartupListener {

    fun onStartupLoaded(startupResponse: StartupResponse)
}
