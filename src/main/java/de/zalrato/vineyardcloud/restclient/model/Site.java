/*
 * Holds one site record as Gson maps it to and from JSON. It carries twenty fields: ids linking
 * the site to other records, area and slope figures, Boolean flags, free-text notes and a
 * modification time. Every field is a nullable wrapper type, so null means the value was never set
 * or was absent from the JSON. Each field has a chaining method, a getter and a setter that all
 * write the same slot. equals, hashCode and toString each list all twenty fields, and a field
 * added to one must be added to the other two.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Site
 */
public class Site implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * equals compares this through Date.equals, which checks the millisecond time. The getter
   * returns this same Date object, so changing that object afterwards changes this Site's equality
   * and hash.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("label")
  private String label = null;

  /**
   * Nullable like every field here. Two Sites with the same id are still unequal when any other
   * field differs, because equals compares all twenty fields.
   */
  @SerializedName("id")
  private Integer id = null;

  /**
   * The getter for this flag is named isIsTemporary. A Boolean wrapper allows three states, true,
   * false or null, and null is the starting value.
   */
  @SerializedName("isTemporary")
  private Boolean isTemporary = null;

  /**
   * equals compares this through Double.equals, which is exact. It treats NaN as equal to NaN and
   * 0.0 as unequal to -0.0, and 12.5 versus 12.50001 counts as different.
   */
  @SerializedName("area")
  private Double area = null;

  @SerializedName("wineryId")
  private Integer wineryId = null;

  @SerializedName("businessId")
  private Integer businessId = null;

  @SerializedName("managementUnitId")
  private Integer managementUnitId = null;

  @SerializedName("costCenterId")
  private Integer costCenterId = null;

  @SerializedName("region")
  private String region = null;

  /**
   * This flag and the next two start as null rather than false, unlike the flags in
   * ProfileSettings. Callers must check for null before unboxing.
   */
  @SerializedName("leased")
  private Boolean leased = null;

  @SerializedName("underLeased")
  private Boolean underLeased = null;

  @SerializedName("steep")
  private Boolean steep = null;

  /**
   * Any Integer is accepted, with no range check in this class.
   */
  @SerializedName("slope")
  private Integer slope = null;

  @SerializedName("slopeFacing")
  private String slopeFacing = null;

  @SerializedName("dangerCategory")
  private String dangerCategory = null;

  /**
   * The four note fields are independent strings. Each one is compared, hashed and printed on its
   * own.
   */
  @SerializedName("note1")
  private String note1 = null;

  @SerializedName("note2")
  private String note2 = null;

  @SerializedName("note3")
  private String note3 = null;

  @SerializedName("note4")
  private String note4 = null;

  /**
   * Returns this so that calls chain, for example new Site().id(7).label("North").area(1.25). The
   * setter with the same field name does the same assignment but returns nothing.
   */
  public Site lastModified(Date lastModified) {
    this.lastModified = lastModified;
    return this;
  }

   /**
   * Get lastModified
   * @return lastModified
  **/
  @ApiModelProperty(value = "")
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  public Site label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Site id(Integer id) {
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

  /**
   * Stores the value in the isTemporary field. The matching getter is isIsTemporary, not
   * isTemporary.
   */
  public Site isTemporary(Boolean isTemporary) {
    this.isTemporary = isTemporary;
    return this;
  }

   /**
   * Get isTemporary
   * @return isTemporary
  **/
  @ApiModelProperty(value = "")
  public Boolean isIsTemporary() {
    return isTemporary;
  }

  public void setIsTemporary(Boolean isTemporary) {
    this.isTemporary = isTemporary;
  }

  public Site area(Double area) {
    this.area = area;
    return this;
  }

   /**
   * Get area
   * @return area
  **/
  @ApiModelProperty(value = "")
  public Double getArea() {
    return area;
  }

  public void setArea(Double area) {
    this.area = area;
  }

  public Site wineryId(Integer wineryId) {
    this.wineryId = wineryId;
    return this;
  }

   /**
   * Get wineryId
   * @return wineryId
  **/
  @ApiModelProperty(value = "")
  public Integer getWineryId() {
    return wineryId;
  }

  public void setWineryId(Integer wineryId) {
    this.wineryId = wineryId;
  }

  public Site businessId(Integer businessId) {
    this.businessId = businessId;
    return this;
  }

   /**
   * Get businessId
   * @return businessId
  **/
  @ApiModelProperty(value = "")
  public Integer getBusinessId() {
    return businessId;
  }

  public void setBusinessId(Integer businessId) {
    this.businessId = businessId;
  }

  public Site managementUnitId(Integer managementUnitId) {
    this.managementUnitId = managementUnitId;
    return this;
  }

   /**
   * Get managementUnitId
   * @return managementUnitId
  **/
  @ApiModelProperty(value = "")
  public Integer getManagementUnitId() {
    return managementUnitId;
  }

  public void setManagementUnitId(Integer managementUnitId) {
    this.managementUnitId = managementUnitId;
  }

  public Site costCenterId(Integer costCenterId) {
    this.costCenterId = costCenterId;
    return this;
  }

   /**
   * Get costCenterId
   * @return costCenterId
  **/
  @ApiModelProperty(value = "")
  public Integer getCostCenterId() {
    return costCenterId;
  }

  public void setCostCenterId(Integer costCenterId) {
    this.costCenterId = costCenterId;
  }

  public Site region(String region) {
    this.region = region;
    return this;
  }

   /**
   * Get region
   * @return region
  **/
  @ApiModelProperty(value = "")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public Site leased(Boolean leased) {
    this.leased = leased;
    return this;
  }

   /**
   * Get leased
   * @return leased
  **/
  @ApiModelProperty(value = "")
  public Boolean getLeased() {
    return leased;
  }

  public void setLeased(Boolean leased) {
    this.leased = leased;
  }

  public Site underLeased(Boolean underLeased) {
    this.underLeased = underLeased;
    return this;
  }

   /**
   * Get underLeased
   * @return underLeased
  **/
  @ApiModelProperty(value = "")
  public Boolean getUnderLeased() {
    return underLeased;
  }

  public void setUnderLeased(Boolean underLeased) {
    this.underLeased = underLeased;
  }

  public Site steep(Boolean steep) {
    this.steep = steep;
    return this;
  }

   /**
   * Get steep
   * @return steep
  **/
  @ApiModelProperty(value = "")
  public Boolean getSteep() {
    return steep;
  }

  public void setSteep(Boolean steep) {
    this.steep = steep;
  }

  public Site slope(Integer slope) {
    this.slope = slope;
    return this;
  }

   /**
   * Get slope
   * @return slope
  **/
  @ApiModelProperty(value = "")
  public Integer getSlope() {
    return slope;
  }

  public void setSlope(Integer slope) {
    this.slope = slope;
  }

  public Site slopeFacing(String slopeFacing) {
    this.slopeFacing = slopeFacing;
    return this;
  }

   /**
   * Get slopeFacing
   * @return slopeFacing
  **/
  @ApiModelProperty(value = "")
  public String getSlopeFacing() {
    return slopeFacing;
  }

  public void setSlopeFacing(String slopeFacing) {
    this.slopeFacing = slopeFacing;
  }

  public Site dangerCategory(String dangerCategory) {
    this.dangerCategory = dangerCategory;
    return this;
  }

   /**
   * Get dangerCategory
   * @return dangerCategory
  **/
  @ApiModelProperty(value = "")
  public String getDangerCategory() {
    return dangerCategory;
  }

  public void setDangerCategory(String dangerCategory) {
    this.dangerCategory = dangerCategory;
  }

  public Site note1(String note1) {
    this.note1 = note1;
    return this;
  }

   /**
   * Get note1
   * @return note1
  **/
  @ApiModelProperty(value = "")
  public String getNote1() {
    return note1;
  }

  public void setNote1(String note1) {
    this.note1 = note1;
  }

  public Site note2(String note2) {
    this.note2 = note2;
    return this;
  }

   /**
   * Get note2
   * @return note2
  **/
  @ApiModelProperty(value = "")
  public String getNote2() {
    return note2;
  }

  public void setNote2(String note2) {
    this.note2 = note2;
  }

  public Site note3(String note3) {
    this.note3 = note3;
    return this;
  }

   /**
   * Get note3
   * @return note3
  **/
  @ApiModelProperty(value = "")
  public String getNote3() {
    return note3;
  }

  public void setNote3(String note3) {
    this.note3 = note3;
  }

  public Site note4(String note4) {
    this.note4 = note4;
    return this;
  }

   /**
   * Get note4
   * @return note4
  **/
  @ApiModelProperty(value = "")
  public String getNote4() {
    return note4;
  }

  public void setNote4(String note4) {
    this.note4 = note4;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Site site = (Site) o;
    // Compares the fields with && in declaration order and stops at the first mismatch.
    // Objects.equals makes each comparison null-safe, so a null field equals only another null
    // field.
    return Objects.equals(this.lastModified, site.lastModified) &&
        Objects.equals(this.label, site.label) &&
        Objects.equals(this.id, site.id) &&
        Objects.equals(this.isTemporary, site.isTemporary) &&
        Objects.equals(this.area, site.area) &&
        Objects.equals(this.wineryId, site.wineryId) &&
        Objects.equals(this.businessId, site.businessId) &&
        Objects.equals(this.managementUnitId, site.managementUnitId) &&
        Objects.equals(this.costCenterId, site.costCenterId) &&
        Objects.equals(this.region, site.region) &&
        Objects.equals(this.leased, site.leased) &&
        Objects.equals(this.underLeased, site.underLeased) &&
        Objects.equals(this.steep, site.steep) &&
        Objects.equals(this.slope, site.slope) &&
        Objects.equals(this.slopeFacing, site.slopeFacing) &&
        Objects.equals(this.dangerCategory, site.dangerCategory) &&
        Objects.equals(this.note1, site.note1) &&
        Objects.equals(this.note2, site.note2) &&
        Objects.equals(this.note3, site.note3) &&
        Objects.equals(this.note4, site.note4);
  }

  @Override
  public int hashCode() {
    // Hashes the same twenty fields that equals compares, which keeps equal Sites at equal hash
    // codes. Changing any field after the Site has been put into a HashSet or used as a HashMap
    // key moves it to a different hash.
    return Objects.hash(lastModified, label, id, isTemporary, area, wineryId, businessId, managementUnitId, costCenterId, region, leased, underLeased, steep, slope, slopeFacing, dangerCategory, note1, note2, note3, note4);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Site {\n");
    
    // Writes one labelled line per field in declaration order. A null field prints as the text
    // null.
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    isTemporary: ").append(toIndentedString(isTemporary)).append("\n");
    sb.append("    area: ").append(toIndentedString(area)).append("\n");
    sb.append("    wineryId: ").append(toIndentedString(wineryId)).append("\n");
    sb.append("    businessId: ").append(toIndentedString(businessId)).append("\n");
    sb.append("    managementUnitId: ").append(toIndentedString(managementUnitId)).append("\n");
    sb.append("    costCenterId: ").append(toIndentedString(costCenterId)).append("\n");
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    leased: ").append(toIndentedString(leased)).append("\n");
    sb.append("    underLeased: ").append(toIndentedString(underLeased)).append("\n");
    sb.append("    steep: ").append(toIndentedString(steep)).append("\n");
    sb.append("    slope: ").append(toIndentedString(slope)).append("\n");
    sb.append("    slopeFacing: ").append(toIndentedString(slopeFacing)).append("\n");
    sb.append("    dangerCategory: ").append(toIndentedString(dangerCategory)).append("\n");
    sb.append("    note1: ").append(toIndentedString(note1)).append("\n");
    sb.append("    note2: ").append(toIndentedString(note2)).append("\n");
    sb.append("    note3: ").append(toIndentedString(note3)).append("\n");
    sb.append("    note4: ").append(toIndentedString(note4)).append("\n");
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
    // Replaces each newline with a newline plus four spaces so that a nested value's own lines sit
    // under its label. For example, "x\ny" becomes "x\n    y". The first line keeps no indent
    // because it follows the label.
    return o.toString().replace("\n", "\n    ");
  }

}
