package uk.co.valroro.ui.common

/** The action bar's follow/unfollow button for a hashtag; no hashtag, no button. */
class FollowUnfollowButton(private val hashtag: String? = null) {

    enum class FollowUnfollowState { follow, unfollow, none }

    private var state = if (hashtag == null) FollowUnfollowState.none else FollowUnfollowState.follow

    fun hashtag(): String? = hashtag

    fun state(): FollowUnfollowState = state

    fun setState(state: FollowUnfollowState) {
        this.state = state
    }
}
