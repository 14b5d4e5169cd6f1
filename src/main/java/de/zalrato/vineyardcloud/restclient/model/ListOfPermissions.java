/*
 * Serializable wrapper that carries a list of Permission objects under the JSON key "permissions"
 * and is nested inside Module. Fluent and plain setters store the given list by reference.
 * addPermissionsItem appends to it and creates an ArrayList only when none exists. equals,
 * hashCode and toString all rest on that single list.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ListOfPermissions
 */
public class ListOfPermissions implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("permissions")
  private List<Permission> permissions = null;

  public ListOfPermissions permissions(List<Permission> permissions) {
    this.permissions = permissions;
    return this;
  }

  /**
   * Appends into whatever list is held, so a list handed in earlier is changed for its owner as
   * well; the ArrayList made here keeps duplicates and nulls.
   */
  public ListOfPermissions addPermissionsItem(Permission permissionsItem) {
    if (this.permissions == null) {
      this.permissions = new ArrayList<Permission>();
    }
    this.permissions.add(permissionsItem);
    return this;
  }

   /**
   * Get permissions
   * @return permissions
  **/
  @ApiModelProperty(value = "")
  public List<Permission> getPermissions() {
    return permissions;
  }

  public void setPermissions(List<Permission> permissions) {
    this.permissions = permissions;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfPermissions listOfPermissions = (ListOfPermissions) o;
    // List equality is element by element in order, so [a, b] and [b, a] are unequal.
    return Objects.equals(this.permissions, listOfPermissions.permissions);
  }

  @Override
  public int hashCode() {
    return Objects.hash(permissions);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfPermissions {\n");
    
    sb.append("    permissions: ").append(toIndentedString(permissions)).append("\n");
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
