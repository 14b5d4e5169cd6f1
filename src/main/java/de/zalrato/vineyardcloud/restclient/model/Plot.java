/*
 * Holds a plot as id, label, area and customer id, mapped by Gson to the same-named JSON keys.
 * Fields start null and are set through chaining methods or setters. Equality, hashing and text
 * form use all four fields.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

/**
 * Plot
 */
public class Plot implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  /**
   * BigDecimal equality counts the scale, so an area of 1.0 and one of 1.00 make two Plot objects
   * unequal and usually give different hashes.
   */
  @SerializedName("area")
  private BigDecimal area = null;

  /**
   * Boxed Integer, null when the JSON has no customerId. Only the id is kept here, not a customer
   * object.
   */
  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * Sets the id and returns this so calls can be chained.
   */
  public Plot id(Integer id) {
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

  public Plot label(String label) {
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

  public Plot area(BigDecimal area) {
    this.area = area;
    return this;
  }

   /**
   * Get area
   * @return area
  **/
  @ApiModelProperty(value = "")
  public BigDecimal getArea() {
    return area;
  }

  public void setArea(BigDecimal area) {
    this.area = area;
  }

  public Plot customerId(Integer customerId) {
    this.customerId = customerId;
    return this;
  }

   /**
   * Get customerId
   * @return customerId
  **/
  @ApiModelProperty(value = "")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // getClass comparison: a subclass instance never equals a Plot.
      return false;
    }
    Plot plot = (Plot) o;
    // Null-safe comparison of all four fields. The area uses BigDecimal.equals, which is
    // scale-sensitive, not compareTo.
    return Objects.equals(this.id, plot.id) &&
        Objects.equals(this.label, plot.label) &&
        Objects.equals(this.area, plot.area) &&
        Objects.equals(this.customerId, plot.customerId);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields as equals, including the area with its scale.
    return Objects.hash(id, label, area, customerId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Plot {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    // BigDecimal.toString may use exponent notation for some values.
    sb.append("    area: ").append(toIndentedString(area)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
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
    // Indents lines after the first by four spaces; null prints as "null".
    return o.toString().replace("\n", "\n    ");
  }

}
