/*
 * Describes the storage schema of an ObjectBox database and returns a store builder that carries
 * it. builder() combines the serialized model from getModel() with one entity info object per
 * entity. getModel() assembles that model by calling one buildEntity method per entity on a single
 * ModelBuilder, in the same order that builder() registers them. Each entity and each property
 * gets a small local id plus a long uid. The model header records the highest entity, index and
 * relation ids in use. The static methods share no state beyond the ModelBuilder passed down to
 * them.
 */
package de.zalrato.vineyardcloud.bonitur;

import de.zalrato.vineyardcloud.bonitur.db.BoniturDataDao_;
import de.zalrato.vineyardcloud.bonitur.gwf.GwfCalculationEntry_;
import de.zalrato.vineyardcloud.db.Beacon_;
import de.zalrato.vineyardcloud.db.LastSyncState_;
import de.zalrato.vineyardcloud.db.Point_;
import de.zalrato.vineyardcloud.db.Position_;
import de.zalrato.vineyardcloud.db.SiteMapDataRow_;
import de.zalrato.vineyardcloud.db.SiteMapData_;
import de.zalrato.vineyardcloud.db.TaskTeamWorker_;
import de.zalrato.vineyardcloud.db.TaskTeam_;
import de.zalrato.vineyardcloud.db.TimeLogEntry_;
import de.zalrato.vineyardcloud.db.broth.Broth_;
import de.zalrato.vineyardcloud.db.order.OrderDao_;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfiguration_;
import de.zalrato.vineyardcloud.db.workstate.WorkState_;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentDao_;
import de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes.MiscellaneousAttributesDao_;
import de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes.SprayerAttributesDao_;
import de.zalrato.vineyardcloud.equipmentservice.db.equipmentattributes.VpaAttributesDao_;
import de.zalrato.vineyardcloud.equipmentservice.db.equipmenttype.EquipmentTypeDao_;
import de.zalrato.vineyardcloud.permissions.PermissionBackgroundLocationState_;
import de.zalrato.vineyardcloud.privacy.PrivacyState_;
import de.zalrato.vineyardcloud.vpa.db.VpaMessage_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Has only static methods and no fields, so callers use it without creating an instance.
 */
public class MyObjectBox {

    /**
     * Returns a builder that has not opened anything yet, so the caller can add settings before
     * building the store. Each entity described in getModel() is registered here exactly once, and
     * both lists hold the same 23 entities.
     */
    public static BoxStoreBuilder builder() {
        // getModel() runs on every call, so each builder gets its own freshly serialized model
        // bytes.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // The registration order follows the buildEntity calls in getModel(), which makes the two
        // lists easy to compare line by line when an entity is added or removed.
        builder.entity(EquipmentTypeDao_.__INSTANCE);
        builder.entity(EquipmentDao_.__INSTANCE);
        builder.entity(MiscellaneousAttributesDao_.__INSTANCE);
        builder.entity(VpaAttributesDao_.__INSTANCE);
        builder.entity(SprayerAttributesDao_.__INSTANCE);
        builder.entity(PermissionBackgroundLocationState_.__INSTANCE);
        builder.entity(PrivacyState_.__INSTANCE);
        builder.entity(TaskTeam_.__INSTANCE);
        builder.entity(WorkState_.__INSTANCE);
        builder.entity(Position_.__INSTANCE);
        builder.entity(Point_.__INSTANCE);
        builder.entity(TenantConfiguration_.__INSTANCE);
        builder.entity(Beacon_.__INSTANCE);
        builder.entity(SiteMapDataRow_.__INSTANCE);
        builder.entity(SiteMapData_.__INSTANCE);
        builder.entity(TaskTeamWorker_.__INSTANCE);
        builder.entity(Broth_.__INSTANCE);
        builder.entity(LastSyncState_.__INSTANCE);
        builder.entity(OrderDao_.__INSTANCE);
        builder.entity(TimeLogEntry_.__INSTANCE);
        builder.entity(BoniturDataDao_.__INSTANCE);
        builder.entity(GwfCalculationEntry_.__INSTANCE);
        builder.entity(VpaMessage_.__INSTANCE);
        return builder;
    }

