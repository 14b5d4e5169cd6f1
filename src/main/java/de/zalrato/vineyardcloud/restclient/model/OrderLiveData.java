/*
 * Wraps one list of UserOrderLiveData entries that Gson maps to the JSON key userOrderLiveData.
 * The list starts null rather than empty, and addUserOrderLiveDataItem creates it on first use.
 * The setter and the chain method store whatever list reference is passed, without copying it.
 * equals and hashCode delegate to the list itself.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * OrderLiveData
 */
public class OrderLiveData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("userOrderLiveData")
  private List<UserOrderLiveData> userOrderLiveData = null;

  public OrderLiveData userOrderLiveData(List<UserOrderLiveData> userOrderLiveData) {
    this.userOrderLiveData = userOrderLiveData;
    return this;
  }

  /**
   * When the field is null, a new ArrayList is made first. Otherwise the item is appended to the
   * existing list, which may be one the caller passed in and still holds, so the caller sees the
   * addition too.
   */
  public OrderLiveData addUserOrderLiveDataItem(UserOrderLiveData userOrderLiveDataItem) {
    if (this.userOrderLiveData == null) {
      this.userOrderLiveData = new ArrayList<UserOrderLiveData>();
    }
    this.userOrderLiveData.add(userOrderLiveDataItem);
    return this;
  }

   /**
   * Get userOrderLiveData
   * @return userOrderLiveData
  **/
  @ApiModelProperty(value = "")
  public List<UserOrderLiveData> getUserOrderLiveData() {
    return userOrderLiveData;
  }

  public void setUserOrderLiveData(List<UserOrderLiveData> userOrderLiveData) {
    this.userOrderLiveData = userOrderLiveData;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderLiveData orderLiveData = (OrderLiveData) o;
    // List equality goes element by element in order, so lists [a, b] and [b, a] differ, and a
    // null list differs from an empty one.
    return Objects.equals(this.userOrderLiveData, orderLiveData.userOrderLiveData);
  }

  @Override
  public int hashCode() {
    return Objects.hash(userOrderLiveData);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderLiveData {\n");
    
    sb.append("    userOrderLiveData: ").append(toIndentedString(userOrderLiveData)).append("\n");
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
