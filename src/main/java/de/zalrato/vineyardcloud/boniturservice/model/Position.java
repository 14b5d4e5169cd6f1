/*
 * Holds one latitude and longitude pair as nullable Doubles, which Gson reads and writes under the
 * key names given in the constants. Unlike most of the models it has setters and a two-argument
 * constructor, so callers can build or change a position before sending it.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Position where a rating was taken.
 */
@ApiModel(description = "Position")
public class Position implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_LATITUDE = "latitude";
  @SerializedName(SERIALIZED_NAME_LATITUDE)
  private Double latitude;

  public static final String SERIALIZED_NAME_LONGITUDE = "longitude";
  @SerializedName(SERIALIZED_NAME_LONGITUDE)
  private Double longitude;

  /**
   * Gson needs this no-argument constructor; both coordinates then stay null until set.
   */
  public Position() {
  }

  public Position(Double latitude, Double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }


   /**
   * Get latitude
   * @return latitude
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Double getLatitude() {
    return latitude;
  }


  public void setLatitude(Double latitude) {
    this.latitude = latitude;
  }


   /**
   * Get longitude
   * @return longitude
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Double getLongitude() {
    return longitude;
  }


  public void setLongitude(Double longitude) {
    this.longitude = longitude;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Position position = (Position) o;
    // Objects.equals on Double compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
    // a null coordinate only equals another null.
    return Objects.equals(this.latitude, position.latitude) &&
        Objects.equals(this.longitude, position.longitude);
  }

  @Override
  public int hashCode() {
    // Built from the same two values as equals, so equal positions hash alike and behave
    // consistently in hash-based sets.
    return Objects.hash(latitude, longitude);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Position {\n");
    // A null coordinate prints as the word null rather than being left out.
    sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
    sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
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
