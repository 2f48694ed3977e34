/*
 * Invite wall item that reports clicks to an optional listener, passing itself.
 */
package app.media.invite

import app.viewmodel.Identifiable

class InviteWallWidgetVM(
    override val id: String = "WALL_INVITE",
    private val listener: InviteClickListener? = null
) : Identifiable {

    fun notifyListener() {
        listener?.onInviteClick(this)
    }

}
