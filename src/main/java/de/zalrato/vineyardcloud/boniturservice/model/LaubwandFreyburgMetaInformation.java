/*
 * Carries the max, min and opt strings that Gson reads from JSON into the metadata subtype chosen
 * by the inherited type discriminator. The class has getters only, so its values come in solely
 * through Gson's reflection on the annotated fields. equals, hashCode and toString each add these
 * three fields to the base class's result, so the inherited type takes part in every comparison
 * and printout.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * LaubwandFreyburgMetaInformation
 */
@ApiModel(description = "MetaInformation for LaubwandFreyburgQuestion")
public class LaubwandFreyburgMetaInformation extends MetaInformation implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The key constants are public so other code can refer to the JSON names; changing one changes
   * the wire format for that field.
   */
  public static final String SERIALIZED_NAME_MAX = "max";
  @SerializedName(SERIALIZED_NAME_MAX)
  private String max;

  public static final String SERIALIZED_NAME_MIN = "min";
  @SerializedName(SERIALIZED_NAME_MIN)
  private String min;

  public static final String SERIALIZED_NAME_OPT = "opt";
  @SerializedName(SERIALIZED_NAME_OPT)
  private String opt;

   /**
   * Get max
   * @return max
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getMax() {
    return max;
  }


   /**
   * Get min
   * @return min
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getMin() {
    return min;
  }


   /**
   * Get opt
   * @return opt
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getOpt() {
    return opt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LaubwandFreyburgMetaInformation laubwandFreyburgMetaInformation = (LaubwandFreyburgMetaInformation) o;
    // Both sides have the same runtime class here, so super.equals compares their type values; two
    // objects with the same bounds but different type text are unequal.
    return Objects.equals(this.max, laubwandFreyburgMetaInformation.max) &&
        Objects.equals(this.min, laubwandFreyburgMetaInformation.min) &&
        Objects.equals(this.opt, laubwandFreyburgMetaInformation.opt) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(max, min, opt, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class LaubwandFreyburgMetaInformation {\n");
    // The base block is nested one level deeper: its type line ends up indented by eight spaces in
    // total and its closing brace by four.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    max: ").append(toIndentedString(max)).append("\n");
    sb.append("    min: ").append(toIndentedString(min)).append("\n");
    sb.append("    opt: ").append(toIndentedString(opt)).append("\n");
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
