/*
 * Carries one position reading of a worker on an order: order, worker and master user ids,
 * latitude, longitude and altitude, the capture time, a record id and a traveling flag. Gson reads
 * and writes the fields under the JSON keys given in @SerializedName. Each property has a chaining
 * setter that returns this, a getter and a plain setter, all touching one field with no checks, so
 * any value, null included, is kept. equals, hashCode and toString each walk the same nine fields,
 * so a new field has to be added to all three.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Contains the position of a Worker while performing the assigned order
 */
@ApiModel(description = "Contains the position of a Worker while performing the assigned order")
public class TemporaryWorkerCoordinates implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes instances serialized under
     * the old value fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Gson matches the JSON key, not the Java name, so a field can be renamed only if its
     * annotation string stays the same. Every field starts null rather than 0 or false, so an
     * unset value stays distinguishable.
     */
    @SerializedName("orderId")
    private Integer orderId = null;
    @SerializedName("temporaryWorkerId")
    private Integer temporaryWorkerId = null;
    @SerializedName("altitude")
    private Double altitude = null;
    @SerializedName("longitude")
    private Double longitude = null;
    @SerializedName("masterUserId")
    private Integer masterUserId = null;
    @SerializedName("capturedDate")
    private Date capturedDate = null;
    @SerializedName("latitude")
    private Double latitude = null;
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("traveling")
    private Boolean traveling = null;

    /**
     * Chaining form of setOrderId: assigns and returns this, so new
     * TemporaryWorkerCoordinates().orderId(7).latitude(49.9) builds a filled object in one
     * expression.
     */
    public TemporaryWorkerCoordinates orderId(Integer orderId) {
        this.orderId = orderId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public TemporaryWorkerCoordinates temporaryWorkerId(Integer temporaryWorkerId) {
        this.temporaryWorkerId = temporaryWorkerId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getTemporaryWorkerId() {
        return temporaryWorkerId;
    }

    public void setTemporaryWorkerId(Integer temporaryWorkerId) {
        this.temporaryWorkerId = temporaryWorkerId;
    }

    public TemporaryWorkerCoordinates altitude(Double altitude) {
        this.altitude = altitude;
        return this;
    }

    @ApiModelProperty("")
    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public TemporaryWorkerCoordinates longitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    @ApiModelProperty("")
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public TemporaryWorkerCoordinates masterUserId(Integer masterUserId) {
        this.masterUserId = masterUserId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getMasterUserId() {
        return masterUserId;
    }

    public void setMasterUserId(Integer masterUserId) {
        this.masterUserId = masterUserId;
    }

    public TemporaryWorkerCoordinates capturedDate(Date capturedDate) {
        this.capturedDate = capturedDate;
        return this;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing the returned Date changes this
     * object and its hash code.
     */
    @ApiModelProperty("")
    public Date getCapturedDate() {
        return capturedDate;
    }

    public void setCapturedDate(Date capturedDate) {
        this.capturedDate = capturedDate;
    }

    public TemporaryWorkerCoordinates latitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    @ApiModelProperty("")
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public TemporaryWorkerCoordinates id(Integer id) {
        this.id = id;
        return this;
    }

    @ApiModelProperty("")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TemporaryWorkerCoordinates traveling(Boolean traveling) {
        this.traveling = traveling;
        return this;
    }

    /**
     * Returns the boxed Boolean, which is null until set; using it directly in an if condition on
     * such an object unboxes null and throws NullPointerException.
     */
    @ApiModelProperty("")
    public Boolean isTraveling() {
        return traveling;
    }

    public void setTraveling(Boolean traveling) {
        this.traveling = traveling;
    }

    /**
     * Equal only when both objects have exactly the same class, so a subclass instance never
     * equals a base one, and all nine fields match under Objects.equals, which counts two nulls as
     * equal. The Double fields compare with Double.equals, so a latitude of 0.0 does not equal
     * -0.0 and NaN equals NaN.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemporaryWorkerCoordinates temporaryWorkerCoordinates = (TemporaryWorkerCoordinates) o;
        return Objects.equals(orderId, temporaryWorkerCoordinates.orderId) &&
            Objects.equals(temporaryWorkerId, temporaryWorkerCoordinates.temporaryWorkerId) &&
            Objects.equals(altitude, temporaryWorkerCoordinates.altitude) &&
            Objects.equals(longitude, temporaryWorkerCoordinates.longitude) &&
            Objects.equals(masterUserId, temporaryWorkerCoordinates.masterUserId) &&
            Objects.equals(capturedDate, temporaryWorkerCoordinates.capturedDate) &&
            Objects.equals(latitude, temporaryWorkerCoordinates.latitude) &&
            Objects.equals(id, temporaryWorkerCoordinates.id) &&
            Objects.equals(traveling, temporaryWorkerCoordinates.traveling);
    }

    /**
     * Hashes the same nine fields equals compares, so equal objects hash alike; since every field
     * is mutable, changing one while the object is a HashMap key or HashSet member leaves it under
     * its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderId, temporaryWorkerId, altitude, longitude, masterUserId, capturedDate, latitude, id, traveling);
    }


    @Override
    public String toString()  {
        // Builds a multi-line dump with one labelled field per line, indented four spaces, e.g.
        // orderId 7 gives the line "    orderId: 7".
        StringBuilder sb = new StringBuilder();
        sb.append("class TemporaryWorkerCoordinates {\n");
        sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
        sb.append("    temporaryWorkerId: ").append(toIndentedString(temporaryWorkerId)).append("\n");
        sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
        sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
        sb.append("    masterUserId: ").append(toIndentedString(masterUserId)).append("\n");
        sb.append("    capturedDate: ").append(toIndentedString(capturedDate)).append("\n");
        sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    traveling: ").append(toIndentedString(traveling)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field is printed as the word null instead of calling toString on it, which would
        // throw.
        if (o == null) {
            return "null";
        }
        // Pushes every line after the first four spaces right so a nested value lines up under its
        // label; "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
