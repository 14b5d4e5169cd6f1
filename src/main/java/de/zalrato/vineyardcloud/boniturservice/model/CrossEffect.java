/*
 * An IntEffect with an extra overrideValue string that has no setter, so only reflection, as Gson
 * uses, can fill it. Equality, hashing and text each add this field to what IntEffect already
 * provides, and the type discriminator set by DirectValueEffect becomes "CrossEffect".
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * IntEffect that also overrides the answer of the effected question.
 */
@ApiModel(description = "CrossEffect")
public class CrossEffect extends IntEffect implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_OVERRIDE_VALUE = "overrideValue";
  @SerializedName(SERIALIZED_NAME_OVERRIDE_VALUE)
  private String overrideValue;

   /**
   * Get overrideValue
   * @return overrideValue
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getOverrideValue() {
    return overrideValue;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CrossEffect crossEffect = (CrossEffect) o;
    // super.equals repeats the class check and compares the int value and the type, so the
    // override and every inherited field must all match.
    return Objects.equals(this.overrideValue, crossEffect.overrideValue) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(overrideValue, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CrossEffect {\n");
    // The parent's whole text, itself a multi-line block, is nested inside this one through
    // toIndentedString.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    overrideValue: ").append(toIndentedString(overrideValue)).append("\n");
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
