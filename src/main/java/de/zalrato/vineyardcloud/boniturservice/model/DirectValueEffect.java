/*
 * Base of the effects whose value is a plain number. The constructor records the runtime class
 * name in type, subclasses supply getValue, and toStringForUI turns that value into the text
 * shown, with a placeholder when it is missing.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Effect that adds its value to the score.
 */
@ApiModel(description = "DirectValueEffect")
public abstract class DirectValueEffect implements Effect, Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName(SERIALIZED_NAME_TYPE)
  protected String type;

  /**
   * The discriminator "type" is the simple name of the runtime class; BoniturClient's Gson picks
   * the subclass to read by it.
   */
  public DirectValueEffect() {
    // getClass runs on the subclass being built, so new IntEffect() gets "IntEffect" and new
    // CrossEffect() gets "CrossEffect".
    this.type = this.getClass().getSimpleName();
  }

  /**
   * The value the effect adds to the score.
   */
  public abstract Number getValue();

  @Override
  public String toStringForUI() {
    // A null value shows as -/-; otherwise Number.toString is used, e.g. 3 for an IntEffect and
    // 2.5 for a DoubleEffect.
    return getValue() == null ? "-/-" : getValue().toString();
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DirectValueEffect directValueEffect = (DirectValueEffect) o;
    // Only type is compared at this level; subclasses compare their value and then call this. Two
    // instances of the same class match here unless their type was changed.
    return Objects.equals(this.type, directValueEffect.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DirectValueEffect {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
