/*
 * Implements Effect as a Gson-serializable record holding a type string, an integer abschlag and a
 * classification drawn from a four-value enum. The constructor sets abschlag and classification;
 * type is set only through type(...) or setType. toStringForUI turns the classification and
 * abschlag into a short display label. The nested enum carries its own Gson adapter, so
 * classifications travel as their plain string values.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * DirectValueEffect
 */
@ApiModel(description = "DirectValueEffect")
public class GwfEffect implements Effect, Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_TYPE = "type";
  @SerializedName(SERIALIZED_NAME_TYPE)
  private String type;

  public static final String SERIALIZED_NAME_ABSCHLAG = "abschlag";
  @SerializedName(SERIALIZED_NAME_ABSCHLAG)
  private Integer abschlag;

  public static final String SERIALIZED_NAME_CLASSIFICATION = "classification";
  @SerializedName(SERIALIZED_NAME_CLASSIFICATION)
  private GwfClassificationEnum classification;

  /**
   * No no-argument constructor is declared, so code that creates instances must supply abschlag
   * and classification, and either may be null.
   */
  public GwfEffect(Integer abschlag, GwfClassificationEnum classification) {
    this.abschlag = abschlag;
    this.classification = classification;
  }

  public GwfEffect type(String type) {

    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public String getType() {
    return type;
  }


  public void setType(String type) {
    this.type = type;
  }


  public GwfEffect abschlag(Integer abschlag) {


    this.abschlag = abschlag;
    return this;
  }

   /**
   * Get abschlag
   * @return abschlag
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Integer getAbschlag() {
    return abschlag;
  }


  public void setAbschlag(Integer abschlag) {
    this.abschlag = abschlag;
  }


  public GwfEffect classification(GwfClassificationEnum classification) {
    

    this.classification = classification;
    return this;
  }

   /**
   * Get classification
   * @return classification
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public GwfClassificationEnum getClassification() {
    return classification;
  }


  public void setClassification(GwfClassificationEnum classification) {
    this.classification = classification;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GwfEffect gwfEffect = (GwfEffect) o;
    // All three fields are compared, including type, which the constructor leaves null.
    return Objects.equals(this.type, gwfEffect.type) &&
        Objects.equals(this.abschlag, gwfEffect.abschlag) &&
        Objects.equals(this.classification, gwfEffect.classification);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, abschlag, classification);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GwfEffect {\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    abschlag: ").append(toIndentedString(abschlag)).append("\n");
    sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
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

  @Override
  public String toStringForUI() {
    // Without a classification only abschlag is shown: 10 gives "10%" and null gives "-/-".
    if(classification == null){
      return abschlag == null ? "-/-" : abschlag + "%";
    }
    // The null-or-zero case must be tested before the next branch; otherwise OK with abschlag 0
    // would print "OK (0%)" instead of "OK".
    if(classification.compareTo(GwfClassificationEnum.OK) == 0 && (abschlag == null || abschlag == 0)){
      return "OK";
    }
    // Reaching this check means abschlag is non-zero; for example, OK with 5 yields "OK (5%)".
    if(classification.compareTo(GwfClassificationEnum.OK) == 0 && abschlag != null){
      return "OK (" + abschlag +"%)";
    }
    // KLASSE2 follows the same pattern: null or 0 gives "Klasse 2", and 15 gives "Klasse 2 (15%)".
    if(classification.compareTo(GwfClassificationEnum.KLASSE2) == 0 && (abschlag == null || abschlag == 0)){
      return "Klasse 2";
    }
    if(classification.compareTo(GwfClassificationEnum.KLASSE2) == 0 && abschlag != null){
      return "Klasse 2 (" + abschlag +"%)";
    }
    // KLASSE4 and KLASSE3 ignore abschlag entirely, so KLASSE3 with 7 still yields "Klasse 3".
    if(classification.compareTo(GwfClassificationEnum.KLASSE4) == 0){
      return "Klasse 4";
    }
    if(classification.compareTo(GwfClassificationEnum.KLASSE3) == 0){
      return "Klasse 3";
    }
    //should NEVER occur
    return abschlag != null ? abschlag+"%" :  "-/-";
  }

  /**
     * Gets or Sets classification
     */
    @JsonAdapter(GwfClassificationEnum.Adapter.class)
    public enum GwfClassificationEnum {
      
      OK("OK"),
      KLASSE2("KLASSE2"),
      KLASSE3("KLASSE3"),
      KLASSE4("KLASSE4");

    /**
     * Holds the JSON text for each constant, which here matches the constant name; both the
     * adapter's write and fromValue depend on it.
     */
    private String value;

    GwfClassificationEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

      /**
       * Searches the constants by exact, case-sensitive text; "ok" or null matches nothing and
       * raises IllegalArgumentException naming the value.
       */
      public static GwfClassificationEnum fromValue(String value) {
          for (GwfClassificationEnum b : GwfClassificationEnum.values()) {
              if (b.value.equals(value)) {
                  return b;
              }
          }
          throw new IllegalArgumentException("Unexpected value '" + value + "'");
      }

    public static class Adapter extends TypeAdapter<GwfClassificationEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final GwfClassificationEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public GwfClassificationEnum read(final JsonReader jsonReader) throws IOException {
        // An unknown string in incoming JSON surfaces as the IllegalArgumentException from
        // fromValue, which aborts that read.
        return fromValue(jsonReader.nextString());
      }
    }
  }
}
