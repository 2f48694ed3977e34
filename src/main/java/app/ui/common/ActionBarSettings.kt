package app.ui.common

import android.view.View
import android.widget.ImageView
import uk.co.valroro.ayearwithmycam.R
import uk.co.valroro.ui.common.ActionBarListener
import uk.co.valroro.ui.common.FollowUnfollowButton
import uk.co.valroro.ui.common.IconPriority
import uk.co.valroro.ui.common.LeftIconMode
import uk.co.valroro.ui.common.SearchType

/**
 * How a screen wants the host's action bar dressed. The host reads it from the screen's
 * getActionBarSettings() and hands it to ActionBarComponent.setActionBarSettings.
 * Colours are theme colour keys.
 */
class ActionBarSettings(
    val toolbarVisible: Boolean = true,
    val title: String? = null,
    val leftIconMode: LeftIconMode = LeftIconMode.NONE,
    val searchType: SearchType = SearchType.NONE,
    val searchVisibility: Int = View.GONE,
    val followUnfollowButton: FollowUnfollowButton = FollowUnfollowButton(),
    private val settingsCog: Boolean = false,
    val saveButtonVisible: Boolean = false,
    val editProfileEnabled: Boolean = false,
    val nextButtonEnabled: Boolean = false,
    val infoButtonEnabled: Boolean = false,
    val overflowMenuRes: Int = 0,
    val shadowVisibility: Int = View.VISIBLE,
    val postButtonVisibility: Int = View.GONE,
    val backgroundColor: String = "top_bar_background",
    val iconColor: String = "top_bar_icon",
    val titleColor: String = "top_bar_text",
    val iconRes: Int = R.drawable.shell_toolbar_icon,
    val iconPriority: IconPriority = IconPriority.TEXT_ONLY
) {
    private var enabled = true

    /** A disabled action bar takes no taps. */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    fun showSettingsCog(): Boolean = settingsCog

    /** Shows the three dots when the screen has an overflow menu; a tap opens it through [listener]. */
    fun applyTo(threeDots: ImageView?, listener: ActionBarListener?) {
        threeDots?.visibility = if (overflowMenuRes != 0) View.VISIBLE else View.GONE
        threeDots?.setOnClickListener { view -> listener?.showOverflowMenu(view, overflowMenuRes) }
    }

    object Defaults {
        fun settingsScreen(): ActionBarSettings = ActionBarSettings(leftIconMode = LeftIconMode.BACK)
    }

    companion object {
        val defaults = Defaults

        fun create(toolbarVisible: Boolean): ActionBarSettings = ActionBarSettings(toolbarVisible = toolbarVisible)

        fun forSearch(): ActionBarSettings =
            ActionBarSettings(leftIconMode = LeftIconMode.BACK, searchVisibility = View.VISIBLE, shadowVisibility = View.GONE)

        /** A screen of a group: back, the group's name, and follow/unfollow for [hashtag] (a group's own, by default). */
        fun forGroup(groupUrl: String?, hashtag: String? = groupUrl): ActionBarSettings =
            ActionBarSettings(title = groupUrl, leftIconMode = LeftIconMode.BACK, searchType = SearchType.HASHTAG,
                followUnfollowButton = FollowUnfollowButton(hashtag))
    }
}
