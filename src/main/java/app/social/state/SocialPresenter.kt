package app.social.state

import androidx.lifecycle.MutableLiveData
import app.comments.haptics.Heptic

class SocialPresenter(var listener: SocialActions?, var heptic: Heptic) {

    val socialState = MutableLiveData<SocialState>()

    init {
        // Publishes an active state at construction, so socialState holds a value from the start.
        applyState(true)
    }

    fun applyState(active: Boolean) {
        val ss = currentState().toBuilder()
        ss.active = active
        ss.commentable = active
        ss.likeable = active
        // LiveData.setValue must run on the main thread.
        socialState.value = ss.build()
    }

    /**
     * Falls back to a default SocialState while nothing is published.
     */
    fun currentState() = socialState.value ?: SocialState()

    fun like() {
        if (currentState().canLike()) {
            listener?.onLike()
        }
    }

    fun refresh() = heptic.perform()

    fun comment() {
        if (currentState().canInteract()) {
            listener?.onComment()
        }
    }

    fun toggleActive() {
        if (currentState().canInteract()) {
            // Only a published state that can't be commented on yet triggers the refresh
            if (socialState.value?.canComment() == false) {
                refresh()
            }
            // Passes the opposite of canComment(); a missing state counts as not commentable,
            // giving true.
            listener?.setActive(!(socialState.value?.canComment() ?: false))
        }
    }

    fun setHighlighted(mute: Boolean) {
        val ss = currentState().toBuilder()
        ss.highlighted = mute
        socialState.value = ss.build()
    }

    fun getLikeCount(): Long {
        return socialState.value?.likeCount() ?: 0;
    }

    fun setMuted(mute: Boolean) {
        val ss = currentState().toBuilder()
        ss.muted = mute
        socialState.value = ss.build()
    }

    fun share() {
        if (currentState().canShare()) {
            listener?.onShare()
        }
    }

    /**
     * Defaults to true with no published state, unlike share(), which checks a default
     * SocialState.
     */
    fun canShare() = socialState.value?.canShare() ?: true

    fun canComment() = currentState().canComment()

    fun isBlocked() = currentState().isBlocked()

    fun isFollowed() = currentState().isFollowed()

    /**
     * True when the published state does not allow interaction, or when none is published.
     */
    fun isUnavailable() = socialState.value?.canInteract()?.not() ?: true
}
