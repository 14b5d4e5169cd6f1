/*
 * Pairs a site id with a list of UserStatusObject entries, read from and written to the JSON keys
 * "id" and "userStatus". The list may be assigned whole or grown one item at a time through
 * addUserStatusItem. equals and hashCode compare both fields, so two objects are equal only when
 * their ids match and their lists hold equal items in the same order.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SiteStatusObject
 */
public class SiteStatusObject implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("userStatus")
  private List<UserStatusObject> userStatus = null;

  public SiteStatusObject id(Integer id) {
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

  /**
   * Stores the caller's list itself rather than a copy, so later changes the caller makes to that
   * list show through this object.
   */
  public SiteStatusObject userStatus(List<UserStatusObject> userStatus) {
    this.userStatus = userStatus;
    return this;
  }

  public SiteStatusObject addUserStatusItem(UserStatusObject userStatusItem) {
    // A list is created only on the first add when none is held; otherwise the item goes into
    // whatever list was last set, and that list must accept additions.
    if (this.userStatus == null) {
      this.userStatus = new ArrayList<UserStatusObject>();
    }
    this.userStatus.add(userStatusItem);
    return this;
  }

   /**
   * Get userStatus
   * @return userStatus
  **/
  @ApiModelProperty(value = "")
  public List<UserStatusObject> getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(List<UserStatusObject> userStatus) {
    this.userStatus = userStatus;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SiteStatusObject siteStatusObject = (SiteStatusObject) o;
    return Objects.equals(this.id, siteStatusObject.id) &&
        Objects.equals(this.userStatus, siteStatusObject.userStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, userStatus);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SiteStatusObject {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    userStatus: ").append(toIndentedString(userStatus)).append("\n");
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
    // The multi-line toString output of nested objects gets each inner line indented four more
    // spaces, which keeps the list's elements visually under "userStatus:".
    return o.toString().replace("\n", "\n    ");
  }

}
