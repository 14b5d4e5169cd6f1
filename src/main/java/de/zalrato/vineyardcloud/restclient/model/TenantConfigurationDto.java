/*
 * Carries a single nullable Boolean, useSteepForPlantProtection, mapped to the JSON key of the
 * same name. The field is a Boolean object rather than a primitive, so it has three states: true,
 * false, and null when unset or absent from the JSON. equals, hashCode and toString all work on
 * that one field.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * TenantConfigurationDto
 */
public class TenantConfigurationDto implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("useSteepForPlantProtection")
  private Boolean useSteepForPlantProtection = null;

  public TenantConfigurationDto useSteepForPlantProtection(Boolean useSteepForPlantProtection) {
    this.useSteepForPlantProtection = useSteepForPlantProtection;
    return this;
  }

   /**
   * Get useSteepForPlantProtection
   * @return useSteepForPlantProtection
  **/
  @ApiModelProperty(value = "")
  public Boolean getUseSteepForPlantProtection() {
    // This can return null, so unboxing the result into a boolean without a check throws a
    // NullPointerException.
    return useSteepForPlantProtection;
  }

  public void setUseSteepForPlantProtection(Boolean useSteepForPlantProtection) {
    this.useSteepForPlantProtection = useSteepForPlantProtection;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TenantConfigurationDto tenantConfigurationDto = (TenantConfigurationDto) o;
    // Objects.equals treats two nulls as equal, so two instances with the flag unset compare
    // equal.
    return Objects.equals(this.useSteepForPlantProtection, tenantConfigurationDto.useSteepForPlantProtection);
  }

  @Override
  public int hashCode() {
    return Objects.hash(useSteepForPlantProtection);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TenantConfigurationDto {\n");
    
    // A null flag prints as the word "null", not as false.
    sb.append("    useSteepForPlantProtection: ").append(toIndentedString(useSteepForPlantProtection)).append("\n");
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
