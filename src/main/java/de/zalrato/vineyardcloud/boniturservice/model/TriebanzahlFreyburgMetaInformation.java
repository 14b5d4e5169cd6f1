/*
 * A metadata subtype that adds one opt string to the inherited type discriminator; Gson fills it,
 * and it is read through its getter only. equals, hashCode and toString extend the base class's
 * versions with that field.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * TriebanzahlFreyburgMetaInformation
 */
@ApiModel(description = "MetaInformation for TriebanzahlFreyburgQuestion")
public class TriebanzahlFreyburgMetaInformation extends MetaInformation implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_OPT = "opt";
  @SerializedName(SERIALIZED_NAME_OPT)
  private String opt;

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
    // Because the classes must match, this never equals a LaubwandFreyburgMetaInformation, even
    // when both have the same opt.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TriebanzahlFreyburgMetaInformation triebanzahlFreyburgMetaInformation = (TriebanzahlFreyburgMetaInformation) o;
    return Objects.equals(this.opt, triebanzahlFreyburgMetaInformation.opt) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixing in super.hashCode brings the type value in, in line with the super.equals call in the
    // comparison above.
    return Objects.hash(opt, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TriebanzahlFreyburgMetaInformation {\n");
    // The base class's block is nested under this one with its lines indented, so the type appears
    // inside this printout.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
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
