/*
 * Serializable record of a user with an id, first name, last name and a position held as a
 * UserCoordinates object, each mapped to a same-named JSON key. Fields start null and are set
 * through chaining methods or setters that store the values as given. equals, hashCode and
 * toString cover all four fields and pass through to UserCoordinates for the position.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * MasterUserWithPosition
 */
public class MasterUserWithPosition implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("firstname")
  private String firstname = null;

  @SerializedName("lastname")
  private String lastname = null;

  @SerializedName("position")
  private UserCoordinates position = null;

  /**
   * Returns this so fields can be set in one chain, e.g. new
   * MasterUserWithPosition().id(9).firstname(f).
   */
  public MasterUserWithPosition id(Integer id) {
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

  public MasterUserWithPosition firstname(String firstname) {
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

  public MasterUserWithPosition lastname(String lastname) {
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

  /**
   * The UserCoordinates object is stored by reference, so later changes made to it through another
   * reference show up here.
   */
  public MasterUserWithPosition position(UserCoordinates position) {
    this.position = position;
    return this;
  }

   /**
   * Get position
   * @return position
  **/
  @ApiModelProperty(value = "")
  public UserCoordinates getPosition() {
    return position;
  }

  public void setPosition(UserCoordinates position) {
    this.position = position;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MasterUserWithPosition masterUserWithPosition = (MasterUserWithPosition) o;
    // The position comparison uses UserCoordinates.equals, so two users count as equal only as far
    // as that type's own equality allows.
    return Objects.equals(this.id, masterUserWithPosition.id) &&
        Objects.equals(this.firstname, masterUserWithPosition.firstname) &&
        Objects.equals(this.lastname, masterUserWithPosition.lastname) &&
        Objects.equals(this.position, masterUserWithPosition.position);
  }

  @Override
  public int hashCode() {
    // The position's hashCode feeds into this hash, so equal users hash alike only if
    // UserCoordinates keeps its equals and hashCode consistent.
    return Objects.hash(id, firstname, lastname, position);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MasterUserWithPosition {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    firstname: ").append(toIndentedString(firstname)).append("\n");
    sb.append("    lastname: ").append(toIndentedString(lastname)).append("\n");
    // A multi-line position text is shifted four spaces per line, e.g. "X {\n    a\n}" becomes "X
    // {\n        a\n    }" under this field.
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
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
