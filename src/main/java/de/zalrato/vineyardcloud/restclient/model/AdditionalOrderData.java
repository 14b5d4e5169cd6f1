/*
 * Base model for type-specific order data, holding a dataType discriminator and an orderId mapped
 * to JSON keys through Gson's @SerializedName. Fluent methods return this for chaining. equals,
 * hashCode and toString work over both fields, and BoniturOrderData builds on them by calling the
 * super versions.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

@ApiModel(description = "Additional type specific order data")
public class AdditionalOrderData implements Serializable {
    private static final long serialVersionUID = 1L;
    @SerializedName("dataType")
    private String dataType = null;
    @SerializedName("orderId")
    private Integer orderId = null;

    /**
     * Because getClass() is resolved at runtime, new BoniturOrderData() starts with dataType
     * "BoniturOrderData". Gson calls this no-argument constructor before filling fields, so JSON
     * without a dataType keeps that value.
     */
    public AdditionalOrderData() {
        // The type discriminator defaults to the concrete subclass name
        dataType = getClass().getSimpleName();
    }

    public AdditionalOrderData dataType(String dataType) {
        this.dataType = dataType;
        return this;
    }

    @ApiModelProperty("")
    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public AdditionalOrderData orderId(Integer orderId) {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means a base instance never equals a
        // subclass instance, even with identical dataType and orderId.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdditionalOrderData other = (AdditionalOrderData) o;
        return Objects.equals(dataType, other.dataType) && Objects.equals(orderId, other.orderId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dataType, orderId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AdditionalOrderData {\n");
        sb.append("    dataType: ").append(toIndentedString(dataType)).append("\n");
        sb.append("    orderId: ").append(toIndentedString(orderId)).append("\n");
        return sb.append("}").toString();
    }

    /**
     * Shifts every line after the first by four spaces so nested multi-line toString output stays
     * inside this block; null prints as "null".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
}
