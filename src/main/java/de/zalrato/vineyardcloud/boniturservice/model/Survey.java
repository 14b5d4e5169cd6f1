/*
 * Models a survey as an id, a list of questions, several descriptive strings and a nullable
 * signing flag, all filled by Gson from the annotated field names. There are no setters, so the
 * values are the ones read from JSON. Equality, hashing and printing cover every field, and for
 * the question list they go down into each Question and its linked questions.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Survey
 */
@ApiModel(description = "Survey")
public class Survey implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_AGGREGATION = "aggregation";
  @SerializedName(SERIALIZED_NAME_AGGREGATION)
  private String aggregation;

  public static final String SERIALIZED_NAME_ID = "id";
  @SerializedName(SERIALIZED_NAME_ID)
  private String id;

  public static final String SERIALIZED_NAME_NEEDS_SIGNING = "needsSigning";
  /**
   * A boxed Boolean, so the flag has three states: true, false, and null when the JSON left it
   * out.
   */
  @SerializedName(SERIALIZED_NAME_NEEDS_SIGNING)
  private Boolean needsSigning;

  public static final String SERIALIZED_NAME_QUESTION_LIST = "questionList";
  @SerializedName(SERIALIZED_NAME_QUESTION_LIST)
  private List<Question> questionList = null;

  public static final String SERIALIZED_NAME_STATE_HANDLER = "stateHandler";
  @SerializedName(SERIALIZED_NAME_STATE_HANDLER)
  private String stateHandler;

  public static final String SERIALIZED_NAME_VIEW_CONTROLLER = "viewController";
  @SerializedName(SERIALIZED_NAME_VIEW_CONTROLLER)
  private String viewController;

   /**
   * Get aggregation
   * @return aggregation
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getAggregation() {
    return aggregation;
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
   * Get needsSigning
   * @return needsSigning
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Boolean getNeedsSigning() {
    return needsSigning;
  }


   /**
   * Get questionList
   * @return questionList
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public List<Question> getQuestionList() {
    // Returns the stored list itself, so changes made through it change this survey and its hash
    // code.
    return questionList;
  }


   /**
   * Get stateHandler
   * @return stateHandler
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getStateHandler() {
    return stateHandler;
  }


   /**
   * Get viewController
   * @return viewController
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getViewController() {
    return viewController;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Survey survey = (Survey) o;
    // List equality goes element by element in order, using Question.equals; the same questions in
    // a different order make two surveys unequal, and an empty list never equals null.
    return Objects.equals(this.aggregation, survey.aggregation) &&
        Objects.equals(this.id, survey.id) &&
        Objects.equals(this.needsSigning, survey.needsSigning) &&
        Objects.equals(this.questionList, survey.questionList) &&
        Objects.equals(this.stateHandler, survey.stateHandler) &&
        Objects.equals(this.viewController, survey.viewController);
  }

  @Override
  public int hashCode() {
    // Uses the list's own hash, which depends on order and on each Question's hashCode, matching
    // equals.
    return Objects.hash(aggregation, id, needsSigning, questionList, stateHandler, viewController);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Survey {\n");
    sb.append("    aggregation: ").append(toIndentedString(aggregation)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    needsSigning: ").append(toIndentedString(needsSigning)).append("\n");
    // The list prints in square brackets with each question's block inside; the replace indents
    // every following line by four more spaces, so a question's id line ends up at eight.
    sb.append("    questionList: ").append(toIndentedString(questionList)).append("\n");
    sb.append("    stateHandler: ").append(toIndentedString(stateHandler)).append("\n");
    sb.append("    viewController: ").append(toIndentedString(viewController)).append("\n");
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
