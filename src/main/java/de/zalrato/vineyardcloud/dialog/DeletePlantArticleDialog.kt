/*
 * Asks the user to confirm deleting one plant protection article and, on yes, queues a background
 * job that carries out the deletion. The overridden properties supply the string resources for the
 * title, buttons and message. After the dialog is shown, the message is replaced so that it can
 * include the article's label.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PlantArticlesAdapter
import de.zalrato.vineyardcloud.job.DeletePlantArticleJob
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle

class DeletePlantArticleDialog(
    val activity: ActivityHolderActivity,
    private val adapter: PlantArticlesAdapter,
    private val article: PlantProtectionArticle
) : AbstractDialog(activity) {
    override val negativeText: Int? get() = R.string.message_dialogue_no
    override val title: Int? get() = R.string.really_delete_plant_article
    /**
     * Only queues the job and leaves the adapter's list untouched; the progress text handed to the
     * job names the article by its label.
     */
    override fun positiveClick() {
        val jobManager = activity.app.jobManager
        val txt = activity.getString(R.string.deleting_plant_article, article.label)
        jobManager.addJobInBackground(DeletePlantArticleJob(txt, article))
    }

    override fun negativeClick() {
        super.negativeClick()
        // Rebinds all rows after cancelling, so the list shows the unchanged data again.
        adapter.notifyDataSetChanged()
    }

    override val message: Int get() = R.string.delete_plant_article_message

    override fun doAfterShow() {
        super.doAfterShow()
        // The message resource takes a format argument, so the text is set again here with the
        // article label filled in.
        dialog.setMessage(activity.getString(R.string.delete_plant_article_message, article.label))
    }

    override val positiveText: Int get() = R.string.message_dialog_yes
}
