package uk.co.valroro.disciple.core.repository.startup.model

import app.core.account.Account
import com.google.gson.JsonObject

/** The app's startup data as the backend returns it: the remote configuration and the signed-in account. */
class StartupResponse(val configuration: JsonObject? = null, val account: Account? = null)
