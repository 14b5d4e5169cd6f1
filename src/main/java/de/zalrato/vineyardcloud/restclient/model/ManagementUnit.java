/*
 * Serializable record of a unit with an integer id, a label, a customer id and a last-modified
 * Date, each mapped to a same-named JSON key. Every field starts null and is set either by a
 * chaining method that returns this or by a plain setter. equals and hashCode cover all four
 * fields, and toString prints them one per line.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * ManagementUnit
 */
public class ManagementUnit implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  /**
   * The Date is held by reference, not copied, so changing the Date object after passing it in
   * also changes this unit's equality and hash.
   */
  @SerializedName("lastModified")
  private Date lastModified = null;

  /**
   * Example chain: new ManagementUnit().id(4).label("North").customerId(2) leaves lastModified
   * null.
   */
  public ManagementUnit id(Integer id) {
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

  public ManagementUnit label(String label) {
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

  public ManagementUnit customerId(Integer customerId) {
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

  public ManagementUnit lastModified(Date lastModified) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ManagementUnit managementUnit = (ManagementUnit) o;
    // Integer and String fields compare by value; Date.equals compares the exact millisecond, so
    // two times a millisecond apart are unequal.
    return Objects.equals(this.id, managementUnit.id) &&
        Objects.equals(this.label, managementUnit.label) &&
        Objects.equals(this.customerId, managementUnit.customerId) &&
        Objects.equals(this.lastModified, managementUnit.lastModified);
  }

  @Override
  public int hashCode() {
    // Every field is mutable, so an instance whose fields change after it is put in a HashSet or
    // used as a HashMap key can no longer be found there.
    return Objects.hash(id, label, customerId, lastModified);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ManagementUnit {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    // Date.toString renders in the JVM default time zone, so this line can differ between machines
    // for the same instant.
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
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
