/*
 * Serializable model type with no data fields: every two instances of exactly this class are
 * equal, hash to the same value and print the same two-line text.
 */
package de.zalrato.vineyardcloud.restclient.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * ListOfUserCoordinates
 */
public class ListOfUserCoordinates implements Serializable {
  private static final long serialVersionUID = 1L;


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Null or any other class, including a subclass, is unequal; past this check there is nothing
    // left to compare.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return Objects.hash();
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfUserCoordinates {\n");
    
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
