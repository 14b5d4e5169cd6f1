/*
 * Stand-in for ObjectBox's Kotlin extensions, used on aarch64 where objectbox's native library is
 * not served.
 */
package io.objectbox.kotlin

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.Property
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder

inline fun <reified T> BoxStore.boxFor(): Box<T> = boxFor(T::class.java)

inline fun <T> Box<T>.query(block: QueryBuilder<T>.() -> Unit): Query<T> {
    val builder = query()
    block(builder)
    return builder.build()
}

fun <T> QueryBuilder<T>.equal(property: Property<T>, value: Int): QueryBuilder<T> = equal(property, value.toLong())
