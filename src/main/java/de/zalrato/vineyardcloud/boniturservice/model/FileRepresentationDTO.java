/*
 * Holds a file's download link and file name as two nullable strings that Gson reads and writes
 * under the keys "downloadLink" and "fileName". Each field has a chaining variant that returns
 * this, so new FileRepresentationDTO().downloadLink(a).fileName(b) builds an instance in one
 * expression. Each field also has a plain getter and setter. Two instances are equal exactly when
 * both strings match, with null matching null.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * FileRepresentationDTO
 */
public class FileRepresentationDTO implements Serializable {
  /**
   * Java serialization checks this number, so changing it makes previously serialized instances
   * fail to load.
   */
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_DOWNLOAD_LINK = "downloadLink";
  @SerializedName(SERIALIZED_NAME_DOWNLOAD_LINK)
  private String downloadLink;

  public static final String SERIALIZED_NAME_FILE_NAME = "fileName";
  @SerializedName(SERIALIZED_NAME_FILE_NAME)
  private String fileName;


  public FileRepresentationDTO downloadLink(String downloadLink) {
    
    this.downloadLink = downloadLink;
    return this;
  }

   /**
   * Get downloadLink
   * @return downloadLink
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getDownloadLink() {
    return downloadLink;
  }


  public void setDownloadLink(String downloadLink) {
    this.downloadLink = downloadLink;
  }


  public FileRepresentationDTO fileName(String fileName) {
    
    this.fileName = fileName;
    return this;
  }

   /**
   * Get fileName
   * @return fileName
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getFileName() {
    return fileName;
  }


  public void setFileName(String fileName) {
    this.fileName = fileName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FileRepresentationDTO fileRepresentationDTO = (FileRepresentationDTO) o;
    return Objects.equals(this.downloadLink, fileRepresentationDTO.downloadLink) &&
        Objects.equals(this.fileName, fileRepresentationDTO.fileName);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields that equals compares, so equal objects yield equal hash
    // codes.
    return Objects.hash(downloadLink, fileName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FileRepresentationDTO {\n");
    sb.append("    downloadLink: ").append(toIndentedString(downloadLink)).append("\n");
    sb.append("    fileName: ").append(toIndentedString(fileName)).append("\n");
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
    // For example, a file name of "a\nb" prints as "a\n    b", keeping continuation lines under
    // the field label; null prints as the text "null".
    return o.toString().replace("\n", "\n    ");
  }

}
