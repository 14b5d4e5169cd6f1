/*
 * Handles swipes on rows of the site list, with the swipe behaviour supplied by
 * SwipeToDeleteCallback. A left swipe opens a delete confirmation if the user may delete sites,
 * and otherwise shows a toast. A right swipe opens SiteFragment for the swiped site. Both
 * directions read the adapter and settings from the owning SiteListFragment.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeleteSiteDialog
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.util.changeFragment

class SiteSwipeHandler(
        private val activity: ActivityHolderActivity,
        private val fragment: SiteListFragment,
        context: Context
) : SwipeToDeleteCallback(context) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        when (direction) {
            // Right to left
            ItemTouchHelper.LEFT -> {
                if (fragment.settingsManager.userInfo.hasPermissionDeleteSite()) {
                    // The dialog receives the view holder so it can tell which site the
                    // confirmation is for.
                    val dialog = DeleteSiteDialog(activity, fragment.sitesAdapter, viewHolder)
                    dialog.show()
                } else {
                    Toast.makeText(
                            fragment.context,
                            R.string.missing_permission,
                            Toast.LENGTH_LONG
                    ).show()
                }
            }
            ItemTouchHelper.RIGHT -> {
                activity.findViewById<ProgressBar>(R.id.loading_animation)?.visibility = View.VISIBLE
                val fragmentManager = activity.supportFragmentManager
                fragmentManager.changeFragment(
                        SiteFragment.newInstance(
                                (fragment.sitesAdapter.items[viewHolder.adapterPosition] as Site).id,
                                Const.SELECT_LAST_TAB
                        )
                )
            }
        }
        // Runs for both directions, so the swiped row is redrawn in its place instead of staying
        // off-screen, for example while the dialog is open or after it is dismissed.
        fragment.sitesAdapter.notifyDataSetChanged()
    }
}
