/*
 * A singleton function object that accepts a Throwable and discards it. PostNotificationToggle's
 * unmute branch passes its instance to onError, so a failed unmute posts no message.
 */
package app.post.commands

internal class PostNotificationToggleUnmuteErrorIgnorer private constructor() : (Throwable) -> Unit {

    companion object {
        val instance: PostNotificationToggleUnmuteErrorIgnorer = PostNotificationToggleUnmuteErrorIgnorer()
    }

    override fun invoke(throwable: Throwable) {
        ignoreError(throwable)
    }

    private fun ignoreError(error: Throwable) {
        // Errors are ignored.
    }
}
