/*
 * Holds two Boolean display flags that Gson maps to the JSON keys hidePath and hidePositionInTask,
 * and that Java serialization can also carry. Each flag has three writers: a chaining method that
 * returns the same object, a plain setter, and a getter. equals, hashCode and toString all read
 * both flags, so a flag added later has to be added to all three.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * ProfileSettings
 */
public class ProfileSettings implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Starts as false rather than null. A new object, or one Gson builds through the no-argument
   * constructor from JSON that lacks this key, therefore reports false. The setters still accept
   * null, and unboxing that null into a boolean throws a NullPointerException.
   */
  @SerializedName("hidePath")
  private Boolean hidePath = false;

  @SerializedName("hidePositionInTask")
  private Boolean hidePositionInTask = false;

  /**
   * Returns this so calls can chain, for example new
   * ProfileSettings().hidePath(true).hidePositionInTask(false).
   */
  public ProfileSettings hidePath(Boolean hidePath) {
    this.hidePath = hidePath;
    return this;
  }

   /**
   * Get hidePath
   * @return hidePath
  **/
  @ApiModelProperty(value = "")
  public Boolean isHidePath() {
    return hidePath;
  }

  public void setHidePath(Boolean hidePath) {
    this.hidePath = hidePath;
  }

  public ProfileSettings hidePositionInTask(Boolean hidePositionInTask) {
    this.hidePositionInTask = hidePositionInTask;
    return this;
  }

   /**
   * Get hidePositionInTask
   * @return hidePositionInTask
  **/
  @ApiModelProperty(value = "")
  public Boolean isHidePositionInTask() {
    return hidePositionInTask;
  }

  public void setHidePositionInTask(Boolean hidePositionInTask) {
    this.hidePositionInTask = hidePositionInTask;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact runtime classes means that an instance of a subclass never equals a
    // ProfileSettings, even when both flags match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileSettings profileSettings = (ProfileSettings) o;
    return Objects.equals(this.hidePath, profileSettings.hidePath) &&
        Objects.equals(this.hidePositionInTask, profileSettings.hidePositionInTask);
  }

  @Override
  public int hashCode() {
    return Objects.hash(hidePath, hidePositionInTask);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileSettings {\n");
    
    sb.append("    hidePath: ").append(toIndentedString(hidePath)).append("\n");
    sb.append("    hidePositionInTask: ").append(toIndentedString(hidePositionInTask)).append("\n");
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
