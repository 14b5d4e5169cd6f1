/*
 * Stand-in for ObjectBox's ToManyGetter, used on aarch64 where objectbox's native library is not served:
 * hands out an entity's to-many relation field.
 */
package io.objectbox.internal;

import java.util.List;

public interface ToManyGetter<SOURCE> {

    <TARGET> List<TARGET> getToMany(SOURCE object);
}
