/*
 * Attribute set for VPA equipment: a classType tag and three string-type attributes, ssid,
 * password and m2mPassword, mapped by Gson under the same names. Chained setters return this, and
 * equals and hashCode compare all four fields, passwords included. Only toString treats the two
 * password fields differently from the rest.
 */
package de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes

import com.google.gson.annotations.SerializedName

import de.zalrato.vineyardcloud.common.Formatter

import java.io.Serializable
import java.util.Objects

class VpaAttributes : EquipmentAttributes, Serializable {
    @SerializedName("classType")
    var classType: String? = javaClass.simpleName

    @SerializedName("ssid")
    var ssid: StringEquipmentAttribute? = null

    @SerializedName("password")
    var password: StringEquipmentAttribute? = null

    @SerializedName("m2mPassword")
    var m2mPassword: StringEquipmentAttribute? = null

    fun classType(classType: String?): VpaAttributes {
        this.classType = classType
        return this
    }

    fun ssid(ssid: StringEquipmentAttribute?): VpaAttributes {
        this.ssid = ssid
        return this
    }

    fun password(password: StringEquipmentAttribute?): VpaAttributes {
        this.password = password
        return this
    }

    fun m2mPassword(m2mPassword: StringEquipmentAttribute?): VpaAttributes {
        this.m2mPassword = m2mPassword
        return this
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as VpaAttributes
        return classType == that.classType &&
                ssid == that.ssid &&
                password == that.password &&
                m2mPassword == that.m2mPassword
    }

    override fun hashCode(): Int {
        return Objects.hash(classType, ssid, password, m2mPassword)
    }

    /**
     * The output masks password and m2mPassword as ***** (null stays null), so this text does not
     * carry them wherever it is logged.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class VpaAttributes {\n")
        sb.append("    classType: ").append(Formatter.objectToIndentedString(classType)).append("\n")
        // The ssid is printed as is, unlike the two password fields below.
        sb.append("    ssid: ").append(Formatter.objectToIndentedString(ssid)).append("\n")
        // Only presence is shown: any non-null attribute prints as *****, whatever its contents,
        // so the output cannot tell different passwords apart.
        sb.append("    password: ").append(Formatter.objectToIndentedString(if (password == null) null else "*****")).append("\n")
        sb.append("    m2mPassword: ").append(Formatter.objectToIndentedString(if (m2mPassword == null) null else "*****")).append("\n")
        sb.append("}")
        return sb.toString()
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
