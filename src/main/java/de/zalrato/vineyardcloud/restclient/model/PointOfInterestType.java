/*
 * Describes a point-of-interest type with an id, label, category and icon name, each mapped by
 * Gson to its JSON key. Fields start null and are filled through chaining methods or setters.
 * Equality, hashing and toString all use the four fields, and PointOfInterest relies on this
 * equals when comparing points.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * PointOfInterestType
 */
public class PointOfInterestType implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  /**
   * Free-form string with no fixed set of allowed values here, unlike the enums in the order data
   * model.
   */
  @SerializedName("category")
  private String category = null;

  /**
   * Stored as given; nothing here resolves it to an actual icon.
   */
  @SerializedName("iconName")
  private String iconName = null;

  /**
   * Sets the id and returns this so the other fields can be chained in one expression.
   */
  public PointOfInterestType id(Integer id) {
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

  public PointOfInterestType label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public PointOfInterestType category(String category) {
    this.category = category;
    return this;
  }

   /**
   * Get category
   * @return category
  **/
  @ApiModelProperty(value = "")
  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public PointOfInterestType iconName(String iconName) {
    this.iconName = iconName;
    return this;
  }

   /**
   * Get iconName
   * @return iconName
  **/
  @ApiModelProperty(value = "")
  public String getIconName() {
    return iconName;
  }

  public void setIconName(String iconName) {
    this.iconName = iconName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison: subclass instances never equal this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PointOfInterestType pointOfInterestType = (PointOfInterestType) o;
    // Null-safe comparison of all four fields, so two types that differ only in iconName are
    // unequal.
    return Objects.equals(this.id, pointOfInterestType.id) &&
        Objects.equals(this.label, pointOfInterestType.label) &&
        Objects.equals(this.category, pointOfInterestType.category) &&
        Objects.equals(this.iconName, pointOfInterestType.iconName);
  }

  @Override
  public int hashCode() {
    // Hashes the four fields that equals compares, keeping equal types in the same hash bucket.
    return Objects.hash(id, label, category, iconName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PointOfInterestType {\n");
    
    // Each field goes on its own line, four spaces in, so the block nests cleanly inside a
    // PointOfInterest's text.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    category: ").append(toIndentedString(category)).append("\n");
    sb.append("    iconName: ").append(toIndentedString(iconName)).append("\n");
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
    // Indents lines after the first by four spaces, e.g. "a\nb" becomes "a\n    b"; null prints as
    // "null".
    return o.toString().replace("\n", "\n    ");
  }

}
