/*
 * Gson-mapped answer holder that points to its question only by the questionId string. Answer, by
 * contrast, embeds the whole Question. The value and the optional overrideEffect sit beside the
 * id. Fluent methods return this for chaining, and equals, hashCode and toString cover all three
 * fields.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class AnswerDTO implements Serializable {
   public static final String SERIALIZED_NAME_OVERRIDE_EFFECT = "overrideEffect";
   @SerializedName("overrideEffect")
   private String overrideEffect;
   public static final String SERIALIZED_NAME_QUESTION_ID = "questionId";
   @SerializedName("questionId")
   private String questionId;
   public static final String SERIALIZED_NAME_VALUE = "value";
   @SerializedName("value")
   private String value;
   private static final long serialVersionUID = 1L;

   public AnswerDTO overrideEffect(String overrideEffect) {
      this.overrideEffect = overrideEffect;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getOverrideEffect() {
      return this.overrideEffect;
   }

   public void setOverrideEffect(String overrideEffect) {
      this.overrideEffect = overrideEffect;
   }

   /**
    * Stores the id string as given. Nothing here checks that it names an existing question.
    */
   public AnswerDTO questionId(String questionId) {
      this.questionId = questionId;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getQuestionId() {
      return this.questionId;
   }

   public void setQuestionId(String questionId) {
      this.questionId = questionId;
   }

   public AnswerDTO value(String value) {
      this.value = value;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getValue() {
      return this.value;
   }

   public void setValue(String value) {
      this.value = value;
   }

   /**
    * All three fields are compared with Objects.equals, so two null fields count as equal. A
    * subclass instance never equals an AnswerDTO, because the classes are compared with getClass.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || this.getClass() != o.getClass()) {
         return false;
      }

      AnswerDTO answerDTO = (AnswerDTO)o;
      return Objects.equals(this.overrideEffect, answerDTO.overrideEffect)
         && Objects.equals(this.questionId, answerDTO.questionId)
         && Objects.equals(this.value, answerDTO.value);
   }

   /**
    * Hashes the same three fields that equals compares. Changing a field while the object is a key
    * in a HashMap or HashSet therefore makes it impossible to find there.
    */
   public int hashCode() {
      return Objects.hash(this.overrideEffect, this.questionId, this.value);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class AnswerDTO {\n");
      sb.append("    overrideEffect: ").append(this.toIndentedString(this.overrideEffect)).append("\n");
      sb.append("    questionId: ").append(this.toIndentedString(this.questionId)).append("\n");
      sb.append("    value: ").append(this.toIndentedString(this.value)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   /**
    * Pushes each line after the first four spaces deeper, so "x\ny" prints as "x\n    y". A null
    * prints as null.
    */
   private String toIndentedString(Object o) {
      if (o == null) {
         return "null";
      }

      return o.toString().replace("\n", "\n    ");
   }
}
