/*
 * Stand-in for ObjectBox's ToOneGetter, used on aarch64 where objectbox's native library is not served:
 * hands out an entity's to-one relation field.
 */
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

public interface ToOneGetter<SOURCE> {

    <TARGET> ToOne<TARGET> getToOne(SOURCE object);
}
