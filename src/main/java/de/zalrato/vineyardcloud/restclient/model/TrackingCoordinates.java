/*
 * Records one captured position: latitude, longitude and altitude as nullable Doubles, the capture
 * time as a Date, and the ids of the order and master user it belongs to, all mapped to JSON keys
 * of the same names. Instances are filled through chaining methods that return this or through
 * void setters, and Gson reads and writes the fields by their serialized names. equals and
 * hashCode use all six fields, so two fixes for the same order and user differ as soon as the time
 * or any coordinate differs. toString lists the fields in declaration order, which is not the
 * order latitude, longitude, altitude.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Contains the position of a User while performing the assigned order
 */
@ApiModel(description = "Contains the position of a User while performing the assigned order")
public class TrackingCoordinates implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * orderId and masterUserId are plain Integer values, and nothing here checks that they refer to
   * an existing order or user.
   */
  @SerializedName("orderId")
  private Integer orderId = null;

  /**
   * Altitude, longitude and latitude are stored exactly as given with no range check, so a
   * latitude of 95.0 is kept as it is.
   */
  @SerializedName("altitude")
  private Double altitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  @SerializedName("masterUserId")
  private Integer masterUserId = null;

  /**
   * Holds the Date object passed in, and the getter returns that same instance, so changing it
   * alters the stored capture time.
   */
  @SerializedName("capturedDate")
  private Date capturedDate = null;

  @SerializedName("latitude")
  private Double latitude = null;

  public TrackingCoordinates orderId(Integer orderId) {
    this.orderId = orderId;
    return this;
  }

   /**
   * Get orderId
   * @return orderId
  **/
  @ApiModelProperty(value = "")
  public Integer getOrderId() {
    return orderId;
  }

  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  public TrackingCoordinates altitude(Double altitude) {
    this.altitude = altitude;
    return this;
  }

   /**
   * Get altitude
   * @return altitude
  **/
  @ApiModelProperty(value = "")
  public Double getAltitude() {
    return altitude;
  }

  public void setAltitude(Double altitude) {
    this.altitude = altitude;
  }

  public TrackingCoordinates longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * Get longitude
   * @return longitude
  **/
  @ApiModelProperty(value = "")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }

  public TrackingCoordinates masterUserId(Integer masterUserId) {
    this.masterUserId = masterUserId;
    return this;
  }

   /**
   * Get masterUserId
   * @return masterUserId
  **/
  @ApiModelProperty(value = "")
  public Integer getMasterUserId() {
    return masterUserId;
  }

  public void setMasterUserId(Integer masterUserId) {
    this.masterUserId = masterUserId;
  }

  public TrackingCoordinates capturedDate(Date capturedDate) {
    this.capturedDate = capturedDate;
    return this;
  }

   /**
   * Get capturedDate
   * @return capturedDate
  **/
  @ApiModelProperty(value = "")
  public Date getCapturedDate() {
    return capturedDate;
  }

  public void setCapturedDate(Date capturedDate) {
    this.capturedDate = capturedDate;
  }

  public TrackingCoordinates latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Get latitude
   * @return latitude
  **/
  @ApiModelProperty(value = "")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TrackingCoordinates trackingCoordinates = (TrackingCoordinates) o;
    // The Double fields compare through Double.equals, where 0.0 and -0.0 are unequal and NaN
    // equals NaN, so numerically equal values can still make two objects differ.
    return Objects.equals(this.orderId, trackingCoordinates.orderId) &&
        Objects.equals(this.altitude, trackingCoordinates.altitude) &&
        Objects.equals(this.longitude, trackingCoordinates.longitude) &&
        Objects.equals(this.masterUserId, trackingCoordinates.masterUserId) &&
        Objects.equals(this.capturedDate, trackingCoordinates.capturedDate) &&
        Objects.equals(this.latitude, trackingCoordinates.latitude);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields as equals, in declaration order. Altering any of them while the
    // object sits in a hash-based collection strands it under its old hash.
    return Objects.hash(orderId, altitude, longitude, masterUserId, capturedDate, latitude);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TrackingCoordinates {\n");
    
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    altitude: ").append(toIndentedString(altitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    masterUserId: ").append(toIndentedString(masterUserId)).append("\n");
    sb.append("    capturedDate: ").append(toIndentedString(capturedDate)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Date.toString output contains no newline, so the replace leaves single-line values such as
    // capturedDate unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
