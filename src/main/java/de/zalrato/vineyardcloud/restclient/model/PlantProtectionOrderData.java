/*
 * Holds the extra data of a plant protection order, serialized by Gson under the keys named in
 * each SerializedName. It has a list of article entries, two enum choices written as lowercase
 * strings by their own type adapters, and a set of optional numeric settings. Every field starts
 * null and can be filled through chaining methods or setters. Equality, hashing and toString
 * combine this class's fields with the result of the AdditionalOrderData superclass, so both
 * layers must match for two orders to be equal.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Additional data for a plant protection order
 */
@ApiModel(description = "Additional data for a plant protection order")
public class PlantProtectionOrderData extends AdditionalOrderData implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Null until articles(), setArticles() or addArticlesItem() is called; the list is kept by
   * reference, so changes made by the caller to the passed list show up here.
   */
  @SerializedName("articles")
  private List<PlantProtectionOrderDataArticle> articles = null;

  /**
   * Gets or Sets areaMethod
   */
  @JsonAdapter(AreaMethodEnum.Adapter.class)
  public enum AreaMethodEnum {
    /**
     * Each constant carries the exact string used in JSON; the attached Adapter writes and reads
     * that string instead of the constant name.
     */
    GROSS("gross"),
    
    NET("net");

    /**
     * The wire string, e.g. "gross" for GROSS; fromValue matches against it.
     */
    private String value;

    AreaMethodEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the wire string rather than the constant name, so "" + GROSS gives "gross".
      return String.valueOf(value);
    }

    /**
     * Linear scan with a case-sensitive exact match: "net" gives NET, but "NET", "Net" or null
     * give null instead of an exception.
     */
    public static AreaMethodEnum fromValue(String text) {
      for (AreaMethodEnum b : AreaMethodEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Picked up by Gson through the JsonAdapter annotation on the enum, so both directions use the
     * lowercase wire strings.
     */
    public static class Adapter extends TypeAdapter<AreaMethodEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final AreaMethodEnum enumeration) throws IOException {
        // Writes the wire string, e.g. NET is written as "net".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public AreaMethodEnum read(final JsonReader jsonReader) throws IOException {
        // Reads a string token and maps it through fromValue, so an unknown string in the JSON
        // ends up as a null field rather than a parse error.
        String value = jsonReader.nextString();
        return AreaMethodEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("areaMethod")
  private AreaMethodEnum areaMethod = null;

  /**
   * Gets or Sets calculationMethod
   */
  @JsonAdapter(CalculationMethodEnum.Adapter.class)
  public enum CalculationMethodEnum {
    /**
     * Same pattern as AreaMethodEnum: "ground" and "lwf" are the only strings that map to a
     * constant.
     */
    GROUND("ground"),
    
    LWF("lwf");

    private String value;

    CalculationMethodEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Case-sensitive. "lwf" gives LWF, while "LWF" and every other string give null.
     */
    public static CalculationMethodEnum fromValue(String text) {
      for (CalculationMethodEnum b : CalculationMethodEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<CalculationMethodEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final CalculationMethodEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public CalculationMethodEnum read(final JsonReader jsonReader) throws IOException {
        // Unknown strings map to null through fromValue, as in the area method adapter.
        String value = jsonReader.nextString();
        return CalculationMethodEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("calculationMethod")
  private CalculationMethodEnum calculationMethod = null;

  /**
   * The numeric settings are boxed Doubles. A setting that was never set stays null and is
   * distinct from 0.0. Nothing here checks ranges or computes one value from another.
   */
  @SerializedName("plannedAmountOfWater")
  private Double plannedAmountOfWater = null;

  @SerializedName("baseExpenditure")
  private Double baseExpenditure = null;

  @SerializedName("workingArea")
  private Double workingArea = null;

  @SerializedName("sprayBandwidth")
  private Double sprayBandwidth = null;

  @SerializedName("foliageHeight")
  private Double foliageHeight = null;

  @SerializedName("speed")
  private Double speed = null;

  /**
   * Boxed Integer for the same reason: null means no count was given, not zero jets.
   */
  @SerializedName("openJetsCount")
  private Integer openJetsCount = null;

  @SerializedName("jetPressure")
  private Double jetPressure = null;

  @SerializedName("outputPerMin")
  private Double outputPerMin = null;

  @SerializedName("totalAmountOfWater")
  private Double totalAmountOfWater = null;

  /**
   * Replaces the whole list by reference without copying; passing null clears it.
   */
  public PlantProtectionOrderData articles(List<PlantProtectionOrderDataArticle> articles) {
    this.articles = articles;
    return this;
  }

  /**
   * Creates an ArrayList on the first call when the list is still null, then appends. Two calls on
   * a fresh object give a list of size 2; duplicates and null items are accepted.
   */
  public PlantProtectionOrderData addArticlesItem(PlantProtectionOrderDataArticle articlesItem) {
    if (this.articles == null) {
      this.articles = new ArrayList<PlantProtectionOrderDataArticle>();
    }
    // If the list was supplied through articles() or setArticles() and is fixed-size or
    // unmodifiable, this add throws UnsupportedOperationException.
    this.articles.add(articlesItem);
    return this;
  }

   /**
   * Get articles
   * @return articles
  **/
  @ApiModelProperty(value = "")
  public List<PlantProtectionOrderDataArticle> getArticles() {
    // Returns the live list, or null if none was ever set, so callers must check for null and
    // changes they make affect this object.
    return articles;
  }

  public void setArticles(List<PlantProtectionOrderDataArticle> articles) {
    this.articles = articles;
  }

  public PlantProtectionOrderData areaMethod(AreaMethodEnum areaMethod) {
    this.areaMethod = areaMethod;
    return this;
  }

   /**
   * Get areaMethod
   * @return areaMethod
  **/
  @ApiModelProperty(value = "")
  public AreaMethodEnum getAreaMethod() {
    return areaMethod;
  }

  public void setAreaMethod(AreaMethodEnum areaMethod) {
    this.areaMethod = areaMethod;
  }

  public PlantProtectionOrderData calculationMethod(CalculationMethodEnum calculationMethod) {
    this.calculationMethod = calculationMethod;
    return this;
  }

   /**
   * Get calculationMethod
   * @return calculationMethod
  **/
  @ApiModelProperty(value = "")
  public CalculationMethodEnum getCalculationMethod() {
    return calculationMethod;
  }

  public void setCalculationMethod(CalculationMethodEnum calculationMethod) {
    this.calculationMethod = calculationMethod;
  }

  public PlantProtectionOrderData plannedAmountOfWater(Double plannedAmountOfWater) {
    this.plannedAmountOfWater = plannedAmountOfWater;
    return this;
  }

   /**
   * Get plannedAmountOfWater
   * @return plannedAmountOfWater
  **/
  @ApiModelProperty(value = "")
  public Double getPlannedAmountOfWater() {
    return plannedAmountOfWater;
  }

  public void setPlannedAmountOfWater(Double plannedAmountOfWater) {
    this.plannedAmountOfWater = plannedAmountOfWater;
  }

  public PlantProtectionOrderData baseExpenditure(Double baseExpenditure) {
    this.baseExpenditure = baseExpenditure;
    return this;
  }

   /**
   * Get baseExpenditure
   * @return baseExpenditure
  **/
  @ApiModelProperty(value = "")
  public Double getBaseExpenditure() {
    return baseExpenditure;
  }

  public void setBaseExpenditure(Double baseExpenditure) {
    this.baseExpenditure = baseExpenditure;
  }

  public PlantProtectionOrderData workingArea(Double workingArea) {
    this.workingArea = workingArea;
    return this;
  }

   /**
   * Get workingArea
   * @return workingArea
  **/
  @ApiModelProperty(value = "")
  public Double getWorkingArea() {
    return workingArea;
  }

  public void setWorkingArea(Double workingArea) {
    this.workingArea = workingArea;
  }

  public PlantProtectionOrderData sprayBandwidth(Double sprayBandwidth) {
    this.sprayBandwidth = sprayBandwidth;
    return this;
  }

   /**
   * Get sprayBandwidth
   * @return sprayBandwidth
  **/
  @ApiModelProperty(value = "")
  public Double getSprayBandwidth() {
    return sprayBandwidth;
  }

  public void setSprayBandwidth(Double sprayBandwidth) {
    this.sprayBandwidth = sprayBandwidth;
  }

  public PlantProtectionOrderData foliageHeight(Double foliageHeight) {
    this.foliageHeight = foliageHeight;
    return this;
  }

   /**
   * Get foliageHeight
   * @return foliageHeight
  **/
  @ApiModelProperty(value = "")
  public Double getFoliageHeight() {
    return foliageHeight;
  }

  public void setFoliageHeight(Double foliageHeight) {
    this.foliageHeight = foliageHeight;
  }

  public PlantProtectionOrderData speed(Double speed) {
    this.speed = speed;
    return this;
  }

   /**
   * Get speed
   * @return speed
  **/
  @ApiModelProperty(value = "")
  public Double getSpeed() {
    return speed;
  }

  public void setSpeed(Double speed) {
    this.speed = speed;
  }

  public PlantProtectionOrderData openJetsCount(Integer openJetsCount) {
    this.openJetsCount = openJetsCount;
    return this;
  }

   /**
   * Get openJetsCount
   * @return openJetsCount
  **/
  @ApiModelProperty(value = "")
  public Integer getOpenJetsCount() {
    return openJetsCount;
  }

  public void setOpenJetsCount(Integer openJetsCount) {
    this.openJetsCount = openJetsCount;
  }

  public PlantProtectionOrderData jetPressure(Double jetPressure) {
    this.jetPressure = jetPressure;
    return this;
  }

   /**
   * Get jetPressure
   * @return jetPressure
  **/
  @ApiModelProperty(value = "")
  public Double getJetPressure() {
    return jetPressure;
  }

  public void setJetPressure(Double jetPressure) {
    this.jetPressure = jetPressure;
  }

  public PlantProtectionOrderData outputPerMin(Double outputPerMin) {
    this.outputPerMin = outputPerMin;
    return this;
  }

   /**
   * Get outputPerMin
   * @return outputPerMin
  **/
  @ApiModelProperty(value = "")
  public Double getOutputPerMin() {
    return outputPerMin;
  }

  public void setOutputPerMin(Double outputPerMin) {
    this.outputPerMin = outputPerMin;
  }

  public PlantProtectionOrderData totalAmountOfWater(Double totalAmountOfWater) {
    this.totalAmountOfWater = totalAmountOfWater;
    return this;
  }

   /**
   * Get totalAmountOfWater
   * @return totalAmountOfWater
  **/
  @ApiModelProperty(value = "")
  public Double getTotalAmountOfWater() {
    return totalAmountOfWater;
  }

  public void setTotalAmountOfWater(Double totalAmountOfWater) {
    this.totalAmountOfWater = totalAmountOfWater;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlantProtectionOrderData plantProtectionOrderData = (PlantProtectionOrderData) o;
    // Compares every own field with Objects.equals, which handles nulls; the list compares element
    // by element in order. Boxed Double equality treats NaN as equal to NaN and 0.0 as unequal to
    // -0.0. The superclass check comes last and only runs when all own fields match.
    return Objects.equals(this.articles, plantProtectionOrderData.articles) &&
        Objects.equals(this.areaMethod, plantProtectionOrderData.areaMethod) &&
        Objects.equals(this.calculationMethod, plantProtectionOrderData.calculationMethod) &&
        Objects.equals(this.plannedAmountOfWater, plantProtectionOrderData.plannedAmountOfWater) &&
        Objects.equals(this.baseExpenditure, plantProtectionOrderData.baseExpenditure) &&
        Objects.equals(this.workingArea, plantProtectionOrderData.workingArea) &&
        Objects.equals(this.sprayBandwidth, plantProtectionOrderData.sprayBandwidth) &&
        Objects.equals(this.foliageHeight, plantProtectionOrderData.foliageHeight) &&
        Objects.equals(this.speed, plantProtectionOrderData.speed) &&
        Objects.equals(this.openJetsCount, plantProtectionOrderData.openJetsCount) &&
        Objects.equals(this.jetPressure, plantProtectionOrderData.jetPressure) &&
        Objects.equals(this.outputPerMin, plantProtectionOrderData.outputPerMin) &&
        Objects.equals(this.totalAmountOfWater, plantProtectionOrderData.totalAmountOfWater) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Adds super.hashCode() to the mix so the hash stays consistent with an equals that also
    // depends on the superclass.
    return Objects.hash(articles, areaMethod, calculationMethod, plannedAmountOfWater, baseExpenditure, workingArea, sprayBandwidth, foliageHeight, speed, openJetsCount, jetPressure, outputPerMin, totalAmountOfWater, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlantProtectionOrderData {\n");
    // Embeds the superclass text as a nested block. toIndentedString shifts its inner lines four
    // spaces so they line up under this class's fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    // The list prints through List.toString as "[...]". Each article's own multi-line text is
    // indented one more level by toIndentedString.
    sb.append("    articles: ").append(toIndentedString(articles)).append("\n");
    sb.append("    areaMethod: ").append(toIndentedString(areaMethod)).append("\n");
    sb.append("    calculationMethod: ").append(toIndentedString(calculationMethod)).append("\n");
    sb.append("    plannedAmountOfWater: ").append(toIndentedString(plannedAmountOfWater)).append("\n");
    sb.append("    baseExpenditure: ").append(toIndentedString(baseExpenditure)).append("\n");
    sb.append("    workingArea: ").append(toIndentedString(workingArea)).append("\n");
    sb.append("    sprayBandwidth: ").append(toIndentedString(sprayBandwidth)).append("\n");
    sb.append("    foliageHeight: ").append(toIndentedString(foliageHeight)).append("\n");
    sb.append("    speed: ").append(toIndentedString(speed)).append("\n");
    sb.append("    openJetsCount: ").append(toIndentedString(openJetsCount)).append("\n");
    sb.append("    jetPressure: ").append(toIndentedString(jetPressure)).append("\n");
    sb.append("    outputPerMin: ").append(toIndentedString(outputPerMin)).append("\n");
    sb.append("    totalAmountOfWater: ").append(toIndentedString(totalAmountOfWater)).append("\n");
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
    // Prefixes every line after the first with four spaces, e.g. "x\ny" becomes "x\n    y", and
    // turns null into "null".
    return o.toString().replace("\n", "\n    ");
  }

}
