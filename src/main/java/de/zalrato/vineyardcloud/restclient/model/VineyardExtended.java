/*
 * A Gson-serialized model that adds beacons, a wine type, an emergency phone number and a list of
 * outline points to the fields inherited from Vineyard. Each property has a fluent setter that
 * returns this for chaining, plus a JavaBean getter and setter. Both list properties start as null
 * and are only created lazily by their add...Item methods. equals, hashCode and toString combine
 * these four fields with the superclass results, so the inherited state takes part in comparison
 * and output.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Extends the original Vineyard hold information about its polygon (outline) and beacons and the personal user status
 */
@ApiModel(description = "Extends the original Vineyard hold information about its polygon (outline) and beacons and the personal user status")
public class VineyardExtended extends Vineyard implements Serializable {
  /**
   * Fixed at 1 for Java serialization; changing it makes instances serialized before the change
   * fail to deserialize.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Stays null until set or until addBeaconsItem runs; Gson by default omits null fields when
   * writing JSON.
   */
  @SerializedName("beacons")
  private List<BeaconExtended> beacons = null;

  @SerializedName("wineType")
  private String wineType = null;

  @SerializedName("emergencyPhonenumber")
  private String emergencyPhonenumber = null;

  @SerializedName("outlinePoints")
  private List<SitePolygonPoint> outlinePoints = null;

  /**
   * Stores the caller's list reference itself, so later changes to that list show up in this
   * object.
   */
  public VineyardExtended beacons(List<BeaconExtended> beacons) {
    this.beacons = beacons;
    return this;
  }

  /**
   * Creates an ArrayList on first use, so new
   * VineyardExtended().addBeaconsItem(a).addBeaconsItem(b) yields a two-element list; if a list
   * was set before, items are appended to that list.
   */
  public VineyardExtended addBeaconsItem(BeaconExtended beaconsItem) {
    if (this.beacons == null) {
      this.beacons = new ArrayList<>();
    }
    this.beacons.add(beaconsItem);
    return this;
  }

   /**
   * Get beacons
   * @return beacons
  **/
  @ApiModelProperty(value = "")

  public List<BeaconExtended> getBeacons() {
    // Returns the live list or null, never an empty default.
    return beacons;
  }

  public void setBeacons(List<BeaconExtended> beacons) {
    this.beacons = beacons;
  }

  public VineyardExtended wineType(String wineType) {
    this.wineType = wineType;
    return this;
  }

   /**
   * Get wineType
   * @return wineType
  **/
  @ApiModelProperty(value = "")

  public String getWineType() {
    return wineType;
  }

  public void setWineType(String wineType) {
    this.wineType = wineType;
  }

  public VineyardExtended emergencyPhonenumber(String emergencyPhonenumber) {
    this.emergencyPhonenumber = emergencyPhonenumber;
    return this;
  }

   /**
   * Get emergencyPhonenumber
   * @return emergencyPhonenumber
  **/
  @ApiModelProperty(value = "")

  public String getEmergencyPhonenumber() {
    return emergencyPhonenumber;
  }

  public void setEmergencyPhonenumber(String emergencyPhonenumber) {
    this.emergencyPhonenumber = emergencyPhonenumber;
  }

  public VineyardExtended outlinePoints(List<SitePolygonPoint> outlinePoints) {
    this.outlinePoints = outlinePoints;
    return this;
  }

  /**
   * Same lazy creation as addBeaconsItem: the first call allocates the list, and later calls
   * append to it.
   */
  public VineyardExtended addOutlinePointsItem(SitePolygonPoint outlinePointsItem) {
    if (this.outlinePoints == null) {
      this.outlinePoints = new ArrayList<>();
    }
    this.outlinePoints.add(outlinePointsItem);
    return this;
  }

   /**
   * Get outlinePoints
   * @return outlinePoints
  **/
  @ApiModelProperty(value = "")

  public List<SitePolygonPoint> getOutlinePoints() {
    return outlinePoints;
  }

  public void setOutlinePoints(List<SitePolygonPoint> outlinePoints) {
    this.outlinePoints = outlinePoints;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain VineyardExtended, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VineyardExtended vineyardExtended = (VineyardExtended) o;
    // Objects.equals treats two nulls as equal; super.equals runs last, so inherited fields are
    // only compared once all four own fields match.
    return Objects.equals(this.beacons, vineyardExtended.beacons) &&
        Objects.equals(this.wineType, vineyardExtended.wineType) &&
        Objects.equals(this.emergencyPhonenumber, vineyardExtended.emergencyPhonenumber) &&
        Objects.equals(this.outlinePoints, vineyardExtended.outlinePoints) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Folds in super.hashCode so that objects equal under equals, which also checks inherited
    // fields, hash alike.
    return Objects.hash(beacons, wineType, emergencyPhonenumber, outlinePoints, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class VineyardExtended {\n");
    // Nests the superclass output and indents its inner lines by four more spaces.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    beacons: ").append(toIndentedString(beacons)).append("\n");
    sb.append("    wineType: ").append(toIndentedString(wineType)).append("\n");
    sb.append("    emergencyPhonenumber: ").append(toIndentedString(emergencyPhonenumber)).append("\n");
    sb.append("    outlinePoints: ").append(toIndentedString(outlinePoints)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // null prints as "null"; otherwise each newline gains four spaces, e.g. "a\nb" becomes "a\n
    // b".
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
