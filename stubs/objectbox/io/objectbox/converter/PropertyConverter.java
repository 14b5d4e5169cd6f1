/*
 * Stand-in for ObjectBox's PropertyConverter, used on aarch64 where objectbox's native library is not served:
 * turns an entity property into a stored value and back.
 */
package io.objectbox.converter;

public interface PropertyConverter<P, D> {

    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
