/*
 * Builds and shows a PopupMenu from the wall_post_menu resource for a list of DotMenuItem. The
 * first four resource entries are hidden first. Then each item's id is used as a position to show,
 * enable and retitle an entry. Each entry's resource itemId is mapped back to that item's list
 * index. A click looks the index up and passes the DotMenuItem to the listener.
 */
package app.dotmenu

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import uk.co.valroro.ayearwithmycam.R

class PostMenuFactoryImpl : DotMenuFactory {

    fun create(
            anchor: View,
            dotMenuItems: List<DotMenuItem>,
            listener: (item: DotMenuItem) -> Unit
    ) {
        showMenu(anchor, dotMenuItems, listener)
    }

    private fun showMenu(view: View, items: List<DotMenuItem>, listener: (item: DotMenuItem) -> Unit) {
        val popup = PopupMenu(view.context, view, Gravity.END, 0, R.style.PostPopupMenu)
        val inflater = popup.menuInflater
        val menu = popup.menu
        inflater.inflate(R.menu.wall_post_menu, menu)


        val ids = mutableMapOf<Int, Int>()
        // Start all the items as hidden.
        arrayOf(0, 1, 2, 3).forEach {
            menu.getItem(it).isVisible = false
        }

        // Modify and show the requested items.
        items.forEachIndexed { index, dotMenuItem ->
            menu.getItem(dotMenuItem.id).apply {
                isVisible = dotMenuItem.visible
                isEnabled = dotMenuItem.enabled
                dotMenuItem.message?.let { title = it }
                // For items [DotMenuItem(id = 2, ...)], position 2 maps its itemId to 0, so a
                // click calls listener(items[0]). A repeated id keeps the later index.
                ids[itemId] = index
            }
        }



        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Ids without a mapped index are ignored.
                ids[item.itemId]?.let { listener(items[it]) }
                // Returns true for every click, mapped or not.
                return true
            }
        })

        popup.show()
    }

    companion object
}
