/*
 * Models one ingredient entry of an article with five nullable fields: an amount with its unit, an
 * article id, an order number and a nested ingredient object, each mapped to a JSON key by Gson.
 * Its unit enum has its own three values and its own adapter, separate from the article's unit
 * enum, so "%" is accepted here but not on an article. Chaining and void setters store values
 * without checks, and equals, hashCode and toString cover all five fields.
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
import java.util.Objects;

/**
 * The ingredient for an article with the amount
 */
@ApiModel(description = "The ingredient for an article with the amount")
public class FertilizationArticleIngredient implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * A Double, so equality goes through Double.equals: 0.0 and -0.0 count as different, while two
   * NaN amounts count as equal.
   */
  @SerializedName("amount")
  private Double amount = null;

  @SerializedName("articleId")
  private Integer articleId = null;

  /**
   * Stored as given; nothing here sorts entries or checks that order numbers are unique.
   */
  @SerializedName("order")
  private Integer order = null;

  /**
   * Gets or Sets unit
   */
  @JsonAdapter(UnitEnum.Adapter.class)
  public enum UnitEnum {
    /**
     * The text forms used in JSON; PERCENT is written and read as "%".
     */
    KG("kg"),
    
    L("l"),
    
    PERCENT("%");

    private String value;

    UnitEnum(String value) {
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
     * Case-sensitive lookup by text: "%" gives PERCENT, while "KG" or "t" gives null, because only
     * kg, l and % are listed here.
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
     * The JsonAdapter annotation binds this adapter, so the unit field is read and written as its
     * text, and an unknown text reads as null rather than failing.
     */
    public static class Adapter extends TypeAdapter<UnitEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final UnitEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public UnitEnum read(final JsonReader jsonReader) throws IOException {
        String value = String.valueOf(jsonReader.nextString());
        return UnitEnum.fromValue(value);
      }
    }
  }
  @SerializedName("unit")
  private UnitEnum unit = null;

  /**
   * A nested object that Gson serializes under the key ingredient; its own equals decides whether
   * two entries match on this field.
   */
  @SerializedName("ingredient")
  private FertilizationIngredient ingredient = null;

  /**
   * Returns this, e.g. new FertilizationArticleIngredient().amount(2.5).unit(UnitEnum.KG) builds
   * an entry of 2.5 kg.
   */
  public FertilizationArticleIngredient amount(Double amount) {
    this.amount = amount;
    return this;
  }

   /**
   * Get amount
   * @return amount
  **/
  @ApiModelProperty("")
  public Double getAmount() {
    return amount;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  public FertilizationArticleIngredient articleId(Integer articleId) {
    this.articleId = articleId;
    return this;
  }

   /**
   * Get articleId
   * @return articleId
  **/
  @ApiModelProperty("")
  public Integer getArticleId() {
    return articleId;
  }

  public void setArticleId(Integer articleId) {
    this.articleId = articleId;
  }

  public FertilizationArticleIngredient order(Integer order) {
    this.order = order;
    return this;
  }

   /**
   * Get order
   * @return order
  **/
  @ApiModelProperty("")
  public Integer getOrder() {
    return order;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

  public FertilizationArticleIngredient unit(UnitEnum unit) {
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

  public FertilizationArticleIngredient ingredient(FertilizationIngredient ingredient) {
    this.ingredient = ingredient;
    return this;
  }

   /**
   * Get ingredient
   * @return ingredient
  **/
  @ApiModelProperty("")
  public FertilizationIngredient getIngredient() {
    return ingredient;
  }

  public void setIngredient(FertilizationIngredient ingredient) {
    this.ingredient = ingredient;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationArticleIngredient fertilizationArticleIngredient = (FertilizationArticleIngredient) o;
    // Objects.equals handles null on either side, and the nested ingredient is compared through
    // its own equals method.
    return Objects.equals(this.amount, fertilizationArticleIngredient.amount) &&
        Objects.equals(this.articleId, fertilizationArticleIngredient.articleId) &&
        Objects.equals(this.order, fertilizationArticleIngredient.order) &&
        Objects.equals(this.unit, fertilizationArticleIngredient.unit) &&
        Objects.equals(this.ingredient, fertilizationArticleIngredient.ingredient);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals uses.
    return Objects.hash(amount, articleId, order, unit, ingredient);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationArticleIngredient {\n");
    
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
    sb.append("    articleId: ").append(toIndentedString(articleId)).append("\n");
    sb.append("    order: ").append(toIndentedString(order)).append("\n");
    // The unit prints through the enum's toString, so it shows % rather than PERCENT.
    sb.append("    unit: ").append(toIndentedString(unit)).append("\n");
    sb.append("    ingredient: ").append(toIndentedString(ingredient)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null becomes the word null; other values get four spaces after each newline, so the nested
    // ingredient's block lines up.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
