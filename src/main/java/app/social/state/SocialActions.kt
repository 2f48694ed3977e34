/*
 * Callbacks that SocialPresenter invokes for activation changes, likes, comments and shares.
 */
package app.social.state

interface SocialActions {

    fun setActive(active: Boolean)

    fun onLike()

    fun onComment()

    fun onShare()

}
