/*
 * Records a user's status on a site as order, site and user ids, a timestamp and a trigger string,
 * each nullable and each with a getter and a setter. Gson maps the fields by the key constants,
 * and the setters let local code fill an instance before it is sent. Equality, hashing and
 * printing all use the five fields together.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Status of a site for a user, sent with a rating. Getters and setters come in pairs, because the
 * rating is also stored locally with Jackson.
 */
@ApiModel(description = "UserSiteStatus")
public class UserSiteStatus implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_ORDER_ID = "orderId";
  /**
   * A boxed Integer, so a missing id stays null instead of turning into zero.
   */
  @SerializedName(SERIALIZED_NAME_ORDER_ID)
  private Integer orderId;

  public static final String SERIALIZED_NAME_SITE_ID = "siteId";
  @SerializedName(SERIALIZED_NAME_SITE_ID)
  private Integer siteId;

  public static final String SERIALIZED_NAME_TIMESTAMP = "timestamp";
  /**
   * java.util.Date is mutable, and the getter and setter hand over this same instance, so changing
   * the Date afterwards changes this status, including its equals and hashCode results.
   */
  @SerializedName(SERIALIZED_NAME_TIMESTAMP)
  private Date timestamp;

  public static final String SERIALIZED_NAME_TRIGGER = "trigger";
  @SerializedName(SERIALIZED_NAME_TRIGGER)
  private String trigger;

  public static final String SERIALIZED_NAME_USER_ID = "userId";
  @SerializedName(SERIALIZED_NAME_USER_ID)
  private Integer userId;

   /**
   * Get orderId
   * @return orderId
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getOrderId() {
    return orderId;
  }


  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }


   /**
   * Get siteId
   * @return siteId
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getSiteId() {
    return siteId;
  }


  public void setSiteId(Integer siteId) {
    this.siteId = siteId;
  }


   /**
   * Get timestamp
   * @return timestamp
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Date getTimestamp() {
    return timestamp;
  }


  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }


   /**
   * Get trigger
   * @return trigger
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getTrigger() {
    return trigger;
  }


  public void setTrigger(String trigger) {
    this.trigger = trigger;
  }


   /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getUserId() {
    return userId;
  }


  public void setUserId(Integer userId) {
    this.userId = userId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserSiteStatus userSiteStatus = (UserSiteStatus) o;
    // Date equality compares milliseconds, so two statuses whose timestamps are a single
    // millisecond apart are not equal.
    return Objects.equals(this.orderId, userSiteStatus.orderId) &&
        Objects.equals(this.siteId, userSiteStatus.siteId) &&
        Objects.equals(this.timestamp, userSiteStatus.timestamp) &&
        Objects.equals(this.trigger, userSiteStatus.trigger) &&
        Objects.equals(this.userId, userSiteStatus.userId);
  }

  @Override
  public int hashCode() {
    // Because the hash includes settable fields, a status changed through a setter after being put
    // in a HashSet, or used as a HashMap key, will no longer be found there.
    return Objects.hash(orderId, siteId, timestamp, trigger, userId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserSiteStatus {\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    // Date.toString prints in the JVM's default time zone, so the same status can print
    // differently on different devices.
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    trigger: ").append(toIndentedString(trigger)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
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
