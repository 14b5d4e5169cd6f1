/*
 * Check that decides whether a comment text is rejected.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

interface CommentValidator {
    fun isInvalid(comment: String): Boolean;
}
