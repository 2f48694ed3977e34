/*
 * Drives a custom toolbar from an ActionBarSettings value and keeps it in step with music playback
 * and the user's hashtag follows. setUp binds the views and starts watching the playing state, and
 * onPause stops watching. configure then applies a settings value in a fixed order: colours,
 * visibilities, left icon, search, follow button, extra buttons, title. The last applied settings
 * are kept so that follow, unfollow and fetch callbacks, which run on the main thread and are
 * collected in one disposable bag, can change and redraw the stored button. A popup from the
 * overflow listener routes ignore and block choices to fragments under the nav host.
 */
package app.actionbar

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.onClick
import uk.co.valroro.ayearwithmycam.R
import app.ui.fragment.Reloadable
import app.ui.fragment.Toggleable
import uk.co.valroro.disciple.core.kernel.Either
import app.logging.LogManager
import app.messages.MessagePipe
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository
import uk.co.valroro.disciple.core.repository.music.MusicRepository
import uk.co.valroro.domain.messages.ChatFragment2 as MessagesFragment
import uk.co.valroro.domain.friend.FriendAccountFragment as UserProfileFragment
import uk.co.valroro.domain.utils.statusbar.StatusBarColorizer
import uk.co.valroro.helpers.HashtagActionHelper
import uk.co.valroro.navigation.NavigationHandler
import uk.co.valroro.theme.colors.ThemeColors
import uk.co.valroro.theme.widget.image.DAppCompatImageView
import uk.co.valroro.ui.common.ActionBarListener
import app.ui.common.ActionBarSettings
import uk.co.valroro.ui.common.FollowUnfollowButton
import uk.co.valroro.ui.common.IconPriority
import uk.co.valroro.ui.common.LeftIconMode
import uk.co.valroro.ui.common.SearchType

