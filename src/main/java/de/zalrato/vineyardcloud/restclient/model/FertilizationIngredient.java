/*
 * Holds a fertilization ingredient as just an id and a label, mapped by Gson to keys of the same
 * names. Fluent methods return this for chaining. equals, hashCode and toString all use both
 * fields, so two ingredients match only when id and label agree, nulls included.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * FertilizationIngredient
 */
public class FertilizationIngredient implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  public FertilizationIngredient id(Integer id) {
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

  public FertilizationIngredient label(String label) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationIngredient fertilizationIngredient = (FertilizationIngredient) o;
    // Both fields must agree, so an ingredient with id 2 and a null label equals only another with
    // id 2 and a null label.
    return Objects.equals(this.id, fertilizationIngredient.id) &&
        Objects.equals(this.label, fertilizationIngredient.label);
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal ingredients share a hash code in sets and maps.
    return Objects.hash(id, label);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationIngredient {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the word null rather than being skipped.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
