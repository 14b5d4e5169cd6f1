/*
 * Carries a single optional string, read and written by Gson under the JSON key "opt", on top of
 * the state inherited from MetaInformation. The value is set by the chaining opt(...) call or by
 * setOpt. equals, hashCode and toString each fold in the superclass result, so inherited state
 * takes part in comparison and printing.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * MetaInformation for ErtragFreyburgQuestion
 */
@ApiModel(description = "MetaInformation for ErtragFreyburgQuestion")
public class ErtragFreyburgMetaInformation extends MetaInformation implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Keeping the key in a public constant lets other code use the same JSON name the annotation
   * uses; renaming the Java field alone leaves the wire format unchanged.
   */
  public static final String SERIALIZED_NAME_OPT = "opt";
  @SerializedName(SERIALIZED_NAME_OPT)
  private String opt;


  public ErtragFreyburgMetaInformation opt(String opt) {
    
    this.opt = opt;
    return this;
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


  public void setOpt(String opt) {
    this.opt = opt;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because exact runtime classes are compared, a subclass instance is never equal to this one,
    // even with the same opt.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ErtragFreyburgMetaInformation ertragFreyburgMetaInformation = (ErtragFreyburgMetaInformation) o;
    return Objects.equals(this.opt, ertragFreyburgMetaInformation.opt) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(opt, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ErtragFreyburgMetaInformation {\n");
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
