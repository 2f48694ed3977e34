package uk.co.valroro.helpers

/** The answer to a request for runtime permissions. */
interface PermissionCallback {
    fun onSuccess()
    fun onFailure()
}
