/*
 * JSON model of a tree node mapped by Gson through the SerializedName keys. Each node has an id, a
 * label, a customer id and a list of child nodes of the same type. The fluent methods return this
 * for chaining. equals, hashCode and toString recurse into the children, so their cost grows with
 * the size of the subtree.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * CostCenter
 */
public class CostCenter implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * Starts as an empty list so addChildrenItem can append on a fresh object. children(...) and
   * setChildren store the given list itself, so later changes to that list show up here.
   */
  @SerializedName("children")
  private List<CostCenter> children = new ArrayList<CostCenter>();

  public CostCenter id(Integer id) {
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

  public CostCenter label(String label) {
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

  public CostCenter customerId(Integer customerId) {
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

  public CostCenter children(List<CostCenter> children) {
    this.children = children;
    return this;
  }

  /**
   * Appends to whatever list children currently holds; after children(null) or setChildren(null)
   * this throws a NullPointerException.
   */
  public CostCenter addChildrenItem(CostCenter childrenItem) {
    this.children.add(childrenItem);
    return this;
  }

   /**
   * Get children
   * @return children
  **/
  @ApiModelProperty(required = true, value = "")
  public List<CostCenter> getChildren() {
    return children;
  }

  public void setChildren(List<CostCenter> children) {
    this.children = children;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CostCenter costCenter = (CostCenter) o;
    // Children compare with List.equals, element by element in order, which calls this equals on
    // each child. Two trees are therefore equal only when they match at every level.
    return Objects.equals(this.id, costCenter.id) &&
        Objects.equals(this.label, costCenter.label) &&
        Objects.equals(this.customerId, costCenter.customerId) &&
        Objects.equals(this.children, costCenter.children);
  }

  @Override
  public int hashCode() {
    // Hashing children walks the whole subtree through each child's hashCode.
    return Objects.hash(id, label, customerId, children);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CostCenter {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    // The list's toString prints each child's multi-line block, and toIndentedString shifts those
    // lines right by four spaces, so deeper levels indent further.
    sb.append("    children: ").append(toIndentedString(children)).append("\n");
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
