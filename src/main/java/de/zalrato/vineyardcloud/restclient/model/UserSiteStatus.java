/*
 * Ties an order, a site and a user to a trigger and a timestamp, read and written under orderId,
 * siteId, userId, trigger and timestamp. Its TriggerEnum is separate from the one in
 * UserOrderStatus and knows only "finish", which a Gson adapter reads and writes as that lowercase
 * string. All five fields start null and feed equals, hashCode and toString.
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
 * UserSiteStatus
 */
public class UserSiteStatus implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("orderId")
  private Integer orderId = null;

  @SerializedName("siteId")
  private Integer siteId = null;

  @SerializedName("userId")
  private Integer userId = null;

  /**
   * Gets or Sets trigger
   */
  @JsonAdapter(TriggerEnum.Adapter.class)
  public enum TriggerEnum {
    /**
     * This is the only known value, so a "start" trigger read into this class becomes null; any
     * new value needs a constant here with its exact string.
     */
    FINISH("finish");

    private String value;

    TriggerEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // String.valueOf makes the result the wire text "finish", which is also what the enclosing
      // toString prints.
      return String.valueOf(value);
    }

    public static TriggerEnum fromValue(String text) {
      // Matching uses equals on the stored string, so it is exact: " finish" with a leading space
      // or "FINISH" returns null.
      for (TriggerEnum b : TriggerEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<TriggerEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final TriggerEnum enumeration) throws IOException {
        // Emits getValue rather than name(), so the JSON holds "finish" instead of "FINISH".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public TriggerEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number token and returns its text, which then simply
        // finds no matching constant.
        String value = jsonReader.nextString();
        return TriggerEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("trigger")
  private TriggerEnum trigger = null;

  @SerializedName("timestamp")
  private Date timestamp = null;

  public UserSiteStatus orderId(Integer orderId) {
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

  public UserSiteStatus siteId(Integer siteId) {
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

  public UserSiteStatus userId(Integer userId) {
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

  public UserSiteStatus trigger(TriggerEnum trigger) {
    this.trigger = trigger;
    return this;
  }

   /**
   * Get trigger
   * @return trigger
  **/
  @ApiModelProperty(value = "")
  public TriggerEnum getTrigger() {
    return trigger;
  }

  public void setTrigger(TriggerEnum trigger) {
    this.trigger = trigger;
  }

  public UserSiteStatus timestamp(Date timestamp) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserSiteStatus userSiteStatus = (UserSiteStatus) o;
    // Compares all five fields. A record with the same IDs and trigger but a timestamp one
    // millisecond later is unequal, since Date.equals compares getTime values.
    return Objects.equals(this.orderId, userSiteStatus.orderId) &&
        Objects.equals(this.siteId, userSiteStatus.siteId) &&
        Objects.equals(this.userId, userSiteStatus.userId) &&
        Objects.equals(this.trigger, userSiteStatus.trigger) &&
        Objects.equals(this.timestamp, userSiteStatus.timestamp);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal records always hash alike.
    return Objects.hash(orderId, siteId, userId, trigger, timestamp);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserSiteStatus {\n");
    
    sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
    sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    trigger: ").append(toIndentedString(trigger)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
