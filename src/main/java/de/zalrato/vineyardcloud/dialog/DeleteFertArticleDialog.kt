/*
 * Confirms deleting one fertilization article passed in directly rather than through a list
 * position: yes queues a DeleteFertArticleJob labelled with the article's name, no dismisses and
 * refreshes the adapter.
 */
package de.zalrato.vineyardcloud.dialog

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.FertArticlesAdapter
import de.zalrato.vineyardcloud.job.DeleteFertArticleJob
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle

class DeleteFertArticleDialog(
    val activity: ActivityHolderActivity,
    private val adapter: FertArticlesAdapter,
    private val article: FertilizationArticle
) : AbstractDialog(activity, false) {
    override val title: Int?
        get() = R.string.really_delete_fert_article
    override val message: Int
        get() = R.string.delete_fert_article_message
    override val positiveText: Int
        get() = R.string.message_dialog_yes
    override val negativeText: Int?
        get() = R.string.message_dialogue_no

    override fun doAfterShow() {
        super.doAfterShow()
        // Formats the message with the article label once the dialog is showing.
        dialog.setMessage(activity.getString(R.string.delete_fert_article_message, article.label))
    }

    override fun negativeClick() {
        super.negativeClick()
        // The adapter's items are not changed here; notifying rebinds every row from them.
        adapter.notifyDataSetChanged()
    }

    override fun positiveClick() {
        // Only queues the job; the adapter is left as it is here.
        activity.app.jobManager.addJobInBackground(
            DeleteFertArticleJob(
                activity.getString(R.string.deleting_fert_article, article.label),
                article
            )
        )
    }
}
