/*
 * A DirectValueEffect whose value is a nullable Integer, and the parent of CrossEffect. getValue
 * narrows the Number return type, and equals, hashCode and toString add value to the inherited
 * type field.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * IntEffect
 */
@ApiModel(description = "IntEffect")
public class IntEffect extends DirectValueEffect implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_VALUE = "value";
  @SerializedName(SERIALIZED_NAME_VALUE)
  private Integer value;

   /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  @Nullable
  @Override
  public Integer getValue() {
    return value;
  }


  /**
   * This setter is the only place in the code that sets the value, and a null value prints as -/-
   * in toStringForUI.
   */
  public void setValue(Integer value) {
    this.value = value;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Because the class check uses getClass, an IntEffect never equals a CrossEffect, even when
      // both hold the same value.
      return false;
    }
    IntEffect intEffect = (IntEffect) o;
    return Objects.equals(this.value, intEffect.value) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds in the parent's hash of type, matching the two-level comparison in equals.
    return Objects.hash(value, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IntEffect {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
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
    return o.toString().replace("\n", "\n    ");
  }

}
