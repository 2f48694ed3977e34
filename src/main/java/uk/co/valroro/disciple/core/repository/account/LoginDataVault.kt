package uk.co.valroro.disciple.core.repository.account

/** Holds the signed-in user's credentials; null while signed out. */
interface LoginDataVault {
    fun authenticationToken(): AuthenticationToken?
}

/** The pair sent as the X-Secret-Id / X-Secret headers. */
class AuthenticationToken(val secretId: String, val secret: String)
