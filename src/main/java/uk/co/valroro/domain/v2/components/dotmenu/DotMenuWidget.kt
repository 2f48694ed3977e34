/*
 * Shows a three-dot menu button whose look follows the DotMenuData emitted by a DotMenuViewModel's
 * state. subscribe detaches any earlier view model, then observes the new one's state, and each
 * emission goes through setDotMenu. setDotMenu shows either a dimmed idle icon, a spinner, or the
 * icon plus a menu. Clicks ask the current view model to open the menu, and a chosen item goes
 * back to it with the icon's screen position.
 */
package uk.co.valroro.domain.v2.components.dotmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.JvmOverloads
import uk.co.valroro.ayearwithmycam.R
import app.solvimex.ViewModelSubscription
import app.dotmenu.DotMenuData
import app.dotmenu.DotMenuItem
import app.dotmenu.DotMenuViewModel
import app.dotmenu.PostMenuFactoryImpl
import uk.co.valroro.extensions.tint
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.widget.image.DAppCompatImageView

class DotMenuWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewModelSubscription<DotMenuViewModel> {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_three_dots, this, true)
        // vm is read at click time, so after unsubscribe a click does nothing.
        setOnClickListener { vm?.openMenu() }
    }

    override var vm: DotMenuViewModel? = null

    override fun unsubscribe() {
        // The observer must be removed before vm is cleared, or the old state would keep updating
        // this view.
        vm?.state?.removeObserver(observer)
        vm = null
    }

    override fun subscribe(owner: LifecycleOwner, vm: DotMenuViewModel) {
        // Clearing first means only one view model's state drives the widget after repeated
        // subscribe calls.
        unsubscribe()
        this.vm = vm
        vm.state.observe(owner, observer)
    }

    private val observer = Observer<DotMenuData> { dotMenuData -> setDotMenu(dotMenuData) }

    private fun setDotMenu(dotMenuData: DotMenuData?) {
        if(dotMenuData == null) return
        // Dims the dots icon while the menu is disabled
        val dotsColor = ThemeColors.withAlpha(ThemeColors.theme(context).color("post_detail"), if (dotMenuData.enabled) 1f else 0.3f)
        findViewById<DAppCompatImageView>(R.id.post_dropdown_icon).tint(dotsColor)
        val dropdownIcon = findViewById<ImageView>(R.id.post_dropdown_icon)
        dropdownIcon.isEnabled = dotMenuData.enabled
        // Disabled takes priority: enabled=false with showProgress=true still hides the spinner
        // and shows the icon.
        if (!dotMenuData.enabled){
            findViewById<ProgressBar>(R.id.menu_progress_bar).visibility = View.GONE
            findViewById<ImageView>(R.id.post_dropdown_icon).visibility = View.VISIBLE
        }
        else if (dotMenuData.showProgress)
            showProgress()
        else
            showPopup(dotMenuData.blocked, dotMenuData.openMenu)
    }

    fun showProgress() {
        findViewById<ProgressBar>(R.id.menu_progress_bar).visibility = View.VISIBLE
        // INVISIBLE keeps the icon's layout space while the spinner is shown.
        findViewById<DAppCompatImageView>(R.id.post_dropdown_icon).visibility = View.INVISIBLE
    }

    fun showPopup(blocked: Boolean?, openMenu: List<DotMenuItem>) {
        findViewById<ProgressBar>(R.id.menu_progress_bar).visibility = View.GONE
        findViewById<DAppCompatImageView>(R.id.post_dropdown_icon).visibility = View.VISIBLE
        // An empty list still restores the icon but builds no menu.
        if (openMenu.isEmpty()) return
        PostMenuFactoryImpl().create(
            this,
            openMenu
        ) {
            // The position is taken when an item is chosen, not when the menu is built.
            val location = IntArray(2)
            findViewById<DAppCompatImageView>(R.id.post_dropdown_icon).getLocationOnScreen(location)
            vm?.selectItem(blocked, it, location)
        }
    }
}
