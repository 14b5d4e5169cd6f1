/*
 * Receiver that records a comment text under a comment type.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

import de.zalrato.vineyardcloud.model.CommentTypeEnum

interface CommentPlacer {
    fun placeComment(commentType: CommentTypeEnum, comment: String);
}
