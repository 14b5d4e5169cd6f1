/*
 * Describes a file by its name and a download URL string, both mapped by Gson to keys of the same
 * names. Fluent methods return this for chaining. equals, hashCode and toString all use the two
 * fields, so two representations match only when both the name and the URL are equal strings.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * FileRepresentation
 */
public class FileRepresentation implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("filename")
  private String filename = null;

  /**
   * Kept as a plain String; nothing here parses it or checks that it forms a valid URL.
   */
  @SerializedName("downloadURL")
  private String downloadURL = null;

  public FileRepresentation filename(String filename) {
    this.filename = filename;
    return this;
  }

   /**
   * Get filename
   * @return filename
  **/
  @ApiModelProperty(value = "")
  public String getFilename() {
    return filename;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public FileRepresentation downloadURL(String downloadURL) {
    this.downloadURL = downloadURL;
    return this;
  }

   /**
   * Get downloadURL
   * @return downloadURL
  **/
  @ApiModelProperty(value = "")
  public String getDownloadURL() {
    return downloadURL;
  }

  public void setDownloadURL(String downloadURL) {
    this.downloadURL = downloadURL;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FileRepresentation fileRepresentation = (FileRepresentation) o;
    // Comparison is plain, case-sensitive String equality, so a.pdf and A.pdf count as different
    // files.
    return Objects.equals(this.filename, fileRepresentation.filename) &&
        Objects.equals(this.downloadURL, fileRepresentation.downloadURL);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal instances always get equal hash codes.
    return Objects.hash(filename, downloadURL);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FileRepresentation {\n");
    
    sb.append("    filename: ").append(toIndentedString(filename)).append("\n");
    sb.append("    downloadURL: ").append(toIndentedString(downloadURL)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as null, and a name containing a newline gets four spaces after each
    // break.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
