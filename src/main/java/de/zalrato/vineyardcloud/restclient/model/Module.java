/*
 * Serializable record pairing an integer id with a ListOfPermissions, mapped to the JSON keys "id"
 * and "permissionsList". The nested list object is stored by reference, so additions made through
 * it after assignment change this module too. equals and hashCode descend into ListOfPermissions
 * and its list, and toString embeds that object's text.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Module
 */
public class Module implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("permissionsList")
  private ListOfPermissions permissionsList = null;

  public Module id(Integer id) {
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

  public Module permissionsList(ListOfPermissions permissionsList) {
    this.permissionsList = permissionsList;
    return this;
  }

   /**
   * Get permissionsList
   * @return permissionsList
  **/
  @ApiModelProperty(value = "")
  public ListOfPermissions getPermissionsList() {
    return permissionsList;
  }

  public void setPermissionsList(ListOfPermissions permissionsList) {
    this.permissionsList = permissionsList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Module module = (Module) o;
    // Equality reaches down to the permission list, so two modules with the same id but
    // permissions in another order are unequal.
    return Objects.equals(this.id, module.id) &&
        Objects.equals(this.permissionsList, module.permissionsList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, permissionsList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Module {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    // The nested text "class ListOfPermissions {\n    permissions: [..]\n}" gets four more spaces
    // after each newline, so its closing brace lines up under this field.
    sb.append("    permissionsList: ").append(toIndentedString(permissionsList)).append("\n");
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
