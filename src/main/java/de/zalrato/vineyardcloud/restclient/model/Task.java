/*
 * Describes a work task as Gson-mapped fields: identity and text, a deadline, an OrderType, a
 * FinishStrategyEnum, area figures, lists of sites, vineyards, site statuses, equipment and points
 * of interest, and extra order data. The nested enum carries its own Gson adapter, so
 * finishStrategy travels as the lowercase text "any" or "all" instead of the constant name. Each
 * field has a chaining method that returns this, a getter and a void setter, and the list fields
 * also have add...Item methods that create the list on first use. equals and hashCode cover all
 * fifteen fields, and toString nests each field's text with extra indentation.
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
 * Task
 */
public class Task implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Every field starts null, so a task read from JSON keeps null for any key the payload leaves
   * out. The numeric fields are boxed, so an absent value stays distinct from zero.
   */
  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("description")
  private String description = null;

  /**
   * Gson turns this key into a java.util.Date using whatever Date handling the reading Gson
   * instance is set up with, so the accepted text format is decided outside this class.
   */
  @SerializedName("deadlineDate")
  private Date deadlineDate = null;

  @SerializedName("type")
  private OrderType type = null;

  /**
   * Gets or Sets finishStrategy
   */
  @JsonAdapter(FinishStrategyEnum.Adapter.class)
  public enum FinishStrategyEnum {
    ANY("any"),
    
    ALL("all");

    /**
     * Holds the wire text for each constant, so ANY maps to "any". fromValue and the adapter both
     * match against this text, not against name().
     */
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
     * Scans the constants in declaration order and returns the first whose value equals the text
     * exactly. The match is case-sensitive, so "ANY" or an unknown string yields null instead of
     * an exception.
     */
    public static FinishStrategyEnum fromValue(String text) {
      for (FinishStrategyEnum b : FinishStrategyEnum.values()) {
        // The comparison is made from the constant's side, so a null text simply fails to match
        // rather than throwing.
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<FinishStrategyEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final FinishStrategyEnum enumeration) throws IOException {
        // Writes the lowercase value string, so FinishStrategyEnum.ALL goes out as "all".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public FinishStrategyEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the token as a string and maps it through fromValue, so "any" gives ANY and an
        // unrecognised string leaves finishStrategy null.
        String value = jsonReader.nextString();
        return FinishStrategyEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Holds ANY or ALL, or null when the field is unset or the incoming text matched neither.
   */
  @SerializedName("finishStrategy")
  private FinishStrategyEnum finishStrategy = null;

  @SerializedName("emergencyPhonenumber")
  private String emergencyPhonenumber = null;

  /**
   * areaDone and areaTotal are separate boxed Doubles with no link kept between them here, and
   * either can be null on its own.
   */
  @SerializedName("areaDone")
  private Double areaDone = null;

  @SerializedName("areaTotal")
  private Double areaTotal = null;

  /**
   * The list fields start null rather than empty, so their getters may return null until a list is
   * set or an item is added.
   */
  @SerializedName("siteIds")
  private List<Integer> siteIds = null;

  @SerializedName("vineyards")
  private List<VineyardExtended> vineyards = null;

  @SerializedName("siteStatus")
  private List<SiteStatusObject> siteStatus = null;

  @SerializedName("assignedEquipments")
  private List<OrderAssignedEquipments> assignedEquipments = null;

  @SerializedName("pois")
  private List<PointOfInterest> pois = null;

  @SerializedName("additionalData")
  private AdditionalOrderData additionalData = null;

  public Task id(Integer id) {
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

  public Task label(String label) {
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

  public Task description(String description) {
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

  public Task deadlineDate(Date deadlineDate) {
    this.deadlineDate = deadlineDate;
    return this;
  }

   /**
   * Get deadlineDate
   * @return deadlineDate
  **/
  @ApiModelProperty(value = "")
  public Date getDeadlineDate() {
    // Returns the stored Date object itself, so mutating it changes this task's deadline as well.
    return deadlineDate;
  }

  public void setDeadlineDate(Date deadlineDate) {
    this.deadlineDate = deadlineDate;
  }

  public Task type(OrderType type) {
    this.type = type;
    return this;
  }

   /**
   * Get type
   * @return type
  **/
  @ApiModelProperty(value = "")
  public OrderType getType() {
    return type;
  }

  public void setType(OrderType type) {
    this.type = type;
  }

  public Task finishStrategy(FinishStrategyEnum finishStrategy) {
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

  public Task emergencyPhonenumber(String emergencyPhonenumber) {
    this.emergencyPhonenumber = emergencyPhonenumber;
    return this;
  }

   /**
   * Get emergencyPhonenumber
   * @return emergencyPhonenumber
  **/
  @ApiModelProperty(value = "")
  public String getEmergencyPhonenumber() {
    return emergencyPhonenumber;
  }

  public void setEmergencyPhonenumber(String emergencyPhonenumber) {
    this.emergencyPhonenumber = emergencyPhonenumber;
  }

  public Task areaDone(Double areaDone) {
    this.areaDone = areaDone;
    return this;
  }

   /**
   * Get areaDone
   * @return areaDone
  **/
  @ApiModelProperty(value = "")
  public Double getAreaDone() {
    return areaDone;
  }

  public void setAreaDone(Double areaDone) {
    this.areaDone = areaDone;
  }

  public Task areaTotal(Double areaTotal) {
    this.areaTotal = areaTotal;
    return this;
  }

   /**
   * Get areaTotal
   * @return areaTotal
  **/
  @ApiModelProperty(value = "")
  public Double getAreaTotal() {
    return areaTotal;
  }

  public void setAreaTotal(Double areaTotal) {
    this.areaTotal = areaTotal;
  }

  /**
   * Keeps the passed list itself, so changes the caller makes to it afterwards are visible through
   * this task.
   */
  public Task siteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
    return this;
  }

  public Task addSiteIdsItem(Integer siteIdsItem) {
    // Creates an ArrayList only on first use; if a list was set earlier, the item is appended to
    // that list, which must support add.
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
    return siteIds;
  }

  public void setSiteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
  }

  public Task vineyards(List<VineyardExtended> vineyards) {
    this.vineyards = vineyards;
    return this;
  }

  /**
   * Uses the same lazy creation as addSiteIdsItem: a null list becomes a new ArrayList before the
   * first vineyard is appended, so addVineyardsItem(a).addVineyardsItem(b) on a fresh task builds
   * a two-item list.
   */
  public Task addVineyardsItem(VineyardExtended vineyardsItem) {
    if (this.vineyards == null) {
      this.vineyards = new ArrayList<VineyardExtended>();
    }
    this.vineyards.add(vineyardsItem);
    return this;
  }

   /**
   * Get vineyards
   * @return vineyards
  **/
  @ApiModelProperty(value = "")
  public List<VineyardExtended> getVineyards() {
    return vineyards;
  }

  public void setVineyards(List<VineyardExtended> vineyards) {
    this.vineyards = vineyards;
  }

  public Task siteStatus(List<SiteStatusObject> siteStatus) {
    this.siteStatus = siteStatus;
    return this;
  }

  public Task addSiteStatusItem(SiteStatusObject siteStatusItem) {
    if (this.siteStatus == null) {
      this.siteStatus = new ArrayList<SiteStatusObject>();
    }
    this.siteStatus.add(siteStatusItem);
    return this;
  }

   /**
   * Get siteStatus
   * @return siteStatus
  **/
  @ApiModelProperty(value = "")
  public List<SiteStatusObject> getSiteStatus() {
    return siteStatus;
  }

  public void setSiteStatus(List<SiteStatusObject> siteStatus) {
    this.siteStatus = siteStatus;
  }

  public Task assignedEquipments(List<OrderAssignedEquipments> assignedEquipments) {
    this.assignedEquipments = assignedEquipments;
    return this;
  }

  public Task addAssignedEquipmentsItem(OrderAssignedEquipments assignedEquipmentsItem) {
    if (this.assignedEquipments == null) {
      this.assignedEquipments = new ArrayList<OrderAssignedEquipments>();
    }
    this.assignedEquipments.add(assignedEquipmentsItem);
    return this;
  }

   /**
   * Get assignedEquipments
   * @return assignedEquipments
  **/
  @ApiModelProperty(value = "")
  public List<OrderAssignedEquipments> getAssignedEquipments() {
    return assignedEquipments;
  }

  public void setAssignedEquipments(List<OrderAssignedEquipments> assignedEquipments) {
    this.assignedEquipments = assignedEquipments;
  }

  public Task pois(List<PointOfInterest> pois) {
    this.pois = pois;
    return this;
  }

  public Task addPoisItem(PointOfInterest poisItem) {
    if (this.pois == null) {
      this.pois = new ArrayList<PointOfInterest>();
    }
    this.pois.add(poisItem);
    return this;
  }

   /**
   * Get pois
   * @return pois
  **/
  @ApiModelProperty(value = "")
  public List<PointOfInterest> getPois() {
    return pois;
  }

  public void setPois(List<PointOfInterest> pois) {
    this.pois = pois;
  }

  public Task additionalData(AdditionalOrderData additionalData) {
    this.additionalData = additionalData;
    return this;
  }

   /**
   * Get additionalData
   * @return additionalData
  **/
  @ApiModelProperty(value = "")
  public AdditionalOrderData getAdditionalData() {
    return additionalData;
  }

  public void setAdditionalData(AdditionalOrderData additionalData) {
    this.additionalData = additionalData;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Task task = (Task) o;
    // Requires the exact same class, then compares the fields in declaration order, stopping at
    // the first mismatch. Each comparison uses Objects.equals, so a null matches a null and lists
    // are compared element by element in order.
    return Objects.equals(this.id, task.id) &&
        Objects.equals(this.label, task.label) &&
        Objects.equals(this.description, task.description) &&
        Objects.equals(this.deadlineDate, task.deadlineDate) &&
        Objects.equals(this.type, task.type) &&
        Objects.equals(this.finishStrategy, task.finishStrategy) &&
        Objects.equals(this.emergencyPhonenumber, task.emergencyPhonenumber) &&
        Objects.equals(this.areaDone, task.areaDone) &&
        Objects.equals(this.areaTotal, task.areaTotal) &&
        Objects.equals(this.siteIds, task.siteIds) &&
        Objects.equals(this.vineyards, task.vineyards) &&
        Objects.equals(this.siteStatus, task.siteStatus) &&
        Objects.equals(this.assignedEquipments, task.assignedEquipments) &&
        Objects.equals(this.pois, task.pois) &&
        Objects.equals(this.additionalData, task.additionalData);
  }

  @Override
  public int hashCode() {
    // Hashes the same fifteen fields that equals uses, so equal tasks get equal hash codes.
    // Changing any of these fields after a task is put in a HashSet or used as a map key changes
    // its hash.
    return Objects.hash(id, label, description, deadlineDate, type, finishStrategy, emergencyPhonenumber, areaDone, areaTotal, siteIds, vineyards, siteStatus, assignedEquipments, pois, additionalData);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Task {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    deadlineDate: ").append(toIndentedString(deadlineDate)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    // The enum's toString returns its value, so this line shows "any" or "all" rather than ANY or
    // ALL.
    sb.append("    finishStrategy: ").append(toIndentedString(finishStrategy)).append("\n");
    sb.append("    emergencyPhonenumber: ").append(toIndentedString(emergencyPhonenumber)).append("\n");
    sb.append("    areaDone: ").append(toIndentedString(areaDone)).append("\n");
    sb.append("    areaTotal: ").append(toIndentedString(areaTotal)).append("\n");
    sb.append("    siteIds: ").append(toIndentedString(siteIds)).append("\n");
    sb.append("    vineyards: ").append(toIndentedString(vineyards)).append("\n");
    sb.append("    siteStatus: ").append(toIndentedString(siteStatus)).append("\n");
    sb.append("    assignedEquipments: ").append(toIndentedString(assignedEquipments)).append("\n");
    sb.append("    pois: ").append(toIndentedString(pois)).append("\n");
    sb.append("    additionalData: ").append(toIndentedString(additionalData)).append("\n");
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
    // Nested models such as the SiteStatusObject list print over several lines, and each inner
    // line is pushed in by four spaces, so "x\n}" becomes "x\n    }".
    return o.toString().replace("\n", "\n    ");
  }

}
