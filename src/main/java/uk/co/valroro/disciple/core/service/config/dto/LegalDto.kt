package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

/** The terms and privacy pages of the configuration. */
class LegalDto(@SerializedName("terms_url") val termsUrl: String?, @SerializedName("privacy_url") val privacyUrl: String?)
