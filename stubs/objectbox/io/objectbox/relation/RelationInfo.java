/*
 * Stand-in for ObjectBox's RelationInfo, used on aarch64 where objectbox's native library is not
 * served: describes a relation as the generated X_ classes declare it, either a to-one (by a
 * target id property of the source), a to-many backed by the to-one of its targets (backlink), or
 * a standalone to-many with its own relation id.
 */
package io.objectbox.relation;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;

/**
 * Unlike ObjectBox's RelationInfo, the fields are package-private, and the toOneGetter and
 * toManyGetter arguments are dropped instead of kept as public fields.
 */
public class RelationInfo<SOURCE, TARGET> {

    final EntityInfo<SOURCE> sourceInfo;
    final EntityInfo<TARGET> targetInfo;
    /** For a to-one the source's target id property; for a backlink the targets' one. */
    final Property<?> targetIdProperty;
    final ToOneGetter<TARGET> backlinkToOneGetter;
    final int relationId;

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<SOURCE> targetIdProperty,
                        ToOneGetter<SOURCE> toOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, null, 0);
    }

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        Property<TARGET> targetIdProperty, ToOneGetter<TARGET> backlinkToOneGetter) {
        this(sourceInfo, targetInfo, targetIdProperty, backlinkToOneGetter, 0);
    }

    public RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, ToManyGetter<SOURCE> toManyGetter,
                        int relationId) {
        this(sourceInfo, targetInfo, null, null, relationId);
    }

    private RelationInfo(EntityInfo<SOURCE> sourceInfo, EntityInfo<TARGET> targetInfo, Property<?> targetIdProperty,
                         ToOneGetter<TARGET> backlinkToOneGetter, int relationId) {
        this.sourceInfo = sourceInfo;
        this.targetInfo = targetInfo;
        this.targetIdProperty = targetIdProperty;
        this.backlinkToOneGetter = backlinkToOneGetter;
        this.relationId = relationId;
    }
}
