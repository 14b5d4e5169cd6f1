/*
 * Describes the outline of a site map as an id and an ordered list of latitude and longitude
 * points, mapped by Gson to the keys id and path. Points can be supplied as a whole list or
 * appended one at a time, and equals, hashCode and toString include both the id and every point.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * SiteMapDataOutlineDto
 */
public class SiteMapDataOutlineDto implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The id is a Long here, and null until set.
   */
  @SerializedName("id")
  private Long id = null;

  @SerializedName("path")
  private List<SiteMapDataOutlinePathDto> path = null;

  public SiteMapDataOutlineDto id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Keeps a reference to the given list rather than a copy. If addPathItem is called later, the
   * item is appended to the caller's list.
   */
  public SiteMapDataOutlineDto path(List<SiteMapDataOutlinePathDto> path) {
    this.path = path;
    return this;
  }

  /**
   * Creates an ArrayList only when path is still null, so the first call turns a null path into a
   * one-element list. Later calls append in call order.
   */
  public SiteMapDataOutlineDto addPathItem(SiteMapDataOutlinePathDto pathItem) {
    if (this.path == null) {
      this.path = new ArrayList<SiteMapDataOutlinePathDto>();
    }
    this.path.add(pathItem);
    return this;
  }

   /**
   * Get path
   * @return path
  **/
  @ApiModelProperty(value = "")
  public List<SiteMapDataOutlinePathDto> getPath() {
    return path;
  }

  public void setPath(List<SiteMapDataOutlinePathDto> path) {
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
    SiteMapDataOutlineDto siteMapDataOutlineDto = (SiteMapDataOutlineDto) o;
    // Path lists are compared point by point in order. The same points in a different order make
    // two outlines unequal.
    return Objects.equals(this.id, siteMapDataOutlineDto.id) &&
        Objects.equals(this.path, siteMapDataOutlineDto.path);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, path);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SiteMapDataOutlineDto {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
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
