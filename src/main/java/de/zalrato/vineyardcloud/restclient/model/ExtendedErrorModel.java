/*
 * Carries three lists of ids, for orders, users and sites, that Gson maps from the
 * invalidOrderIds, invalidUserIds and invalidSiteIds keys. All three are marked required and start
 * as empty ArrayLists, so a fresh instance reports empty lists rather than nulls, and the add
 * methods append directly. Fluent setters replace a whole list and return this. equals, hashCode
 * and toString cover the three lists together.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ExtendedErrorModel
 */
public class ExtendedErrorModel implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Starts empty, not null, so getInvalidOrderIds on a new instance returns a list of size zero.
   */
  @SerializedName("invalidOrderIds")
  private List<Integer> invalidOrderIds = new ArrayList<Integer>();

  @SerializedName("invalidUserIds")
  private List<Integer> invalidUserIds = new ArrayList<Integer>();

  @SerializedName("invalidSiteIds")
  private List<Integer> invalidSiteIds = new ArrayList<Integer>();

  /**
   * Keeps the given list itself rather than a copy, so the caller and this model share it
   * afterward.
   */
  public ExtendedErrorModel invalidOrderIds(List<Integer> invalidOrderIds) {
    this.invalidOrderIds = invalidOrderIds;
    return this;
  }

  /**
   * Appends to whatever list the field holds, so ids accumulate in call order: adding 4 and then 9
   * gives [4, 9].
   */
  public ExtendedErrorModel addInvalidOrderIdsItem(Integer invalidOrderIdsItem) {
    this.invalidOrderIds.add(invalidOrderIdsItem);
    return this;
  }

   /**
   * Get invalidOrderIds
   * @return invalidOrderIds
  **/
  @ApiModelProperty(required = true, value = "")
  public List<Integer> getInvalidOrderIds() {
    // Returns the live list, so adding to the result adds to this model.
    return invalidOrderIds;
  }

  public void setInvalidOrderIds(List<Integer> invalidOrderIds) {
    this.invalidOrderIds = invalidOrderIds;
  }

  public ExtendedErrorModel invalidUserIds(List<Integer> invalidUserIds) {
    this.invalidUserIds = invalidUserIds;
    return this;
  }

  public ExtendedErrorModel addInvalidUserIdsItem(Integer invalidUserIdsItem) {
    this.invalidUserIds.add(invalidUserIdsItem);
    return this;
  }

   /**
   * Get invalidUserIds
   * @return invalidUserIds
  **/
  @ApiModelProperty(required = true, value = "")
  public List<Integer> getInvalidUserIds() {
    return invalidUserIds;
  }

  public void setInvalidUserIds(List<Integer> invalidUserIds) {
    this.invalidUserIds = invalidUserIds;
  }

  public ExtendedErrorModel invalidSiteIds(List<Integer> invalidSiteIds) {
    this.invalidSiteIds = invalidSiteIds;
    return this;
  }

  public ExtendedErrorModel addInvalidSiteIdsItem(Integer invalidSiteIdsItem) {
    this.invalidSiteIds.add(invalidSiteIdsItem);
    return this;
  }

   /**
   * Get invalidSiteIds
   * @return invalidSiteIds
  **/
  @ApiModelProperty(required = true, value = "")
  public List<Integer> getInvalidSiteIds() {
    return invalidSiteIds;
  }

  public void setInvalidSiteIds(List<Integer> invalidSiteIds) {
    this.invalidSiteIds = invalidSiteIds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExtendedErrorModel extendedErrorModel = (ExtendedErrorModel) o;
    // Each list compares element by element and in order, so [1, 2] and [2, 1] in any one field
    // make the models unequal.
    return Objects.equals(this.invalidOrderIds, extendedErrorModel.invalidOrderIds) &&
        Objects.equals(this.invalidUserIds, extendedErrorModel.invalidUserIds) &&
        Objects.equals(this.invalidSiteIds, extendedErrorModel.invalidSiteIds);
  }

  @Override
  public int hashCode() {
    return Objects.hash(invalidOrderIds, invalidUserIds, invalidSiteIds);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExtendedErrorModel {\n");
    
    sb.append("    invalidOrderIds: ").append(toIndentedString(invalidOrderIds)).append("\n");
    sb.append("    invalidUserIds: ").append(toIndentedString(invalidUserIds)).append("\n");
    // Lists print in their own bracket form, for example invalidSiteIds: [3, 8].
    sb.append("    invalidSiteIds: ").append(toIndentedString(invalidSiteIds)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as null; in other values each newline is followed by four extra spaces.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
