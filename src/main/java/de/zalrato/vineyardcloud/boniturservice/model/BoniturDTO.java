/*
 * Holds one rating as sent to the rating service: the answers, a free-text comment and an internal
 * note, several nullable flags, an optional score override, a position, and the survey and
 * vineyard ids. No constructor sets anything, so every field starts null, and each is read and
 * replaced through its getter and setter pair. addAnswersItem grows the answer list in place.
 * equals and hashCode are built from the same field list, and toString nests the text of member
 * objects by indenting their lines.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * The rating being recorded for one site, sent inside a BoniturSaveEvent. Getters and setters
 * come in pairs, because the event is also stored locally with Jackson.
 */
@ApiModel(description = "BoniturDTO")
public class BoniturDTO implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_ANSWERS = "answers";
  /**
   * Stays null, not empty, until addAnswersItem or setAnswers supplies a list, so callers of
   * getAnswers must handle null.
   */
  @SerializedName(SERIALIZED_NAME_ANSWERS)
  private List<AnswerDTO> answers = null;

  public static final String SERIALIZED_NAME_COMMENT = "comment";
  @SerializedName(SERIALIZED_NAME_COMMENT)
  private String comment;

  public static final String SERIALIZED_NAME_INTERNAL_NOTE = "internalNote";
  @SerializedName(SERIALIZED_NAME_INTERNAL_NOTE)
  private String internalNote;

  public static final String SERIALIZED_NAME_IS_ABLEHNUNG = "isAblehnung";
  @SerializedName(SERIALIZED_NAME_IS_ABLEHNUNG)
  private Boolean isAblehnung;

  public static final String SERIALIZED_NAME_IS_NACHBONITUR = "isNachbonitur";
  @SerializedName(SERIALIZED_NAME_IS_NACHBONITUR)
  private Boolean isNachbonitur;

  public static final String SERIALIZED_NAME_IS_WINERY_CLOSED = "isWineryClosed";
  @SerializedName(SERIALIZED_NAME_IS_WINERY_CLOSED)
  private Boolean isWineryClosed;

  public static final String SERIALIZED_NAME_OVERRIDE_TOTAL_SCORE = "overrideTotalScore";
  /**
   * A boxed Integer, so null stays distinct from 0.
   */
  @SerializedName(SERIALIZED_NAME_OVERRIDE_TOTAL_SCORE)
  private Integer overrideTotalScore;

  public static final String SERIALIZED_NAME_POSITION = "position";
  @SerializedName(SERIALIZED_NAME_POSITION)
  private Position position;

  public static final String SERIALIZED_NAME_SURVEY_ID = "surveyId";
  @SerializedName(SERIALIZED_NAME_SURVEY_ID)
  private String surveyId;

  public static final String SERIALIZED_NAME_VINEYARD_ID = "vineyardId";
  @SerializedName(SERIALIZED_NAME_VINEYARD_ID)
  private Long vineyardId;

  /**
   * Creates the list on the first call, so answers added this way never meet a null list. Returns
   * this so calls chain: dto.addAnswersItem(a).addAnswersItem(b) leaves a list of two.
   */
  public BoniturDTO addAnswersItem(AnswerDTO answersItem) {
    if (this.answers == null) {
      this.answers = new ArrayList<AnswerDTO>();
    }
    this.answers.add(answersItem);
    return this;
  }

   /**
   * Get answers
   * @return answers
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public List<AnswerDTO> getAnswers() {
    return answers;
  }


  /**
   * Stores the given reference itself, so later changes the caller makes to that list show up in
   * this DTO. Passing null makes getAnswers return null again.
   */
  public void setAnswers(List<AnswerDTO> answers) {
    this.answers = answers;
  }


   /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getComment() {
    return comment;
  }


  public void setComment(String comment) {
    this.comment = comment;
  }


   /**
   * Get internalNote
   * @return internalNote
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getInternalNote() {
    return internalNote;
  }


  public void setInternalNote(String internalNote) {
    this.internalNote = internalNote;
  }


   /**
   * Get isAblehnung
   * @return isAblehnung
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Boolean getIsAblehnung() {
    return isAblehnung;
  }


  public void setIsAblehnung(Boolean isAblehnung) {
    this.isAblehnung = isAblehnung;
  }


   /**
   * Get isNachbonitur
   * @return isNachbonitur
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Boolean getIsNachbonitur() {
    return isNachbonitur;
  }


  public void setIsNachbonitur(Boolean isNachbonitur) {
    this.isNachbonitur = isNachbonitur;
  }


   /**
   * Get isWineryClosed
   * @return isWineryClosed
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Boolean getIsWineryClosed() {
    return isWineryClosed;
  }


  public void setIsWineryClosed(Boolean isWineryClosed) {
    this.isWineryClosed = isWineryClosed;
  }


   /**
   * Get overrideTotalScore
   * @return overrideTotalScore
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getOverrideTotalScore() {
    return overrideTotalScore;
  }


  public void setOverrideTotalScore(Integer overrideTotalScore) {
    this.overrideTotalScore = overrideTotalScore;
  }


   /**
   * Get position
   * @return position
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Position getPosition() {
    return position;
  }


  public void setPosition(Position position) {
    this.position = position;
  }


   /**
   * Get surveyId
   * @return surveyId
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getSurveyId() {
    return surveyId;
  }


  public void setSurveyId(String surveyId) {
    this.surveyId = surveyId;
  }


   /**
   * Get vineyardId
   * @return vineyardId
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Long getVineyardId() {
    return vineyardId;
  }


  public void setVineyardId(Long vineyardId) {
    this.vineyardId = vineyardId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing with getClass rather than instanceof means a subclass instance never equals a
    // plain BoniturDTO, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BoniturDTO boniturDTO = (BoniturDTO) o;
    // Objects.equals treats two nulls as equal, so two freshly built DTOs with nothing set compare
    // equal.
    return Objects.equals(this.answers, boniturDTO.answers) &&
        Objects.equals(this.comment, boniturDTO.comment) &&
        Objects.equals(this.isAblehnung, boniturDTO.isAblehnung) &&
        Objects.equals(this.isNachbonitur, boniturDTO.isNachbonitur) &&
        Objects.equals(this.isWineryClosed, boniturDTO.isWineryClosed) &&
        Objects.equals(this.overrideTotalScore, boniturDTO.overrideTotalScore) &&
        Objects.equals(this.position, boniturDTO.position) &&
        Objects.equals(this.surveyId, boniturDTO.surveyId) &&
        Objects.equals(this.vineyardId, boniturDTO.vineyardId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal DTOs get equal hashes. A field
    // added to one of the two must also be added to the other.
    return Objects.hash(answers, comment, isAblehnung, isNachbonitur, isWineryClosed, overrideTotalScore, position, surveyId, vineyardId);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class BoniturDTO {\n");
    // Each member goes through toIndentedString, so a multi-line member text stays visually inside
    // this block.
    sb.append("    answers: ").append(toIndentedString(answers)).append("\n");
    sb.append("    comment: ").append(toIndentedString(comment)).append("\n");
    sb.append("    isAblehnung: ").append(toIndentedString(isAblehnung)).append("\n");
    sb.append("    isNachbonitur: ").append(toIndentedString(isNachbonitur)).append("\n");
    sb.append("    isWineryClosed: ").append(toIndentedString(isWineryClosed)).append("\n");
    sb.append("    overrideTotalScore: ").append(toIndentedString(overrideTotalScore)).append("\n");
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    surveyId: ").append(toIndentedString(surveyId)).append("\n");
    sb.append("    vineyardId: ").append(toIndentedString(vineyardId)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null member prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Only lines after the first get four extra spaces, because the first continues the label on
    // the current line; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
