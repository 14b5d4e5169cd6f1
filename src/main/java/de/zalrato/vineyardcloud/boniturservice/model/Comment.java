/*
 * Carries a comment attached to a rating: its type and description, an id, coordinates, the order
 * it belongs to, the site and user ids, and a timestamp. Every field is boxed and starts null, and
 * each has a getter and setter that simply read or replace it. equals, hashCode and toString all
 * walk the same ten fields in declaration order, so a field added later must be added to all
 * three.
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
 * Comment sent with a rating. Getters and setters come in pairs, because the rating is also
 * stored locally with Jackson.
 */
@ApiModel(description = "Comment")
public class Comment implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_COMMENT_TYPE = "commentType";
  @SerializedName(SERIALIZED_NAME_COMMENT_TYPE)
  private String commentType;

  public static final String SERIALIZED_NAME_DESCRIPTION = "description";
  @SerializedName(SERIALIZED_NAME_DESCRIPTION)
  private String description;

  public static final String SERIALIZED_NAME_ID = "id";
  /**
   * id, orderId, siteId and userId are boxed Integers, so null stays distinct from 0.
   */
  @SerializedName(SERIALIZED_NAME_ID)
  private Integer id;

  public static final String SERIALIZED_NAME_LATITUDE = "latitude";
  /**
   * Latitude and longitude are separate boxed Doubles, so either may be null while the other is
   * set, and nothing here checks their range.
   */
  @SerializedName(SERIALIZED_NAME_LATITUDE)
  private Double latitude;

  public static final String SERIALIZED_NAME_LONGITUDE = "longitude";
  @SerializedName(SERIALIZED_NAME_LONGITUDE)
  private Double longitude;

  public static final String SERIALIZED_NAME_ORDER_ID = "orderId";
  @SerializedName(SERIALIZED_NAME_ORDER_ID)
  private Integer orderId;

  public static final String SERIALIZED_NAME_ORDER_TITLE = "orderTitle";
  @SerializedName(SERIALIZED_NAME_ORDER_TITLE)
  private String orderTitle;

  public static final String SERIALIZED_NAME_SITE_ID = "siteId";
  @SerializedName(SERIALIZED_NAME_SITE_ID)
  private Integer siteId;

  public static final String SERIALIZED_NAME_TIMESTAMP = "timestamp";
  /**
   * A mutable java.util.Date. getTimestamp returns the stored object itself and setTimestamp keeps
   * the given one, so changing that Date afterwards changes this comment and its hashCode.
   */
  @SerializedName(SERIALIZED_NAME_TIMESTAMP)
  private Date timestamp;

  public static final String SERIALIZED_NAME_USER_ID = "userId";
  @SerializedName(SERIALIZED_NAME_USER_ID)
  private Integer userId;

   /**
   * Get commentType
   * @return commentType
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getCommentType() {
    return commentType;
  }


  public void setCommentType(String commentType) {
    this.commentType = commentType;
  }


   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getDescription() {
    return description;
  }


  public void setDescription(String description) {
    this.description = description;
  }


   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getId() {
    return id;
  }


  public void setId(Integer id) {
    this.id = id;
  }


   /**
   * Get latitude
   * @return latitude
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Double getLatitude() {
    return latitude;
  }


  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }


   /**
   * Get longitude
   * @return longitude
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Double getLongitude() {
    return longitude;
  }


  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }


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
   * Get orderTitle
   * @return orderTitle
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getOrderTitle() {
    return orderTitle;
  }


  public void setOrderTitle(String orderTitle) {
    this.orderTitle = orderTitle;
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
    // getClass equality keeps equals symmetric, because a subclass instance never equals a plain
    // Comment.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Comment comment = (Comment) o;
    // Objects.equals makes two nulls equal. For the Double fields it uses Double.equals, so NaN
    // equals NaN while 0.0 and -0.0 differ.
    return Objects.equals(this.commentType, comment.commentType) &&
        Objects.equals(this.description, comment.description) &&
        Objects.equals(this.id, comment.id) &&
        Objects.equals(this.latitude, comment.latitude) &&
        Objects.equals(this.longitude, comment.longitude) &&
        Objects.equals(this.orderId, comment.orderId) &&
        Objects.equals(this.orderTitle, comment.orderTitle) &&
        Objects.equals(this.siteId, comment.siteId) &&
        Objects.equals(this.timestamp, comment.timestamp) &&
        Objects.equals(this.userId, comment.userId);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the same ten fields in the same order as equals, so equal comments
    // hash equally; a null field contributes 0.
    return Objects.hash(commentType, description, id, latitude, longitude, orderId, orderTitle, siteId, timestamp, userId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Comment {\n");
    sb.append("    commentType: ").append(toIndentedString(commentType)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderTitle: ").append(toIndentedString(orderTitle)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    // The timestamp prints through Date.toString, which uses the JVM's default time zone.
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
    // Indents every line after the first by four more spaces, so "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }

}
