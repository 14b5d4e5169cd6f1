/*
 * Serializable wrapper carrying one list of Comment objects under the JSON key "comments". The
 * list starts null and only addCommentsItem creates it. comments and setComments keep the caller's
 * list itself, and getComments returns that same list, so changes made through either reference
 * are shared. equals, hashCode and toString all defer to the list.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ListOfComments
 */
public class ListOfComments implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("comments")
  private List<Comment> comments = null;

  public ListOfComments comments(List<Comment> comments) {
    this.comments = comments;
    return this;
  }

  public ListOfComments addCommentsItem(Comment commentsItem) {
    // Creating the list on the first add keeps an untouched list null; null and an empty list are
    // not equal under equals.
    if (this.comments == null) {
      this.comments = new ArrayList<Comment>();
    }
    this.comments.add(commentsItem);
    return this;
  }

   /**
   * Get comments
   * @return comments
  **/
  @ApiModelProperty(value = "")
  public List<Comment> getComments() {
    return comments;
  }

  public void setComments(List<Comment> comments) {
    this.comments = comments;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListOfComments listOfComments = (ListOfComments) o;
    return Objects.equals(this.comments, listOfComments.comments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(comments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListOfComments {\n");
    
    // A null list prints as the word null, an empty one as [].
    sb.append("    comments: ").append(toIndentedString(comments)).append("\n");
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
