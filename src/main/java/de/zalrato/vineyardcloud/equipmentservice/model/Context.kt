/*
 * Holds the site, order, timestamp and position that describe where and when data was created, as
 * a Gson-mapped, Java-serializable value. Fields are public mutable properties that can also be
 * set through chained setters, and equals, hashCode and toString all read the same four fields.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

/** Depicting a context of in which the data was created. */
class Context : Serializable {
    /**
     * The string given to SerializedName is the JSON key Gson reads and writes, so renaming the
     * Kotlin property does not change the wire format.
     */
    @SerializedName("siteId")
    var siteId: Long? = null

    @SerializedName("orderId")
    var orderId: Long? = null

    /**
     * Kept as text, so equality compares the raw strings: two timestamps for the same instant
     * written in different formats count as different.
     */
    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("position")
    var position: Position? = null

    /**
     * Each setter assigns and returns the same instance, so calls chain, e.g.
     * Context().siteId(1).orderId(2).
     */
    fun siteId(siteId: Long?): Context {
        this.siteId = siteId
        return this
    }

    fun orderId(orderId: Long?): Context {
        this.orderId = orderId
        return this
    }

    fun timestamp(timestamp: String?): Context {
        this.timestamp = timestamp
        return this
    }

    fun position(position: Position?): Context {
        this.position = position
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val context = other as Context
        return siteId == context.siteId && orderId == context.orderId && timestamp == context.timestamp && position == context.position
    }

    override fun hashCode(): Int {
        return Objects.hash(siteId, orderId, timestamp, position)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class Context {\n")
        builder.append("    siteId: ").append(Formatter.objectToIndentedString(siteId)).append("\n")
        builder.append("    orderId: ").append(Formatter.objectToIndentedString(orderId)).append("\n")
        builder.append("    timestamp: ").append(Formatter.objectToIndentedString(timestamp)).append("\n")
        builder.append("    position: ").append(Formatter.objectToIndentedString(position)).append("\n")
        builder.append("}")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
