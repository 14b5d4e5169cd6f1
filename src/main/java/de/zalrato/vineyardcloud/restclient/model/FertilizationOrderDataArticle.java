/*
 * Pairs one FertilizationArticle with a Double amount, one line of a fertilization order, mapped
 * by Gson to the article and amount keys. Fluent methods return this for chaining. equals and
 * hashCode compare both fields, so the same article with different amounts gives distinct entries.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * An article of a fertilization order with its amount
 */
@ApiModel(description = "An article of a fertilization order with its amount")
public class FertilizationOrderDataArticle implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("article")
  private FertilizationArticle article = null;

  /**
   * A boxed Double, so null means no amount was given, which differs from 0.0.
   */
  @SerializedName("amount")
  private Double amount = null;

  public FertilizationOrderDataArticle article(FertilizationArticle article) {
    this.article = article;
    return this;
  }

   /**
   * Get article
   * @return article
  **/
  @ApiModelProperty(value = "")
  public FertilizationArticle getArticle() {
    return article;
  }

  public void setArticle(FertilizationArticle article) {
    this.article = article;
  }

  public FertilizationOrderDataArticle amount(Double amount) {
    this.amount = amount;
    return this;
  }

   /**
   * Get amount
   * @return amount
  **/
  @ApiModelProperty(value = "")
  public Double getAmount() {
    return amount;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationOrderDataArticle fertilizationOrderDataArticle = (FertilizationOrderDataArticle) o;
    // Amounts compare with Double.equals, so 2.0 matches 2.0, 0.0 does not match -0.0, and NaN
    // equals NaN; the article compares by its own equals.
    return Objects.equals(this.article, fertilizationOrderDataArticle.article) &&
        Objects.equals(this.amount, fertilizationOrderDataArticle.amount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(article, amount);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationOrderDataArticle {\n");
    
    // The article's multi-line text is indented so its fields sit one level deeper.
    sb.append("    article: ").append(toIndentedString(article)).append("\n");
    // A null amount prints as null; otherwise Double's own text is used, for example 2.5.
    sb.append("    amount: ").append(toIndentedString(amount)).append("\n");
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
