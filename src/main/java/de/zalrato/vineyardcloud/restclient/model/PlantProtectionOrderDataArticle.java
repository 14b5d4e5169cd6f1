/*
 * Holds one article line of a plant protection order: the nested article plus per-area amount, a
 * flag and a total amount, each bound by Gson to the named JSON key. Fields start null and are
 * filled through chaining methods or setters. Equality and hashing cover all four fields, and
 * toString nests the article's own text indented.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * PlantProtectionOrderDataArticle
 */
public class PlantProtectionOrderDataArticle implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Nested object kept by reference, so equality and hashing of this entry depend on
   * PlantProtectionArticle's own equals and hashCode.
   */
  @SerializedName("article")
  private PlantProtectionArticle article = null;

  /**
   * Boxed so a missing amount stays null rather than 0.0. No relation between amountPerArea and
   * amountTotal is computed or checked here.
   */
  @SerializedName("amountPerArea")
  private Double amountPerArea = null;

  /**
   * Boxed Boolean with three states: true, false, or null when the JSON had no such key.
   */
  @SerializedName("useBaseExpenditure")
  private Boolean useBaseExpenditure = null;

  @SerializedName("amountTotal")
  private Double amountTotal = null;

  /**
   * Sets the article and returns this, so the other chaining methods can follow in one expression.
   */
  public PlantProtectionOrderDataArticle article(PlantProtectionArticle article) {
    this.article = article;
    return this;
  }

   /**
   * Get article
   * @return article
  **/
  @ApiModelProperty(value = "")
  public PlantProtectionArticle getArticle() {
    return article;
  }

  public void setArticle(PlantProtectionArticle article) {
    this.article = article;
  }

  public PlantProtectionOrderDataArticle amountPerArea(Double amountPerArea) {
    this.amountPerArea = amountPerArea;
    return this;
  }

   /**
   * Get amountPerArea
   * @return amountPerArea
  **/
  @ApiModelProperty(value = "")
  public Double getAmountPerArea() {
    return amountPerArea;
  }

  public void setAmountPerArea(Double amountPerArea) {
    this.amountPerArea = amountPerArea;
  }

  public PlantProtectionOrderDataArticle useBaseExpenditure(Boolean useBaseExpenditure) {
    this.useBaseExpenditure = useBaseExpenditure;
    return this;
  }

   /**
   * Get useBaseExpenditure
   * @return useBaseExpenditure
  **/
  @ApiModelProperty(value = "")
  public Boolean getUseBaseExpenditure() {
    return useBaseExpenditure;
  }

  public void setUseBaseExpenditure(Boolean useBaseExpenditure) {
    this.useBaseExpenditure = useBaseExpenditure;
  }

  public PlantProtectionOrderDataArticle amountTotal(Double amountTotal) {
    this.amountTotal = amountTotal;
    return this;
  }

   /**
   * Get amountTotal
   * @return amountTotal
  **/
  @ApiModelProperty(value = "")
  public Double getAmountTotal() {
    return amountTotal;
  }

  public void setAmountTotal(Double amountTotal) {
    this.amountTotal = amountTotal;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass comparison: a subclass instance is never equal to a plain entry with the same
    // values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PlantProtectionOrderDataArticle plantProtectionOrderDataArticle = (PlantProtectionOrderDataArticle) o;
    // Null-safe field comparison. Two entries whose fields are all null are equal, and Double
    // values compare through Double.equals.
    return Objects.equals(this.article, plantProtectionOrderDataArticle.article) &&
        Objects.equals(this.amountPerArea, plantProtectionOrderDataArticle.amountPerArea) &&
        Objects.equals(this.useBaseExpenditure, plantProtectionOrderDataArticle.useBaseExpenditure) &&
        Objects.equals(this.amountTotal, plantProtectionOrderDataArticle.amountTotal);
  }

  @Override
  public int hashCode() {
    // Uses the same four fields as equals, so equal entries hash alike.
    return Objects.hash(article, amountPerArea, useBaseExpenditure, amountTotal);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PlantProtectionOrderDataArticle {\n");
    
    // The article's multi-line text is indented one level so it nests under this block.
    sb.append("    article: ").append(toIndentedString(article)).append("\n");
    sb.append("    amountPerArea: ").append(toIndentedString(amountPerArea)).append("\n");
    sb.append("    useBaseExpenditure: ").append(toIndentedString(useBaseExpenditure)).append("\n");
    sb.append("    amountTotal: ").append(toIndentedString(amountTotal)).append("\n");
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
    // Indents lines after the first by four spaces, e.g. "a\nb" becomes "a\n    b"; null prints as
    // "null".
    return o.toString().replace("\n", "\n    ");
  }

}
