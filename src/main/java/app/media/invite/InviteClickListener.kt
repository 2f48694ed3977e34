/*
 * Callback that receives the invite wall view model whose invite button was clicked.
 */
package app.media.invite

interface InviteClickListener {

    fun onInviteClick(inviteWallWidgetVM: InviteWallWidgetVM)

}
