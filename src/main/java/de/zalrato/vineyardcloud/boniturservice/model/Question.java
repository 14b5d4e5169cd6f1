/*
 * Models one survey question with an id, text, a ui string and an optional link to another
 * Question, plus a type discriminator taken from the runtime class. Gson fills the fields through
 * their annotations, since there are no setters. equals, hashCode and toString all include the
 * linked question, so they walk the whole chain of effectedQuestion links.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Question
 */
@ApiModel(description = "Question")
public class Question implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName(SERIALIZED_NAME_TYPE)
  protected String type;

  public static final String SERIALIZED_NAME_EFFECTED_QUESTION = "effectedQuestion";
  /**
   * Holds another Question, so questions can form a chain; the chain has to end in null, because
   * every equality check, hash and printout follows it to its end.
   */
  @SerializedName(SERIALIZED_NAME_EFFECTED_QUESTION)
  private Question effectedQuestion;

  public static final String SERIALIZED_NAME_ID = "id";
  @SerializedName(SERIALIZED_NAME_ID)
  private String id;

  public static final String SERIALIZED_NAME_TEXT = "text";
  @SerializedName(SERIALIZED_NAME_TEXT)
  private String text;

  public static final String SERIALIZED_NAME_UI = "ui";
  @SerializedName(SERIALIZED_NAME_UI)
  private String ui;

  /**
   * The discriminator "type" is the simple name of the runtime class; BoniturClient's Gson picks
   * the subclass to read by it.
   */
  public Question() {
    // A subclass instance gets its subclass's simple name here, while a plain Question gets
    // Question.
    this.type = this.getClass().getSimpleName();
  }

   /**
   * Get effectedQuestion
   * @return effectedQuestion
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Question getEffectedQuestion() {
    return effectedQuestion;
  }


   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getId() {
    return id;
  }


   /**
   * Get text
   * @return text
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getText() {
    return text;
  }


   /**
   * Get ui
   * @return ui
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getUi() {
    return ui;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Question question = (Question) o;
    // type is compared as well as the class, and the linked question is compared with this same
    // method, so two chains are equal only if every link matches.
    return Objects.equals(this.type, question.type) &&
        Objects.equals(this.effectedQuestion, question.effectedQuestion) &&
        Objects.equals(this.id, question.id) &&
        Objects.equals(this.text, question.text) &&
        Objects.equals(this.ui, question.ui);
  }

  @Override
  public int hashCode() {
    // Objects.hash calls hashCode on effectedQuestion too, which keeps the hash in step with
    // equals across the whole chain.
    return Objects.hash(type, effectedQuestion, id, text, ui);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Question {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    // A linked question's multi-line block is indented one more level per link; for example, its
    // id line gets eight spaces.
    sb.append("    effectedQuestion: ").append(toIndentedString(effectedQuestion)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    ui: ").append(toIndentedString(ui)).append("\n");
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
