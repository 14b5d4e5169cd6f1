/*
 * Extends the Payload model with one optional number, the sprayer leftover, bound to the JSON key
 * "sprayerLeftOver". Equality, hashing and toString combine that field with the superclass result,
 * so the inherited Payload state takes part in each.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * PlantProtectionPayload
 */
public class PlantProtectionPayload extends Payload implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Boxed and null by default, so "not reported" is distinct from a leftover of 0.0.
   */
  @SerializedName("sprayerLeftOver")
  private Double sprayerLeftOver = null;

  /**
   * Stores the value and returns this for chaining.
   */
  public PlantProtectionPayload sprayerLeftOver(Double sprayerLeftOver) {
    this.sprayerLeftOver = sprayerLeftOver;
    return this;
  }

   /**
   * Get sprayerLeftOver
   * @return sprayerLeftOver
  **/
  @ApiModelProperty(value = "")
  public Double getSprayerLeftOver() {
    return sprayerLeftOver;
  }

  public void setSprayerLeftOver(Double sprayerLeftOver) {
    this.sprayerLeftOver = sprayerLeftOver;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlantProtectionPayload plantProtectionPayload = (PlantProtectionPayload) o;
    // Own field compared first; super.equals runs only when it matches, so both layers must agree.
    return Objects.equals(this.sprayerLeftOver, plantProtectionPayload.sprayerLeftOver) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode() so the hash follows the same two-layer rule as equals.
    return Objects.hash(sprayerLeftOver, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlantProtectionPayload {\n");
    // Nests the superclass text as an indented block ahead of the own field.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    sprayerLeftOver: ").append(toIndentedString(sprayerLeftOver)).append("\n");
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
    // Indents continuation lines by four spaces; null becomes "null".
    return o.toString().replace("\n", "\n    ");
  }

}
