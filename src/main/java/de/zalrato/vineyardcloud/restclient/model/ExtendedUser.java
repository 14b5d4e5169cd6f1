/*
 * Extends the User model with three nullable fields, a task count and two flags, that Gson reads
 * and writes under the JSON keys named in the SerializedName annotations. Each field has a
 * chaining setter that returns this, a plain getter and a void setter. Equality, hashing and the
 * text form all fold in the parent's own results, so the inherited fields take part as well.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Special type of User which is send to Sites doing some work
 */
@ApiModel(description = "Special type of User which is send to Sites doing some work")
public class ExtendedUser extends User implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * All three fields start as null, which means unset; a JSON object without the key leaves the
   * field null.
   */
  @SerializedName("assignedTaskCount")
  private Integer assignedTaskCount = null;

  @SerializedName("working")
  private Boolean working = null;

  @SerializedName("signedIn")
  private Boolean signedIn = null;

  /**
   * Stores the value and returns this so calls chain, e.g. new
   * ExtendedUser().assignedTaskCount(3).working(true).
   */
  public ExtendedUser assignedTaskCount(Integer assignedTaskCount) {
    this.assignedTaskCount = assignedTaskCount;
    return this;
  }

   /**
   * Get assignedTaskCount
   * @return assignedTaskCount
  **/
  @ApiModelProperty("")
  public Integer getAssignedTaskCount() {
    return assignedTaskCount;
  }

  public void setAssignedTaskCount(Integer assignedTaskCount) {
    this.assignedTaskCount = assignedTaskCount;
  }

  public ExtendedUser working(Boolean working) {
    this.working = working;
    return this;
  }

   /**
   * Get working
   * @return working
  **/
  @ApiModelProperty("")
  public Boolean isWorking() {
    return working;
  }

  public void setWorking(Boolean working) {
    this.working = working;
  }

  public ExtendedUser signedIn(Boolean signedIn) {
    this.signedIn = signedIn;
    return this;
  }

   /**
   * Get signedIn
   * @return signedIn
  **/
  @ApiModelProperty("")
  public Boolean isSignedIn() {
    return signedIn;
  }

  public void setSignedIn(Boolean signedIn) {
    this.signedIn = signedIn;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an ExtendedUser never equals an object
    // of any other class, including a plain parent instance with the same inherited values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExtendedUser extendedUser = (ExtendedUser) o;
    // The three own fields must match and then the parent check must pass; Objects.equals counts
    // two nulls as equal.
    return Objects.equals(this.assignedTaskCount, extendedUser.assignedTaskCount) &&
        Objects.equals(this.working, extendedUser.working) &&
        Objects.equals(this.signedIn, extendedUser.signedIn) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, plus the parent hash, so equal objects get
    // equal hashes.
    return Objects.hash(assignedTaskCount, working, signedIn, super.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExtendedUser {\n");
    // The parent's text form is nested as its own indented block before the three own fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    assignedTaskCount: ").append(toIndentedString(assignedTaskCount)).append("\n");
    sb.append("    working: ").append(toIndentedString(working)).append("\n");
    sb.append("    signedIn: ").append(toIndentedString(signedIn)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as the word null; other values get four spaces after each newline, so a nested
    // block such as "a {\n  b\n}" lines up under the field that holds it.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
