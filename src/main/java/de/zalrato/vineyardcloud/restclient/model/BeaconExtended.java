/*
 * Describes a beacon by id and label together with its position as a SiteColumnPoint, with Gson
 * key mapping. Equality, hashing and the text form cover all three fields. For point they delegate
 * to SiteColumnPoint's own equals, hashCode and toString.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "Extends the original Beacon to hold information about its position: point")
public class BeaconExtended implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("point")
    private SiteColumnPoint point = null;
    @SerializedName("id")
    private Integer id = null;
    @SerializedName("label")
    private String label = null;

    /**
     * Stores the given reference, so later changes to that SiteColumnPoint show up in this beacon
     * and in its equals and hashCode.
     */
    public BeaconExtended point(SiteColumnPoint point) {
        this.point = point;
        return this;
    }

    @ApiModelProperty("")
    public SiteColumnPoint getPoint() {
        return point;
    }

    public void setPoint(SiteColumnPoint point) {
        this.point = point;
    }

    public BeaconExtended id(Integer id) {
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

    public BeaconExtended label(String label) {
        this.label = label;
        return this;
    }

    @ApiModelProperty("")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class; a null point on both sides counts as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BeaconExtended other = (BeaconExtended) o;
        return Objects.equals(point, other.point) && Objects.equals(id, other.id)
                && Objects.equals(label, other.label);
    }

    /**
     * Because point contributes its hash, mutating the point while the beacon is a HashSet element
     * or HashMap key leaves it filed under a stale hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(point, id, label);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BeaconExtended {\n");
        // A multi-line point description is indented by toIndentedString so it sits inside this
        // block.
        sb.append("    point: ").append(toIndentedString(point)).append("\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        return sb.append("}").toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
