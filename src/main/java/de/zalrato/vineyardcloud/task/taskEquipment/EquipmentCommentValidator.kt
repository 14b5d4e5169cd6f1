/*
 * Rejects any comment under three characters: "ab" fails, "abc" passes.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

class EquipmentCommentValidator : CommentValidator {

    override fun isInvalid(comment: String) = comment.length < 3
}
