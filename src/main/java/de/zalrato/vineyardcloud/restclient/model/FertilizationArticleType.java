/*
 * Models a fertilization article type as an id, a label and a list of
 * FertilizationArticleIngredient values, mapped by Gson to the id, label and ingredients keys. The
 * ingredients list starts null and is created on the first addIngredientsItem call, while
 * ingredients() and setIngredients store the caller's list as it is. equals and hashCode combine
 * all three fields, and toString nests each ingredient's own text one level deeper.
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
 * The type of a fertilization article with the ingredients it consists of
 */
@ApiModel(description = "The type of a fertilization article with the ingredients it consists of")
public class FertilizationArticleType implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  /**
   * Null until set or first appended to, so code reading getIngredients must allow for null as
   * well as an empty list.
   */
  @SerializedName("ingredients")
  private List<FertilizationArticleIngredient> ingredients = null;

  public FertilizationArticleType id(Integer id) {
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

  public FertilizationArticleType label(String label) {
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

  public FertilizationArticleType ingredients(List<FertilizationArticleIngredient> ingredients) {
    this.ingredients = ingredients;
    return this;
  }

  /**
   * Creates the list lazily and then appends, so adding two ingredients to a fresh type yields a
   * two-element list in the order added.
   */
  public FertilizationArticleType addIngredientsItem(FertilizationArticleIngredient ingredientsItem) {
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
  @ApiModelProperty(value = "")
  public List<FertilizationArticleIngredient> getIngredients() {
    // Returns the stored list itself, not a copy, so edits to it change this type.
    return ingredients;
  }

  public void setIngredients(List<FertilizationArticleIngredient> ingredients) {
    this.ingredients = ingredients;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationArticleType fertilizationArticleType = (FertilizationArticleType) o;
    // Ingredients compare through List.equals, which calls each element's equals one by one and in
    // order.
    return Objects.equals(this.id, fertilizationArticleType.id) &&
        Objects.equals(this.label, fertilizationArticleType.label) &&
        Objects.equals(this.ingredients, fertilizationArticleType.ingredients);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, label, ingredients);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationArticleType {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    ingredients: ").append(toIndentedString(ingredients)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Indents multi-line values by four spaces after each newline, so ingredient entries printed
    // inside the list line up under the ingredients field.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
