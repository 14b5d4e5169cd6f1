/*
 * JSON model mapped by Gson through the SerializedName keys. It holds order, user and site ids, a
 * type, free text, a timestamp and coordinates. Every field starts as null and is set either by
 * Gson or by the fluent methods, which return this for chaining. The type is an enum with its own
 * Gson adapter, so the JSON carries lowercase snake_case strings rather than constant names.
 * equals, hashCode and toString all cover the same ten fields.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Comment
 */
public class Comment implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Boxed types let a value that is absent from the JSON stay null instead of becoming 0.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("orderId")
  private Integer orderId = null;

  @SerializedName("orderTitle")
  private String orderTitle = null;

  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("siteId")
  private Integer siteId = null;

  /**
   * Gets or Sets commentType
   */
  @JsonAdapter(CommentTypeEnum.Adapter.class)
  public enum CommentTypeEnum {
    /**
     * Each constant carries the string used in JSON. Through the JsonAdapter annotation, Gson
     * reads and writes that string instead of the constant name, so BREAK_START appears as
     * break_start.
     */
    STARTED("started"),
    
    BEACON_PASSED("beacon_passed"),
    
    BREAK_START("break_start"),
    
    BREAK_END("break_end"),
    
    CANCELLED("cancelled"),
    
    COMMENT_ORDER("comment_order"),
    
    COMMENT_EQUIPMENT("comment_equipment"),
    
    SCAN_EQUIPMENT_REPLACEMENT("scan_equipment_replacement"),
    
    FINISHED_AUTO("finished_auto"),
    
    SCAN_EQUIPMENT("scan_equipment"),
    
    FINISHED_MANUAL("finished_manual"),
    
    FINISHED_VINEYARD_AUTO("finished_vineyard_auto"),
    
    FINISHED_VINEYARD_MANUAL("finished_vineyard_manual");

    private String value;

    CommentTypeEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Compares each constant's value with text exactly, case included. When nothing matches, for
     * example for null text or "Break_Start", it returns null rather than throwing.
     */
    public static CommentTypeEnum fromValue(String text) {
      for (CommentTypeEnum b : CommentTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<CommentTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CommentTypeEnum enumeration) throws IOException {
        // Writes only the string value, so FINISHED_AUTO becomes finished_auto.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public CommentTypeEnum read(final JsonReader jsonReader) throws IOException {
        // An unrecognised string maps to a null commentType instead of failing the whole parse.
        String value = jsonReader.nextString();
        return CommentTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when the JSON had no commentType or had one that fromValue did not recognise.
   */
  @SerializedName("commentType")
  private CommentTypeEnum commentType = null;

  @SerializedName("description")
  private String description = null;

  /**
   * How the Date is read and written depends on the Gson instance doing the parsing, not on this
   * class.
   */
  @SerializedName("timestamp")
  private Date timestamp = null;

  /**
   * Boxed, so a missing coordinate is null rather than 0.0, which would be a real position.
   */
  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Fluent setter: stores the value and returns this, so calls chain, as in new
   * Comment().id(1).orderId(2). The other fluent methods below work the same way.
   */
  public Comment id(Integer id) {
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

  public Comment orderId(Integer orderId) {
    this.orderId = orderId;
    return this;
  }

   /**
   * Get orderId
   * @return orderId
  **/
  @ApiModelProperty(value = "")
  public Integer getOrderId() {
    return orderId;
  }

  public void setOrderId(Integer orderId) {
    this.orderId = orderId;
  }

  public Comment orderTitle(String orderTitle) {
    this.orderTitle = orderTitle;
    return this;
  }

   /**
   * Get orderTitle
   * @return orderTitle
  **/
  @ApiModelProperty(value = "")
  public String getOrderTitle() {
    return orderTitle;
  }

  public void setOrderTitle(String orderTitle) {
    this.orderTitle = orderTitle;
  }

  public Comment userId(Integer userId) {
    this.userId = userId;
    return this;
  }

   /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  public Comment siteId(Integer siteId) {
    this.siteId = siteId;
    return this;
  }

   /**
   * Get siteId
   * @return siteId
  **/
  @ApiModelProperty(value = "")
  public Integer getSiteId() {
    return siteId;
  }

  public void setSiteId(Integer siteId) {
    this.siteId = siteId;
  }

  public Comment commentType(CommentTypeEnum commentType) {
    this.commentType = commentType;
    return this;
  }

   /**
   * Get commentType
   * @return commentType
  **/
  @ApiModelProperty(value = "")
  public CommentTypeEnum getCommentType() {
    return commentType;
  }

  public void setCommentType(CommentTypeEnum commentType) {
    this.commentType = commentType;
  }

  public Comment description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Comment timestamp(Date timestamp) {
    this.timestamp = timestamp;
    return this;
  }

   /**
   * Get timestamp
   * @return timestamp
  **/
  @ApiModelProperty(value = "")
  public Date getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Date timestamp) {
    this.timestamp = timestamp;
  }

  public Comment latitude(Double latitude) {
    this.latitude = latitude;
    return this;
  }

   /**
   * Get latitude
   * @return latitude
  **/
  @ApiModelProperty(value = "")
  public Double getLatitude() {
    return latitude;
  }

  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }

  public Comment longitude(Double longitude) {
    this.longitude = longitude;
    return this;
  }

   /**
   * Get longitude
   * @return longitude
  **/
  @ApiModelProperty(value = "")
  public Double getLongitude() {
    return longitude;
  }

  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass means an instance of a subclass never equals a Comment.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Comment comment = (Comment) o;
    // Equal only when all ten fields match. Objects.equals treats null as equal to null, and the
    // coordinates compare with Double.equals, so 0.0 and -0.0 differ.
    return Objects.equals(this.id, comment.id) &&
        Objects.equals(this.orderId, comment.orderId) &&
        Objects.equals(this.orderTitle, comment.orderTitle) &&
        Objects.equals(this.userId, comment.userId) &&
        Objects.equals(this.siteId, comment.siteId) &&
        Objects.equals(this.commentType, comment.commentType) &&
        Objects.equals(this.description, comment.description) &&
        Objects.equals(this.timestamp, comment.timestamp) &&
        Objects.equals(this.latitude, comment.latitude) &&
        Objects.equals(this.longitude, comment.longitude);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal comments give equal hash codes and
    // land in the same HashSet entry.
    return Objects.hash(id, orderId, orderTitle, userId, siteId, commentType, description, timestamp, latitude, longitude);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Comment {\n");
    
    // Each field goes on its own line, indented by four spaces, with null printed as the word
    // null.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    orderTitle: ").append(toIndentedString(orderTitle)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    sb.append("    commentType: ").append(toIndentedString(commentType)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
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
    // Indenting the continuation lines keeps a nested multi-line toString inside this object's
    // block.
    return o.toString().replace("\n", "\n    ");
  }

}
