/*
 * A Gson-serialized model holding a winery's last-modified date, label, customer id, ice value and
 * id, each of which is null until assigned. Every property has a fluent setter that returns this
 * for chaining, and a JavaBean getter and setter. equals, hashCode and toString all cover the same
 * five fields, so two instances whose fields match compare and hash alike.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Winery
 */

public class Winery implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The Date is stored and returned by reference; mutating it afterwards changes this object's
   * equals and hashCode results.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("label")
  private String label = null;

  /**
   * Boxed Integer, so an absent value stays null rather than becoming 0.
   */
  @SerializedName("customerId")
  private Integer customerId = null;

  @SerializedName("ice")
  private String ice = null;

  @SerializedName("id")
  private Integer id = null;

  /**
   * Fluent form of setLastModified; returns this so calls can be chained, e.g. new
   * Winery().id(3).label("x").
   */
  public Winery lastModified(Date lastModified) {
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

  public Winery label(String label) {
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

  public Winery customerId(Integer customerId) {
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

  public Winery ice(String ice) {
    this.ice = ice;
    return this;
  }

   /**
   * Get ice
   * @return ice
  **/
  @ApiModelProperty(value = "")

  public String getIce() {
    return ice;
  }

  public void setIce(String ice) {
    this.ice = ice;
  }

  public Winery id(Integer id) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass means a subclass instance is never equal to a Winery.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Winery winery = (Winery) o;
    // Null-safe field comparison: two fresh instances with all fields null are equal.
    return Objects.equals(this.lastModified, winery.lastModified) &&
        Objects.equals(this.label, winery.label) &&
        Objects.equals(this.customerId, winery.customerId) &&
        Objects.equals(this.ice, winery.ice) &&
        Objects.equals(this.id, winery.id);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, keeping the two consistent for hash-based
    // collections.
    return Objects.hash(lastModified, label, customerId, ice, id);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Winery {\n");
    // Dates print via Date.toString, not in the JSON format.
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    ice: ").append(toIndentedString(ice)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // null becomes "null"; embedded newlines get four spaces of indentation.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
