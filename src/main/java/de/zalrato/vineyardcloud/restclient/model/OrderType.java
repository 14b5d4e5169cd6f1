/*
 * Describes one order type: an id, a label, an owning customer id, a group name with a position
 * within it, its own position, and three permission strings for creating, modifying and deleting.
 * Gson reads and writes each field under the JSON key in its @SerializedName. Every field starts
 * null, so a key absent from the JSON leaves its field null. Each field has a getter, a setter and
 * a chainable method returning this. equals, hashCode and toString all cover the nine fields in
 * the same order.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * OrderType
 */
public class OrderType implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * Group is a free string; nothing here checks it against a set of groups or ties it to
   * groupPosition.
   */
  @SerializedName("group")
  private String group = null;

  /**
   * groupPosition and position are independent nullable Integers with no range enforced here, so
   * negative or duplicate values pass through unchanged.
   */
  @SerializedName("groupPosition")
  private Integer groupPosition = null;

  @SerializedName("position")
  private Integer position = null;

  /**
   * The three permission fields hold plain strings that this class only stores, compares and
   * prints; it performs no permission check itself.
   */
  @SerializedName("permissionCreate")
  private String permissionCreate = null;

  @SerializedName("permissionModify")
  private String permissionModify = null;

  @SerializedName("permissionDelete")
  private String permissionDelete = null;

  /**
   * Chainable form of setId: new OrderType().id(5).label("x") sets both fields and returns the
   * same instance, leaving the other seven fields null.
   */
  public OrderType id(Integer id) {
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

  public OrderType label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public OrderType customerId(Integer customerId) {
    this.customerId = customerId;
    return this;
  }

   /**
   * Get customerId
   * @return customerId
  **/
  @ApiModelProperty(value = "")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  public OrderType group(String group) {
    this.group = group;
    return this;
  }

   /**
   * Get group
   * @return group
  **/
  @ApiModelProperty(value = "")
  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }

  public OrderType groupPosition(Integer groupPosition) {
    this.groupPosition = groupPosition;
    return this;
  }

   /**
   * Get groupPosition
   * @return groupPosition
  **/
  @ApiModelProperty(value = "")
  public Integer getGroupPosition() {
    return groupPosition;
  }

  public void setGroupPosition(Integer groupPosition) {
    this.groupPosition = groupPosition;
  }

  public OrderType position(Integer position) {
    this.position = position;
    return this;
  }

   /**
   * Get position
   * @return position
  **/
  @ApiModelProperty(value = "")
  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public OrderType permissionCreate(String permissionCreate) {
    this.permissionCreate = permissionCreate;
    return this;
  }

   /**
   * Get permissionCreate
   * @return permissionCreate
  **/
  @ApiModelProperty(value = "")
  public String getPermissionCreate() {
    return permissionCreate;
  }

  public void setPermissionCreate(String permissionCreate) {
    this.permissionCreate = permissionCreate;
  }

  public OrderType permissionModify(String permissionModify) {
    this.permissionModify = permissionModify;
    return this;
  }

   /**
   * Get permissionModify
   * @return permissionModify
  **/
  @ApiModelProperty(value = "")
  public String getPermissionModify() {
    return permissionModify;
  }

  public void setPermissionModify(String permissionModify) {
    this.permissionModify = permissionModify;
  }

  public OrderType permissionDelete(String permissionDelete) {
    this.permissionDelete = permissionDelete;
    return this;
  }

   /**
   * Get permissionDelete
   * @return permissionDelete
  **/
  @ApiModelProperty(value = "")
  public String getPermissionDelete() {
    return permissionDelete;
  }

  public void setPermissionDelete(String permissionDelete) {
    this.permissionDelete = permissionDelete;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() keeps equals symmetric: an OrderType never equals a subclass instance,
    // even when all nine fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderType orderType = (OrderType) o;
    // Strings are compared with String.equals, so labels differing only in case, like "Spray" and
    // "spray", make two order types unequal; a null field matches only null.
    return Objects.equals(this.id, orderType.id) &&
        Objects.equals(this.label, orderType.label) &&
        Objects.equals(this.customerId, orderType.customerId) &&
        Objects.equals(this.group, orderType.group) &&
        Objects.equals(this.groupPosition, orderType.groupPosition) &&
        Objects.equals(this.position, orderType.position) &&
        Objects.equals(this.permissionCreate, orderType.permissionCreate) &&
        Objects.equals(this.permissionModify, orderType.permissionModify) &&
        Objects.equals(this.permissionDelete, orderType.permissionDelete);
  }

  @Override
  public int hashCode() {
    // Uses the same nine fields as equals, so objects that compare equal always hash alike, which
    // HashMap and HashSet rely on.
    return Objects.hash(id, label, customerId, group, groupPosition, position, permissionCreate, permissionModify, permissionDelete);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderType {\n");
    
    // Each line gets the field name and its value's text; a null field prints as null rather than
    // being skipped, so all nine lines always appear.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    group: ").append(toIndentedString(group)).append("\n");
    sb.append("    groupPosition: ").append(toIndentedString(groupPosition)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    permissionCreate: ").append(toIndentedString(permissionCreate)).append("\n");
    sb.append("    permissionModify: ").append(toIndentedString(permissionModify)).append("\n");
    sb.append("    permissionDelete: ").append(toIndentedString(permissionDelete)).append("\n");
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
    // Only the first line of a multi-line value stays unindented; for example "a\nb" becomes "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }

}
