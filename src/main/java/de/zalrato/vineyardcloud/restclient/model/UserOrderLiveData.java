/*
 * One user's position with a Payload attached, keyed to the JSON names userId, latitude, longitude
 * and payload. All four fields start null. Both the chaining setters and the plain setters write
 * them, and equals, hashCode and toString treat the four together.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * UserOrderLiveData
 */
public class UserOrderLiveData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("latitude")
  private Double latitude = null;

  @SerializedName("longitude")
  private Double longitude = null;

  /**
   * Held by reference; whether two records are equal depends on how Payload defines equals,
   * because Objects.equals delegates to it.
   */
  @SerializedName("payload")
  private Payload payload = null;

  public UserOrderLiveData userId(Integer userId) {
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

  public UserOrderLiveData latitude(Double latitude) {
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

  public UserOrderLiveData longitude(Double longitude) {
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

  public UserOrderLiveData payload(Payload payload) {
    this.payload = payload;
    return this;
  }

   /**
   * Get payload
   * @return payload
  **/
  @ApiModelProperty(value = "")
  public Payload getPayload() {
    return payload;
  }

  public void setPayload(Payload payload) {
    this.payload = payload;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserOrderLiveData userOrderLiveData = (UserOrderLiveData) o;
    // Integer.equals matches by value, so two separately boxed 1000s still count as equal here,
    // unlike with ==.
    return Objects.equals(this.userId, userOrderLiveData.userId) &&
        Objects.equals(this.latitude, userOrderLiveData.latitude) &&
        Objects.equals(this.longitude, userOrderLiveData.longitude) &&
        Objects.equals(this.payload, userOrderLiveData.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userId, latitude, longitude, payload);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserOrderLiveData {\n");
    
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
    // The payload's own toString is nested at this point, and toIndentedString shifts its inner
    // lines so that a multi-line payload stays under its label.
    sb.append("    payload: ").append(toIndentedString(payload)).append("\n");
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
