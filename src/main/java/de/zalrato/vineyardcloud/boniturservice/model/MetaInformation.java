/*
 * Base of the metadata models, holding only the type discriminator, which every instance fills
 * with its own runtime class name at construction. Subclasses add their fields and chain to this
 * class's equals, hashCode and toString.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.Objects;

/**
 * MetaInformation
 */
@ApiModel(description = "MetaInformation")
public class MetaInformation implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName(SERIALIZED_NAME_TYPE)
  protected String type;

  /**
   * The discriminator "type" is the simple name of the runtime class; BoniturClient's Gson picks
   * the subclass to read by it.
   */
  public MetaInformation() {
    // For example, new TriebanzahlFreyburgMetaInformation() starts with type
    // TriebanzahlFreyburgMetaInformation; Gson uses this no-argument constructor, so JSON without
    // a type key keeps that value, while JSON with one overwrites it.
    this.type = this.getClass().getSimpleName();
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof keeps equality symmetric across subclasses:
    // a base instance never equals a subclass instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MetaInformation metaInformation = (MetaInformation) o;
    return Objects.equals(this.type, metaInformation.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MetaInformation {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
