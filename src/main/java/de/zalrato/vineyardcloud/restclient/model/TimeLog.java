/*
 * Records one stretch of a user's work: start and end timestamps with a local timezone name, the
 * user id, and the order, site and cost center each as both an id and a label, plus a record id
 * and last-modified time. Gson maps the fields to JSON keys from @SerializedName. The fields are
 * independent: no code here checks that endTimestamp follows startTimestamp or that a label
 * belongs to its id. Chaining setters, getters and plain setters write the fields that equals,
 * hashCode and toString all read, twelve in total.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * A single log for keeping track of a Users work
 */
@ApiModel(description = "A single log for keeping track of a Users work")
public class TimeLog implements Serializable {

    /**
     * Fixed serialization version; instances written before a change to it cannot be read back.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields start as null, so a log that has no end time yet keeps endTimestamp null rather than
     * a default date.
     */
    @SerializedName("orderId")
    private Integer orderId = null;
    /**
     * siteLabel, costCenterLabel and orderLabel are stored apart from siteId, costCenterId and
     * orderId, so setting an id leaves the old label in place until it is set too.
     */
    @SerializedName("siteLabel")
    private String siteLabel = null;
    @SerializedName("costCenterLabel")
    private String costCenterLabel = null;
    @SerializedName("startTimestamp")
    private Date startTimestamp = null;
    @SerializedName("userId")
    private Integer userId = null;
    @SerializedName("endTimestamp")
    private Date endTimestamp = null;
    @SerializedName("siteId")
    private Integer siteId = null;
    @SerializedName("lastModified")
    private Date lastModified = null;
    @SerializedName("orderLabel")
    private String orderLabel = null;
    /**
     * Held as a plain String beside the Date fields; nothing in this class applies it to
     * startTimestamp or endTimestamp.
     */
    @SerializedName("localTimezone")
    private String localTimezone = null;
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("costCenterId")
    private Integer costCenterId = null;

    /**
     * Chaining setter: stores the id and returns this, so a log can be built as new
     * TimeLog().userId(3).orderId(12).startTimestamp(start) in one expression.
     */
    public TimeLog orderId(Integer orderId) {
        this.orderId = orderId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public TimeLog siteLabel(String siteLabel) {
        this.siteLabel = siteLabel;
        return this;
    }

    @ApiModelProperty("")
    public String getSiteLabel() {
        return siteLabel;
    }

    public void setSiteLabel(String siteLabel) {
        this.siteLabel = siteLabel;
    }

    public TimeLog costCenterLabel(String costCenterLabel) {
        this.costCenterLabel = costCenterLabel;
        return this;
    }

    @ApiModelProperty("")
    public String getCostCenterLabel() {
        return costCenterLabel;
    }

    public void setCostCenterLabel(String costCenterLabel) {
        this.costCenterLabel = costCenterLabel;
    }

    public TimeLog startTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
        return this;
    }

    /**
     * Returns the stored Date itself, not a copy; moving its time through the returned reference
     * changes this log and its hash code.
     */
    @ApiModelProperty("")
    public Date getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Date startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public TimeLog userId(Integer userId) {
        this.userId = userId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public TimeLog endTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
        return this;
    }

    @ApiModelProperty("")
    public Date getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Accepts null, so an end time can be cleared again after being set.
     */
    public void setEndTimestamp(Date endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public TimeLog siteId(Integer siteId) {
        this.siteId = siteId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public TimeLog lastModified(Date lastModified) {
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

    public TimeLog orderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
        return this;
    }

    @ApiModelProperty("")
    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public TimeLog localTimezone(String localTimezone) {
        this.localTimezone = localTimezone;
        return this;
    }

    @ApiModelProperty("")
    public String getLocalTimezone() {
        return localTimezone;
    }

    public void setLocalTimezone(String localTimezone) {
        this.localTimezone = localTimezone;
    }

    public TimeLog id(Integer id) {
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

    public TimeLog costCenterId(Integer costCenterId) {
        this.costCenterId = costCenterId;
        return this;
    }

    @ApiModelProperty("")
    public Integer getCostCenterId() {
        return costCenterId;
    }

    public void setCostCenterId(Integer costCenterId) {
        this.costCenterId = costCenterId;
    }

    /**
     * True only for another TimeLog of exactly this class whose twelve fields all match under
     * Objects.equals; two logs with the same user and times but different ids or lastModified
     * values count as different.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeLog timeLog = (TimeLog) o;
        return Objects.equals(orderId, timeLog.orderId) &&
            Objects.equals(siteLabel, timeLog.siteLabel) &&
            Objects.equals(costCenterLabel, timeLog.costCenterLabel) &&
            Objects.equals(startTimestamp, timeLog.startTimestamp) &&
            Objects.equals(userId, timeLog.userId) &&
            Objects.equals(endTimestamp, timeLog.endTimestamp) &&
            Objects.equals(siteId, timeLog.siteId) &&
            Objects.equals(lastModified, timeLog.lastModified) &&
            Objects.equals(orderLabel, timeLog.orderLabel) &&
            Objects.equals(localTimezone, timeLog.localTimezone) &&
            Objects.equals(id, timeLog.id) &&
            Objects.equals(costCenterId, timeLog.costCenterId);
    }

    /**
     * Mixes the same twelve fields equals compares, in the same order, so equal logs hash alike;
     * changing a field after the log is put in a HashSet or used as a HashMap key leaves it under
     * its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(orderId, siteLabel, costCenterLabel, startTimestamp, userId, endTimestamp, siteId, lastModified, orderLabel, localTimezone, id, costCenterId);
    }


    @Override
    public String toString()  {
        // Lists each field on its own line indented four spaces, using Date.toString for the
        // timestamps, so the printed times follow the JVM default time zone, not localTimezone.
        StringBuilder sb = new StringBuilder();
        sb.append("class TimeLog {\n");
        sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
        sb.append("    siteLabel: ").append(toIndentedString(siteLabel)).append("\n");
        sb.append("    costCenterLabel: ").append(toIndentedString(costCenterLabel)).append("\n");
        sb.append("    startTimestamp: ").append(toIndentedString(startTimestamp)).append("\n");
        sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
        sb.append("    endTimestamp: ").append(toIndentedString(endTimestamp)).append("\n");
        sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
        sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
        sb.append("    orderLabel: ").append(toIndentedString(orderLabel)).append("\n");
        sb.append("    localTimezone: ").append(toIndentedString(localTimezone)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    costCenterId: ").append(toIndentedString(costCenterId)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints an unset field as null instead of dereferencing it.
        if (o == null) {
            return "null";
        }
        // Shifts each line after the first four spaces right so a multi-line value stays inside
        // the enclosing block; "x\ny" becomes "x\n    y".
        return o.toString().replace("\n", "\n    ");
    }

}
