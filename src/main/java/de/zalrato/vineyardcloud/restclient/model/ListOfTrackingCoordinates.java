/*
 * Serializable wrapper for a list of TrackingCoordinates under the JSON key "trackingCoordinates".
 * The field starts null. trackingCoordinates and setTrackingCoordinates replace it with the
 * caller's list by reference, while addTrackingCoordinatesItem appends and creates an ArrayList
 * only on first use. getTrackingCoordinates returns the held list itself, not a copy, and the
 * value methods compare, hash and print that list.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ListOfTrackingCoordinates
 */
public class ListOfTrackingCoordinates implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("trackingCoordinates")
  private List<TrackingCoordinates> trackingCoordinates = null;

  public ListOfTrackingCoordinates trackingCoordinates(List<TrackingCoordinates> trackingCoordinates) {
    this.trackingCoordinates = trackingCoordinates;
    return this;
  }

  public ListOfTrackingCoordinates addTrackingCoordinatesItem(TrackingCoordinates trackingCoordinatesItem) {
    // Lazy creation leaves the field null until the first add, so callers reading
    // getTrackingCoordinates must handle null.
    if (this.trackingCoordinates == null) {
      this.trackingCoordinates = new ArrayList<TrackingCoordinates>();
    }
    this.trackingCoordinates.add(trackingCoordinatesItem);
    return this;
  }

   /**
   * Get trackingCoordinates
   * @return trackingCoordinates
  **/
  @ApiModelProperty(value = "")
  public List<TrackingCoordinates> getTrackingCoordinates() {
    return trackingCoordinates;
  }

  public void setTrackingCoordinates(List<TrackingCoordinates> trackingCoordinates) {
    this.trackingCoordinates = trackingCoordinates;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfTrackingCoordinates listOfTrackingCoordinates = (ListOfTrackingCoordinates) o;
    // Element order counts: the same points in another order make the objects unequal, and the
    // hash changes too.
    return Objects.equals(this.trackingCoordinates, listOfTrackingCoordinates.trackingCoordinates);
  }

  @Override
  public int hashCode() {
    return Objects.hash(trackingCoordinates);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfTrackingCoordinates {\n");
    
    // Each element's own toString lines are shifted four more spaces by toIndentedString, which
    // keeps nested output aligned under this field.
    sb.append("    trackingCoordinates: ").append(toIndentedString(trackingCoordinates)).append("\n");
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
