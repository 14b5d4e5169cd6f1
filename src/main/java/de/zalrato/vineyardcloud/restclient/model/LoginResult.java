/*
 * Serializable pair of an access token and a refresh token, read from and written to the JSON keys
 * "accessToken" and "refreshToken". Each field can be set by a chaining method or a plain setter,
 * and both store the string as given with no checks. Equality, hashing and the text form use both
 * tokens.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * LoginResult
 */
public class LoginResult implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("accessToken")
  private String accessToken = null;

  @SerializedName("refreshToken")
  private String refreshToken = null;

  /**
   * Returns this, so a result can be built in one expression such as new
   * LoginResult().accessToken(a).refreshToken(r).
   */
  public LoginResult accessToken(String accessToken) {
    this.accessToken = accessToken;
    return this;
  }

   /**
   * Get accessToken
   * @return accessToken
  **/
  @ApiModelProperty(value = "")
  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public LoginResult refreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
    return this;
  }

   /**
   * Get refreshToken
   * @return refreshToken
  **/
  @ApiModelProperty(value = "")
  public String getRefreshToken() {
    return refreshToken;
  }

  public void setRefreshToken(String refreshToken) {
    this.refreshToken = refreshToken;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LoginResult loginResult = (LoginResult) o;
    // Two results are equal only when both tokens match, with two nulls counting as a match.
    return Objects.equals(this.accessToken, loginResult.accessToken) &&
        Objects.equals(this.refreshToken, loginResult.refreshToken);
  }

  @Override
  public int hashCode() {
    // Objects.hash combines the fields in this order, so swapping the two token values usually
    // changes the hash.
    return Objects.hash(accessToken, refreshToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LoginResult {\n");
    
    sb.append("    accessToken: ").append(toIndentedString(accessToken)).append("\n");
    sb.append("    refreshToken: ").append(toIndentedString(refreshToken)).append("\n");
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
