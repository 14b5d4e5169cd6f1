/*
 * Value object for an area code, holding a label and a plantedYear as plain strings mapped by
 * Gson. plantedYear is kept as text, so no parsing or range check happens here. Equality, hashing
 * and the text form all use both fields.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "An organizational unit used in official documents to cluster vineyards")
public class AreaCode implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("label")
    private String label = null;
    @SerializedName("plantedYear")
    private String plantedYear = null;

    /**
     * Fluent setters return this, so new AreaCode().label("A").plantedYear("1999") builds a full
     * instance in one expression.
     */
    public AreaCode label(String label) {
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

    public AreaCode plantedYear(String plantedYear) {
        this.plantedYear = plantedYear;
        return this;
    }

    @ApiModelProperty("")
    public String getPlantedYear() {
        return plantedYear;
    }

    public void setPlantedYear(String plantedYear) {
        this.plantedYear = plantedYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so subclasses never compare equal; null fields equal
        // null through Objects.equals.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AreaCode other = (AreaCode) o;
        return Objects.equals(label, other.label) && Objects.equals(plantedYear, other.plantedYear);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields and uses the same two fields as equals, so equal
        // instances hash alike.
        return Objects.hash(label, plantedYear);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AreaCode {\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        sb.append("    plantedYear: ").append(toIndentedString(plantedYear)).append("\n");
        return sb.append("}").toString();
    }

    /**
     * For example, "x\ny" becomes "x\n    y", keeping continuation lines indented.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
