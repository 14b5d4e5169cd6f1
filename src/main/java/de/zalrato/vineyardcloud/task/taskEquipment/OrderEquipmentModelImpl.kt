/*
 * Tracks which pieces of equipment assigned to an order have been confirmed by scan or comment.
 * The assigned items are wrapped once at construction. Every confirmation goes through
 * placeComment, which forwards the text to the placer, stores it and marks the item done.
 * isEquipmentRegistered becomes true only when all items are marked.
 */
package de.zalrato.vineyardcloud.task.taskEquipment

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.model.CommentTypeEnum
import de.zalrato.vineyardcloud.model.ExtendedEquipment
import de.zalrato.vineyardcloud.model.getAssignedEquipments
import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments

class OrderEquipmentModelImpl constructor(private val completeEquipments: List<Equipment>, assignedEquipmentIds: List<OrderAssignedEquipments>, private val commentPlacer: CommentPlacer) : OrderEquipmentModel {

    private val equipments: List<ExtendedEquipment>;

    init {
        equipments = completeEquipments.getAssignedEquipments(assignedEquipmentIds).map { ExtendedEquipment(it) }
    }

    override fun handleScannedCode(qrCode: String, equipmentPosition: Int): QrScanResult {
        // Positions index the assigned list, and an out-of-range position throws.
        val extEquipment = equipments[equipmentPosition];
        if (extEquipment.equipment.code == qrCode) {
            // A null label is stored as an empty comment.
            placeComment(CommentTypeEnum.SCAN_EQUIPMENT, extEquipment.equipment.label ?: "", extEquipment);
            return QrScanResult.Success;
        }

        // The lookup searches all known equipment, not only the assigned items.
        val replacementEquipment = completeEquipments.firstOrNull { it.code == qrCode };
        if (replacementEquipment == null) {
            return QrScanResult.InvalidReplacement;
        }

        // Scanning another item's code unmarks this position until a replacement comment is
        // placed. The text reads, for example, "Pump A -> Pump B".
        extEquipment.isStatus = false;
        return QrScanResult.ReplaceText("${extEquipment.equipment.label} -> ${replacementEquipment.label}");
    }

    override fun getAssignedEquipment(): List<ExtendedEquipment> = equipments;

    override fun placeEquipmentComment(comment: String, equipmentPosition: Int) {
        val extEquipment = equipments[equipmentPosition];
        placeComment(CommentTypeEnum.COMMENT_EQUIPMENT, comment, extEquipment);
    }

    override fun placeReplacementComment(comment: String, equipmentPosition: Int) {
        val extEquipment = equipments[equipmentPosition];
        placeComment(CommentTypeEnum.SCAN_EQUIPMENT_REPLACEMENT, comment, extEquipment);
    }

    private fun placeComment(commentType: CommentTypeEnum, comment: String, equipment: ExtendedEquipment) {
        commentPlacer.placeComment(commentType, comment);
        equipment.comment = comment;
        equipment.isStatus = true;
    }

    override fun getEquipment(position: Int): ExtendedEquipment = equipments[position];

    override fun getAssignedEquipmentCount(): Int = equipments.count();

    /**
     * An empty assignment list counts as registered, because all() over no items is true.
     */
    override fun isEquipmentRegistered(): Boolean = equipments.all { it.isStatus }
}
