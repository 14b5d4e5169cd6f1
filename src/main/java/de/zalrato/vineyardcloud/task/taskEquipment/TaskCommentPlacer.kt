/*
 * Records a comment for one task by building an entry from the task id, comment type and text,
 * then passing it to the local factory with the text and context wrapper.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

import android.content.ContextWrapper

import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.model.CommentTypeEnum

class TaskCommentPlacer(private val localFactory: LocalFactory, private val taskId: Int, private val contextWrapper: ContextWrapper) : CommentPlacer {
    
    override fun placeComment(commentType: CommentTypeEnum, comment: String) {
        val commentEntry = localFactory.createCommentEntry(taskId, commentType, comment, null);
        localFactory.addComment(listOf(commentEntry), comment, contextWrapper);
    }
}