    // Builds the serialized model describing all entities, their properties, indexes and relations.
    private static byte[] getModel() {
        // A single ModelBuilder is passed through every buildEntity method. Each method adds its
        // entity and closes it with entityDone() before the next one starts, so these calls run
        // strictly one after another.
        ModelBuilder modelBuilder = new ModelBuilder();
        // Records the highest entity id in use. The pair 23 and 4430265780067700799 is exactly the
        // id and uid of VpaMessage below, the last of the entities, which are numbered 1 to 23
        // without gaps.
        modelBuilder.lastEntityId(23, 4430265780067700799L);
        // Index ids 1 to 7 go to the relation properties of Point (1 to 4), Beacon (5),
        // SiteMapDataRow (6) and TaskTeamWorker (7). The pair here matches TaskTeamWorker's index
        // 7 and its uid 116142871647530352.
        modelBuilder.lastIndexId(7, 116142871647530352L);
        // The only standalone relation in the model is SiteMapData's "outline", which has id 1 and
        // this uid.
        modelBuilder.lastRelationId(1, 2592439337863827865L);
        buildEntityEquipmentTypeDao(modelBuilder);
        buildEntityEquipmentDao(modelBuilder);
        buildEntityMiscellaneousAttributesDao(modelBuilder);
        buildEntityVpaAttributesDao(modelBuilder);
        buildEntitySprayerAttributesDao(modelBuilder);
        buildEntityPermissionBackgroundLocationState(modelBuilder);
        buildEntityPrivacyState(modelBuilder);
        buildEntityTaskTeam(modelBuilder);
        buildEntityWorkState(modelBuilder);
        buildEntityPosition(modelBuilder);
        buildEntityPoint(modelBuilder);
        buildEntityTenantConfiguration(modelBuilder);
        buildEntityBeacon(modelBuilder);
        buildEntitySiteMapDataRow(modelBuilder);
        buildEntitySiteMapData(modelBuilder);
        buildEntityTaskTeamWorker(modelBuilder);
        buildEntityBroth(modelBuilder);
        buildEntityLastSyncState(modelBuilder);
        buildEntityOrderDao(modelBuilder);
        buildEntityTimeLogEntry(modelBuilder);
        buildEntityBoniturDataDao(modelBuilder);
        buildEntityGwfCalculationEntry(modelBuilder);
        buildEntityVpaMessage(modelBuilder);
        // build() serializes everything added above into the byte array that the BoxStoreBuilder
        // constructor takes.
        return modelBuilder.build();
    }

