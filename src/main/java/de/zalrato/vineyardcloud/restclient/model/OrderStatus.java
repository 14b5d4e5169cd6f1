/*
 * Carries two independent lists for an order, site status entries and user status entries, under
 * the JSON keys siteStatus and userStatus. Each list starts null, and its add method creates it as
 * an ArrayList on the first added item. The setters and chain methods instead store the given list
 * reference. equals and hashCode combine both lists, so order within each list matters, and so
 * does null versus empty.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OrderStatus
 */
public class OrderStatus implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("siteStatus")
  private List<SiteStatusObject> siteStatus = null;

  @SerializedName("userStatus")
  private List<UserStatusObject> userStatus = null;

  public OrderStatus siteStatus(List<SiteStatusObject> siteStatus) {
    this.siteStatus = siteStatus;
    return this;
  }

  /**
   * Example: on a new object, addSiteStatusItem(s) creates a one-element list while userStatus
   * stays null, so toString then prints userStatus: null.
   */
  public OrderStatus addSiteStatusItem(SiteStatusObject siteStatusItem) {
    if (this.siteStatus == null) {
      this.siteStatus = new ArrayList<SiteStatusObject>();
    }
    this.siteStatus.add(siteStatusItem);
    return this;
  }

   /**
   * Get siteStatus
   * @return siteStatus
  **/
  @ApiModelProperty(value = "")
  public List<SiteStatusObject> getSiteStatus() {
    return siteStatus;
  }

  public void setSiteStatus(List<SiteStatusObject> siteStatus) {
    this.siteStatus = siteStatus;
  }

  public OrderStatus userStatus(List<UserStatusObject> userStatus) {
    this.userStatus = userStatus;
    return this;
  }

  public OrderStatus addUserStatusItem(UserStatusObject userStatusItem) {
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
    OrderStatus orderStatus = (OrderStatus) o;
    // Both lists must match; an object with siteStatus [] and one with siteStatus null are not
    // equal.
    return Objects.equals(this.siteStatus, orderStatus.siteStatus) &&
        Objects.equals(this.userStatus, orderStatus.userStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(siteStatus, userStatus);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderStatus {\n");
    
    sb.append("    siteStatus: ").append(toIndentedString(siteStatus)).append("\n");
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
    // Each list's own toString is spliced in, and every line break inside it gets four extra
    // spaces so nested entries stay indented under the key.
    return o.toString().replace("\n", "\n    ");
  }

}
