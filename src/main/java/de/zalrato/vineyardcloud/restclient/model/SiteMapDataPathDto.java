/*
 * Represents one point of a map row as a latitude, a longitude and an optional beacon string, all
 * mapped by Gson to JSON keys of the same names. It differs from the outline point only by the
 * beacon. All three fields take part in equals, hashCode and toString, so a point is identified by
 * its coordinates and its beacon together.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * SiteMapDataPathDto
 */
public class SiteMapDataPathDto implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Null until set or when absent from the JSON. Because it is included in equality, two points
   * with the same coordinates but different beacons are unequal.
   */
  @SerializedName("beacon")
  private String beacon = null;

  public SiteMapDataPathDto latitude(Double latitude) {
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

  public SiteMapDataPathDto longitude(Double longitude) {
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

  /**
   * Returns this so a point can be built in one expression, for example new
   * SiteMapDataPathDto().latitude(48.1).longitude(7.9).beacon("B1").
   */
  public SiteMapDataPathDto beacon(String beacon) {
    this.beacon = beacon;
    return this;
  }

   /**
   * Get beacon
   * @return beacon
  **/
  @ApiModelProperty(value = "")
  public String getBeacon() {
    return beacon;
  }

  public void setBeacon(String beacon) {
    this.beacon = beacon;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SiteMapDataPathDto siteMapDataPathDto = (SiteMapDataPathDto) o;
    // Each coordinate is compared exactly through Double.equals, and the beacon through
    // String.equals. A null beacon matches only another null beacon.
    return Objects.equals(this.latitude, siteMapDataPathDto.latitude) &&
        Objects.equals(this.longitude, siteMapDataPathDto.longitude) &&
        Objects.equals(this.beacon, siteMapDataPathDto.beacon);
  }

  @Override
  public int hashCode() {
    return Objects.hash(latitude, longitude, beacon);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SiteMapDataPathDto {\n");
    
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    beacon: ").append(toIndentedString(beacon)).append("\n");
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
    // A beacon containing newlines prints with its later lines indented four spaces under its
    // label. For example, "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
