/*
 * Carries one refresh token string under the JSON key refreshToken, with a chaining setter, a
 * getter and a setter. equals, hashCode and toString all work on that single field.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * RefreshTokenData
 */
public class RefreshTokenData implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Null until set. equals treats two unset objects as equal, because Objects.equals matches null
   * with null.
   */
  @SerializedName("refreshToken")
  private String refreshToken = null;

  public RefreshTokenData refreshToken(String refreshToken) {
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
    RefreshTokenData refreshTokenData = (RefreshTokenData) o;
    return Objects.equals(this.refreshToken, refreshTokenData.refreshToken);
  }

  @Override
  public int hashCode() {
    return Objects.hash(refreshToken);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RefreshTokenData {\n");
    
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
    // Indents every line after the first by four spaces so that a multi-line value stays nested
    // under its label. For example, "a\nb" becomes "a\n    b", and a null value prints as the text
    // null.
    return o.toString().replace("\n", "\n    ");
  }

}
