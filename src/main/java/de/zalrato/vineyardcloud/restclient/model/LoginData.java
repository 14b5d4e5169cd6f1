/*
 * Holds a username and password as a serializable object whose fields map to the JSON keys
 * "username" and "password". Fluent methods and setters assign the fields directly without checks,
 * so either may be null or empty. equals and hashCode use both fields, while toString hides the
 * password value.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * LoginData
 */
public class LoginData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  public LoginData username(String username) {
    this.username = username;
    return this;
  }

   /**
   * Get username
   * @return username
  **/
  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  /**
   * Returns this so calls chain, for example new LoginData().username(u).password(p).
   */
  public LoginData password(String password) {
    this.password = password;
    return this;
  }

   /**
   * Get password
   * @return password
  **/
  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginData loginData = (LoginData) o;
    // Both fields must match, so the same username with a different password gives unequal
    // objects.
    return Objects.equals(this.username, loginData.username) &&
        Objects.equals(this.password, loginData.password);
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, password);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginData {\n");
    
    sb.append("    username: ").append(toIndentedString(username)).append("\n");
    // Any non-null password, even an empty one, prints as five asterisks, so neither its text nor
    // its length shows; a null password prints as null.
    sb.append("    password: ").append(toIndentedString(password == null ? null : "*****")).append("\n");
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
