/*
 * Gson-mapped model of one Bonitur record. It holds the list of Answers, a state from the nested
 * BoniturStateEnum, free-text fields, created and updated strings, a vineyard id, a Survey, an
 * Effect total, a Position and a link to another Bonitur. Every field has a fluent setter that
 * returns this, a plain getter and a setter. equals, hashCode and toString cover all fields and
 * recurse into the nested objects. The state travels in JSON as its string value, through the
 * enum's Adapter.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class Bonitur implements Serializable {
   public static final String SERIALIZED_NAME_ANSWER_LIST = "answerList";
   @SerializedName("answerList")
   private List<Answer> answerList = null;
   public static final String SERIALIZED_NAME_BONITUR_STATE = "boniturState";
   @SerializedName("boniturState")
   private Bonitur.BoniturStateEnum boniturState;
   public static final String SERIALIZED_NAME_COMMENT = "comment";
   @SerializedName("comment")
   private String comment;
   public static final String SERIALIZED_NAME_INTERNAL_NOTE = "internalNote";
   @SerializedName("internalNote")
   private String internalNote;
   public static final String SERIALIZED_NAME_CREATED = "created";
   /**
    * created and updated stay as the raw strings received and are never parsed into dates here.
    * Any comparison between them is therefore plain string comparison unless the caller parses
    * them first.
    */
   @SerializedName("created")
   private String created;
   public static final String SERIALIZED_NAME_ID = "id";
   @SerializedName("id")
   private String id;
   public static final String SERIALIZED_NAME_IS_NACH_BONITUR_FOR = "isNachBoniturFor";
   @SerializedName("isNachBoniturFor")
   private Bonitur isNachBoniturFor;
   public static final String SERIALIZED_NAME_NACHBONITUR = "nachbonitur";
   @SerializedName("nachbonitur")
   private Boolean nachbonitur;
   public static final String SERIALIZED_NAME_NAME = "name";
   @SerializedName("name")
   private String name;
   public static final String SERIALIZED_NAME_OLD_COMMENTS = "oldComments";
   @SerializedName("oldComments")
   private String oldComments;
   public static final String SERIALIZED_NAME_SURVEY = "survey";
   @SerializedName("survey")
   private Survey survey;
   public static final String SERIALIZED_NAME_TOTAL_SCORE = "totalScore";
   @SerializedName("totalScore")
   private Effect totalScore;
   public static final String SERIALIZED_NAME_UPDATED = "updated";
   @SerializedName("updated")
   private String updated;
   public static final String SERIALIZED_NAME_VINEYARD_ID = "vineyardId";
   /**
    * A boxed Long that stays null when the JSON omits vineyardId.
    */
   @SerializedName("vineyardId")
   private Long vineyardId;
   public static final String SERIALIZED_NAME_POSITION = "position";
   @SerializedName("position")
   private Position position;
   private static final long serialVersionUID = 1L;

   /**
    * Keeps the caller's list reference itself, with no copy. Later changes to that list show up in
    * this Bonitur, and the reverse holds too.
    */
   public Bonitur answerList(List<Answer> answerList) {
      this.answerList = answerList;
      return this;
   }

   /**
    * Creates an ArrayList on first use, so the first add works while answerList is still null. If
    * the stored list is unmodifiable, for example one from List.of, the add throws
    * UnsupportedOperationException.
    */
   public Bonitur addAnswerListItem(Answer answerListItem) {
      if (this.answerList == null) {
         this.answerList = new ArrayList<>();
      }

      this.answerList.add(answerListItem);
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public List<Answer> getAnswerList() {
      return this.answerList;
   }

   public void setAnswerList(List<Answer> answerList) {
      this.answerList = answerList;
   }

   /**
    * Returns this for chaining, e.g. new
    * Bonitur().name("n").boniturState(BoniturStateEnum.CREATED).
    */
   public Bonitur boniturState(Bonitur.BoniturStateEnum boniturState) {
      this.boniturState = boniturState;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Bonitur.BoniturStateEnum getBoniturState() {
      return this.boniturState;
   }

   public void setBoniturState(Bonitur.BoniturStateEnum boniturState) {
      this.boniturState = boniturState;
   }

   public Bonitur comment(String comment) {
      this.comment = comment;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getComment() {
      return this.comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public Bonitur internalNote(String internalNote) {
      this.internalNote = internalNote;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getInternalNote() {
      return this.internalNote;
   }

   public void setInternalNote(String internalNote) {
      this.internalNote = internalNote;
   }

   public Bonitur created(String created) {
      this.created = created;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getCreated() {
      return this.created;
   }

   public void setCreated(String created) {
      this.created = created;
   }

   public Bonitur id(String id) {
      this.id = id;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getId() {
      return this.id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public Bonitur isNachBoniturFor(Bonitur isNachBoniturFor) {
      this.isNachBoniturFor = isNachBoniturFor;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Bonitur getIsNachBoniturFor() {
      return this.isNachBoniturFor;
   }

   public void setIsNachBoniturFor(Bonitur isNachBoniturFor) {
      this.isNachBoniturFor = isNachBoniturFor;
   }

   public Bonitur nachbonitur(Boolean nachbonitur) {
      this.nachbonitur = nachbonitur;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Boolean getNachbonitur() {
      return this.nachbonitur;
   }

   public void setNachbonitur(Boolean nachbonitur) {
      this.nachbonitur = nachbonitur;
   }

   public Bonitur name(String name) {
      this.name = name;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public Bonitur oldComments(String oldComments) {
      this.oldComments = oldComments;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getOldComments() {
      return this.oldComments;
   }

   public void setOldComments(String oldComments) {
      this.oldComments = oldComments;
   }

   public Bonitur survey(Survey survey) {
      this.survey = survey;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Survey getSurvey() {
      return this.survey;
   }

   public void setSurvey(Survey survey) {
      this.survey = survey;
   }

   public Bonitur totalScore(Effect totalScore) {
      this.totalScore = totalScore;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Effect getTotalScore() {
      return this.totalScore;
   }

   public void setTotalScore(Effect totalScore) {
      this.totalScore = totalScore;
   }

   public Bonitur updated(String updated) {
      this.updated = updated;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public String getUpdated() {
      return this.updated;
   }

   public void setUpdated(String updated) {
      this.updated = updated;
   }

   public Bonitur vineyardId(Long vineyardId) {
      this.vineyardId = vineyardId;
      return this;
   }

   @Nullable
   @ApiModelProperty("")
   public Long getVineyardId() {
      return this.vineyardId;
   }

   public void setVineyardId(Long vineyardId) {
      this.vineyardId = vineyardId;
   }

   public Bonitur position(Position position) {
      this.position = position;
      return this;
   }

   public Position getPosition() {
      return this.position;
   }

   public void setPosition(Position position) {
      this.position = position;
   }

   /**
    * Compares all fields, including each answerList element and the whole linked isNachBoniturFor
    * record. Two objects with the same id but any other difference are therefore not equal.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o == null || this.getClass() != o.getClass()) {
         return false;
      }

      Bonitur bonitur = (Bonitur)o;
      return Objects.equals(this.answerList, bonitur.answerList)
         && Objects.equals(this.boniturState, bonitur.boniturState)
         && Objects.equals(this.comment, bonitur.comment)
         && Objects.equals(this.internalNote, bonitur.internalNote)
         && Objects.equals(this.created, bonitur.created)
         && Objects.equals(this.id, bonitur.id)
         && Objects.equals(this.isNachBoniturFor, bonitur.isNachBoniturFor)
         && Objects.equals(this.nachbonitur, bonitur.nachbonitur)
         && Objects.equals(this.name, bonitur.name)
         && Objects.equals(this.oldComments, bonitur.oldComments)
         && Objects.equals(this.survey, bonitur.survey)
         && Objects.equals(this.totalScore, bonitur.totalScore)
         && Objects.equals(this.updated, bonitur.updated)
         && Objects.equals(this.vineyardId, bonitur.vineyardId)
         && Objects.equals(this.position, bonitur.position);
   }

   /**
    * Uses the same fields as equals. Changing any field of a Bonitur held in a hash-based
    * collection makes it impossible to find there.
    */
   public int hashCode() {
      return Objects.hash(this.answerList, this.boniturState, this.comment, this.internalNote, this.created, this.id, this.isNachBoniturFor, this.nachbonitur, this.name, this.oldComments, this.survey, this.totalScore, this.updated, this.vineyardId, this.position);
   }

   /**
    * Prints one labelled line per field. Nested objects come through toIndentedString, so their
    * own lines sit deeper than the labels.
    */
   public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("class Bonitur {\n");
      sb.append("    answerList: ").append(this.toIndentedString(this.answerList)).append("\n");
      sb.append("    boniturState: ").append(this.toIndentedString(this.boniturState)).append("\n");
      sb.append("    comment: ").append(this.toIndentedString(this.comment)).append("\n");
      sb.append("    internalNote: ").append(this.toIndentedString(this.internalNote)).append("\n");
      sb.append("    created: ").append(this.toIndentedString(this.created)).append("\n");
      sb.append("    id: ").append(this.toIndentedString(this.id)).append("\n");
      sb.append("    isNachBoniturFor: ").append(this.toIndentedString(this.isNachBoniturFor)).append("\n");
      sb.append("    nachbonitur: ").append(this.toIndentedString(this.nachbonitur)).append("\n");
      sb.append("    name: ").append(this.toIndentedString(this.name)).append("\n");
      sb.append("    oldComments: ").append(this.toIndentedString(this.oldComments)).append("\n");
      sb.append("    survey: ").append(this.toIndentedString(this.survey)).append("\n");
      sb.append("    totalScore: ").append(this.toIndentedString(this.totalScore)).append("\n");
      sb.append("    updated: ").append(this.toIndentedString(this.updated)).append("\n");
      sb.append("    vineyardId: ").append(this.toIndentedString(this.vineyardId)).append("\n");
      sb.append("    position: ").append(this.toIndentedString(this.position)).append("\n");
      sb.append("}");
      return sb.toString();
   }

   /**
    * Example: a nested value whose toString is "class X {\n    a\n}" prints with its inner lines
    * shifted four more spaces. null prints as null.
    */
   private String toIndentedString(Object o) {
      if (o == null) {
         return "null";
      }

      return o.toString().replace("\n", "\n    ");
   }

   /**
    * Makes Gson use Adapter wherever this enum appears, so the JSON string maps to a constant by
    * its value.
    */
   @JsonAdapter(BoniturStateEnum.Adapter.class)
   public static enum BoniturStateEnum {
      /**
       * Each of the twelve constants has a value equal to its own name. A new state from the
       * server needs a constant whose value is exactly the string sent.
       */
      CREATED("CREATED"),
      FINISHED("FINISHED"),
      NACHBONITUR_NEEDED("NACHBONITUR_NEEDED"),
      REJECTED("REJECTED"),
      NACHBONITUR_CREATED("NACHBONITUR_CREATED"),
      REQUEST_NACHBONITUR_NEEDED("REQUEST_NACHBONITUR_NEEDED"),
      REQUEST_NACHBONITUR_CREATED("REQUEST_NACHBONITUR_CREATED"),
      CREATED_THROUGH_REQUEST("CREATED_THROUGH_REQUEST"),
      FINISHED_THROUGH_REQUEST("FINISHED_THROUGH_REQUEST"),
      WINERY_CLOSED("WINERY_CLOSED"),
      WINERY_CLOSED_THROUGH_REQUEST("WINERY_CLOSED_THROUGH_REQUEST"),
      SITE_FINISHED("SITE_FINISHED");

      private String value;

      private BoniturStateEnum(String value) {
         this.value = value;
      }

      public String getValue() {
         return this.value;
      }

      /**
       * Returns the wire value rather than the enum name, though the two are the same for every
       * current constant.
       */
      public String toString() {
         return String.valueOf(this.value);
      }

      /**
       * Scans the constants in order for an exact, case-sensitive match. "FINISHED" gives
       * FINISHED, while "finished" or null throws IllegalArgumentException("Unexpected value
       * 'finished'") or the same message with null.
       */
      public static Bonitur.BoniturStateEnum fromValue(String input) {
         for(Bonitur.BoniturStateEnum b : values()) {
            if (b.value.equals(input)) {
               return b;
            }
         }

         throw new IllegalArgumentException("Unexpected value '" + input + "'");
      }

      /**
       * Bridges Gson and the enum: write emits the constant's value as a JSON string and read maps
       * a string back through fromValue.
       */
      public static class Adapter extends TypeAdapter<Bonitur.BoniturStateEnum> {
         public void write(JsonWriter jsonWriter, Bonitur.BoniturStateEnum enumeration) throws IOException {
            jsonWriter.value(enumeration.getValue());
         }

         public Bonitur.BoniturStateEnum read(JsonReader jsonReader) throws IOException {
            // An unknown string from the server makes fromValue throw, so reading the whole
            // surrounding Bonitur fails rather than leaving the state null.
            String value = jsonReader.nextString();
            return Bonitur.BoniturStateEnum.fromValue(value);
         }
      }
   }
}
