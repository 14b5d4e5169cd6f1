/*
 * Models a fertilization article with seven nullable fields: an id, a customer id, a label, a
 * last-modified date, a type, a unit and a list of ingredient entries, each mapped to a JSON key
 * by Gson. The unit is a nested enum whose JSON form is its short text value rather than the
 * constant name; a Gson TypeAdapter attached through JsonAdapter converts it both ways. Setters
 * come in chaining and void forms, and the ingredient list can also grow one item at a time.
 * equals, hashCode and toString all cover the same seven fields.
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * A fertilization Article
 */
@ApiModel(description = "A fertilization Article")
public class FertilizationArticle implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Each entry carries its own amount, unit and order number; this list keeps whatever order it
   * was given or parsed in.
   */
  @SerializedName("ingredients")
  private List<FertilizationArticleIngredient> ingredients = null;

  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("type")
  private FertilizationArticleType type = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * Gets or Sets unit
   */
  @JsonAdapter(UnitEnum.Adapter.class)
  public enum UnitEnum {
    /**
     * Each constant carries the text used in JSON, and the constant name is neither written nor
     * read, e.g. M3 travels as "m3".
     */
    DT("dt"),
    
    T("t"),
    
    M3("m3"),
    
    KG("kg"),
    
    L("l");

    /**
     * The JSON text of the constant, set once by the constructor.
     */
    private String value;

    UnitEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    /**
     * Returns the JSON text, so the article's toString shows kg rather than KG.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Does a linear, case-sensitive search over the five constants by their text: "m3" gives M3,
     * while "M3", an unknown text or null gives null instead of an error.
     */
    public static UnitEnum fromValue(String text) {
      for (UnitEnum b : UnitEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    /**
     * Gson uses this adapter for every UnitEnum value because the JsonAdapter annotation on the
     * enum points to it: values are written as their text and read back through fromValue.
     */
    public static class Adapter extends TypeAdapter<UnitEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final UnitEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public UnitEnum read(final JsonReader jsonReader) throws IOException {
        // An unrecognised unit string does not make parsing fail; the field simply ends up null.
        String value = String.valueOf(jsonReader.nextString());
        return UnitEnum.fromValue(value);
      }
    }
  }
  /**
   * The adapter serializes this field, so the JSON carries "kg" rather than "KG".
   */
  @SerializedName("unit")
  private UnitEnum unit = null;

  public FertilizationArticle ingredients(List<FertilizationArticleIngredient> ingredients) {
    this.ingredients = ingredients;
    return this;
  }

  /**
   * Creates the list on the first add; if a list was passed in through ingredients or
   * setIngredients, the item is appended to that same list object.
   */
  public FertilizationArticle addIngredientsItem(FertilizationArticleIngredient ingredientsItem) {
    if (this.ingredients == null) {
      this.ingredients = new ArrayList<FertilizationArticleIngredient>();
    }
    this.ingredients.add(ingredientsItem);
    return this;
  }

   /**
   * Get ingredients
   * @return ingredients
  **/
  @ApiModelProperty("")
  public List<FertilizationArticleIngredient> getIngredients() {
    // Returns the stored list itself, or null when nothing was set or added.
    return ingredients;
  }

  public void setIngredients(List<FertilizationArticleIngredient> ingredients) {
    this.ingredients = ingredients;
  }

  public FertilizationArticle lastModified(Date lastModified) {
    this.lastModified = lastModified;
    return this;
  }

   /**
   * Get lastModified
   * @return lastModified
  **/
  @ApiModelProperty("")
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  public FertilizationArticle label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty("")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public FertilizationArticle id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty("")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public FertilizationArticle type(FertilizationArticleType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty("")
  public FertilizationArticleType getType() {
    return type;
  }

  public void setType(FertilizationArticleType type) {
    this.type = type;
  }

  public FertilizationArticle customerId(Integer customerId) {
    this.customerId = customerId;
    return this;
  }

   /**
   * Get customerId
   * @return customerId
  **/
  @ApiModelProperty("")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  public FertilizationArticle unit(UnitEnum unit) {
    this.unit = unit;
    return this;
  }

   /**
   * Get unit
   * @return unit
  **/
  @ApiModelProperty("")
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
    FertilizationArticle fertilizationArticle = (FertilizationArticle) o;
    // Compares all seven fields: the dates by instant, the list element by element in order, and
    // the unit by enum constant.
    return Objects.equals(this.ingredients, fertilizationArticle.ingredients) &&
        Objects.equals(this.lastModified, fertilizationArticle.lastModified) &&
        Objects.equals(this.label, fertilizationArticle.label) &&
        Objects.equals(this.id, fertilizationArticle.id) &&
        Objects.equals(this.type, fertilizationArticle.type) &&
        Objects.equals(this.customerId, fertilizationArticle.customerId) &&
        Objects.equals(this.unit, fertilizationArticle.unit);
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals uses, so equal articles hash alike.
    return Objects.hash(ingredients, lastModified, label, id, type, customerId, unit);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationArticle {\n");
    
    sb.append("    ingredients: ").append(toIndentedString(ingredients)).append("\n");
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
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
    // Keeps each ingredient's multi-line text nested by adding four spaces after every newline;
    // null prints as null.
    return o.toString().replace("\n", "\n    ");
  }

}
