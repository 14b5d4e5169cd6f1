/*
 * Groups a list of UserCoordinates and a list of TemporaryWorkerCoordinates under the JSON keys
 * userCoordinates and temporaryWorkerCoordinates. Each list can be set whole or grown one item at
 * a time, and both stay null until either happens. equals, hashCode and toString delegate to the
 * lists and, through them, to each element.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * UserCoordinatesResult
 */
public class UserCoordinatesResult implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("userCoordinates")
  private List<UserCoordinates> userCoordinates = null;

  @SerializedName("temporaryWorkerCoordinates")
  private List<TemporaryWorkerCoordinates> temporaryWorkerCoordinates = null;

  /**
   * Keeps a reference to the passed list rather than a copy, so the caller and this object share
   * it.
   */
  public UserCoordinatesResult userCoordinates(List<UserCoordinates> userCoordinates) {
    this.userCoordinates = userCoordinates;
    return this;
  }

  public UserCoordinatesResult addUserCoordinatesItem(UserCoordinates userCoordinatesItem) {
    // Created on the first added item; until then the getter returns null, not an empty list.
    if (this.userCoordinates == null) {
      this.userCoordinates = new ArrayList<UserCoordinates>();
    }
    this.userCoordinates.add(userCoordinatesItem);
    return this;
  }

   /**
   * Get userCoordinates
   * @return userCoordinates
  **/
  @ApiModelProperty(value = "")
  public List<UserCoordinates> getUserCoordinates() {
    return userCoordinates;
  }

  public void setUserCoordinates(List<UserCoordinates> userCoordinates) {
    this.userCoordinates = userCoordinates;
  }

  public UserCoordinatesResult temporaryWorkerCoordinates(List<TemporaryWorkerCoordinates> temporaryWorkerCoordinates) {
    this.temporaryWorkerCoordinates = temporaryWorkerCoordinates;
    return this;
  }

  public UserCoordinatesResult addTemporaryWorkerCoordinatesItem(TemporaryWorkerCoordinates temporaryWorkerCoordinatesItem) {
    if (this.temporaryWorkerCoordinates == null) {
      this.temporaryWorkerCoordinates = new ArrayList<TemporaryWorkerCoordinates>();
    }
    this.temporaryWorkerCoordinates.add(temporaryWorkerCoordinatesItem);
    return this;
  }

   /**
   * Get temporaryWorkerCoordinates
   * @return temporaryWorkerCoordinates
  **/
  @ApiModelProperty(value = "")
  public List<TemporaryWorkerCoordinates> getTemporaryWorkerCoordinates() {
    return temporaryWorkerCoordinates;
  }

  public void setTemporaryWorkerCoordinates(List<TemporaryWorkerCoordinates> temporaryWorkerCoordinates) {
    this.temporaryWorkerCoordinates = temporaryWorkerCoordinates;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserCoordinatesResult userCoordinatesResult = (UserCoordinatesResult) o;
    // List.equals compares in order, so the same coordinates listed in a different order make two
    // results unequal.
    return Objects.equals(this.userCoordinates, userCoordinatesResult.userCoordinates) &&
        Objects.equals(this.temporaryWorkerCoordinates, userCoordinatesResult.temporaryWorkerCoordinates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userCoordinates, temporaryWorkerCoordinates);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserCoordinatesResult {\n");
    
    sb.append("    userCoordinates: ").append(toIndentedString(userCoordinates)).append("\n");
    sb.append("    temporaryWorkerCoordinates: ").append(toIndentedString(temporaryWorkerCoordinates)).append("\n");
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
    // With one UserCoordinates in the list, List.toString yields "[class UserCoordinates {\n
    // latitude: 1.0" and so on, and this replacement moves each inner line four more spaces so it
    // nests under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