    /**
     * Every buildEntity method follows the same pattern. It opens the entity by name, sets the
     * entity's local id and uid together with its last property id, adds the properties in id
     * order, and closes with entityDone(). Here lastPropertyId(4, 7058800058503843323L) repeats
     * the id and uid of "category", the highest property.
     */
    private static void buildEntityEquipmentTypeDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EquipmentTypeDao");
        entityBuilder.id(1, 8620563335827397472L).lastPropertyId(4, 7058800058503843323L);
        // Most entities set entity flag 1 here. LastSyncState and GwfCalculationEntry are the only
        // two entities with no entity flags call.
        entityBuilder.flags(1);
        // Each property gives its field name, a type code, and then its local id and uid. In every
        // entity the "id" property has local id 1 and flag 1. Other properties carry flag 2, 4 or
        // 1548, or no flag at all.
        entityBuilder.property("id", 6).id(1, 347270524005242478L).flags(1);
        entityBuilder.property("uuid", 9).id(2, 44993963803051373L);
        entityBuilder.property("label", 9).id(3, 5221812685924085319L);
        entityBuilder.property("category", 9).id(4, 7058800058503843323L);
        entityBuilder.entityDone();
    }

    /**
     * Nineteen properties with ids 1 to 19. lastPropertyId(19, 2357458927103899222L) matches
     * "userId", the last one. The type-8 properties (the two costs and maxWidth) carry flag 2,
     * while the two type-1 properties carry flag 4, so a flag value is set per property and does
     * not follow from the type code alone.
     */
    private static void buildEntityEquipmentDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("EquipmentDao");
        entityBuilder.id(2, 7242919058201097687L).lastPropertyId(19, 2357458927103899222L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4098790241036254202L).flags(1);
        entityBuilder.property("uuid", 9).id(2, 1286997361545040754L);
        entityBuilder.property("label", 9).id(3, 810650632430074461L);
        entityBuilder.property("manufacturer", 9).id(4, 2697993124826244852L);
        entityBuilder.property("typeDesignation", 9).id(5, 298129858571836427L);
        entityBuilder.property("serialNumber", 9).id(6, 4216095319673638133L);
        entityBuilder.property("internalCostPerHour", 8).id(7, 3656080513874076604L).flags(2);
        entityBuilder.property("externalCostPerHour", 8).id(8, 4090721549522475261L).flags(2);
        entityBuilder.property("orderNumber", 9).id(9, 5778047882138024524L);
        entityBuilder.property("supplier", 9).id(10, 6931602197110319412L);
        entityBuilder.property("comment", 9).id(11, 2714080131229868376L);
        entityBuilder.property("maxWidth", 8).id(12, 2992958788893853890L).flags(2);
        entityBuilder.property("code", 9).id(13, 2335730909073345043L);
        entityBuilder.property("inUsage", 1).id(14, 1805630115312987049L).flags(4);
        entityBuilder.property("isActive", 1).id(15, 6686667353447289873L).flags(4);
        entityBuilder.property("lastModified", 10).id(16, 225533644170897373L);
        entityBuilder.property("typeId", 9).id(17, 6830326909432977443L);
        entityBuilder.property("attributes", 6).id(18, 8683062225894960909L).flags(2);
        entityBuilder.property("userId", 6).id(19, 2357458927103899222L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Three properties. "dualRows" at id 3 is the highest, and its uid appears again in
     * lastPropertyId.
     */
    private static void buildEntityMiscellaneousAttributesDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MiscellaneousAttributesDao");
        entityBuilder.id(3, 5253911276250431785L).lastPropertyId(3, 3882769392401331978L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7130515544089000324L).flags(1);
        entityBuilder.property("type", 9).id(2, 3055179258870208214L);
        entityBuilder.property("dualRows", 1).id(3, 3882769392401331978L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * The model declares no relation between this entity and EquipmentDao. EquipmentDao's
     * "attributes" is a plain type-6 property with no target entity and no index.
     */
    private static void buildEntityVpaAttributesDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VpaAttributesDao");
        entityBuilder.id(4, 5840704705027026269L).lastPropertyId(4, 7038739018755489207L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4739534982198180641L).flags(1);
        entityBuilder.property("ssid", 9).id(2, 2444373768136663302L);
        entityBuilder.property("password", 9).id(3, 6133550459656139043L);
        entityBuilder.property("m2mPassword", 9).id(4, 7038739018755489207L);
        entityBuilder.entityDone();
    }

    /**
     * Same layout as MiscellaneousAttributesDao, except that "capacity" is inserted at id 2, which
     * moves "type" to 3 and "dualRows" to 4. Property ids belong to their own entity, so the same
     * id in two entities does not clash.
     */
    private static void buildEntitySprayerAttributesDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SprayerAttributesDao");
        entityBuilder.id(5, 1504306527001340198L).lastPropertyId(4, 1380783332589683913L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5872201948069028693L).flags(1);
        entityBuilder.property("capacity", 9).id(2, 5498833924352676481L);
        entityBuilder.property("type", 9).id(3, 8887491394180248421L);
        entityBuilder.property("dualRows", 1).id(4, 1380783332589683913L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * The boolean-style "isDenied" uses type code 1 with flag 4, the same combination used for
     * "accepted" in PrivacyState.
     */
    private static void buildEntityPermissionBackgroundLocationState(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PermissionBackgroundLocationState");
        entityBuilder.id(6, 6222636998621560742L).lastPropertyId(3, 391990713064760652L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2909710544185752751L).flags(1);
        entityBuilder.property("permissionName", 9).id(2, 7121509843676720332L);
        entityBuilder.property("isDenied", 1).id(3, 391990713064760652L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Here "userId" has type code 5, while EquipmentDao and WorkState declare their "userId" with
     * type code 6. A shared field name therefore does not mean the same stored type in every
     * entity.
     */
    private static void buildEntityPrivacyState(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PrivacyState");
        entityBuilder.id(7, 4863833044330889290L).lastPropertyId(3, 5969108665749109562L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4149347720023239880L).flags(1);
        entityBuilder.property("userId", 5).id(2, 2477686203676641215L).flags(4);
        entityBuilder.property("accepted", 1).id(3, 5969108665749109562L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * TaskTeam stores no link to its workers. The connection is declared only on the
     * TaskTeamWorker side, through its "taskTeamId" relation property.
     */
    private static void buildEntityTaskTeam(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TaskTeam");
        entityBuilder.id(8, 1076142761466653916L).lastPropertyId(3, 5956604523891685604L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1295124078553111282L).flags(1);
        entityBuilder.property("superVisorId", 5).id(2, 3086873007269746898L).flags(4);
        entityBuilder.property("orderId", 5).id(3, 5956604523891685604L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * "orderId" and "userId" here are plain type-6 properties with flag 2, not relations, so no
     * index id or target entity is declared for them.
     */
    private static void buildEntityWorkState(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("WorkState");
        entityBuilder.id(9, 1904859969010851287L).lastPropertyId(6, 1596709271824396824L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7762068857971079605L).flags(1);
        entityBuilder.property("orderId", 6).id(2, 5927762841907138847L).flags(2);
        entityBuilder.property("userId", 6).id(3, 6436460217455525718L).flags(2);
        entityBuilder.property("sprayerLeftOver", 8).id(4, 8815179212837955632L).flags(2);
        entityBuilder.property("sprayedArea", 8).id(5, 4476378166736942882L).flags(2);
        entityBuilder.property("sprayerState", 9).id(6, 1596709271824396824L);
        entityBuilder.entityDone();
    }

    /**
     * Both coordinates use type code 8 with flag 4. Point reaches a Position through its
     * "positionId" relation, and Position holds no link back.
     */
    private static void buildEntityPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Position");
        entityBuilder.id(10, 3944031554225359102L).lastPropertyId(3, 8698794653181536645L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3470664398632640800L).flags(1);
        entityBuilder.property("latitude", 8).id(2, 4936239199370790574L).flags(4);
        entityBuilder.property("longitude", 8).id(3, 8698794653181536645L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Point is the entity most tied to the others. It has four relation properties, each naming
     * another entity as its target and each declaring its own index id (1 to 4) on the same line.
     */
    private static void buildEntityPoint(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Point");
        entityBuilder.id(11, 3832891749397393239L).lastPropertyId(5, 7224562771549026161L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8898370317463843450L).flags(1);
        // The four-argument form gives the stored field, the target entity name, the name of the
        // linked-object field, and type code 11. Every relation property in this model uses code
        // 11, flag value 1548 and an indexId call.
        entityBuilder.property("enclosingRowId", "SiteMapDataRow", "enclosingRow", 11).id(2, 6358285999293456112L).flags(1548).indexId(1, 2042242129338490054L);
        entityBuilder.property("outlineId", "SiteMapData", "outline", 11).id(3, 4139361101982404235L).flags(1548).indexId(2, 3137067402456433960L);
        entityBuilder.property("positionId", "Position", "position", 11).id(4, 38387844686702697L).flags(1548).indexId(3, 8203984983090199149L);
        entityBuilder.property("beaconId", "Beacon", "beacon", 11).id(5, 7224562771549026161L).flags(1548).indexId(4, 6794684886537548408L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTenantConfiguration(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TenantConfiguration");
        entityBuilder.id(12, 4064674753352163184L).lastPropertyId(3, 6901505887129327626L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5171163687751946750L).flags(1);
        entityBuilder.property("customerId", 6).id(2, 2168725275429389844L).flags(2);
        entityBuilder.property("useSteepForPlantProtection", 1).id(3, 6901505887129327626L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Beacon and Point link to each other in both directions. Beacon's "pointId" targets Point
     * here, and Point's "beaconId" targets Beacon. These are two separately stored ids, and
     * nothing in the model ties them together.
     */
    private static void buildEntityBeacon(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Beacon");
        entityBuilder.id(13, 7365225754603271377L).lastPropertyId(3, 8491998319450992406L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8152283050947629998L).flags(1);
        entityBuilder.property("label", 9).id(2, 6181668591325573477L);
        entityBuilder.property("pointId", "Point", "point", 11).id(3, 8491998319450992406L).flags(1548).indexId(5, 6303718857841997662L);
        entityBuilder.entityDone();
    }

    /**
     * A row stores only which SiteMapData it belongs to. The points of a row link back to it
     * through Point's "enclosingRowId".
     */
    private static void buildEntitySiteMapDataRow(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SiteMapDataRow");
        entityBuilder.id(14, 921242065394356807L).lastPropertyId(2, 6579934898057053322L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 9170722875916229853L).flags(1);
        entityBuilder.property("siteMapId", "SiteMapData", "siteMap", 11).id(2, 6579934898057053322L).flags(1548).indexId(6, 8088565863647324606L);
        entityBuilder.entityDone();
    }

    /**
     * "siteId" and "userId" are plain type-5 properties with flag 4. The map's shape comes from
     * the "outline" relation and from the Point and SiteMapDataRow properties that target this
     * entity.
     */
    private static void buildEntitySiteMapData(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SiteMapData");
        entityBuilder.id(15, 484188159941260162L).lastPropertyId(4, 3926128813807978619L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4345139492343316405L).flags(1);
        entityBuilder.property("siteId", 5).id(2, 7277411272348858757L).flags(4);
        entityBuilder.property("userId", 5).id(3, 4872980881663920681L).flags(4);
        entityBuilder.property("lastModified", 10).id(4, 3926128813807978619L);
        // Unlike the relation properties elsewhere, "outline" is a standalone relation with id 1.
        // Its last two arguments, 11 and 3832891749397393239, are Point's entity id and uid, so
        // the relation leads to Point. Point also has its own "outlineId" property targeting
        // SiteMapData, which is a separate link from this one.
        entityBuilder.relation("outline", 1, 2592439337863827865L, 11, 3832891749397393239L);
        entityBuilder.entityDone();
    }

    private static void buildEntityTaskTeamWorker(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TaskTeamWorker");
        entityBuilder.id(16, 1535481612801210932L).lastPropertyId(4, 1727823302425665475L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6859182293073122234L).flags(1);
        entityBuilder.property("userId", 5).id(2, 9035384640889261997L).flags(4);
        entityBuilder.property("startTimeStamp", 10).id(3, 1749328629274212401L);
        // "taskTeamId" holds index id 7, the highest index, which is why lastIndexId in getModel()
        // repeats its id and uid.
        entityBuilder.property("taskTeamId", "TaskTeam", "taskTeam", 11).id(4, 1727823302425665475L).flags(1548).indexId(7, 116142871647530352L);
        entityBuilder.entityDone();
    }

    /**
     * "orderId", "vineyardId" and "isSteep" carry flag 4, while the sprayer, article and both
     * broth amounts carry flag 2. All of them are plain properties without a target entity.
     */
    private static void buildEntityBroth(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Broth");
        entityBuilder.id(17, 5059900941747232115L).lastPropertyId(8, 4418378776819110190L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5710140177664195867L).flags(1);
        entityBuilder.property("orderId", 6).id(2, 7731107325599864060L).flags(4);
        entityBuilder.property("vineyardId", 6).id(3, 3739299029193180857L).flags(4);
        entityBuilder.property("sprayerId", 6).id(4, 2384898196265991549L).flags(2);
        entityBuilder.property("articleId", 6).id(5, 3183546448100150232L).flags(2);
        entityBuilder.property("isSteep", 1).id(6, 4950498639972388287L).flags(4);
        entityBuilder.property("brothAmount", 8).id(7, 8946224251315268928L).flags(2);
        entityBuilder.property("brothAmountSteep", 8).id(8, 4418378776819110190L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * This entity has no entity flags call, unlike most others. Its properties still follow the
     * usual layout: id first, ids in order, and lastPropertyId matching "lastSynchronized".
     */
    private static void buildEntityLastSyncState(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LastSyncState");
        entityBuilder.id(18, 1706592914399411573L).lastPropertyId(4, 3427657733859206022L);
        entityBuilder.property("id", 6).id(1, 2992806431867215525L).flags(1);
        entityBuilder.property("userId", 5).id(2, 8072259060967641282L).flags(4);
        entityBuilder.property("dataType", 9).id(3, 396838260104247562L);
        entityBuilder.property("lastSynchronized", 10).id(4, 3427657733859206022L);
        entityBuilder.entityDone();
    }

    /**
     * "assignedUserIds", "assignedEquipment" and "siteIds" are declared with type code 9, like the
     * text fields, rather than as relations. No link or index is declared for them.
     */
    private static void buildEntityOrderDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderDao");
        entityBuilder.id(19, 5120826875843316430L).lastPropertyId(19, 5926259250230800175L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6892269337407183746L).flags(1);
        entityBuilder.property("uuid", 9).id(2, 4206102815162936344L);
        entityBuilder.property("status", 5).id(3, 913301540271139726L).flags(2);
        entityBuilder.property("typeId", 5).id(4, 4308525716798216541L).flags(2);
        entityBuilder.property("description", 9).id(5, 4459376361114846019L);
        entityBuilder.property("wineryLabel", 9).id(6, 2152564523273191015L);
        entityBuilder.property("lastModified", 10).id(7, 7853308135870966248L);
        entityBuilder.property("cyclicOrderId", 6).id(8, 6957885112450791618L).flags(2);
        // "areaDone" carries flag 4, while "areaTotal", which has the same type code 8, carries
        // flag 2.
        entityBuilder.property("areaDone", 8).id(9, 1866546228420570478L).flags(4);
        entityBuilder.property("lastStatusUpdate", 10).id(10, 9059077705830450263L);
        entityBuilder.property("finishStrategy", 9).id(11, 5020481893488581847L);
        entityBuilder.property("progress", 5).id(12, 4034785170734036641L).flags(2);
        entityBuilder.property("areaTotal", 8).id(13, 3395328346104586867L).flags(2);
        entityBuilder.property("label", 9).id(14, 3471120568950695514L);
        entityBuilder.property("deadlineDate", 10).id(15, 753851320482148515L);
        entityBuilder.property("customerId", 5).id(16, 4275440214630010962L).flags(2);
        entityBuilder.property("assignedUserIds", 9).id(17, 3920775410018033022L);
        entityBuilder.property("assignedEquipment", 9).id(18, 8236910544984901833L);
        entityBuilder.property("siteIds", 9).id(19, 5926259250230800175L);
        entityBuilder.entityDone();
    }

    /**
     * "syncing", "synced" and "hasError" are three separate type-1 properties, each with flag 4.
     * The model does not exclude any combination of them, such as "syncing" and "synced" both
     * being set.
     */
    private static void buildEntityTimeLogEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TimeLogEntry");
        entityBuilder.id(20, 3847291342216703114L).lastPropertyId(12, 7583186535643168961L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5941110092610178986L).flags(1);
        entityBuilder.property("userId", 5).id(2, 7558661415287316827L).flags(4);
        entityBuilder.property("orderId", 5).id(3, 2467852091478168089L).flags(2);
        entityBuilder.property("orderTitle", 9).id(4, 1109897943326050212L);
        entityBuilder.property("siteId", 5).id(5, 2611214862332363657L).flags(2);
        entityBuilder.property("startTimeStamp", 10).id(6, 5528679832965816947L);
        entityBuilder.property("endTimeStamp", 10).id(7, 2128258265184443598L);
        entityBuilder.property("costCenterId", 5).id(8, 4817387619435645344L).flags(2);
        entityBuilder.property("syncing", 1).id(9, 8877870981489827190L).flags(4);
        entityBuilder.property("synced", 1).id(10, 4926151644641833593L).flags(4);
        entityBuilder.property("hasError", 1).id(11, 5913091642300028446L).flags(4);
        entityBuilder.property("errorMessage", 9).id(12, 7583186535643168961L);
        entityBuilder.entityDone();
    }

    /**
     * Besides the id, only a type-1 "success" property and a type-9 "boniturData" property.
     * "boniturData" at id 3 supplies lastPropertyId.
     */
    private static void buildEntityBoniturDataDao(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoniturDataDao");
        entityBuilder.id(21, 3005490689178303554L).lastPropertyId(3, 5694774576474737317L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3668305294339934087L).flags(1);
        entityBuilder.property("success", 1).id(2, 2463002641849930301L).flags(4);
        entityBuilder.property("boniturData", 9).id(3, 5694774576474737317L);
        entityBuilder.entityDone();
    }

    /**
     * This entity has no entity flags call. "oldSecondBorder", at id 17, is the highest property
     * and supplies lastPropertyId. All the type-8 border properties carry flag 4, like
     * "cultivationProgramSurcharge".
     */
    private static void buildEntityGwfCalculationEntry(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GwfCalculationEntry");
        entityBuilder.id(22, 6467364748275730545L).lastPropertyId(17, 525683684462946746L);
        entityBuilder.property("id", 6).id(1, 6242549658341706548L).flags(1);
        entityBuilder.property("mongoId", 9).id(2, 2773173495139127181L);
        entityBuilder.property("year", 9).id(3, 7369219687763387289L);
        entityBuilder.property("varietyCode", 9).id(4, 3755539400506866255L);
        entityBuilder.property("varietyLabel", 9).id(5, 5682415917436136751L);
        entityBuilder.property("varietyColor", 9).id(6, 5414939586814877602L);
        entityBuilder.property("cultivationProgram", 9).id(7, 1055391576029002456L);
        entityBuilder.property("cultivationProgramLabel", 9).id(8, 915770135299418065L);
        entityBuilder.property("cultivationProgramSurcharge", 5).id(9, 8010909740131305457L).flags(4);
        entityBuilder.property("shoots", 8).id(10, 4697723924807146526L).flags(4);
        entityBuilder.property("youngFirstBorder", 8).id(11, 6172178878348561838L).flags(4);
        entityBuilder.property("mediumFirstBorder", 8).id(12, 4766010865288719972L).flags(4);
        entityBuilder.property("oldPremiumBorder", 8).id(13, 1755040315716419177L).flags(4);
        entityBuilder.property("oldFirstBorder", 8).id(14, 7303399144412570073L).flags(4);
        entityBuilder.property("youngSecondBorder", 8).id(15, 3706984442917677226L).flags(4);
        entityBuilder.property("mediumSecondBorder", 8).id(16, 5858042434806340315L).flags(4);
        entityBuilder.property("oldSecondBorder", 8).id(17, 525683684462946746L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * As the last entity, at id 23, its id and uid are the pair recorded by lastEntityId in
     * getModel().
     */
    private static void buildEntityVpaMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VpaMessage");
        entityBuilder.id(23, 4430265780067700799L).lastPropertyId(4, 3758225690381048253L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1399461455096388212L).flags(1);
        entityBuilder.property("timestamp", 10).id(2, 3547571632998144774L);
        entityBuilder.property("messageType", 9).id(3, 1471610786365111664L);
        entityBuilder.property("messageBody", 9).id(4, 3758225690381048253L);
        entityBuilder.entityDone();
    }
}
