/*
 * Holds one vineyard's soil analysis values, period dates and numbered soil-management choices as
 * a mutable bean that Gson maps to and from JSON under the keys given in the @SerializedName
 * annotations. Each value has a chainable method that assigns it and returns this, plus a plain
 * getter and setter. Every field starts as null, so a value stays null until it is set or read
 * from JSON. Enumerated values use nested enums whose Adapter classes write each constant's wire
 * string and read it back through fromValue, which turns an unknown string into null instead of an
 * error. equals, hashCode and toString all cover every instance field in declaration order.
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
import java.util.Date;
import java.util.Objects;

/**
 * A set of data needed for calculating all relevant fertilization items for a given fertilization period
 */
@ApiModel(description = "A set of data needed for calculating all relevant fertilization items for a given fertilization period")

public class FertilizationVineyardData implements Serializable {
  /**
   * Pinned to 1, so Java serialization compares this value instead of one computed from the class
   * shape. Every instance field is a Date, Integer, Double or nested enum, and all of these are
   * Serializable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * One of eleven numbered soil-management fields. Each has its own nested enum type, but all
   * eleven enums carry the same two wire strings, everyRow and secondRow.
   */
  @SerializedName("soilManagement8")
  private SoilManagement8Enum soilManagement8 = null;

  /**
   * Paired with periodEnd, but this class enforces no order between them. The Gson instance's date
   * handling decides how the JSON text becomes a Date.
   */
  @SerializedName("periodStart")
  private Date periodStart = null;

  /**
   * Boxed so that an unset value is null rather than 0. equals compares it by value through
   * Objects.equals, not by reference.
   */
  @SerializedName("vineyardId")
  private Integer vineyardId = null;

  /**
   * Boxed Double, like every measurement here. No range is enforced, so a value outside 0 to 100
   * is stored as given.
   */
  @SerializedName("carbonatePercentage")
  private Double carbonatePercentage = null;

  /**
   * Typed by GrowthEnum, whose wire strings are strong, medium and weak. A JSON string outside
   * those three is read as null.
   */
  @SerializedName("growth")
  private GrowthEnum growth = null;

  @SerializedName("stonePercentage")
  private Double stonePercentage = null;

  /**
   * Kept separate from vineyardId, and equals includes both. Two records with the same vineyardId
   * but different ids are therefore unequal.
   */
  @SerializedName("id")
  private Integer id = null;

  /**
   * Stored next to phValue and phAcetate with no link between them; this class computes nothing
   * from the three.
   */
  @SerializedName("targetPhValue")
  private Double targetPhValue = null;

  @SerializedName("phValue")
  private Double phValue = null;

  /**
   * Field order does not follow the numbering of the soil-management fields. equals, hashCode and
   * toString mirror this declaration order, so reordering changes hash values and printed output.
   */
  @SerializedName("soilManagement11")
  private SoilManagement11Enum soilManagement11 = null;

  @SerializedName("soilManagement10")
  private SoilManagement10Enum soilManagement10 = null;

  @SerializedName("zincContent")
  private Double zincContent = null;

  /**
   * Held as a Date, so equals compares the exact instant in milliseconds rather than a calendar
   * year.
   */
  @SerializedName("soilAnalysisYear")
  private Date soilAnalysisYear = null;

  @SerializedName("magnesiumContent")
  private Double magnesiumContent = null;

  @SerializedName("humusPercentage")
  private Double humusPercentage = null;

  @SerializedName("sulfurContent")
  private Double sulfurContent = null;

  @SerializedName("boricContent")
  private Double boricContent = null;

  /**
   * A plain Double. It is not derived from carbonatePercentage or nitrogenPercentage, so it can
   * disagree with them.
   */
  @SerializedName("carbonateNitrogenRatio")
  private Double carbonateNitrogenRatio = null;

  @SerializedName("ironContent")
  private Double ironContent = null;

  @SerializedName("potassiumContent")
  private Double potassiumContent = null;

  @SerializedName("copperContent")
  private Double copperContent = null;

  /**
   * Typed by SoilTypeEnum, whose nine wire strings are matched case-sensitively. For example, sL
   * is accepted but SL reads as null.
   */
  @SerializedName("soilType")
  private SoilTypeEnum soilType = null;

  @SerializedName("soilManagement6")
  private SoilManagement6Enum soilManagement6 = null;

  @SerializedName("soilManagement3")
  private SoilManagement3Enum soilManagement3 = null;

  @SerializedName("soilManagement2")
  private SoilManagement2Enum soilManagement2 = null;

  @SerializedName("soilManagement1")
  private SoilManagement1Enum soilManagement1 = null;

  @SerializedName("soilManagement7")
  private SoilManagement7Enum soilManagement7 = null;

  @SerializedName("soilManagement5")
  private SoilManagement5Enum soilManagement5 = null;

  @SerializedName("manganeseContent")
  private Double manganeseContent = null;

  @SerializedName("soilManagement4")
  private SoilManagement4Enum soilManagement4 = null;

  /**
   * Compared in equals and hashed like every other field, so two otherwise identical records
   * differ once their lastModified instants differ.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("soilManagement9")
  private SoilManagement9Enum soilManagement9 = null;

  @SerializedName("periodEnd")
  private Date periodEnd = null;

  @SerializedName("nitrogenPercentage")
  private Double nitrogenPercentage = null;

  /**
   * Integer, unlike the Double measurements. Gson cannot read a fractional JSON number such as 1.5
   * into it, and the read fails instead of rounding.
   */
  @SerializedName("yield")
  private Integer yield = null;

