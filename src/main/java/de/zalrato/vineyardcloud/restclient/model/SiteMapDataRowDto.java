/*
 * Represents one map row as an ordered list of points, each with coordinates and an optional
 * beacon, mapped by Gson to the JSON key path. Rows are collected in a site map's row list, and
 * equals, hashCode and toString pass through to the list and its points.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SiteMapDataRowDto
 */
public class SiteMapDataRowDto implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Null until a list is set or the first point is added. Readers of getPath must handle null as
   * well as an empty list.
   */
  @SerializedName("path")
  private List<SiteMapDataPathDto> path = null;

  /**
   * Stores the given list itself, so points added later through addPathItem also appear in the
   * caller's list.
   */
  public SiteMapDataRowDto path(List<SiteMapDataPathDto> path) {
    this.path = path;
    return this;
  }

  /**
   * The first call on a null path creates an ArrayList, and each call appends at the end. The list
   * order is therefore the order in which the points were added.
   */
  public SiteMapDataRowDto addPathItem(SiteMapDataPathDto pathItem) {
    if (this.path == null) {
      this.path = new ArrayList<SiteMapDataPathDto>();
    }
    this.path.add(pathItem);
    return this;
  }

   /**
   * Get path
   * @return path
  **/
  @ApiModelProperty(value = "")
  public List<SiteMapDataPathDto> getPath() {
    return path;
  }

  public void setPath(List<SiteMapDataPathDto> path) {
    this.path = path;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SiteMapDataRowDto siteMapDataRowDto = (SiteMapDataRowDto) o;
    // Rows are equal only when their point lists have the same points in the same order.
    return Objects.equals(this.path, siteMapDataRowDto.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(path);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SiteMapDataRowDto {\n");
    
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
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
