/*
 * Extends AdditionalOrderData with a lastModified timestamp, a surveyId and a list of per-site
 * BoniturOrderSiteData entries; Gson also writes the inherited dataType and orderId. equals,
 * hashCode and toString each combine these own fields with the super versions, so all five fields
 * take part.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@ApiModel(description = "Additional data for a bonitur order")
public class BoniturOrderData extends AdditionalOrderData implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("lastModified")
    private Date lastModified = null;
    @SerializedName("siteDataList")
    private List<BoniturOrderSiteData> siteDataList = null;
    @SerializedName("surveyId")
    private String surveyId = null;

    /**
     * Own fluent methods return BoniturOrderData, but the inherited dataType() and orderId()
     * return AdditionalOrderData, so chain those last or cast.
     */
    public BoniturOrderData lastModified(Date lastModified) {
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

    /**
     * Keeps the caller's list instance. addSiteDataListItem later adds into it, which throws
     * UnsupportedOperationException if that list is unmodifiable.
     */
    public BoniturOrderData siteDataList(List<BoniturOrderSiteData> siteDataList) {
        this.siteDataList = siteDataList;
        return this;
    }

    /**
     * Creates an ArrayList on first use, so two calls on a fresh object yield a list of size 2;
     * null items are accepted.
     */
    public BoniturOrderData addSiteDataListItem(BoniturOrderSiteData siteDataListItem) {
        if (siteDataList == null) {
            siteDataList = new ArrayList<>();
        }
        siteDataList.add(siteDataListItem);
        return this;
    }

    /**
     * Returns the live list, or null until one is set or an item is added.
     */
    @ApiModelProperty("")
    public List<BoniturOrderSiteData> getSiteDataList() {
        return siteDataList;
    }

    public void setSiteDataList(List<BoniturOrderSiteData> siteDataList) {
        this.siteDataList = siteDataList;
    }

    public BoniturOrderData surveyId(String surveyId) {
        this.surveyId = surveyId;
        return this;
    }

    @ApiModelProperty("")
    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Own fields are checked first; then super.equals repeats the class check and compares
        // dataType and orderId. siteDataList equality follows List.equals, element by element in
        // order.
        BoniturOrderData other = (BoniturOrderData) o;
        return Objects.equals(lastModified, other.lastModified)
                && Objects.equals(siteDataList, other.siteDataList)
                && Objects.equals(surveyId, other.surveyId)
                && super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(lastModified, siteDataList, surveyId, super.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BoniturOrderData {\n");
        // The superclass's whole block is nested here, indented by toIndentedString.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
        sb.append("    siteDataList: ").append(toIndentedString(siteDataList)).append("\n");
        sb.append("    surveyId: ").append(toIndentedString(surveyId)).append("\n");
        return sb.append("}").toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
