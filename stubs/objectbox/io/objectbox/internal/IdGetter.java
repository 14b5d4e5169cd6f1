/*
 * Stand-in for ObjectBox's IdGetter, used on aarch64 where objectbox's native library is not served:
 * reads an object's id for the generated classes.
 */
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T object);
}
