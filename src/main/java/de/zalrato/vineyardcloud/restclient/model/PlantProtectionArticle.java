/*
 * Describes a plant protection article: its id, label, owning customer, last modification time,
 * article type, a normalization factor and a measuring unit. Each field is nullable and mapped by
 * Gson to the JSON key in its @SerializedName. The unit is the nested UnitEnum, whose own
 * TypeAdapter, attached by @JsonAdapter, turns it into and out of lowercase JSON strings such as
 * "kg" instead of constant names such as KG. Fields are filled by setters or chainable methods
 * returning this. equals, hashCode and toString all go over the seven fields in the same order.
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
 * A plant protection Article
 */
@ApiModel(description = "A plant protection Article")
public class PlantProtectionArticle implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Stored as the given Date instance, and getLastModified returns that same object, so changing
   * the returned Date changes this article's state and its hash code.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("type")
  private PlantProtectionArticleType type = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * Objects.equals on a Double uses Double.equals, so NaN equals NaN here, while 0.0 and -0.0
   * count as different values.
   */
  @SerializedName("normalizationFactor")
  private Double normalizationFactor = null;

  /**
   * Gets or Sets unit
   */
  @JsonAdapter(UnitEnum.Adapter.class)
  public enum UnitEnum {
    /**
     * Each constant carries its exact JSON text; a new unit needs a constant with its text, since
     * fromValue searches only these.
     */
    DT("dt"),
    
    T("t"),
    
    M3("m3"),
    
    KG("kg"),
    
    L("l");

    private String value;

    UnitEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      // Returns the JSON text, so toString of an article prints unit: kg rather than unit: KG.
      return String.valueOf(value);
    }

    /**
     * Scans all constants and compares case-sensitively: "kg" yields KG, while "KG" or "g" match
     * nothing and yield null rather than throwing.
     */
    public static UnitEnum fromValue(String text) {
      for (UnitEnum b : UnitEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<UnitEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final UnitEnum enumeration) throws IOException {
        // Writes the constant's text, the reverse of read, so KG round-trips through JSON as "kg".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public UnitEnum read(final JsonReader jsonReader) throws IOException {
        // The token is read as a string and resolved through fromValue, so an unknown unit in
        // incoming JSON sets the field to null instead of failing the whole parse.
        String value = jsonReader.nextString();
        return UnitEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("unit")
  private UnitEnum unit = null;

  public PlantProtectionArticle lastModified(Date lastModified) {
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

  public PlantProtectionArticle label(String label) {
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

  public PlantProtectionArticle id(Integer id) {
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

  public PlantProtectionArticle type(PlantProtectionArticleType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public PlantProtectionArticleType getType() {
    return type;
  }

  public void setType(PlantProtectionArticleType type) {
    this.type = type;
  }

  public PlantProtectionArticle customerId(Integer customerId) {
    this.customerId = customerId;
    return this;
  }

   /**
   * Get customerId
   * @return customerId
  **/
  @ApiModelProperty(value = "")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  public PlantProtectionArticle normalizationFactor(Double normalizationFactor) {
    this.normalizationFactor = normalizationFactor;
    return this;
  }

   /**
   * Get normalizationFactor
   * @return normalizationFactor
  **/
  @ApiModelProperty(value = "")
  public Double getNormalizationFactor() {
    return normalizationFactor;
  }

  public void setNormalizationFactor(Double normalizationFactor) {
    this.normalizationFactor = normalizationFactor;
  }

  public PlantProtectionArticle unit(UnitEnum unit) {
    this.unit = unit;
    return this;
  }

   /**
   * Get unit
   * @return unit
  **/
  @ApiModelProperty(value = "")
  public UnitEnum getUnit() {
    return unit;
  }

  public void setUnit(UnitEnum unit) {
    this.unit = unit;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlantProtectionArticle plantProtectionArticle = (PlantProtectionArticle) o;
    // lastModified is compared by Date.equals, that is by millisecond value, so two separate Date
    // objects for the same instant count as equal.
    return Objects.equals(this.lastModified, plantProtectionArticle.lastModified) &&
        Objects.equals(this.label, plantProtectionArticle.label) &&
        Objects.equals(this.id, plantProtectionArticle.id) &&
        Objects.equals(this.type, plantProtectionArticle.type) &&
        Objects.equals(this.customerId, plantProtectionArticle.customerId) &&
        Objects.equals(this.normalizationFactor, plantProtectionArticle.normalizationFactor) &&
        Objects.equals(this.unit, plantProtectionArticle.unit);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lastModified, label, id, type, customerId, normalizationFactor, unit);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlantProtectionArticle {\n");
    
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    normalizationFactor: ").append(toIndentedString(normalizationFactor)).append("\n");
    // UnitEnum.toString supplies the text here; type prints through its own toString, with inner
    // line breaks indented by toIndentedString.
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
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
