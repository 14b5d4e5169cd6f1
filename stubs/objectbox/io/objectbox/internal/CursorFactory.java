/*
 * Stand-in for ObjectBox's CursorFactory, used on aarch64 where objectbox's native library is not served:
 * makes the generated cursor of an entity.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {

    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
