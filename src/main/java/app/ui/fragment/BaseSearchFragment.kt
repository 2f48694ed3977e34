/*
 * Base for search screens. When its view is created, it takes the search view and toolbar from the
 * host activity and installs the toolbar as the action bar with empty titles. It then restyles the
 * search field, close button and magnifier in the theme's top_bar_text color. Typing, submitting
 * and clicking a suggestion are routed to newQuery, queryTextChanged and suggestionClicked, which
 * subclasses supply or override along with the hint string id. The searchView reference is only
 * set in onCreateView, so subclasses can rely on it only after that call. The bottom navigation
 * bar is hidden, and the action bar settings come from ActionBarSettings.forSearch.
 */
package app.ui.fragment

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.media.ThumbnailLoader
import uk.co.valroro.theme.colors.ThemeColors
import app.ui.common.ActionBarSettings
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.ayearwithmycam.R

abstract class BaseSearchFragment : BaseRecyclerFragment2() {

    init {
        // Runs at construction, so injection is requested before any lifecycle callback such as
        // onCreateView.
        DiscipleApplication.inject(this)
    }

    /**
     * Stays null until onCreateView, and stays null if the activity layout has no
     * R.id.search_view, in which case no styling or listeners are installed.
     */
    var searchView: SearchView? = null

    // Tints the text cursor through TextView's private fields; any reflection failure is ignored.
    fun setCursorDrawableColor(editText: EditText, color: Int) {
        try {
            val fCursorDrawableRes = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            fCursorDrawableRes.isAccessible = true
            val mCursorDrawableRes = fCursorDrawableRes.getInt(editText)
            val fEditor = TextView::class.java.getDeclaredField("mEditor")
            fEditor.isAccessible = true
            val editor = fEditor.get(editText)
            val fCursorDrawable = editor.javaClass.getDeclaredField("mCursorDrawable")
            fCursorDrawable.isAccessible = true
            // The editor field is set to a two-element array, and both slots get their own
            // drawable loaded from the cursor resource and tinted with SRC_IN.
            val drawables = arrayOfNulls<Drawable>(2)
            drawables[0] = editText.context.resources.getDrawable(mCursorDrawableRes)
            drawables[1] = editText.context.resources.getDrawable(mCursorDrawableRes)
            drawables[0]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawables[1]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawables[0] = editText.context.resources.getDrawable(mCursorDrawableRes)
            drawables[1] = editText.context.resources.getDrawable(mCursorDrawableRes)
            drawables[0]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            drawables[1]?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            fCursorDrawable.set(editor, drawables)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Called with the new text on every change of the query text, including programmatic changes,
     * from the listener installed in onCreateView.
     */
    abstract fun newQuery(query: String? = null)

    /**
     * Called only on submit, and its result is handed back to SearchView; false lets SearchView
     * run its default submit handling.
     */
    open fun queryTextChanged(text: String?): Boolean {
        return false
    }

    /**
     * Looks the field up by the AppCompat id, giving null when it is absent.
     */
    protected fun findSearchViewTextView(searchView: View): SearchView.SearchAutoComplete? {
        return searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete?
    }

    /**
     * Resolved with the text field's context in onCreateView to become the search view's query
     * hint.
     */
    abstract fun getSearchQueryHintStringId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Both this view and the toolbar come from the activity, not from this fragment's layout,
        // and the cast below requires the host to be an AppCompatActivity.
        searchView = activity?.findViewById(R.id.search_view)

        val toolbar = activity?.findViewById<Toolbar>(R.id.tb)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = ""
        actionBar?.subtitle = ""
        if (searchView != null) {
            val searchPlate = searchView?.findViewById<View>(androidx.appcompat.R.id.search_plate)
            val searchMagicon = searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_mag_icon)
            val searchText = findSearchViewTextView(searchView!!)
            val searchButton = searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            val searchFrame = searchView?.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)
            // The margin assignments below cast the close button's layout params to
            // LinearLayout.LayoutParams without a null check, so the close button must exist
            // inside a LinearLayout.
            searchButton?.setPadding(0, 0, 0, 0)
            (searchButton?.layoutParams as LinearLayout.LayoutParams).leftMargin =
                    resources.getDimension(R.dimen.post_side_padding).toInt()
            (searchButton?.layoutParams as LinearLayout.LayoutParams).rightMargin = 0

            var drawable: Drawable? =
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_close, null)
            // The icon is wrapped and mutated before tinting so that the tint applies to this copy
            // and not to the state shared by other drawables loaded from ic_close.
            drawable?.let {
                drawable = DrawableCompat.wrap(it)
                drawable?.let {
                    DrawableCompat.setTint(
                            it.mutate(),
                            ThemeColors.of(this).color("top_bar_text")
                    )
                    searchButton?.setImageDrawable(it)
                }
            }

            if (searchText != null) {
                setCursorDrawableColor(searchText, ThemeColors.of(this).color("top_bar_text"))
                // Background is top_bar_text at 0.2 alpha, and the hint uses the same color at the
                // opacity percent from an integer resource.
                searchText?.setBackgroundColor(ThemeColors.withAlpha(ThemeColors.of(this).color("top_bar_text"), 0.2f))
                searchText?.setTextColor(ThemeColors.of(this).color("top_bar_text"))
                searchText?.setHintTextColor(ThumbnailLoader.colorWithOpacity(resources, ThemeColors.of(this).color("top_bar_text"), R.integer.ref_actionbar_search_hint_text_opacity_percent))
                searchText?.setTextColor(ThemeColors.of(this).color("top_bar_text"))
                val hint = searchText.context.getString(getSearchQueryHintStringId())
                Log.e("XXX", "hint " + hint)
                // The search view's own hint, which it writes into the field whenever it redraws.
                searchView?.queryHint = hint
            }
            if (searchPlate != null) {
                // Replaces the plate's own background with a fixed transparent color, so only the
                // field's tinted background shows.
                searchPlate.setBackgroundColor(resources.getColor(R.color.fixed_color_transparent))
            }

            // By default the magnifier icon is removed; a subclass that shows it gets the left
            // margins of the icon and the edit frame zeroed instead.
            if (!showSearchSuggestionMagnifier()) {
                searchMagicon?.setImageDrawable(null)
            } else {
                (searchMagicon?.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
                (searchFrame?.layoutParams as LinearLayout.LayoutParams).leftMargin = 0
            }

            // Keeps the field expanded instead of collapsing it to an icon.
            searchView?.setIconifiedByDefault(false)
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return queryTextChanged(query)
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Returning true marks each change as handled once the subclass has been given
                    // the text.
                    newQuery(newText)
                    return true
                }
            })
            searchView?.setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                // Keyboard selection is left to SearchView's default; only clicks are routed to
                // the subclass.
                override fun onSuggestionSelect(position: Int): Boolean {
                    return false
                }

                override fun onSuggestionClick(position: Int): Boolean {
                    return suggestionClicked(position)
                }
            })

            // Lifts the default width limit so the view can take the toolbar's full width.
            searchView?.maxWidth = Integer.MAX_VALUE
        }
        return view
    }

    /**
     * Default false lets SearchView handle the clicked suggestion itself.
     */
    open fun suggestionClicked(position: Int): Boolean {
        return false
    }

    open fun showSearchSuggestionMagnifier(): Boolean {
        return false
    }

    /**
     * Search screens hide the bottom navigation bar.
     */
    override fun getBottomNavBarVisibility(): Int = View.GONE

    override fun getActionBarSettings(): ActionBarSettings? {
        return ActionBarSettings.forSearch()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