class ActionBarComponent(
    val musicRepository: MusicRepository,
    private val hashtagRepository: HashtagsRepository,
    private val messagePipe: MessagePipe?,
    val navigationHandler: NavigationHandler
) {

    /**
     * Playing-state subscription, live from initialize until onPause disposes and nulls it.
     */
    private var musicWatcher: Disposable? = null

    private var eqIndicator: ImageView? = null

    private var toolbarShadow: View? = null

    private var postButton: TextView? = null

    private var threeDots: ImageView? = null

    /**
     * Last non-null settings applied. The follow, unfollow and fetch callbacks read its
     * followUnfollowButton, so they act on whatever was configured most recently.
     */
    private var actionBarSettings: ActionBarSettings? = null

    private var actionBarListener: ActionBarListener? = null

    private var searchView: SearchView? = null

    /**
     * Set only in bindViews. onIgnoreUser and onBlockUser read it, so bindViews must run before
     * any overflow menu item is clicked.
     */
    private lateinit var activity: AppCompatActivity

    /**
     * Holds the hashtag requests. clear in onDestroy disposes them but leaves the bag usable.
     */
    private val bag = CompositeDisposable()

    /**
     * Last search type passed to setSearchIndicator. fixTitleSize counts it as one toolbar icon
     * unless it is NONE.
     */
    private var searchType: SearchType = SearchType.NONE

    fun bindViews(activity: AppCompatActivity) {
        // The listener is built once and kept across later bindViews calls. It uses the
        // application context for its popups.
        actionBarListener = actionBarListener ?: createActionBarListener(activity.applicationContext)
        activity.findViewById<ImageView>(R.id.toolbar_image)
        threeDots = activity.findViewById(R.id.three_dots_user_profile)
        postButton = activity.findViewById(R.id.post_button)
        toolbarShadow = activity.findViewById(R.id.toolbar_shadow)
        eqIndicator = activity.findViewById(R.id.eq_indicator)
        searchView = activity.findViewById(R.id.search_view)
        this.activity = activity
    }

    /**
     * Expects bindViews to have run, because stopStartEqAnimation works on the bound eqIndicator.
     */
    fun initialize(activity: AppCompatActivity) {
        // Stores the search type first, so that fixTitleSize below counts the search icon
        // correctly.
        setSearchIndicator(activity, searchType)
        musicWatcher = musicRepository.playingState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { isPlaying -> stopStartEqAnimation(isPlaying) },
                { error -> messagePipe?.onError(error) }
            )
        // Applies the current state at once instead of waiting for the next emission, so the
        // indicator is right from the start.
        stopStartEqAnimation(musicRepository.playingState().currentValue())
        // Runs last, because the eq indicator's visibility, just set, is one of the icons that fix
        // the title margins.
        fixTitleSize(activity)
    }

    /**
     * Playback changes are not shown again until initialize subscribes anew.
     */
    fun onPause() {
        musicWatcher?.dispose()
        musicWatcher = null
    }

    /** The host is gone: the follow, unfollow and followed-hashtags requests still running are dropped. */
    fun onDestroy() = bag.clear()

    /**
     * Forwards to every MessagesFragment and UserProfileFragment under the nav host. Nothing happens
     * when the nav host is missing.
     */
    fun onIgnoreUser() {
        activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.forEach { fragment ->
                if (fragment is MessagesFragment)
                    fragment.ignoreUser()
                if (fragment is UserProfileFragment)
                    fragment.ignoreUser()
            }
    }

    /**
     * Unlike onIgnoreUser, this reaches only UserProfileFragment instances under the nav host, and
     * does nothing when the nav host is missing.
     */
    fun onBlockUser() {
        activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.forEach { fragment ->
                if (fragment is UserProfileFragment)
                    fragment.blockUser()
            }
    }

    fun createActionBarListener(context: Context): ActionBarListener {
        return object : ActionBarListener {
            override fun showOverflowMenu(view: View, menuRes: Int) {
                PopupMenu(context, view).apply {
                    inflate(menuRes)
                    // Returning true marks the click as handled. Items other than the two below
                    // fall through with false.
                    setOnMenuItemClickListener { item ->
                        when (item.itemId) {
                            R.id.fmprofile_ignore_messages -> {
                                onIgnoreUser()
                                true
                            }

                            R.id.fmprofile_block_user -> {
                                onBlockUser()
                                true
                            }

                            else -> {
                                false
                            }
                        }
                    }
                    show()
                }
            }
        }
    }

    fun setActionBarSettings(
        activity: AppCompatActivity,
        settings: ActionBarSettings?
    ) {
        // A null value is logged and ignored, so the toolbar keeps whatever the previous settings
        // drew.
        if (settings == null) {
            LogManager.log("Hmm Actionbar settings null? well lets ignore it.")
            return
        }

        val backgroundColour = ThemeColors.from(activity).colorOf(settings.backgroundColor)
        activity.findViewById<Toolbar>(R.id.tb)?.setBackgroundColor(backgroundColour)
        // The status bar gets the same resolved colour as the toolbar background.
        StatusBarColorizer.colorize(activity, backgroundColour)
        activity.setSupportActionBar(activity.findViewById(R.id.tb))
        toolbarShadow?.visibility = settings.shadowVisibility

        postButton?.visibility = settings.postButtonVisibility
        searchView?.visibility = settings.searchVisibility

        if (settings.toolbarVisible) {
            activity.findViewById<Toolbar>(R.id.tb)?.visibility = View.VISIBLE
        } else {
            activity.findViewById<Toolbar>(R.id.tb)?.visibility = View.GONE
        }

        // Reapplies the playing state, so a settings change cannot leave the eq indicator out of
        // step with playback.
        stopStartEqAnimation(musicRepository.playingState().currentValue())

        settings.applyTo(threeDots, actionBarListener)

        // The left icon is set before the title, search and follow indicators.
        setBackButton(activity, settings.leftIconMode, settings)

        // Must come before setupTitle, whose fixTitleSize reads the search type stored here.
        setSearchIndicator(activity, settings.searchType)

        // Draws the button in the state it arrives with. For a hashtag, getFollowedHashtags below
        // then corrects the state from the fetched list.
        setFollowUnfollowIndicator(activity, settings.followUnfollowButton)

        setSettingsCog(activity, settings.showSettingsCog())

        setSaveButton(activity, settings.saveButtonVisible)

        setEditProfileButton(activity, settings.editProfileEnabled)

        setNextButton(activity, settings.nextButtonEnabled)

        setInfoButton(activity, settings.infoButtonEnabled)

        setupTitle(activity, settings)

        setupHeaderClickListener(activity)

        // Stored before the fetch is started. The hashtag callbacks dereference this field, some
        // of them with !!.
        this.actionBarSettings = settings

        // The follow button takes the user's state for the hashtag from the backend.
        if (settings.followUnfollowButton.hashtag() != null) getFollowedHashtags(activity)

        // Tints the overflow and eq icons with the same resolved icon colour.
        this.threeDots?.setColorFilter(
            ThemeColors.from(activity).colorOf(settings.iconColor)
        )

        eqIndicator?.setColorFilter(
            ThemeColors.from(activity).colorOf(settings.iconColor)
        )
    }

    fun setSaveButton(activity: AppCompatActivity, enable: Boolean) {
        activity.findViewById<TextView>(R.id.profile_save_button)?.visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    fun setNextButton(activity: AppCompatActivity, enable: Boolean) {
        activity.findViewById<TextView>(R.id.next_button)?.visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    fun setEditProfileButton(activity: AppCompatActivity, enable: Boolean) {
        activity.findViewById<ImageView>(R.id.edit_profile_button)?.visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    /**
     * The tint is applied whether or not the icon is shown. colourId defaults to "top_bar_text".
     */
    fun setInfoButton(activity: AppCompatActivity, enable: Boolean, colourId: String = "top_bar_text") {
        activity.findViewById<ImageView>(R.id.info_indicator)?.apply {
            visibility = if (enable) View.VISIBLE else View.GONE
            setColorFilter(ThemeColors.from(activity).colorOf(colourId))
        }
    }

    /**
     * Sets equal left and right title margins that make room for the visible right-side icons. The
     * count is at least 1, so a margin is always reserved. Example: with info and eq visible and a
     * search type set, iconCount is 3. For an icon size of 30 px that gives 30*7 = 210, 210/4 = 52
     * in integer division, and 52*3 = 156 px on each side.
     */
    fun fixTitleSize(activity: AppCompatActivity) {
        var iconCount = 0
        // info icon
        activity.findViewById<ImageView>(R.id.info_indicator)?.let {
            if (it.visibility == View.VISIBLE) iconCount++
        }
        // eq indicator
        activity.findViewById<ImageView>(R.id.eq_indicator)?.let {
            if (it.visibility == View.VISIBLE) iconCount++
        }
        // search button
        if (searchType != SearchType.NONE) iconCount++

        if (iconCount == 0) iconCount = 1

        // When toolbar_text is missing, lp is null and no margins are changed.
        val lp = activity.findViewById<TextView>(R.id.toolbar_text)?.layoutParams as RelativeLayout.LayoutParams?
        val iconSize = activity.resources.getDimension(R.dimen.actionbar_icon_size).toInt()
        // keep the title clear of the toolbar icons on both sides
        val iconExclusionZone = iconSize * 7 / 4 * iconCount
        lp?.setMargins(iconExclusionZone, 0, iconExclusionZone, 0)
    }

    /**
     * Null and false both hide the indicator and stop its animation. The casts expect the
     * indicator's drawable to be an AnimationDrawable.
     */
    fun stopStartEqAnimation(start: Boolean?) {
        eqIndicator?.apply {
            visibility = if (start == true) View.VISIBLE else View.GONE
            if (start == true) {
                // The click listener is only set when playing, and it opens the music player.
                setOnClickListener { navigationHandler.openMusicPlayer() }
                (drawable as AnimationDrawable).start()
            } else {
                (drawable as AnimationDrawable).stop()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun setBackButton(activity: AppCompatActivity, mode: LeftIconMode, settings: ActionBarSettings) {
        // BACK and CLOSE show the same view with a different drawable, and a click runs
        // onBackPressed in both cases. Any other mode hides the view.
        activity.findViewById<DAppCompatImageView>(R.id.toolbar_back_button)?.apply {
            when (mode) {
                LeftIconMode.BACK, LeftIconMode.CLOSE -> {
                    val iconRes = when (mode) {
                        LeftIconMode.BACK -> R.drawable.ic_back_button_toolbar
                        else -> R.drawable.ic_baseline_close_24px
                    }

                    val icon = AppCompatDrawableManager.get().getDrawable(activity, iconRes)
                    setImageDrawable(icon)
                    setColorFilter(ThemeColors.from(activity).colorOf(settings.iconColor))
                    visibility = View.VISIBLE
                    this.onClick {
                        activity.onBackPressed()
                    }
                }
                else ->
                    visibility = View.GONE
            }
        }

        // Clears the toolbar's own navigation icon so that only the custom left button shows.
        activity.findViewById<Toolbar>(R.id.tb)?.navigationIcon = null
    }

    fun setSearchIndicator(
        activity: AppCompatActivity,
        searchType: SearchType,
        colourId: String = "top_bar_text"
    ) {
        // Stored even when the search_indicator view is absent.
        this.searchType = searchType
        activity.findViewById<DAppCompatImageView>(R.id.search_indicator)?.let {
            it.setColorFilter(ThemeColors.from(activity).colorOf(colourId))

            // ARCHIVE and HASHTAG both show the icon and open search through a new
            // NavigationHandler built on the activity. NONE hides the icon. Other types leave its
            // visibility as it was.
            when (searchType) {
                SearchType.NONE -> it.visibility = View.GONE
                SearchType.ARCHIVE -> {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        NavigationHandler(activity).openSearch()
                    }
                }
                SearchType.HASHTAG -> {
                    it.visibility = View.VISIBLE
                    it.setOnClickListener {
                        NavigationHandler(activity).openSearch()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Shows the follow label or the unfollow label for the button's hashtag, or hides the whole
     * container. A click swaps the label for the progress bar while the request runs, and the
     * request callbacks redraw through this method.
     */
    fun setFollowUnfollowIndicator(activity: AppCompatActivity, button: FollowUnfollowButton) {
        val indicator = activity.findViewById<TextView>(R.id.follow_unfollow_indicator)
        val progress = activity.findViewById<ProgressBar>(R.id.follow_progress)
        val container = activity.findViewById<ViewGroup>(R.id.follow_unfollow_container)
        indicator?.apply {
            when (button.state()) {
                FollowUnfollowButton.FollowUnfollowState.follow -> {
                    // The layout transition animates the label and progress bar swapping.
                    container.layoutTransition = LayoutTransition()
                    container.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                    progress.visibility = View.GONE
                    text = activity.getString(R.string.hashtag_follow)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        visibility = View.GONE
                        progress.visibility = View.VISIBLE
                        // button.hashtag() is asserted non-null. Only a button in the follow or
                        // unfollow state reaches this listener.
                        followHashtag(activity, button.hashtag()!!)
                    }
                }
                FollowUnfollowButton.FollowUnfollowState.unfollow -> {
                    container.layoutTransition = LayoutTransition()
                    container.visibility = View.VISIBLE
                    visibility = View.VISIBLE
                    progress.visibility = View.GONE
                    text = activity.getString(R.string.hashtag_unfollow)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        // Unfollowing goes through HashtagActionHelper.confirmUnfollow, and the
                        // listener passed to it does the hide, progress and request steps.
                        HashtagActionHelper.confirmUnfollow(
                            activity,
                            button.hashtag()!!,
                            View.OnClickListener {
                                this.visibility = View.GONE
                                progress.visibility = View.VISIBLE
                                unfollowHashtag(activity, button.hashtag()!!)
                            })
                    }
                }
                FollowUnfollowButton.FollowUnfollowState.none -> {
                    // Drops the transition and the click handler, so a hidden container stays
                    // inert.
                    container.layoutTransition = null
                    container.visibility = View.GONE
                    visibility = View.GONE
                    setOnClickListener(null)
                }
                else -> {
                }
            }
        }
    }

    fun setSettingsCog(
        activity: AppCompatActivity,
        enable: Boolean?,
        colourId: String = "top_bar_text"
    ) {
        // enable is asserted non-null, so callers must pass a value.
        activity.findViewById<ImageView>(R.id.settings_button)?.let {
            if (enable!!) {
                it.visibility = View.VISIBLE
                it.setColorFilter(ThemeColors.from(activity).colorOf(colourId))
            } else {
                it.visibility = View.GONE
            }
        }
    }

    /**
     * On failure, posts a connection error and redraws the stored button, whose state is
     * unchanged, so the follow label replaces the spinner. On success, marks the state unfollow
     * and refetches the followed list, which sets the final state and redraws.
     */
    fun followHashtag(activity: AppCompatActivity, tag: String) {
        bag.add(
            hashtagRepository
                .followHashtag(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Either<BasicError, String> ->
                    result.fold({ _ ->
                        messagePipe?.postError(activity.getString(R.string.no_internet_connection))
                        val restored =
                            actionBarSettings!!.followUnfollowButton
                        setFollowUnfollowIndicator(activity, restored)
                    }, { _ ->
                        actionBarSettings!!.followUnfollowButton.setState(
                            FollowUnfollowButton.FollowUnfollowState.unfollow
                        )
                        // The redraw after success happens inside this fetch, not here.
                        getFollowedHashtags(activity)

                    })
                }
        )
    }

    /**
     * Mirrors followHashtag. A failure redraws the unchanged unfollow state, and a success sets
     * follow and then refetches to confirm and redraw.
     */
    fun unfollowHashtag(activity: AppCompatActivity, tag: String) {
        bag.add(
            hashtagRepository
                .unfollowHashTag(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result: Either<BasicError, String> ->
                    result.fold({ _ ->
                        messagePipe?.postError(activity.getString(R.string.no_internet_connection))
                        val restored =
                            actionBarSettings!!.followUnfollowButton
                        setFollowUnfollowIndicator(activity, restored)
                    }, { _ ->
                        actionBarSettings!!.followUnfollowButton.setState(
                            FollowUnfollowButton.FollowUnfollowState.follow
                        )
                        getFollowedHashtags(activity)
                    })
                }
        )
    }

    /**
     * Example: a stored button for "cats" and a fetched list containing a tag whose text is "cats"
     * give the unfollow state. A list without it gives follow.
     */
    fun getFollowedHashtags(activity: AppCompatActivity) {
        // The stored button is set from the fetched list (unchanged when the list could not be
        // had), then redrawn.
        bag.add(
            hashtagRepository.getFollowedHashtags().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    actionBarSettings?.followUnfollowButton?.let { button ->
                        val tag = button.hashtag()
                        // An error result leaves the state as it was, and a button without a
                        // hashtag is redrawn without a state change.
                        if (tag != null) result.fold({}, { tags ->
                            button.setState(if (tags.any { it.text == tag }) FollowUnfollowButton.FollowUnfollowState.unfollow
                                else FollowUnfollowButton.FollowUnfollowState.follow)
                        })
                        setFollowUnfollowIndicator(activity, button)
                    }
                }
        )
    }


    /**
     * Both the image and the title are hidden, and the text is emptied before either is chosen, so
     * nothing from earlier settings shows through.
     */
    fun setupTitle(activity: AppCompatActivity, settings: ActionBarSettings?) {
        if (settings != null) {
            activity.findViewById<View>(R.id.toolbar_icons)

            val iconDrawable = ContextCompat.getDrawable(activity, settings.iconRes)
            // A GradientDrawable is treated as no real image for the title.
            val isLogo = iconDrawable is GradientDrawable
            // getIdentifier returns 0 when no drawable named ic_launcher exists, so logoExists
            // reports whether the launcher drawable can be shown instead.
            val logoExists = activity.resources.getIdentifier(
                "ic_launcher",
                "drawable",
                activity.packageName
            ) != 0

            activity.findViewById<ImageView>(R.id.toolbar_image)?.visibility = View.GONE

            activity.findViewById<TextView>(R.id.toolbar_text)?.visibility = View.GONE

            activity.findViewById<TextView>(R.id.toolbar_text)?.let {
                it.setTextColor(ThemeColors.from(activity).colorOf(settings.titleColor))
            }

            val icon = activity.findViewById<ImageView>(R.id.toolbar_image)
            val text = activity.findViewById<TextView>(R.id.toolbar_text)?.apply {
                this.text = ""
            }

            // TRY_IMAGE_FIRST shows the settings icon unless it is a GradientDrawable. In that
            // case it falls back to ic_launcher if present, and otherwise to the title text. Every
            // other priority shows the title text.
            when (settings.iconPriority) {
                IconPriority.TRY_IMAGE_FIRST ->
                    if (!isLogo) {
                        icon?.visibility = View.VISIBLE
                        icon?.setImageDrawable(iconDrawable)
                    } else if (logoExists) {
                        icon?.visibility = View.VISIBLE
                        icon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_launcher))
                    } else {
                        text?.visibility = View.VISIBLE
                        text?.text = settings.title
                    }
                else -> {
                    text?.visibility = View.VISIBLE
                    text?.text = settings.title
                }
            }

            // Recomputes the margins now that the title content is known.
            fixTitleSize(activity)
        }
    }

    /**
     * Tapping the title image or the title text reloads content. This happens for each child of
     * any NavHostFragment that is Toggleable, enabled, and also Reloadable.
     */
    fun setupHeaderClickListener(activity: AppCompatActivity) {
        val callback: ((View) -> Unit) = {
            activity.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is NavHostFragment) {
                    fragment.childFragmentManager.fragments.forEach { childFragment ->
                        if (childFragment is Toggleable) {
                            if (childFragment.isEnabled()) (childFragment as? Reloadable)?.reloadContent()
                        }
                    }
                }
            }
        }
        activity.findViewById<ImageView>(R.id.toolbar_image)?.setOnClickListener(callback)
        activity.findViewById<TextView>(R.id.toolbar_text)?.setOnClickListener(callback)
    }

    /** A host's set-up: binds the toolbar's views and starts watching the music. */
    fun setUp(activity: AppCompatActivity) {
        // bindViews has to come first, because initialize uses the views and the activity that it
        // binds.
        bindViews(activity)
        initialize(activity)
    }

    /**
     * Same as setActionBarSettings, including ignoring null settings.
     */
    fun configure(activity: AppCompatActivity, settings: ActionBarSettings?) = setActionBarSettings(activity, settings)
}
