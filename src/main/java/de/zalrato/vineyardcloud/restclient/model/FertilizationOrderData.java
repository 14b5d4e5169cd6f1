/*
 * Adds a list of FertilizationOrderDataArticle entries to what it inherits from
 * AdditionalOrderData, mapped by Gson to the articles key. The list starts null and is created on
 * the first addArticlesItem call. equals, hashCode and toString each combine the articles list
 * with the result of the matching superclass method, so whatever the superclass compares, hashes
 * and prints takes part too.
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
 * Additional data for a fertilization order
 */
@ApiModel(description = "Additional data for a fertilization order")
public class FertilizationOrderData extends AdditionalOrderData implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("articles")
  private List<FertilizationOrderDataArticle> articles = null;

  public FertilizationOrderData articles(List<FertilizationOrderDataArticle> articles) {
    this.articles = articles;
    return this;
  }

  /**
   * Creates the list only when it is null and then appends, so the first call on a fresh instance
   * leaves exactly one article.
   */
  public FertilizationOrderData addArticlesItem(FertilizationOrderDataArticle articlesItem) {
    if (this.articles == null) {
      this.articles = new ArrayList<FertilizationOrderDataArticle>();
    }
    this.articles.add(articlesItem);
    return this;
  }

   /**
   * Get articles
   * @return articles
  **/
  @ApiModelProperty(value = "")
  public List<FertilizationOrderDataArticle> getArticles() {
    return articles;
  }

  public void setArticles(List<FertilizationOrderDataArticle> articles) {
    this.articles = articles;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact-class check means this object never equals an instance of AdditionalOrderData
    // itself or of a sibling subclass.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FertilizationOrderData fertilizationOrderData = (FertilizationOrderData) o;
    return Objects.equals(this.articles, fertilizationOrderData.articles) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(articles, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FertilizationOrderData {\n");
    // The superclass's toString output is placed on its own indented line ahead of articles, and
    // any newlines in it are indented further.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    articles: ").append(toIndentedString(articles)).append("\n");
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
