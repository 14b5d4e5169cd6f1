/*
 * Holds one equipment assignment on an order as three nullable values: a numeric equipment id, an
 * equipment UUID and a user id. Gson fills and writes them under the JSON keys named in each
 * @SerializedName. Values can be set through the chainable one-argument methods, which return this
 * so calls can be strung together, or through plain setters; both write the same field. equals,
 * hashCode and toString all read the same three fields, so two instances agree exactly when every
 * field matches, nulls included.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;
import java.util.UUID;

/**
 * OrderAssignedEquipments
 */
public class OrderAssignedEquipments implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("equipmentId")
  private Integer equipmentId = null;

  /**
   * Stored independently of equipmentId; nothing here checks that both name the same equipment,
   * and either may be null while the other is set.
   */
  @SerializedName("equipmentUuid")
  private UUID equipmentUuid = null;

  @SerializedName("userId")
  private Integer userId = null;

  /**
   * Returns this, so new OrderAssignedEquipments().equipmentId(3).userId(7) builds one object with
   * two fields set and equipmentUuid left null.
   */
  public OrderAssignedEquipments equipmentId(Integer equipmentId) {
    this.equipmentId = equipmentId;
    return this;
  }

   /**
   * Get equipmentId
   * @return equipmentId
  **/
  @ApiModelProperty(value = "")
  public Integer getEquipmentId() {
    return equipmentId;
  }

  public void setEquipmentId(Integer equipmentId) {
    this.equipmentId = equipmentId;
  }

  public OrderAssignedEquipments equipmentUuid(UUID equipmentUuid) {
    this.equipmentUuid = equipmentUuid;
    return this;
  }

   /**
   * Get equipmentUuid
   * @return equipmentUuid
  **/
  @ApiModelProperty(value = "")
  public UUID getEquipmentUuid() {
    return equipmentUuid;
  }

  public void setEquipmentUuid(UUID equipmentUuid) {
    this.equipmentUuid = equipmentUuid;
  }

  public OrderAssignedEquipments userId(Integer userId) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderAssignedEquipments orderAssignedEquipments = (OrderAssignedEquipments) o;
    return Objects.equals(this.equipmentId, orderAssignedEquipments.equipmentId) &&
        Objects.equals(this.equipmentUuid, orderAssignedEquipments.equipmentUuid) &&
        Objects.equals(this.userId, orderAssignedEquipments.userId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(equipmentId, equipmentUuid, userId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderAssignedEquipments {\n");
    
    sb.append("    equipmentId: ").append(toIndentedString(equipmentId)).append("\n");
    sb.append("    equipmentUuid: ").append(toIndentedString(equipmentUuid)).append("\n");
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
    // Adds four spaces after each line break so a multi-line value stays indented under its key;
    // null prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
