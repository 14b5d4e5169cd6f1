/*
 * Holds one latitude/longitude pair as nullable Doubles, which Gson maps to and from the JSON keys
 * "lat" and "lon". Values are set either through the chaining methods, which return this, or
 * through the void setters. equals, hashCode and toString all read both fields.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * SitePolygonPoint
 */
public class SitePolygonPoint implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Both coordinates start as null, so a point read from JSON that lacks a key keeps null there
   * rather than 0.0.
   */
  @SerializedName("lat")
  private Double lat = null;

  @SerializedName("lon")
  private Double lon = null;

  public SitePolygonPoint lat(Double lat) {
    this.lat = lat;
    return this;
  }

   /**
   * Get lat
   * @return lat
  **/
  @ApiModelProperty(value = "")
  public Double getLat() {
    return lat;
  }

  public void setLat(Double lat) {
    this.lat = lat;
  }

  public SitePolygonPoint lon(Double lon) {
    this.lon = lon;
    return this;
  }

   /**
   * Get lon
   * @return lon
  **/
  @ApiModelProperty(value = "")
  public Double getLon() {
    return lon;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SitePolygonPoint sitePolygonPoint = (SitePolygonPoint) o;
    // Objects.equals on Double compares through Double.equals, so two NaN values match while 0.0
    // and -0.0 do not.
    return Objects.equals(this.lat, sitePolygonPoint.lat) &&
        Objects.equals(this.lon, sitePolygonPoint.lon);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lat, lon);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SitePolygonPoint {\n");
    
    sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
    sb.append("    lon: ").append(toIndentedString(lon)).append("\n");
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
    // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b"; a null
    // value prints as the text "null".
    return o.toString().replace("\n", "\n    ");
  }

}
