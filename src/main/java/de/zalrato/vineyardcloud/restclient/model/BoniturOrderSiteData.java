/*
 * Pairs a boniturId string with a siteId integer for one site of a BoniturOrderData, and its
 * equals and hashCode decide how siteDataList lists compare in that class. Gson maps both fields
 * by their @SerializedName keys.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "Additional site data for a bonitur order data")
public class BoniturOrderSiteData implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("boniturId")
    private String boniturId = null;
    @SerializedName("siteId")
    private Integer siteId = null;

    /**
     * Fluent setters return this, e.g. new BoniturOrderSiteData().boniturId("b1").siteId(4).
     */
    public BoniturOrderSiteData boniturId(String boniturId) {
        this.boniturId = boniturId;
        return this;
    }

    @ApiModelProperty("")
    public String getBoniturId() {
        return boniturId;
    }

    public void setBoniturId(String boniturId) {
        this.boniturId = boniturId;
    }

    /**
     * siteId is boxed, so null stays distinct from 0, and Gson leaves a null out of the JSON by
     * default.
     */
    public BoniturOrderSiteData siteId(Integer siteId) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of exactly this class can be equal; both fields must match, with null
        // matching null.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BoniturOrderSiteData other = (BoniturOrderSiteData) o;
        return Objects.equals(boniturId, other.boniturId) && Objects.equals(siteId, other.siteId);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent; null fields
        // are allowed.
        return Objects.hash(boniturId, siteId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BoniturOrderSiteData {\n");
        sb.append("    boniturId: ").append(toIndentedString(boniturId)).append("\n");
        sb.append("    siteId: ").append(toIndentedString(siteId)).append("\n");
        return sb.append("}").toString();
    }

    /**
     * Returns "null" for null and indents continuation lines by four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
