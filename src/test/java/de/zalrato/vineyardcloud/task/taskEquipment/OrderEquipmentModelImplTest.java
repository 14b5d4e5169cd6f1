/*
 * Drives OrderEquipmentModelImpl over a fixed catalogue of three equipment items, two of which are
 * assigned to the order. Every comment the model places goes through the lambda into the placed
 * list as "type:text". JUnit creates a new instance for each test method, so every test gets a
 * fresh model and an empty list, and the order of the tests does not matter. The index passed with
 * a scan picks the assigned slot: 0 is the tractor and 1 is the mulcher.
 */
package de.zalrato.vineyardcloud.task.taskEquipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.junit.Test;

/** The rules for scanning an order's equipment: own code registers, another known code asks for a replacement comment, unknown is refused. */
public class OrderEquipmentModelImplTest {

    private final Equipment tractor = equipment("Schlepper 1", "TR-0001");
    private final Equipment mulcher = equipment("Mulcher 2", "MU-0002");
    private final Equipment spare = equipment("Schlepper 3", "TR-0003");
    private final List<String> placed = new ArrayList<>();
    // the order has the tractor and the mulcher; the spare tractor is known but not assigned
    private final OrderEquipmentModelImpl model = new OrderEquipmentModelImpl(Arrays.asList(tractor, mulcher, spare),
            Arrays.asList(assigned(tractor), assigned(mulcher)), (type, comment) -> placed.add(type + ":" + comment));

    @Test
    public void ownCodeRegistersAndAllMustBeRegistered() {
        assertEquals(2, model.getAssignedEquipmentCount());
        // Scanning the slot's own code returns Success and marks slot 0. It also places a
        // SCAN_EQUIPMENT comment, and the last assert shows that comment carries the label, not
        // the code.
        assertEquals(QrScanResult.Success.INSTANCE, model.handleScannedCode("TR-0001", 0));
        assertTrue(model.getEquipment(0).isStatus());
        // One of two slots registered is not enough, because isEquipmentRegistered needs every
        // assigned slot, whether scanned or commented.
        assertFalse(model.isEquipmentRegistered());
        // the mulcher without a scan: registered by a comment
        model.placeEquipmentComment("Code unleserlich", 1);
        assertTrue(model.isEquipmentRegistered());
        assertEquals(Arrays.asList(CommentTypeEnum.SCAN_EQUIPMENT + ":Schlepper 1", CommentTypeEnum.COMMENT_EQUIPMENT + ":Code unleserlich"), placed);
    }

    @Test
    public void anotherKnownCodeIsAReplacementThatNeedsItsComment() {
        model.handleScannedCode("TR-0001", 0);
        // TR-0003 is in the catalogue but in no slot, so the model proposes a replacement text
        // built as "old label -> new label" instead of registering the code.
        QrScanResult result = model.handleScannedCode("TR-0003", 0);
        assertEquals(new QrScanResult.ReplaceText("Schlepper 1 -> Schlepper 3"), result);
        // the earlier registration no longer counts until the replacement is confirmed
        assertFalse(model.getEquipment(0).isStatus());
        model.placeReplacementComment("Schlepper 1 -> Schlepper 3", 0);
        assertTrue(model.getEquipment(0).isStatus());
        // The index is 1 because index 0 holds the SCAN_EQUIPMENT comment from the first scan. The
        // replacement comment keeps the text exactly as it was passed in.
        assertEquals(CommentTypeEnum.SCAN_EQUIPMENT_REPLACEMENT + ":Schlepper 1 -> Schlepper 3", placed.get(1));
    }

    @Test
    public void unknownCodeIsRefusedAndChangesNothing() {
        model.handleScannedCode("TR-0001", 0);
        assertEquals(QrScanResult.InvalidReplacement.INSTANCE, model.handleScannedCode("XX-0000", 0));
        assertTrue(model.getEquipment(0).isStatus());
        // Only the first scan's comment exists, so a refused code places no comment at all.
        assertEquals(1, placed.size());
    }

    private static Equipment equipment(String label, String code) {
        Equipment equipment = new Equipment();
        // Name-based UUIDs turn the same code into the same uuid every time, which lets assigned()
        // point at the catalogue item.
        equipment.setUuid(UUID.nameUUIDFromBytes(code.getBytes()));
        equipment.setLabel(label);
        equipment.setCode(code);
        return equipment;
    }

    private static OrderAssignedEquipments assigned(Equipment equipment) {
        OrderAssignedEquipments assigned = new OrderAssignedEquipments();
        assigned.setEquipmentUuid(equipment.getUuid());
        assigned.setUserId(3);
        return assigned;
    }
}
