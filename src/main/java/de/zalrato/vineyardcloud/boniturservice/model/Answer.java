/*
 * Gson-mapped holder for one answer: an embedded Question, the answer value and an optional
 * overrideEffect, each stored exactly as given. The fluent methods set a field and return this so
 * calls can be chained. equals, hashCode and toString all work over the same three fields.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class Answer implements Serializable {
   public static final String SERIALIZED_NAME_OVERRIDE_EFFECT = "overrideEffect";
   @SerializedName("overrideEffect")
   private String overrideEffect;
   public static final String SERIALIZED_NAME_QUESTION = "question";
   @SerializedName("question")
   private Question question;
   public static final String SERIALIZED_NAME_VALUE = "value";
   @SerializedName("value")
   private String value;
   private static final long serialVersionUID = 1L;

   /**
    * Returns this so calls chain: new Answer().question(q).value("3") gives one object with both
    * fields set.
    */
   public Answer overrideEffect(String overrideEffect) {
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

   public Answer question(Question question) {
      this.question = question;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Question getQuestion() {
      return this.question;
   }

   public void setQuestion(Question question) {
      this.question = question;
   }

   public Answer value(String value) {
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
    * Comparing getClass instead of using instanceof means an Answer is never equal to a subclass
    * instance. The nested Question is compared through its own equals.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || this.getClass() != o.getClass()) {
         return false;
      }

      Answer answer = (Answer)o;
      return Objects.equals(this.overrideEffect, answer.overrideEffect)
         && Objects.equals(this.question, answer.question)
         && Objects.equals(this.value, answer.value);
   }

   public int hashCode() {
      return Objects.hash(this.overrideEffect, this.question, this.value);
   }

   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class Answer {\n");
      sb.append("    overrideEffect: ").append(this.toIndentedString(this.overrideEffect)).append("\n");
      sb.append("    question: ").append(this.toIndentedString(this.question)).append("\n");
      sb.append("    value: ").append(this.toIndentedString(this.value)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   /**
    * Indents every line after the first by four spaces, so a nested multi-line value lines up
    * under its label: "a\nb" becomes "a\n    b". A null field prints as the text null.
    */
   private String toIndentedString(Object o) {
      if (o == null) {
         return "null";
      }

      return o.toString().replace("\n", "\n    ");
   }
}
