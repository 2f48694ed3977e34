/*
 * Holds social interaction state in a LiveData and forwards like, comment and share requests to
 * the listener only when the current state allows them. Each setter copies the current state
 * through its builder, changes its flags and publishes a new value, so the other flags carry over.
 * Reads fall back to a default SocialState when nothing has been published.
 */
package app.social.state

import androidx.lifecycle.MutableLiveData
import app.comments.haptics.Heptic

class SocialPresenter(var listener: SocialActions?, var heptic: Heptic) {

    val socialState = MutableLiveData<SocialState>()

    init {
        // Publishes a first state straight away, so from construction on the state is active,
        // commentable and likeable.
        applyState(true)
    }

    fun applyState(active: Boolean) {
        val builder = currentState().toBuilder()
        builder.active = active
        builder.commentable = active
        builder.likeable = active
        socialState.value = builder.build()
    }

    fun currentState() = socialState.value ?: SocialState()

    fun like() {
        if (currentState().canLike()) {
            listener?.onLike()
        }
    }

    fun performHaptic() = heptic.perform()

    fun comment() {
        if (currentState().canInteract()) {
            listener?.onComment()
        }
    }

    fun toggleActive() {
        if (currentState().canInteract()) {
            // Only a published state that can't be commented on yet triggers the haptic feedback
            if (socialState.value?.canComment() == false) {
                performHaptic()
            }
            // The listener receives the opposite of the current comment permission. If no state
            // has been published, canComment counts as false, so true is sent.
            listener?.setActive(!(socialState.value?.canComment() ?: false))
        }
    }

    fun setSharing(sharing: Boolean) {
        val builder = currentState().toBuilder()
        builder.sharing = sharing
        socialState.value = builder.build()
    }

    fun getLikeCount(): Long {
        return socialState.value?.likeCount() ?: 0;
    }

    fun setLiking(liking: Boolean) {
        val builder = currentState().toBuilder()
        builder.liking = liking
        socialState.value = builder.build()
    }

    fun share() {
        if (currentState().canShare()) {
            listener?.onShare()
        }
    }

    /**
     * Sharing is reported as allowed when nothing is published, unlike the other checks, which use
     * the default SocialState.
     */
    fun canShare() = socialState.value?.canShare() ?: true

    fun canComment() = currentState().canComment()

    fun isSharing() = currentState().isSharing()

    fun isLiking() = currentState().isLiking()

    /**
     * True when the published state does not allow interaction, or when none is published.
     */
    fun isUnavailable() = socialState.value?.canInteract()?.not() ?: true
}
