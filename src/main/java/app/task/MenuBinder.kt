/*
 * Rebuilds an Android menu from the state provider's data result. It adds one clickable item per
 * action entry and one icon per icon entry, and starts a new group at each group entry. Clicks go
 * to a MenuItemClickHandler holding the entry and this binder. presenter and actionProvider are
 * only stored here.
 */
package app.task

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.model.ActionEntry
import app.model.DataResult
import app.model.GroupEntry
import app.model.IconEntry

class MenuBinder(@JvmField val presenter: MenuPresenter, @JvmField val stateProvider: DeferredProvider, @JvmField val actionProvider: DeferredProvider, @JvmField val anchorView: View) {
    fun populateMenu(menu: Menu): Boolean {
        // A null result returns false and leaves the menu unchanged; otherwise all existing items
        // are removed first.
        val state = stateProvider.invoke() as DataResult? ?: return false
        menu.clear()
        var order = 1
        var itemId = 1
        for (i in state.items.indices) {
            val item = state.items[i]
            when (item) {
                is ActionEntry -> {
                    // Menu.add takes group id, item id and order, so the counter named order is
                    // the group id and itemId doubles as the sort order. Entries [action, action,
                    // group, action] give ids 1 and 2 in group 1 and id 3 in group 2.
                    val menuItem = menu.add(order, itemId, itemId, item.title)
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener(MenuItemClickHandler(0, item, this))
                    itemId++
                }
                is IconEntry -> {
                    // icon entries are only added on API 28 and above
                    if (Build.VERSION.SDK_INT >= 28) {
                        BackpackItem.addIcon(menu, itemId, anchorView.context, item.icon, item.tint)
                        // Below API 28 an icon entry uses no id, so later items keep consecutive
                        // ids.
                        itemId++
                    }
                }
                is GroupEntry -> {
                    order++
                }
            }
        }
        return true
    }
}
