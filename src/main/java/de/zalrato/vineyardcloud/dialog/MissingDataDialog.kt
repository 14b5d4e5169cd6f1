/*
 * Tells the user that data is missing and offers to refresh the site data through the hosting
 * activity, or to cancel.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity

class MissingDataDialog(
        val activity: ActivityHolderActivity
): AbstractDialog(activity) {
    override val negativeText: Int? get() = R.string.cancel
    override val title: Int? get() = R.string.missing_data
    override fun positiveClick() {
        // The refresh is delegated entirely to the activity; the dialog only triggers it.
        activity.refreshSiteData()
    }

    override val message: Int get() = R.string.refresh_data_text
    override val positiveText: Int get() = R.string.refresh_data
}
