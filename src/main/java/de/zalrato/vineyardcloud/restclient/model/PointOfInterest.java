/*
 * Models a point of interest: a modification time, id, description, nested type, coordinates,
 * rotation, color and a list of site ids, each bound by Gson to its named JSON key. Every field
 * starts null and is set through chaining methods or setters. The list can also be built one id at
 * a time. Equality and hashing cover every field, including the nested type and the list contents.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A point of interest
 */
@ApiModel(description = "A point of interest")
public class PointOfInterest implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * java.util.Date is mutable and stored by reference, so changing the passed Date later also
   * changes this object and its hash. The JSON date format depends on how the Gson instance is set
   * up.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("description")
  private String description = null;

  /**
   * Nested object. Equality of two points also depends on PointOfInterestType.equals.
   */
  @SerializedName("type")
  private PointOfInterestType type = null;

  /**
   * Latitude and longitude are independent boxed Doubles; no range is enforced, and either can be
   * null on its own.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Boxed and unchecked; a missing rotation stays null, not 0.0.
   */
  @SerializedName("rotation")
  private Double rotation = null;

  /**
   * Kept as given; no format is checked here.
   */
  @SerializedName("color")
  private String color = null;

  /**
   * Null until siteIds(), setSiteIds() or addSiteIdsItem() is called; the list is kept by
   * reference.
   */
  @SerializedName("siteIds")
  private List<Integer> siteIds = null;

  /**
   * Stores the Date reference without copying and returns this.
   */
  public PointOfInterest lastModified(Date lastModified) {
    this.lastModified = lastModified;
    return this;
  }

   /**
   * Get lastModified
   * @return lastModified
  **/
  @ApiModelProperty(value = "")
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  public PointOfInterest id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public PointOfInterest description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public PointOfInterest type(PointOfInterestType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public PointOfInterestType getType() {
    return type;
  }

  public void setType(PointOfInterestType type) {
    this.type = type;
  }

  public PointOfInterest latitude(Double latitude) {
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

  public PointOfInterest longitude(Double longitude) {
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

  public PointOfInterest rotation(Double rotation) {
    this.rotation = rotation;
    return this;
  }

   /**
   * Get rotation
   * @return rotation
  **/
  @ApiModelProperty(value = "")
  public Double getRotation() {
    return rotation;
  }

  public void setRotation(Double rotation) {
    this.rotation = rotation;
  }

  public PointOfInterest color(String color) {
    this.color = color;
    return this;
  }

   /**
   * Get color
   * @return color
  **/
  @ApiModelProperty(value = "")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Replaces the list by reference; passing null clears it.
   */
  public PointOfInterest siteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
    return this;
  }

  /**
   * Creates an ArrayList when the list is still null, then appends. Adding 4 and then 4 again
   * gives [4, 4], since duplicates are not filtered.
   */
  public PointOfInterest addSiteIdsItem(Integer siteIdsItem) {
    if (this.siteIds == null) {
      this.siteIds = new ArrayList<Integer>();
    }
    // Throws UnsupportedOperationException if the list was supplied earlier as a fixed-size or
    // unmodifiable list.
    this.siteIds.add(siteIdsItem);
    return this;
  }

   /**
   * Get siteIds
   * @return siteIds
  **/
  @ApiModelProperty(value = "")
  public List<Integer> getSiteIds() {
    // Returns the live list or null; changes made by the caller affect this object.
    return siteIds;
  }

  public void setSiteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison excludes subclass instances from equality.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PointOfInterest pointOfInterest = (PointOfInterest) o;
    // Date.equals compares milliseconds, and List.equals compares elements in order, so [1, 2] and
    // [2, 1] are unequal. Double.equals makes NaN equal to NaN but 0.0 unequal to -0.0.
    return Objects.equals(this.lastModified, pointOfInterest.lastModified) &&
        Objects.equals(this.id, pointOfInterest.id) &&
        Objects.equals(this.description, pointOfInterest.description) &&
        Objects.equals(this.type, pointOfInterest.type) &&
        Objects.equals(this.latitude, pointOfInterest.latitude) &&
        Objects.equals(this.longitude, pointOfInterest.longitude) &&
        Objects.equals(this.rotation, pointOfInterest.rotation) &&
        Objects.equals(this.color, pointOfInterest.color) &&
        Objects.equals(this.siteIds, pointOfInterest.siteIds);
  }

  @Override
  public int hashCode() {
    // Same fields as equals. Since the Date and the list are mutable and shared, mutating them
    // after the object is stored in a hash set changes its hash.
    return Objects.hash(lastModified, id, description, type, latitude, longitude, rotation, color, siteIds);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PointOfInterest {\n");
    
    // Date.toString formats in the JVM default time zone, so the text differs between machines.
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    rotation: ").append(toIndentedString(rotation)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    // Prints as List.toString, e.g. [1, 2].
    sb.append("    siteIds: ").append(toIndentedString(siteIds)).append("\n");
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
    // Indents continuation lines by four spaces, e.g. the nested type's block; null becomes
    // "null".
    return o.toString().replace("\n", "\n    ");
  }

}
