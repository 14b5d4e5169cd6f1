/*
 * Finds the constant of a Parsable enum whose value equals a string exactly (case-sensitive). With
 * duplicate values the first declared constant wins, and no match throws IllegalArgumentException.
 * The two functions differ only in call form.
 */
@file:JvmName("ParsableKt")

package de.zalrato.vineyardcloud.util

inline fun <reified E> parseEnumValue(string: String): E  where E : Enum<E>, E : Parsable {
    return enumValues<E>().find {
        it.value == string
    } ?: throw IllegalArgumentException("unknown enum value: $string")
}

inline fun <reified E> String.toEnumValue(): E where E : Enum<E>, E : Parsable {
    return enumValues<E>().find {
        it.value == this
    } ?: throw IllegalArgumentException("unknown enum value: $this")
}
