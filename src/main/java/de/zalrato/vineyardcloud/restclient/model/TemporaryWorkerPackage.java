/*
 * Describes a batch of temporary workers with a name, a quantity, owning customer and master user
 * ids, creation, last-modified and expiration dates, a deleted flag and an id, as data whose JSON
 * keys Gson takes from @SerializedName. Nothing here enforces rules between fields: quantity may
 * be null, zero or negative and expirationDate need not follow creationDate, since every setter
 * stores its argument as given. Chaining setters, getters and plain setters all write the same
 * fields that equals, hashCode and toString read.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Package containing a certain quantity of TemporaryWorkers for QR code generation
 */
@ApiModel(description = "Package containing a certain quantity of TemporaryWorkers for QR code generation")
public class TemporaryWorkerPackage implements Serializable {

    /**
     * Serialization stream version; keep it unchanged unless previously serialized packages are
     * meant to become unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field starts as null, so a package built with the no-argument constructor prints and
     * compares with all nine properties unset rather than defaulted.
     */
    @SerializedName("name")
    private String name = null;
    @SerializedName("deleted")
    private Boolean deleted = null;
    @SerializedName("lastModified")
    private Date lastModified = null;
    @SerializedName("customerId")
    private Integer customerId = null;
    @SerializedName("expirationDate")
    private Date expirationDate = null;
    @SerializedName("masterUserId")
    private Integer masterUserId = null;
    @SerializedName("creationDate")
    private Date creationDate = null;
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("quantity")
    private Integer quantity = null;

    /**
     * Chaining setter: stores the name and returns this, so new
     * TemporaryWorkerPackage().name("Harvest").quantity(20) builds a package in one expression.
     */
    public TemporaryWorkerPackage name(String name) {
        this.name = name;
        return this;
    }

    @ApiModelProperty("")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TemporaryWorkerPackage deleted(Boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    /**
     * Returns the boxed flag, null until set or received, so unboxing it in a condition throws
     * NullPointerException when unset; Boolean.TRUE.equals(isDeleted()) reads null as false.
     */
    @ApiModelProperty("")
    public Boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public TemporaryWorkerPackage lastModified(Date lastModified) {
        this.lastModified = lastModified;
        return this;
    }

    @ApiModelProperty("")
    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public TemporaryWorkerPackage customerId(Integer customerId) {
        this.customerId = customerId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public TemporaryWorkerPackage expirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * Hands out the stored Date itself, so changing it through the returned reference changes this
     * package, as with the other Date getters.
     */
    @ApiModelProperty("")
    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public TemporaryWorkerPackage masterUserId(Integer masterUserId) {
        this.masterUserId = masterUserId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getMasterUserId() {
        return masterUserId;
    }

    public void setMasterUserId(Integer masterUserId) {
        this.masterUserId = masterUserId;
    }

    public TemporaryWorkerPackage creationDate(Date creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    @ApiModelProperty("")
    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public TemporaryWorkerPackage id(Integer id) {
        this.id = id;
        return this;
    }

    @ApiModelProperty("")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public TemporaryWorkerPackage quantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    /**
     * Returned as stored; quantity is an Integer, so an unset package gives null, not 0.
     */
    @ApiModelProperty("")
    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Matches only an object of exactly this class whose nine fields all pair up under
     * Objects.equals; two packages that differ only in lastModified are therefore unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TemporaryWorkerPackage temporaryWorkerPackage = (TemporaryWorkerPackage) o;
        return Objects.equals(name, temporaryWorkerPackage.name) &&
            Objects.equals(deleted, temporaryWorkerPackage.deleted) &&
            Objects.equals(lastModified, temporaryWorkerPackage.lastModified) &&
            Objects.equals(customerId, temporaryWorkerPackage.customerId) &&
            Objects.equals(expirationDate, temporaryWorkerPackage.expirationDate) &&
            Objects.equals(masterUserId, temporaryWorkerPackage.masterUserId) &&
            Objects.equals(creationDate, temporaryWorkerPackage.creationDate) &&
            Objects.equals(id, temporaryWorkerPackage.id) &&
            Objects.equals(quantity, temporaryWorkerPackage.quantity);
    }

    /**
     * Combines the same nine fields in the order equals checks them, so equal packages hash alike;
     * mutating any field afterwards changes the hash of an object already stored in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, deleted, lastModified, customerId, expirationDate, masterUserId, creationDate, id, quantity);
    }


    @Override
    public String toString()  {
        // Renders one field per line, four spaces in, closed by a brace, e.g. a package with only
        // quantity 20 set shows "    quantity: 20" and null on every other line.
        StringBuilder sb = new StringBuilder();
        sb.append("class TemporaryWorkerPackage {\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    deleted: ").append(toIndentedString(deleted)).append("\n");
        sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
        sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
        sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
        sb.append("    masterUserId: ").append(toIndentedString(masterUserId)).append("\n");
        sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    quantity: ").append(toIndentedString(quantity)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null fields come out as the text null; without this check o.toString() would throw.
        if (o == null) {
            return "null";
        }
        // Indents continuation lines of a multi-line value by four spaces so it sits under its own
        // label.
        return o.toString().replace("\n", "\n    ");
    }

}
