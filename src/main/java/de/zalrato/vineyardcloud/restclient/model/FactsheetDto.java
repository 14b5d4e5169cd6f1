/*
 * Holds twelve nullable summary values that Gson maps to and from JSON by the SerializedName keys:
 * row length minimum, maximum and average, net and gross area totals, the oldest and youngest
 * planting dates, an average age, a label, and three lists of labelled values that break area
 * down. Nothing is validated, so every value is stored as passed, and the getters hand back the
 * stored references. Each of the three lists can be replaced whole or grown one item at a time,
 * and it is created on the first add. equals, hashCode and toString all walk the same twelve
 * fields in declaration order.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class FactsheetDto implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * BigDecimal keeps decimal values exactly as parsed, but its equals is scale-sensitive, so 10.5
   * and 10.50 make two factsheets unequal.
   */
  @SerializedName("rowLengthMin")
  private BigDecimal rowLengthMin = null;

  /**
   * Date fields are compared and hashed by the instant they hold, in milliseconds.
   */
  @SerializedName("youngestPlantedDate")
  private Date youngestPlantedDate = null;

  /**
   * Stays null until it is set or until the first addAreaByVarietyItem call; null and an empty
   * list are different values for equals.
   */
  @SerializedName("areaByVariety")
  private List<LabeledDoubleValue> areaByVariety = null;

  @SerializedName("areaNetTotal")
  private BigDecimal areaNetTotal = null;

  /**
   * Nothing here checks that this date is not after youngestPlantedDate; both are stored as given.
   */
  @SerializedName("oldestPlantedDate")
  private Date oldestPlantedDate = null;

  @SerializedName("areaByCategory")
  private List<LabeledDoubleValue> areaByCategory = null;

  @SerializedName("averageAge")
  private BigDecimal averageAge = null;

  @SerializedName("wineryLabel")
  private String wineryLabel = null;

  /**
   * The minimum, maximum and average row lengths are independent fields, and no setter keeps them
   * in order.
   */
  @SerializedName("rowLengthMax")
  private BigDecimal rowLengthMax = null;

  @SerializedName("areaByFruitColor")
  private List<LabeledDoubleValue> areaByFruitColor = null;

  @SerializedName("rowLengthAvg")
  private BigDecimal rowLengthAvg = null;

  /**
   * Like areaNetTotal, this total is stored as given and is not derived from the three area lists.
   */
  @SerializedName("areaGrossTotal")
  private BigDecimal areaGrossTotal = null;

  /**
   * Fluent setter that stores the value and returns this, so a factsheet can be built in one
   * chained expression, e.g. new FactsheetDto().rowLengthMin(a).rowLengthMax(b).
   */
  public FactsheetDto rowLengthMin(BigDecimal rowLengthMin) {
    this.rowLengthMin = rowLengthMin;
    return this;
  }

   /**
   * Get rowLengthMin
   * @return rowLengthMin
  **/
  @ApiModelProperty("")
  public BigDecimal getRowLengthMin() {
    return rowLengthMin;
  }

  /**
   * Does the same assignment as rowLengthMin but returns nothing, which pairs it with the getter
   * in get/set form.
   */
  public void setRowLengthMin(BigDecimal rowLengthMin) {
    this.rowLengthMin = rowLengthMin;
  }

  public FactsheetDto youngestPlantedDate(Date youngestPlantedDate) {
    this.youngestPlantedDate = youngestPlantedDate;
    return this;
  }

   /**
   * Get youngestPlantedDate
   * @return youngestPlantedDate
  **/
  @ApiModelProperty("")
  public Date getYoungestPlantedDate() {
    return youngestPlantedDate;
  }

  public void setYoungestPlantedDate(Date youngestPlantedDate) {
    this.youngestPlantedDate = youngestPlantedDate;
  }

  /**
   * Stores the caller's list reference itself, so later changes to that list show up here, and the
   * reverse.
   */
  public FactsheetDto areaByVariety(List<LabeledDoubleValue> areaByVariety) {
    this.areaByVariety = areaByVariety;
    return this;
  }

  /**
   * Creates an ArrayList on first use so the add never meets a null list; after
   * areaByVariety(list) the item goes into the caller's list instead. Duplicate and null items are
   * appended like any other item.
   */
  public FactsheetDto addAreaByVarietyItem(LabeledDoubleValue areaByVarietyItem) {
    if (this.areaByVariety == null) {
      this.areaByVariety = new ArrayList<LabeledDoubleValue>();
    }
    this.areaByVariety.add(areaByVarietyItem);
    return this;
  }

   /**
   * Get areaByVariety
   * @return areaByVariety
  **/
  @ApiModelProperty("")
  public List<LabeledDoubleValue> getAreaByVariety() {
    // Returns the stored list, not a copy, and returns null if nothing was set or added.
    return areaByVariety;
  }

  public void setAreaByVariety(List<LabeledDoubleValue> areaByVariety) {
    this.areaByVariety = areaByVariety;
  }

  public FactsheetDto areaNetTotal(BigDecimal areaNetTotal) {
    this.areaNetTotal = areaNetTotal;
    return this;
  }

   /**
   * Get areaNetTotal
   * @return areaNetTotal
  **/
  @ApiModelProperty("")
  public BigDecimal getAreaNetTotal() {
    return areaNetTotal;
  }

  public void setAreaNetTotal(BigDecimal areaNetTotal) {
    this.areaNetTotal = areaNetTotal;
  }

  public FactsheetDto oldestPlantedDate(Date oldestPlantedDate) {
    this.oldestPlantedDate = oldestPlantedDate;
    return this;
  }

   /**
   * Get oldestPlantedDate
   * @return oldestPlantedDate
  **/
  @ApiModelProperty("")
  public Date getOldestPlantedDate() {
    return oldestPlantedDate;
  }

  public void setOldestPlantedDate(Date oldestPlantedDate) {
    this.oldestPlantedDate = oldestPlantedDate;
  }

  public FactsheetDto areaByCategory(List<LabeledDoubleValue> areaByCategory) {
    this.areaByCategory = areaByCategory;
    return this;
  }

  /**
   * Uses the same lazy creation as addAreaByVarietyItem, applied to the category list.
   */
  public FactsheetDto addAreaByCategoryItem(LabeledDoubleValue areaByCategoryItem) {
    if (this.areaByCategory == null) {
      this.areaByCategory = new ArrayList<LabeledDoubleValue>();
    }
    this.areaByCategory.add(areaByCategoryItem);
    return this;
  }

   /**
   * Get areaByCategory
   * @return areaByCategory
  **/
  @ApiModelProperty("")
  public List<LabeledDoubleValue> getAreaByCategory() {
    return areaByCategory;
  }

  public void setAreaByCategory(List<LabeledDoubleValue> areaByCategory) {
    this.areaByCategory = areaByCategory;
  }

  public FactsheetDto averageAge(BigDecimal averageAge) {
    this.averageAge = averageAge;
    return this;
  }

   /**
   * Get averageAge
   * @return averageAge
  **/
  @ApiModelProperty("")
  public BigDecimal getAverageAge() {
    return averageAge;
  }

  public void setAverageAge(BigDecimal averageAge) {
    this.averageAge = averageAge;
  }

  public FactsheetDto wineryLabel(String wineryLabel) {
    this.wineryLabel = wineryLabel;
    return this;
  }

   /**
   * Get wineryLabel
   * @return wineryLabel
  **/
  @ApiModelProperty("")
  public String getWineryLabel() {
    return wineryLabel;
  }

  public void setWineryLabel(String wineryLabel) {
    this.wineryLabel = wineryLabel;
  }

  public FactsheetDto rowLengthMax(BigDecimal rowLengthMax) {
    this.rowLengthMax = rowLengthMax;
    return this;
  }

   /**
   * Get rowLengthMax
   * @return rowLengthMax
  **/
  @ApiModelProperty("")
  public BigDecimal getRowLengthMax() {
    return rowLengthMax;
  }

  public void setRowLengthMax(BigDecimal rowLengthMax) {
    this.rowLengthMax = rowLengthMax;
  }

  public FactsheetDto areaByFruitColor(List<LabeledDoubleValue> areaByFruitColor) {
    this.areaByFruitColor = areaByFruitColor;
    return this;
  }

  /**
   * Uses the same lazy creation, applied to the fruit-colour list; items keep the order in which
   * they were added.
   */
  public FactsheetDto addAreaByFruitColorItem(LabeledDoubleValue areaByFruitColorItem) {
    if (this.areaByFruitColor == null) {
      this.areaByFruitColor = new ArrayList<LabeledDoubleValue>();
    }
    this.areaByFruitColor.add(areaByFruitColorItem);
    return this;
  }

   /**
   * Get areaByFruitColor
   * @return areaByFruitColor
  **/
  @ApiModelProperty("")
  public List<LabeledDoubleValue> getAreaByFruitColor() {
    return areaByFruitColor;
  }

  public void setAreaByFruitColor(List<LabeledDoubleValue> areaByFruitColor) {
    this.areaByFruitColor = areaByFruitColor;
  }

  public FactsheetDto rowLengthAvg(BigDecimal rowLengthAvg) {
    this.rowLengthAvg = rowLengthAvg;
    return this;
  }

   /**
   * Get rowLengthAvg
   * @return rowLengthAvg
  **/
  @ApiModelProperty("")
  public BigDecimal getRowLengthAvg() {
    return rowLengthAvg;
  }

  public void setRowLengthAvg(BigDecimal rowLengthAvg) {
    this.rowLengthAvg = rowLengthAvg;
  }

  public FactsheetDto areaGrossTotal(BigDecimal areaGrossTotal) {
    this.areaGrossTotal = areaGrossTotal;
    return this;
  }

   /**
   * Get areaGrossTotal
   * @return areaGrossTotal
  **/
  @ApiModelProperty("")
  public BigDecimal getAreaGrossTotal() {
    return areaGrossTotal;
  }

  public void setAreaGrossTotal(BigDecimal areaGrossTotal) {
    this.areaGrossTotal = areaGrossTotal;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FactsheetDto factsheetDto = (FactsheetDto) o;
    // Compares all twelve fields with Objects.equals, which counts two nulls as equal. The lists
    // must hold equal items in the same order, so [a, b] differs from [b, a].
    return Objects.equals(this.rowLengthMin, factsheetDto.rowLengthMin) &&
        Objects.equals(this.youngestPlantedDate, factsheetDto.youngestPlantedDate) &&
        Objects.equals(this.areaByVariety, factsheetDto.areaByVariety) &&
        Objects.equals(this.areaNetTotal, factsheetDto.areaNetTotal) &&
        Objects.equals(this.oldestPlantedDate, factsheetDto.oldestPlantedDate) &&
        Objects.equals(this.areaByCategory, factsheetDto.areaByCategory) &&
        Objects.equals(this.averageAge, factsheetDto.averageAge) &&
        Objects.equals(this.wineryLabel, factsheetDto.wineryLabel) &&
        Objects.equals(this.rowLengthMax, factsheetDto.rowLengthMax) &&
        Objects.equals(this.areaByFruitColor, factsheetDto.areaByFruitColor) &&
        Objects.equals(this.rowLengthAvg, factsheetDto.rowLengthAvg) &&
        Objects.equals(this.areaGrossTotal, factsheetDto.areaGrossTotal);
  }

  @Override
  public int hashCode() {
    // Uses the same twelve fields as equals, so equal factsheets hash alike; a new field must be
    // added to equals, hashCode and toString together.
    return Objects.hash(rowLengthMin, youngestPlantedDate, areaByVariety, areaNetTotal, oldestPlantedDate, areaByCategory, averageAge, wineryLabel, rowLengthMax, areaByFruitColor, rowLengthAvg, areaGrossTotal);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Builds a block with one field per line, each indented four spaces, e.g. "    rowLengthMin:
    // null" when that field is unset.
    sb.append("class FactsheetDto {\n");
    
    sb.append("    rowLengthMin: ").append(toIndentedString(rowLengthMin)).append("\n");
    sb.append("    youngestPlantedDate: ").append(toIndentedString(youngestPlantedDate)).append("\n");
    // A list prints through its own toString, and any newlines inside its items are re-indented by
    // toIndentedString.
    sb.append("    areaByVariety: ").append(toIndentedString(areaByVariety)).append("\n");
    sb.append("    areaNetTotal: ").append(toIndentedString(areaNetTotal)).append("\n");
    sb.append("    oldestPlantedDate: ").append(toIndentedString(oldestPlantedDate)).append("\n");
    sb.append("    areaByCategory: ").append(toIndentedString(areaByCategory)).append("\n");
    sb.append("    averageAge: ").append(toIndentedString(averageAge)).append("\n");
    sb.append("    wineryLabel: ").append(toIndentedString(wineryLabel)).append("\n");
    sb.append("    rowLengthMax: ").append(toIndentedString(rowLengthMax)).append("\n");
    sb.append("    areaByFruitColor: ").append(toIndentedString(areaByFruitColor)).append("\n");
    sb.append("    rowLengthAvg: ").append(toIndentedString(rowLengthAvg)).append("\n");
    sb.append("    areaGrossTotal: ").append(toIndentedString(areaGrossTotal)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null prints as null; otherwise every newline gains four spaces, so a nested item printed as
    // "class X {\n    a: 1\n}" appears as "class X {\n        a: 1\n    }" inside this block.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
