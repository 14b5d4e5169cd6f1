/*
 * Pairs one answer value with the Effect that choosing it has on the score. There are no setters,
 * so both fields can only be filled by reflection, as Gson does when it reads JSON. equals,
 * hashCode and toString all cover both fields.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Choice
 */
@ApiModel(description = "Choice")
public class Choice implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_EFFECT = "effect";
  /**
   * Declared as the interface, so comparing it dispatches to the runtime class; for example, an
   * IntEffect compares its value and its type.
   */
  @SerializedName(SERIALIZED_NAME_EFFECT)
  private Effect effect;

  public static final String SERIALIZED_NAME_VALUE = "value";
  @SerializedName(SERIALIZED_NAME_VALUE)
  private String value;

   /**
   * Get effect
   * @return effect
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Effect getEffect() {
    return effect;
  }


   /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getValue() {
    return value;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Choice choice = (Choice) o;
    // Two choices match only when both effect and value match, and whether the effects match is
    // decided by the effect's runtime class.
    return Objects.equals(this.effect, choice.effect) &&
        Objects.equals(this.value, choice.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(effect, value);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Choice {\n");
    sb.append("    effect: ").append(toIndentedString(effect)).append("\n");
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
