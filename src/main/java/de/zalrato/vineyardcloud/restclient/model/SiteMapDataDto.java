/*
 * Holds the map data of one site as Gson maps it from JSON: a modification time, one outline and a
 * list of rows. The outline is an id plus a list of latitude and longitude points. Each row is its
 * own list of points, and each of those points may carry a beacon string. equals, hashCode and
 * toString recurse into the outline and every row, so two objects compare equal only when every
 * nested point matches in the same order.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * SiteMapDataDto
 */
public class SiteMapDataDto implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("outline")
  private SiteMapDataOutlineDto outline = null;

  /**
   * Stays null until rows, setRows or addRowsItem gives it a list. Callers reading getRows must
   * therefore expect null as well as an empty list.
   */
  @SerializedName("rows")
  private List<SiteMapDataRowDto> rows = null;

  public SiteMapDataDto lastModified(Date lastModified) {
    this.lastModified = lastModified;
    return this;
  }

   /**
   * Get lastModified
   * @return lastModified
  **/
  @ApiModelProperty(value = "")
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }

  public SiteMapDataDto outline(SiteMapDataOutlineDto outline) {
    this.outline = outline;
    return this;
  }

   /**
   * Get outline
   * @return outline
  **/
  @ApiModelProperty(value = "")
  public SiteMapDataOutlineDto getOutline() {
    return outline;
  }

  public void setOutline(SiteMapDataOutlineDto outline) {
    this.outline = outline;
  }

  /**
   * Stores the caller's list itself, so later addRowsItem calls append to that same list, and
   * changes the caller makes to it show up here.
   */
  public SiteMapDataDto rows(List<SiteMapDataRowDto> rows) {
    this.rows = rows;
    return this;
  }

  /**
   * Creates an ArrayList on first use when rows is null, then appends the item. A null item is
   * appended like any other and later prints as null.
   */
  public SiteMapDataDto addRowsItem(SiteMapDataRowDto rowsItem) {
    if (this.rows == null) {
      this.rows = new ArrayList<SiteMapDataRowDto>();
    }
    this.rows.add(rowsItem);
    return this;
  }

   /**
   * Get rows
   * @return rows
  **/
  @ApiModelProperty(value = "")
  public List<SiteMapDataRowDto> getRows() {
    return rows;
  }

  public void setRows(List<SiteMapDataRowDto> rows) {
    this.rows = rows;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SiteMapDataDto siteMapDataDto = (SiteMapDataDto) o;
    // List equality is element by element in order. Two objects holding the same rows in a
    // different order are therefore unequal.
    return Objects.equals(this.lastModified, siteMapDataDto.lastModified) &&
        Objects.equals(this.outline, siteMapDataDto.outline) &&
        Objects.equals(this.rows, siteMapDataDto.rows);
  }

  @Override
  public int hashCode() {
    return Objects.hash(lastModified, outline, rows);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SiteMapDataDto {\n");
    
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    outline: ").append(toIndentedString(outline)).append("\n");
    // A list prints as bracketed, comma-separated element strings. Each row's multi-line text is
    // then indented one level by toIndentedString.
    sb.append("    rows: ").append(toIndentedString(rows)).append("\n");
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
