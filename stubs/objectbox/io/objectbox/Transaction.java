/*
 * Stand-in for ObjectBox's Transaction, used on aarch64 where objectbox's native library is not
 * served: the generated cursors only pass it on; BoxStore keeps the transaction state.
 */
package io.objectbox;

/**
 * Unlike ObjectBox's Transaction, it has no commit, abort or close.
 */
public class Transaction {

    Transaction() {
    }
}
