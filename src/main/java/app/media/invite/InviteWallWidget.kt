/*
 * Shows the wall invite layout and forwards clicks on its invite button to whichever view model is
 * currently bound. subscribe replaces the bound view model and unsubscribe clears it, so clicks
 * while unbound do nothing.
 */
package app.media.invite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.resources.ids.ResourceIds
import app.solvimex.ViewModelSubscription as Widget
import lib.ui.listeners.ViewClickHelper
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.theme.widget.layout.DLinearLayout

class InviteWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Widget<InviteWallWidgetVM> {

    /**
     * Set only through subscribe; null makes button clicks no-ops.
     */
    override var vm: InviteWallWidgetVM? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_wall_invite, this, true)

        val inviteButton: DLinearLayout = findViewById(ResourceIds.invite_member_action_button)

        ViewClickHelper.setOnClick(inviteButton) {
            vm?.notifyListener()
        }
    }

    fun attachedToWindow() {}

    fun detachedFromWindow() {}

    override fun subscribe(owner: LifecycleOwner, vm: InviteWallWidgetVM) {
        unsubscribe()
        this.vm = vm
    }

    override fun unsubscribe() {
        vm = null
    }

}
