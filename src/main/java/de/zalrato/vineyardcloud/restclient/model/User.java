/*
 * Holds one user record exchanged as JSON through Gson, with each field bound to its JSON key by
 * @SerializedName and left null until set. Each field has a chaining variant that sets it and
 * returns the same instance, so new User().id(3).firstname("A") builds a record in one expression.
 * equals, hashCode and toString walk the same six fields, so a new field must be added to all
 * three to keep them in step.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * User
 */
public class User implements Serializable {
  /**
   * Pinned at 1 so Java serialization does not depend on a value computed from the class shape,
   * which would change whenever a member changes.
   */
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("firstname")
  private String firstname = null;

  @SerializedName("lastname")
  private String lastname = null;

  @SerializedName("active")
  private Boolean active = null;

  @SerializedName("color")
  private String color = null;

  /**
   * Stays null rather than empty until a list is set or the first item is added.
   */
  @SerializedName("permissionIds")
  private List<Integer> permissionIds = null;

  public User id(Integer id) {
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

  public User firstname(String firstname) {
    this.firstname = firstname;
    return this;
  }

   /**
   * Get firstname
   * @return firstname
  **/
  @ApiModelProperty(value = "")
  public String getFirstname() {
    return firstname;
  }

  public void setFirstname(String firstname) {
    this.firstname = firstname;
  }

  public User lastname(String lastname) {
    this.lastname = lastname;
    return this;
  }

   /**
   * Get lastname
   * @return lastname
  **/
  @ApiModelProperty(value = "")
  public String getLastname() {
    return lastname;
  }

  public void setLastname(String lastname) {
    this.lastname = lastname;
  }

  public User active(Boolean active) {
    this.active = active;
    return this;
  }

   /**
   * Get active
   * @return active
  **/
  @ApiModelProperty(value = "")
  public Boolean isActive() {
    // Returns a Boolean that is null until set, so unboxing it in a plain if throws; comparing
    // with Boolean.TRUE treats null as false.
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public User color(String color) {
    this.color = color;
    return this;
  }

   /**
   * Get color
   * @return color
  **/
  @ApiModelProperty(value = "")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Stores the caller's list itself, so later calls to addPermissionIdsItem also change that list.
   */
  public User permissionIds(List<Integer> permissionIds) {
    this.permissionIds = permissionIds;
    return this;
  }

  public User addPermissionIdsItem(Integer permissionIdsItem) {
    // The list is created on first use, so adding 4 then 7 to a fresh User gives [4, 7].
    if (this.permissionIds == null) {
      this.permissionIds = new ArrayList<Integer>();
    }
    this.permissionIds.add(permissionIdsItem);
    return this;
  }

   /**
   * Get permissionIds
   * @return permissionIds
  **/
  @ApiModelProperty(value = "")
  public List<Integer> getPermissionIds() {
    return permissionIds;
  }

  public void setPermissionIds(List<Integer> permissionIds) {
    this.permissionIds = permissionIds;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance never equals a
    // User, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    User user = (User) o;
    // permissionIds are compared element by element in order, so [1, 2] and [2, 1] differ, while
    // two null lists match.
    return Objects.equals(this.id, user.id) &&
        Objects.equals(this.firstname, user.firstname) &&
        Objects.equals(this.lastname, user.lastname) &&
        Objects.equals(this.active, user.active) &&
        Objects.equals(this.color, user.color) &&
        Objects.equals(this.permissionIds, user.permissionIds);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal users always produce equal hash
    // codes.
    return Objects.hash(id, firstname, lastname, active, color, permissionIds);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class User {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    firstname: ").append(toIndentedString(firstname)).append("\n");
    sb.append("    lastname: ").append(toIndentedString(lastname)).append("\n");
    sb.append("    active: ").append(toIndentedString(active)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    sb.append("    permissionIds: ").append(toIndentedString(permissionIds)).append("\n");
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
    // For example, a nested value printing as "class X {\n    a: 1\n}" comes back with eight
    // spaces before "a" and four before the closing brace, so it lines up under its field label.
    return o.toString().replace("\n", "\n    ");
  }

}
