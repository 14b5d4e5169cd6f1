/*
 * Holds two values, an Integer effectiveWorkingTime and a String effectiveEndTime, mapped to JSON
 * keys of the same names. The end time is kept as plain text with no parsing or format check here,
 * and the working time is a boxed Integer with no stated unit. Both start null and may be set
 * through the chaining methods or the setters, and equals, hashCode and toString cover both.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * TimeTrackingSettingsEffective
 */
public class TimeTrackingSettingsEffective implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * This is null when the JSON omits it, which is distinct from a working time of 0.
   */
  @SerializedName("effectiveWorkingTime")
  private Integer effectiveWorkingTime = null;

  /**
   * Any string is accepted as it is, so callers that need a time value must parse it themselves.
   */
  @SerializedName("effectiveEndTime")
  private String effectiveEndTime = null;

  public TimeTrackingSettingsEffective effectiveWorkingTime(Integer effectiveWorkingTime) {
    this.effectiveWorkingTime = effectiveWorkingTime;
    return this;
  }

   /**
   * Get effectiveWorkingTime
   * @return effectiveWorkingTime
  **/
  @ApiModelProperty(value = "")
  public Integer getEffectiveWorkingTime() {
    return effectiveWorkingTime;
  }

  public void setEffectiveWorkingTime(Integer effectiveWorkingTime) {
    this.effectiveWorkingTime = effectiveWorkingTime;
  }

  public TimeTrackingSettingsEffective effectiveEndTime(String effectiveEndTime) {
    this.effectiveEndTime = effectiveEndTime;
    return this;
  }

   /**
   * Get effectiveEndTime
   * @return effectiveEndTime
  **/
  @ApiModelProperty(value = "")
  public String getEffectiveEndTime() {
    return effectiveEndTime;
  }

  public void setEffectiveEndTime(String effectiveEndTime) {
    this.effectiveEndTime = effectiveEndTime;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TimeTrackingSettingsEffective timeTrackingSettingsEffective = (TimeTrackingSettingsEffective) o;
    // The end time is compared as text, so two strings naming the same time differently, such as
    // with and without seconds, are not equal.
    return Objects.equals(this.effectiveWorkingTime, timeTrackingSettingsEffective.effectiveWorkingTime) &&
        Objects.equals(this.effectiveEndTime, timeTrackingSettingsEffective.effectiveEndTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(effectiveWorkingTime, effectiveEndTime);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TimeTrackingSettingsEffective {\n");
    
    // toIndentedString prints a null field as "null", so an unset working time shows as
    // "effectiveWorkingTime: null".
    sb.append("    effectiveWorkingTime: ").append(toIndentedString(effectiveWorkingTime)).append("\n");
    sb.append("    effectiveEndTime: ").append(toIndentedString(effectiveEndTime)).append("\n");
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
