/*
 * Records which tenant and account an equipment belongs to, as a Gson-mapped, serializable value
 * of two nullable ids set directly or through chained setters.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class Ownership : Serializable {
    @SerializedName("tenantId")
    var tenantId: Long? = null

    @SerializedName("accountId")
    var accountId: Long? = null

    fun tenantId(tenantId: Long?): Ownership {
        this.tenantId = tenantId
        return this
    }

    fun accountId(accountId: Long?): Ownership {
        this.accountId = accountId
        return this
    }

    /**
     * Equal only when the other object has the same exact class and both ids match, with null
     * matching null; for example tenantId 7 with accountId null equals another 7/null, but not
     * 7/3.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val ownership = other as Ownership
        return tenantId == ownership.tenantId && accountId == ownership.accountId
    }

    /**
     * Hash built from both ids, consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(tenantId, accountId)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("class Ownership {\n")
        builder.append("    tenantId: ").append(Formatter.objectToIndentedString(tenantId)).append("\n")
        builder.append("    accountId: ").append(Formatter.objectToIndentedString(accountId)).append("\n")
        builder.append("}")
        return builder.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }

}
