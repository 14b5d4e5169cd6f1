/*
 * Describes a repeating order as a Gson-mapped object: identity and text fields, a type id, the
 * list of site ids it applies to, a first deadline, a repetition interval with a unit string, a
 * creation gap and a last-modified date. The nested FinishStrategyEnum carries its own Gson
 * adapter, so the finishStrategy field travels as the plain strings any or all instead of the
 * constant names. Fluent methods return this for chaining, and addSiteIdsItem creates the list on
 * first use. equals and hashCode compare all eleven fields, and toString prints them one per line
 * with nested values indented.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * CyclicOrder
 */
public class CyclicOrder implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("typeId")
  private Integer typeId = null;

  /**
   * Starts null rather than empty, so a JSON body without siteIds leaves it null; addSiteIdsItem
   * appends without the caller first creating a list.
   */
  @SerializedName("siteIds")
  private List<Integer> siteIds = null;

  /**
   * Gets or Sets finishStrategy
   */
  @JsonAdapter(FinishStrategyEnum.Adapter.class)
  public enum FinishStrategyEnum {
    /**
     * Each constant keeps the lowercase wire string that getValue, toString and the adapter use.
     */
    ANY("any"),
    
    ALL("all");

    private String value;

    FinishStrategyEnum(String value) {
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
     * Scans the constants and returns the one whose wire string equals text exactly, so "ALL" or
     * "All" match nothing; any unmatched text, including null, returns null instead of throwing.
     */
    public static FinishStrategyEnum fromValue(String text) {
      for (FinishStrategyEnum b : FinishStrategyEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Lets Gson read and write FinishStrategyEnum through its wire strings rather than its
     * constant names.
     */
    public static class Adapter extends TypeAdapter<FinishStrategyEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final FinishStrategyEnum enumeration) throws IOException {
        // Writes the wire string, so ALL goes out as "all".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public FinishStrategyEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the next token as a string and maps it through fromValue, so an unknown string
        // such as "some" yields a null finishStrategy instead of an error.
        String value = jsonReader.nextString();
        return FinishStrategyEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("finishStrategy")
  private FinishStrategyEnum finishStrategy = null;

  /**
   * This class adds no date format of its own; the Gson instance in use decides how
   * firstDeadlineDate and lastModified are written and parsed.
   */
  @SerializedName("firstDeadlineDate")
  private Date firstDeadlineDate = null;

  /**
   * Interval and unit are kept separately, and the unit is a free string that nothing here checks
   * against a set of values.
   */
  @SerializedName("repetitionInterval")
  private Integer repetitionInterval = null;

  @SerializedName("repetitionUnit")
  private String repetitionUnit = null;

  @SerializedName("creationGap")
  private Integer creationGap = null;

  @SerializedName("lastModified")
  private Date lastModified = null;

  public CyclicOrder id(Integer id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public CyclicOrder label(String label) {
    this.label = label;
    return this;
  }

   /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public CyclicOrder description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty(value = "")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public CyclicOrder typeId(Integer typeId) {
    this.typeId = typeId;
    return this;
  }

   /**
   * Get typeId
   * @return typeId
  **/
  @ApiModelProperty(value = "")
  public Integer getTypeId() {
    return typeId;
  }

  public void setTypeId(Integer typeId) {
    this.typeId = typeId;
  }

  /**
   * Stores the caller's list itself, so later changes the caller makes to it show up in this
   * order, and passing null clears the field.
   */
  public CyclicOrder siteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is null, then appends; for example, calls with 3 and
   * then 5 on a fresh order leave siteIds as [3, 5].
   */
  public CyclicOrder addSiteIdsItem(Integer siteIdsItem) {
    if (this.siteIds == null) {
      this.siteIds = new ArrayList<Integer>();
    }
    this.siteIds.add(siteIdsItem);
    return this;
  }

   /**
   * Get siteIds
   * @return siteIds
  **/
  @ApiModelProperty(value = "")
  public List<Integer> getSiteIds() {
    // Returns the stored list itself, so changes made to the result change this order.
    return siteIds;
  }

  public void setSiteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
  }

  public CyclicOrder finishStrategy(FinishStrategyEnum finishStrategy) {
    this.finishStrategy = finishStrategy;
    return this;
  }

   /**
   * Get finishStrategy
   * @return finishStrategy
  **/
  @ApiModelProperty(value = "")
  public FinishStrategyEnum getFinishStrategy() {
    return finishStrategy;
  }

  public void setFinishStrategy(FinishStrategyEnum finishStrategy) {
    this.finishStrategy = finishStrategy;
  }

  public CyclicOrder firstDeadlineDate(Date firstDeadlineDate) {
    this.firstDeadlineDate = firstDeadlineDate;
    return this;
  }

   /**
   * Get firstDeadlineDate
   * @return firstDeadlineDate
  **/
  @ApiModelProperty(value = "")
  public Date getFirstDeadlineDate() {
    return firstDeadlineDate;
  }

  public void setFirstDeadlineDate(Date firstDeadlineDate) {
    this.firstDeadlineDate = firstDeadlineDate;
  }

  public CyclicOrder repetitionInterval(Integer repetitionInterval) {
    this.repetitionInterval = repetitionInterval;
    return this;
  }

   /**
   * Get repetitionInterval
   * @return repetitionInterval
  **/
  @ApiModelProperty(value = "")
  public Integer getRepetitionInterval() {
    return repetitionInterval;
  }

  public void setRepetitionInterval(Integer repetitionInterval) {
    this.repetitionInterval = repetitionInterval;
  }

  public CyclicOrder repetitionUnit(String repetitionUnit) {
    this.repetitionUnit = repetitionUnit;
    return this;
  }

   /**
   * Get repetitionUnit
   * @return repetitionUnit
  **/
  @ApiModelProperty(value = "")
  public String getRepetitionUnit() {
    return repetitionUnit;
  }

  public void setRepetitionUnit(String repetitionUnit) {
    this.repetitionUnit = repetitionUnit;
  }

  public CyclicOrder creationGap(Integer creationGap) {
    this.creationGap = creationGap;
    return this;
  }

   /**
   * Get creationGap
   * @return creationGap
  **/
  @ApiModelProperty(value = "")
  public Integer getCreationGap() {
    return creationGap;
  }

  public void setCreationGap(Integer creationGap) {
    this.creationGap = creationGap;
  }

  public CyclicOrder lastModified(Date lastModified) {
    this.lastModified = lastModified;
    return this;
  }

   /**
   * Get lastModified
   * @return lastModified
  **/
  @ApiModelProperty(value = "")
  public Date getLastModified() {
    return lastModified;
  }

  public void setLastModified(Date lastModified) {
    this.lastModified = lastModified;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CyclicOrder cyclicOrder = (CyclicOrder) o;
    // List comparison is order-sensitive, so siteIds of [3, 5] and [5, 3] make two orders unequal;
    // the Date fields compare by their millisecond instant.
    return Objects.equals(this.id, cyclicOrder.id) &&
        Objects.equals(this.label, cyclicOrder.label) &&
        Objects.equals(this.description, cyclicOrder.description) &&
        Objects.equals(this.typeId, cyclicOrder.typeId) &&
        Objects.equals(this.siteIds, cyclicOrder.siteIds) &&
        Objects.equals(this.finishStrategy, cyclicOrder.finishStrategy) &&
        Objects.equals(this.firstDeadlineDate, cyclicOrder.firstDeadlineDate) &&
        Objects.equals(this.repetitionInterval, cyclicOrder.repetitionInterval) &&
        Objects.equals(this.repetitionUnit, cyclicOrder.repetitionUnit) &&
        Objects.equals(this.creationGap, cyclicOrder.creationGap) &&
        Objects.equals(this.lastModified, cyclicOrder.lastModified);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so any field added to one must be added to
    // the other.
    return Objects.hash(id, label, description, typeId, siteIds, finishStrategy, firstDeadlineDate, repetitionInterval, repetitionUnit, creationGap, lastModified);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class CyclicOrder {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    typeId: ").append(toIndentedString(typeId)).append("\n");
    sb.append("    siteIds: ").append(toIndentedString(siteIds)).append("\n");
    // The enum prints through its toString, so this line shows the wire string, such as all.
    sb.append("    finishStrategy: ").append(toIndentedString(finishStrategy)).append("\n");
    sb.append("    firstDeadlineDate: ").append(toIndentedString(firstDeadlineDate)).append("\n");
    sb.append("    repetitionInterval: ").append(toIndentedString(repetitionInterval)).append("\n");
    sb.append("    repetitionUnit: ").append(toIndentedString(repetitionUnit)).append("\n");
    sb.append("    creationGap: ").append(toIndentedString(creationGap)).append("\n");
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null value prints as the word null; otherwise every newline in the value's text gains four
    // spaces, so a nested block such as "class X {\n    a: 1\n}" lines up one level deeper under
    // its field name.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
