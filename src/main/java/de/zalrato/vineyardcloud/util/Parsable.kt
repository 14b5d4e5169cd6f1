/*
 * Marks enums that carry a string form, which the lookups in ParsableKt match against.
 */
package de.zalrato.vineyardcloud.util

interface Parsable {
    val value: String
}