  @SerializedName("phAcetate")
  private Double phAcetate = null;

  @SerializedName("phosphateContent")
  private Double phosphateContent = null;

  /**
   * Gets or Sets soilManagement8
   */
  @JsonAdapter(SoilManagement8Enum.Adapter.class)
  public enum SoilManagement8Enum {
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement8Enum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static SoilManagement8Enum fromValue(String text) {
      for (SoilManagement8Enum b : SoilManagement8Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement8Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement8Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement8Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement8Enum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Assigns and returns this so calls chain, e.g. new
   * FertilizationVineyardData().vineyardId(7).soilManagement8(SoilManagement8Enum.EVERYROW).
   * Passing null clears the field.
   */
  public FertilizationVineyardData soilManagement8(SoilManagement8Enum soilManagement8) {
    this.soilManagement8 = soilManagement8;
    return this;
  }

   /**
   * Get soilManagement8
   * @return soilManagement8
  **/
  @ApiModelProperty(value = "")
  public SoilManagement8Enum getSoilManagement8() {
    // Null when unset, or when the JSON string matched neither everyRow nor secondRow.
    return soilManagement8;
  }

  /**
   * Bean-style counterpart to the chainable method: it does the same assignment without returning
   * this.
   */
  public void setSoilManagement8(SoilManagement8Enum soilManagement8) {
    this.soilManagement8 = soilManagement8;
  }

  /**
   * Stores the caller's Date object itself, not a copy. Later changes to that Date through its
   * setters show up in this record and in its hashCode.
   */
  public FertilizationVineyardData periodStart(Date periodStart) {
    this.periodStart = periodStart;
    return this;
  }

   /**
   * Get periodStart
   * @return periodStart
  **/
  @ApiModelProperty(value = "")
  public Date getPeriodStart() {
    // Hands back the stored Date reference, so a caller that mutates it changes this record too.
    return periodStart;
  }

  /**
   * Same aliasing as the chainable form: the Date passed in is kept as is.
   */
  public void setPeriodStart(Date periodStart) {
    this.periodStart = periodStart;
  }

  public FertilizationVineyardData vineyardId(Integer vineyardId) {
    this.vineyardId = vineyardId;
    return this;
  }

   /**
   * Get vineyardId
   * @return vineyardId
  **/
  @ApiModelProperty(value = "")
  public Integer getVineyardId() {
    // Returns the boxed value. Unboxing it into an int while it is unset throws
    // NullPointerException.
    return vineyardId;
  }

  public void setVineyardId(Integer vineyardId) {
    this.vineyardId = vineyardId;
  }

  /**
   * No validation is done: NaN, negatives or values above 100 are kept as given.
   */
  public FertilizationVineyardData carbonatePercentage(Double carbonatePercentage) {
    this.carbonatePercentage = carbonatePercentage;
    return this;
  }

   /**
   * Get carbonatePercentage
   * @return carbonatePercentage
  **/
  @ApiModelProperty(value = "")
  public Double getCarbonatePercentage() {
    // May be null, so callers doing arithmetic must check before unboxing.
    return carbonatePercentage;
  }

  public void setCarbonatePercentage(Double carbonatePercentage) {
    this.carbonatePercentage = carbonatePercentage;
  }

  /**
   * Takes the constant directly. To set from text, callers can use GrowthEnum.fromValue, which
   * yields null for unmatched text; passing that null here clears the field.
   */
  public FertilizationVineyardData growth(GrowthEnum growth) {
    this.growth = growth;
    return this;
  }

   /**
   * Get growth
   * @return growth
  **/
  @ApiModelProperty(value = "")
  public GrowthEnum getGrowth() {
    return growth;
  }

  /**
   * Accepts null, which removes the value, so toString then prints growth: null.
   */
  public void setGrowth(GrowthEnum growth) {
    this.growth = growth;
  }

  public FertilizationVineyardData stonePercentage(Double stonePercentage) {
    this.stonePercentage = stonePercentage;
    return this;
  }

   /**
   * Get stonePercentage
   * @return stonePercentage
  **/
  @ApiModelProperty(value = "")
  public Double getStonePercentage() {
    return stonePercentage;
  }

  public void setStonePercentage(Double stonePercentage) {
    this.stonePercentage = stonePercentage;
  }

  /**
   * Overwrites any id already set. Nothing here keeps id and vineyardId consistent.
   */
  public FertilizationVineyardData id(Integer id) {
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

  public FertilizationVineyardData targetPhValue(Double targetPhValue) {
    this.targetPhValue = targetPhValue;
    return this;
  }

   /**
   * Get targetPhValue
   * @return targetPhValue
  **/
  @ApiModelProperty(value = "")
  public Double getTargetPhValue() {
    return targetPhValue;
  }

  public void setTargetPhValue(Double targetPhValue) {
    this.targetPhValue = targetPhValue;
  }

  public FertilizationVineyardData phValue(Double phValue) {
    this.phValue = phValue;
    return this;
  }

   /**
   * Get phValue
   * @return phValue
  **/
  @ApiModelProperty(value = "")
  public Double getPhValue() {
    return phValue;
  }

  public void setPhValue(Double phValue) {
    this.phValue = phValue;
  }

  /**
   * Each numbered method takes only its own enum type, so passing a SoilManagement10Enum constant
   * here does not compile.
   */
  public FertilizationVineyardData soilManagement11(SoilManagement11Enum soilManagement11) {
    this.soilManagement11 = soilManagement11;
    return this;
  }

   /**
   * Get soilManagement11
   * @return soilManagement11
  **/
  @ApiModelProperty(value = "")
  public SoilManagement11Enum getSoilManagement11() {
    return soilManagement11;
  }

  public void setSoilManagement11(SoilManagement11Enum soilManagement11) {
    this.soilManagement11 = soilManagement11;
  }

  public FertilizationVineyardData soilManagement10(SoilManagement10Enum soilManagement10) {
    this.soilManagement10 = soilManagement10;
    return this;
  }

   /**
   * Get soilManagement10
   * @return soilManagement10
  **/
  @ApiModelProperty(value = "")
  public SoilManagement10Enum getSoilManagement10() {
    return soilManagement10;
  }

  public void setSoilManagement10(SoilManagement10Enum soilManagement10) {
    this.soilManagement10 = soilManagement10;
  }

  /**
   * Chainable like the other measurement methods. For example, .zincContent(1.2).ironContent(30.0)
   * sets both values on the same instance and returns it.
   */
  public FertilizationVineyardData zincContent(Double zincContent) {
    this.zincContent = zincContent;
    return this;
  }

   /**
   * Get zincContent
   * @return zincContent
  **/
  @ApiModelProperty(value = "")
  public Double getZincContent() {
    return zincContent;
  }

  public void setZincContent(Double zincContent) {
    this.zincContent = zincContent;
  }

  /**
   * Like the other Date methods, keeps the passed object rather than a copy.
   */
  public FertilizationVineyardData soilAnalysisYear(Date soilAnalysisYear) {
    this.soilAnalysisYear = soilAnalysisYear;
    return this;
  }

   /**
   * Get soilAnalysisYear
   * @return soilAnalysisYear
  **/
  @ApiModelProperty(value = "")
  public Date getSoilAnalysisYear() {
    // Returns the stored Date itself, shared with whoever set it.
    return soilAnalysisYear;
  }

  public void setSoilAnalysisYear(Date soilAnalysisYear) {
    this.soilAnalysisYear = soilAnalysisYear;
  }

  public FertilizationVineyardData magnesiumContent(Double magnesiumContent) {
    this.magnesiumContent = magnesiumContent;
    return this;
  }

   /**
   * Get magnesiumContent
   * @return magnesiumContent
  **/
  @ApiModelProperty(value = "")
  public Double getMagnesiumContent() {
    return magnesiumContent;
  }

  public void setMagnesiumContent(Double magnesiumContent) {
    this.magnesiumContent = magnesiumContent;
  }

  public FertilizationVineyardData humusPercentage(Double humusPercentage) {
    this.humusPercentage = humusPercentage;
    return this;
  }

   /**
   * Get humusPercentage
   * @return humusPercentage
  **/
  @ApiModelProperty(value = "")
  public Double getHumusPercentage() {
    return humusPercentage;
  }

  public void setHumusPercentage(Double humusPercentage) {
    this.humusPercentage = humusPercentage;
  }

  public FertilizationVineyardData sulfurContent(Double sulfurContent) {
    this.sulfurContent = sulfurContent;
    return this;
  }

   /**
   * Get sulfurContent
   * @return sulfurContent
  **/
  @ApiModelProperty(value = "")
  public Double getSulfurContent() {
    return sulfurContent;
  }

  public void setSulfurContent(Double sulfurContent) {
    this.sulfurContent = sulfurContent;
  }

  public FertilizationVineyardData boricContent(Double boricContent) {
    this.boricContent = boricContent;
    return this;
  }

   /**
   * Get boricContent
   * @return boricContent
  **/
  @ApiModelProperty(value = "")
  public Double getBoricContent() {
    return boricContent;
  }

  public void setBoricContent(Double boricContent) {
    this.boricContent = boricContent;
  }

  /**
   * Stores the ratio as given. It is not recomputed when carbonatePercentage or nitrogenPercentage
   * change.
   */
  public FertilizationVineyardData carbonateNitrogenRatio(Double carbonateNitrogenRatio) {
    this.carbonateNitrogenRatio = carbonateNitrogenRatio;
    return this;
  }

   /**
   * Get carbonateNitrogenRatio
   * @return carbonateNitrogenRatio
  **/
  @ApiModelProperty(value = "")
  public Double getCarbonateNitrogenRatio() {
    return carbonateNitrogenRatio;
  }

  public void setCarbonateNitrogenRatio(Double carbonateNitrogenRatio) {
    this.carbonateNitrogenRatio = carbonateNitrogenRatio;
  }

  public FertilizationVineyardData ironContent(Double ironContent) {
    this.ironContent = ironContent;
    return this;
  }

   /**
   * Get ironContent
   * @return ironContent
  **/
  @ApiModelProperty(value = "")
  public Double getIronContent() {
    return ironContent;
  }

  public void setIronContent(Double ironContent) {
    this.ironContent = ironContent;
  }

  public FertilizationVineyardData potassiumContent(Double potassiumContent) {
    this.potassiumContent = potassiumContent;
    return this;
  }

   /**
   * Get potassiumContent
   * @return potassiumContent
  **/
  @ApiModelProperty(value = "")
  public Double getPotassiumContent() {
    return potassiumContent;
  }

  public void setPotassiumContent(Double potassiumContent) {
    this.potassiumContent = potassiumContent;
  }

  public FertilizationVineyardData copperContent(Double copperContent) {
    this.copperContent = copperContent;
    return this;
  }

   /**
   * Get copperContent
   * @return copperContent
  **/
  @ApiModelProperty(value = "")
  public Double getCopperContent() {
    return copperContent;
  }

  public void setCopperContent(Double copperContent) {
    this.copperContent = copperContent;
  }

  /**
   * Accepts any SoilTypeEnum constant or null. The Adapter later writes the constant's wire
   * string, e.g. T_L is sent as t'L.
   */
  public FertilizationVineyardData soilType(SoilTypeEnum soilType) {
    this.soilType = soilType;
    return this;
  }

   /**
   * Get soilType
   * @return soilType
  **/
  @ApiModelProperty(value = "")
  public SoilTypeEnum getSoilType() {
    // Returns the constant; getValue on it gives the wire string, e.g. SL.getValue() is sL.
    return soilType;
  }

  public void setSoilType(SoilTypeEnum soilType) {
    this.soilType = soilType;
  }

  public FertilizationVineyardData soilManagement6(SoilManagement6Enum soilManagement6) {
    this.soilManagement6 = soilManagement6;
    return this;
  }

   /**
   * Get soilManagement6
   * @return soilManagement6
  **/
  @ApiModelProperty(value = "")
  public SoilManagement6Enum getSoilManagement6() {
    return soilManagement6;
  }

  public void setSoilManagement6(SoilManagement6Enum soilManagement6) {
    this.soilManagement6 = soilManagement6;
  }

  public FertilizationVineyardData soilManagement3(SoilManagement3Enum soilManagement3) {
    this.soilManagement3 = soilManagement3;
    return this;
  }

   /**
   * Get soilManagement3
   * @return soilManagement3
  **/
  @ApiModelProperty(value = "")
  public SoilManagement3Enum getSoilManagement3() {
    return soilManagement3;
  }

  public void setSoilManagement3(SoilManagement3Enum soilManagement3) {
    this.soilManagement3 = soilManagement3;
  }

  public FertilizationVineyardData soilManagement2(SoilManagement2Enum soilManagement2) {
    this.soilManagement2 = soilManagement2;
    return this;
  }

   /**
   * Get soilManagement2
   * @return soilManagement2
  **/
  @ApiModelProperty(value = "")
  public SoilManagement2Enum getSoilManagement2() {
    return soilManagement2;
  }

  public void setSoilManagement2(SoilManagement2Enum soilManagement2) {
    this.soilManagement2 = soilManagement2;
  }

  public FertilizationVineyardData soilManagement1(SoilManagement1Enum soilManagement1) {
    this.soilManagement1 = soilManagement1;
    return this;
  }

   /**
   * Get soilManagement1
   * @return soilManagement1
  **/
  @ApiModelProperty(value = "")
  public SoilManagement1Enum getSoilManagement1() {
    return soilManagement1;
  }

  public void setSoilManagement1(SoilManagement1Enum soilManagement1) {
    this.soilManagement1 = soilManagement1;
  }

  public FertilizationVineyardData soilManagement7(SoilManagement7Enum soilManagement7) {
    this.soilManagement7 = soilManagement7;
    return this;
  }

   /**
   * Get soilManagement7
   * @return soilManagement7
  **/
  @ApiModelProperty(value = "")
  public SoilManagement7Enum getSoilManagement7() {
    return soilManagement7;
  }

  public void setSoilManagement7(SoilManagement7Enum soilManagement7) {
    this.soilManagement7 = soilManagement7;
  }

  public FertilizationVineyardData soilManagement5(SoilManagement5Enum soilManagement5) {
    this.soilManagement5 = soilManagement5;
    return this;
  }

   /**
   * Get soilManagement5
   * @return soilManagement5
  **/
  @ApiModelProperty(value = "")
  public SoilManagement5Enum getSoilManagement5() {
    return soilManagement5;
  }

  public void setSoilManagement5(SoilManagement5Enum soilManagement5) {
    this.soilManagement5 = soilManagement5;
  }

  public FertilizationVineyardData manganeseContent(Double manganeseContent) {
    this.manganeseContent = manganeseContent;
    return this;
  }

   /**
   * Get manganeseContent
   * @return manganeseContent
  **/
  @ApiModelProperty(value = "")
  public Double getManganeseContent() {
    return manganeseContent;
  }

  public void setManganeseContent(Double manganeseContent) {
    this.manganeseContent = manganeseContent;
  }

  public FertilizationVineyardData soilManagement4(SoilManagement4Enum soilManagement4) {
    this.soilManagement4 = soilManagement4;
    return this;
  }

   /**
   * Get soilManagement4
   * @return soilManagement4
  **/
  @ApiModelProperty(value = "")
  public SoilManagement4Enum getSoilManagement4() {
    return soilManagement4;
  }

  public void setSoilManagement4(SoilManagement4Enum soilManagement4) {
    this.soilManagement4 = soilManagement4;
  }

  /**
   * Assigned only by callers or by JSON reading; no method in this class updates it on its own
   * when other fields change.
   */
  public FertilizationVineyardData lastModified(Date lastModified) {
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

  public FertilizationVineyardData soilManagement9(SoilManagement9Enum soilManagement9) {
    this.soilManagement9 = soilManagement9;
    return this;
  }

   /**
   * Get soilManagement9
   * @return soilManagement9
  **/
  @ApiModelProperty(value = "")
  public SoilManagement9Enum getSoilManagement9() {
    return soilManagement9;
  }

  public void setSoilManagement9(SoilManagement9Enum soilManagement9) {
    this.soilManagement9 = soilManagement9;
  }

  /**
   * Not checked against periodStart, so an end before the start is stored without complaint.
   */
  public FertilizationVineyardData periodEnd(Date periodEnd) {
    this.periodEnd = periodEnd;
    return this;
  }

   /**
   * Get periodEnd
   * @return periodEnd
  **/
  @ApiModelProperty(value = "")
  public Date getPeriodEnd() {
    return periodEnd;
  }

  public void setPeriodEnd(Date periodEnd) {
    this.periodEnd = periodEnd;
  }

  public FertilizationVineyardData nitrogenPercentage(Double nitrogenPercentage) {
    this.nitrogenPercentage = nitrogenPercentage;
    return this;
  }

   /**
   * Get nitrogenPercentage
   * @return nitrogenPercentage
  **/
  @ApiModelProperty(value = "")
  public Double getNitrogenPercentage() {
    return nitrogenPercentage;
  }

  public void setNitrogenPercentage(Double nitrogenPercentage) {
    this.nitrogenPercentage = nitrogenPercentage;
  }

  /**
   * Passing an int autoboxes it, and passing null clears the value.
   */
  public FertilizationVineyardData yield(Integer yield) {
    this.yield = yield;
    return this;
  }

   /**
   * Get yield
   * @return yield
  **/
  @ApiModelProperty(value = "")
  public Integer getYield() {
    // Null when unset, not 0.
    return yield;
  }

  public void setYield(Integer yield) {
    this.yield = yield;
  }

  public FertilizationVineyardData phAcetate(Double phAcetate) {
    this.phAcetate = phAcetate;
    return this;
  }

   /**
   * Get phAcetate
   * @return phAcetate
  **/
  @ApiModelProperty(value = "")
  public Double getPhAcetate() {
    return phAcetate;
  }

  public void setPhAcetate(Double phAcetate) {
    this.phAcetate = phAcetate;
  }

  public FertilizationVineyardData phosphateContent(Double phosphateContent) {
    this.phosphateContent = phosphateContent;
    return this;
  }

   /**
   * Get phosphateContent
   * @return phosphateContent
  **/
  @ApiModelProperty(value = "")
  public Double getPhosphateContent() {
    return phosphateContent;
  }

  /**
   * Like every setter here, it only assigns and performs no checking.
   */
  public void setPhosphateContent(Double phosphateContent) {
    this.phosphateContent = phosphateContent;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity short-circuit: an instance equals itself without comparing any fields.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // FertilizationVineyardData. This keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationVineyardData fertilizationVineyardData = (FertilizationVineyardData) o;
    // Objects.equals treats two nulls as equal and compares Doubles with Double.equals, so NaN
    // equals NaN while 0.0 and -0.0 differ. Dates compare by millisecond and enums by identity.
    // The && chain stops at the first mismatch.
    return Objects.equals(this.soilManagement8, fertilizationVineyardData.soilManagement8) &&
        Objects.equals(this.periodStart, fertilizationVineyardData.periodStart) &&
        Objects.equals(this.vineyardId, fertilizationVineyardData.vineyardId) &&
        Objects.equals(this.carbonatePercentage, fertilizationVineyardData.carbonatePercentage) &&
        Objects.equals(this.growth, fertilizationVineyardData.growth) &&
        Objects.equals(this.stonePercentage, fertilizationVineyardData.stonePercentage) &&
        Objects.equals(this.id, fertilizationVineyardData.id) &&
        Objects.equals(this.targetPhValue, fertilizationVineyardData.targetPhValue) &&
        Objects.equals(this.phValue, fertilizationVineyardData.phValue) &&
        Objects.equals(this.soilManagement11, fertilizationVineyardData.soilManagement11) &&
        Objects.equals(this.soilManagement10, fertilizationVineyardData.soilManagement10) &&
        Objects.equals(this.zincContent, fertilizationVineyardData.zincContent) &&
        Objects.equals(this.soilAnalysisYear, fertilizationVineyardData.soilAnalysisYear) &&
        Objects.equals(this.magnesiumContent, fertilizationVineyardData.magnesiumContent) &&
        Objects.equals(this.humusPercentage, fertilizationVineyardData.humusPercentage) &&
        Objects.equals(this.sulfurContent, fertilizationVineyardData.sulfurContent) &&
        Objects.equals(this.boricContent, fertilizationVineyardData.boricContent) &&
        Objects.equals(this.carbonateNitrogenRatio, fertilizationVineyardData.carbonateNitrogenRatio) &&
        Objects.equals(this.ironContent, fertilizationVineyardData.ironContent) &&
        Objects.equals(this.potassiumContent, fertilizationVineyardData.potassiumContent) &&
        Objects.equals(this.copperContent, fertilizationVineyardData.copperContent) &&
        Objects.equals(this.soilType, fertilizationVineyardData.soilType) &&
        Objects.equals(this.soilManagement6, fertilizationVineyardData.soilManagement6) &&
        Objects.equals(this.soilManagement3, fertilizationVineyardData.soilManagement3) &&
        Objects.equals(this.soilManagement2, fertilizationVineyardData.soilManagement2) &&
        Objects.equals(this.soilManagement1, fertilizationVineyardData.soilManagement1) &&
        Objects.equals(this.soilManagement7, fertilizationVineyardData.soilManagement7) &&
        Objects.equals(this.soilManagement5, fertilizationVineyardData.soilManagement5) &&
        Objects.equals(this.manganeseContent, fertilizationVineyardData.manganeseContent) &&
        Objects.equals(this.soilManagement4, fertilizationVineyardData.soilManagement4) &&
        Objects.equals(this.lastModified, fertilizationVineyardData.lastModified) &&
        Objects.equals(this.soilManagement9, fertilizationVineyardData.soilManagement9) &&
        Objects.equals(this.periodEnd, fertilizationVineyardData.periodEnd) &&
        Objects.equals(this.nitrogenPercentage, fertilizationVineyardData.nitrogenPercentage) &&
        Objects.equals(this.yield, fertilizationVineyardData.yield) &&
        Objects.equals(this.phAcetate, fertilizationVineyardData.phAcetate) &&
        Objects.equals(this.phosphateContent, fertilizationVineyardData.phosphateContent);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same order as equals, so equal objects give equal hashes. For
    // two fields a and b it computes 31*(31*1+h(a))+h(b), with h(null) = 0. Enum hashes are
    // identity-based, so results can differ between JVM runs, and changing a field changes the
    // hash of an object already stored in a hash set.
    return Objects.hash(soilManagement8, periodStart, vineyardId, carbonatePercentage, growth, stonePercentage, id, targetPhValue, phValue, soilManagement11, soilManagement10, zincContent, soilAnalysisYear, magnesiumContent, humusPercentage, sulfurContent, boricContent, carbonateNitrogenRatio, ironContent, potassiumContent, copperContent, soilType, soilManagement6, soilManagement3, soilManagement2, soilManagement1, soilManagement7, soilManagement5, manganeseContent, soilManagement4, lastModified, soilManagement9, periodEnd, nitrogenPercentage, yield, phAcetate, phosphateContent);
  }


  @Override
  public String toString() {
    // Builds a block with one field per line, each indented by four spaces. For example, a record
    // with only vineyardId 7 set prints the line vineyardId: 7, and every other field shows null.
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationVineyardData {\n");
    
    // Enums print through their toString override, so this shows everyRow, not the constant name
    // EVERYROW.
    sb.append("    soilManagement8: ").append(toIndentedString(soilManagement8)).append("\n");
    // Dates print through Date.toString, which uses the JVM's default time zone, so the same
    // instant can print differently on different machines.
    sb.append("    periodStart: ").append(toIndentedString(periodStart)).append("\n");
    sb.append("    vineyardId: ").append(toIndentedString(vineyardId)).append("\n");
    sb.append("    carbonatePercentage: ").append(toIndentedString(carbonatePercentage)).append("\n");
    sb.append("    growth: ").append(toIndentedString(growth)).append("\n");
    sb.append("    stonePercentage: ").append(toIndentedString(stonePercentage)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    targetPhValue: ").append(toIndentedString(targetPhValue)).append("\n");
    sb.append("    phValue: ").append(toIndentedString(phValue)).append("\n");
    sb.append("    soilManagement11: ").append(toIndentedString(soilManagement11)).append("\n");
    sb.append("    soilManagement10: ").append(toIndentedString(soilManagement10)).append("\n");
    sb.append("    zincContent: ").append(toIndentedString(zincContent)).append("\n");
    sb.append("    soilAnalysisYear: ").append(toIndentedString(soilAnalysisYear)).append("\n");
    sb.append("    magnesiumContent: ").append(toIndentedString(magnesiumContent)).append("\n");
    sb.append("    humusPercentage: ").append(toIndentedString(humusPercentage)).append("\n");
    sb.append("    sulfurContent: ").append(toIndentedString(sulfurContent)).append("\n");
    sb.append("    boricContent: ").append(toIndentedString(boricContent)).append("\n");
    sb.append("    carbonateNitrogenRatio: ").append(toIndentedString(carbonateNitrogenRatio)).append("\n");
    sb.append("    ironContent: ").append(toIndentedString(ironContent)).append("\n");
    sb.append("    potassiumContent: ").append(toIndentedString(potassiumContent)).append("\n");
    sb.append("    copperContent: ").append(toIndentedString(copperContent)).append("\n");
    sb.append("    soilType: ").append(toIndentedString(soilType)).append("\n");
    sb.append("    soilManagement6: ").append(toIndentedString(soilManagement6)).append("\n");
    sb.append("    soilManagement3: ").append(toIndentedString(soilManagement3)).append("\n");
    sb.append("    soilManagement2: ").append(toIndentedString(soilManagement2)).append("\n");
    sb.append("    soilManagement1: ").append(toIndentedString(soilManagement1)).append("\n");
    sb.append("    soilManagement7: ").append(toIndentedString(soilManagement7)).append("\n");
    sb.append("    soilManagement5: ").append(toIndentedString(soilManagement5)).append("\n");
    sb.append("    manganeseContent: ").append(toIndentedString(manganeseContent)).append("\n");
    sb.append("    soilManagement4: ").append(toIndentedString(soilManagement4)).append("\n");
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    soilManagement9: ").append(toIndentedString(soilManagement9)).append("\n");
    sb.append("    periodEnd: ").append(toIndentedString(periodEnd)).append("\n");
    sb.append("    nitrogenPercentage: ").append(toIndentedString(nitrogenPercentage)).append("\n");
    sb.append("    yield: ").append(toIndentedString(yield)).append("\n");
    sb.append("    phAcetate: ").append(toIndentedString(phAcetate)).append("\n");
    sb.append("    phosphateContent: ").append(toIndentedString(phosphateContent)).append("\n");
    // The closing brace has no trailing newline, so a toIndentedString call on an outer object
    // indents only the inner lines.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the text null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, e.g. a\nb becomes a\n    b. None of this
    // class's field values prints a newline, so this only matters for values that do.
    return o.toString().replace("\n", "\n    ");
  }
  /**
   * Gets or Sets growth
   */
  @JsonAdapter(GrowthEnum.Adapter.class)
  public enum GrowthEnum {
    /**
     * JSON must use the lower-case forms strong, medium and weak exactly; the upper-case constant
     * names are not accepted on input.
     */
    STRONG("strong"),
    
    MEDIUM("medium"),
    
    WEAK("weak");

    /**
     * Wire string for the constant, assigned in the constructor and read by getValue, toString and
     * fromValue.
     */
    private String value;

    GrowthEnum(String value) {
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
     * Exact, case-sensitive lookup over the three constants: fromValue("medium") gives MEDIUM, and
     * fromValue("Medium") gives null.
     */
    public static GrowthEnum fromValue(String text) {
      for (GrowthEnum b : GrowthEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<GrowthEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final GrowthEnum enumeration) throws IOException {
        // Serializes the stored value, not name(), so STRONG goes out as strong.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public GrowthEnum read(final JsonReader jsonReader) throws IOException {
        // nextString also accepts a JSON number token and returns its text. That text matches no
        // constant, so the field becomes null.
        String value = jsonReader.nextString();
        return GrowthEnum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement11
   */
  @JsonAdapter(SoilManagement11Enum.Adapter.class)
  public enum SoilManagement11Enum {
    /**
     * Same two wire strings as the other numbered soil-management enums, but a distinct type, so
     * its constants cannot be used for another numbered field.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement11Enum(String value) {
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
     * Compares each constant's value with String.equals, so leading or trailing spaces in the JSON
     * text make the lookup return null.
     */
    public static SoilManagement11Enum fromValue(String text) {
      for (SoilManagement11Enum b : SoilManagement11Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement11Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement11Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement11Enum read(final JsonReader jsonReader) throws IOException {
        // The string is read in full before lookup; an unmatched value consumes the token and
        // leaves the field null instead of stopping the parse.
        String value = jsonReader.nextString();
        return SoilManagement11Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement10
   */
  @JsonAdapter(SoilManagement10Enum.Adapter.class)
  public enum SoilManagement10Enum {
    /**
     * Only the wire string travels over JSON; ordinal() and name() are never used by the Adapter,
     * so renaming a constant keeps the JSON form.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement10Enum(String value) {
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
     * Scans both constants in declaration order and returns the first whose value equals the text.
     * The values are distinct, so at most one matches.
     */
    public static SoilManagement10Enum fromValue(String text) {
      for (SoilManagement10Enum b : SoilManagement10Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement10Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement10Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement10Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement10Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilType
   */
  @JsonAdapter(SoilTypeEnum.Adapter.class)
  public enum SoilTypeEnum {
    /**
     * Constant names replace the apostrophe in a wire string with an underscore: I_S maps to I'S
     * and T_L to t'L, which are distinct from IS and tL.
     */
    S("S"),
    
    I_S("I'S"),
    
    IS("IS"),
    
    /**
     * Wire strings mix case: SL is sent as sL and UL as uL, so input matching is exact and
     * case-sensitive.
     */
    SL("sL"),
    
    UL("uL"),
    
    T_L("t'L"),
    
    TL("tL"),
    
    IT("IT"),
    
    T("T");

    /**
     * Holds the exact text used on JSON, including any apostrophe or lower-case letters.
     */
    private String value;

    SoilTypeEnum(String value) {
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
     * Exact match over all nine constants. For example, t'L gives T_L, tL gives TL, and TL gives
     * null because no value is upper-case TL.
     */
    public static SoilTypeEnum fromValue(String text) {
      for (SoilTypeEnum b : SoilTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilTypeEnum enumeration) throws IOException {
        // Writes the wire string, so I_S goes out as I'S with the apostrophe, never as the
        // constant name.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilTypeEnum read(final JsonReader jsonReader) throws IOException {
        // The looked-up text must match byte for byte, so a typographic apostrophe in place of '
        // does not match I'S or t'L and yields null.
        String value = jsonReader.nextString();
        return SoilTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement6
   */
  @JsonAdapter(SoilManagement6Enum.Adapter.class)
  public enum SoilManagement6Enum {
    /**
     * Read and written by its own Adapter, which Gson applies wherever this type appears,
     * including the soilManagement6 field.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement6Enum(String value) {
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
     * Example: fromValue("everyRow") returns EVERYROW, while fromValue("everyrow") returns null
     * because the lookup respects case.
     */
    public static SoilManagement6Enum fromValue(String text) {
      for (SoilManagement6Enum b : SoilManagement6Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement6Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement6Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement6Enum read(final JsonReader jsonReader) throws IOException {
        // Delegates to fromValue, so this Adapter never throws for an unknown string and only
        // reports failures from the reader itself.
        String value = jsonReader.nextString();
        return SoilManagement6Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement3
   */
  @JsonAdapter(SoilManagement3Enum.Adapter.class)
  public enum SoilManagement3Enum {
    /**
     * EVERYROW maps to everyRow and SECONDROW to secondRow; the JSON form is camel case, while the
     * constants are upper case.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement3Enum(String value) {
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
     * Null text matches nothing, because String.equals(null) is false, so the method returns null.
     */
    public static SoilManagement3Enum fromValue(String text) {
      for (SoilManagement3Enum b : SoilManagement3Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement3Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement3Enum enumeration) throws IOException {
        // Example: SoilManagement3Enum.SECONDROW is written as the JSON string secondRow.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement3Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement3Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement2
   */
  @JsonAdapter(SoilManagement2Enum.Adapter.class)
  public enum SoilManagement2Enum {
    /**
     * The two constants here mirror those of every other numbered soil-management enum; only the
     * enclosing type differs.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement2Enum(String value) {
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
     * values() returns a fresh array on each call, so every lookup walks the two constants anew;
     * there is no cached map.
     */
    public static SoilManagement2Enum fromValue(String text) {
      for (SoilManagement2Enum b : SoilManagement2Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement2Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement2Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement2Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement2Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement1
   */
  @JsonAdapter(SoilManagement1Enum.Adapter.class)
  public enum SoilManagement1Enum {
    /**
     * Constants are fixed at two. JSON for soilManagement1 may carry only everyRow or secondRow,
     * and any other text becomes null.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement1Enum(String value) {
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
     * Returns the first constant whose value equals the text. With only two distinct values, the
     * loop runs at most twice.
     */
    public static SoilManagement1Enum fromValue(String text) {
      for (SoilManagement1Enum b : SoilManagement1Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement1Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement1Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement1Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement1Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement7
   */
  @JsonAdapter(SoilManagement7Enum.Adapter.class)
  public enum SoilManagement7Enum {
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement7Enum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static SoilManagement7Enum fromValue(String text) {
      for (SoilManagement7Enum b : SoilManagement7Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement7Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement7Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement7Enum read(final JsonReader jsonReader) throws IOException {
        // The raw JSON string is captured first and then resolved; an unmatched value simply
        // leaves soilManagement7 null.
        String value = jsonReader.nextString();
        return SoilManagement7Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement5
   */
  @JsonAdapter(SoilManagement5Enum.Adapter.class)
  public enum SoilManagement5Enum {
    /**
     * EVERYROW and SECONDROW again; the enum toString returns these wire strings, which is what
     * the outer toString prints.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement5Enum(String value) {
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
     * Case-sensitive lookup: secondRow matches SECONDROW, and secondrow returns null.
     */
    public static SoilManagement5Enum fromValue(String text) {
      for (SoilManagement5Enum b : SoilManagement5Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement5Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement5Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement5Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement5Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement4
   */
  @JsonAdapter(SoilManagement4Enum.Adapter.class)
  public enum SoilManagement4Enum {
    /**
     * Two constants whose JSON forms are everyRow and secondRow; no other value can be stored in
     * soilManagement4 except null.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement4Enum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static SoilManagement4Enum fromValue(String text) {
      for (SoilManagement4Enum b : SoilManagement4Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement4Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement4Enum enumeration) throws IOException {
        // Writes getValue(), the camel-case wire string, not the constant name.
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement4Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return SoilManagement4Enum.fromValue(String.valueOf(value));
      }
    }
  }


  /**
   * Gets or Sets soilManagement9
   */
  @JsonAdapter(SoilManagement9Enum.Adapter.class)
  public enum SoilManagement9Enum {
    /**
     * Last of the numbered soil-management enums; its constants, lookup and Adapter behave exactly
     * like those of the others.
     */
    EVERYROW("everyRow"),
    
    SECONDROW("secondRow");

    private String value;

    SoilManagement9Enum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static SoilManagement9Enum fromValue(String text) {
      for (SoilManagement9Enum b : SoilManagement9Enum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<SoilManagement9Enum> {
      @Override
      public void write(final JsonWriter jsonWriter, final SoilManagement9Enum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public SoilManagement9Enum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        // Resolves the string through fromValue, so the result is EVERYROW, SECONDROW or null for
        // anything else.
        return SoilManagement9Enum.fromValue(String.valueOf(value));
      }
    }
  }

}
