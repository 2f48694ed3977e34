/*
 * A singleton function object that discards any Throwable it receives. The mute branch of
 * PostNotificationToggle passes its instance to onError.
 */
package app.post.commands

internal class PostNotificationToggleMuteErrorIgnorer private constructor() : (Throwable) -> Unit {

    companion object {
        val instance = PostNotificationToggleMuteErrorIgnorer()
    }

    override fun invoke(throwable: Throwable) {
        ignoreError(throwable)
    }

    private fun ignoreError(error: Throwable) {
        // Errors are ignored.
    }
}
