/*
 * Serializable model of an order, mapped field for field to JSON keys: identifiers, label and
 * description, a winery label, status and progress integers, done and total area, three
 * timestamps, a finish strategy, and five lists of site, user, equipment and status entries. Every
 * field starts null. Chaining methods and setters store values as given, and each list is created
 * lazily by its add method when still null. The nested FinishStrategyEnum carries its own Gson
 * adapter, which turns the constants into and from their lowercase string values. equals, hashCode
 * and toString cover all twenty fields.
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
 * Order
 */
public class Order implements Serializable {
  private static final long serialVersionUID = 1L;

  @SerializedName("id")
  private Integer id = null;

  @SerializedName("label")
  private String label = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("typeId")
  private Integer typeId = null;

  @SerializedName("customerId")
  private Integer customerId = null;

  @SerializedName("cyclicOrderId")
  private Integer cyclicOrderId = null;

  @SerializedName("wineryLabel")
  private String wineryLabel = null;

  /**
   * Status is a bare Integer; nothing in this class limits its range or ties it to other fields.
   */
  @SerializedName("status")
  private Integer status = null;

  /**
   * Progress is also stored unchecked and independent of areaDone and areaTotal; nothing here
   * derives one from the others.
   */
  @SerializedName("progress")
  private Integer progress = null;

  /**
   * areaDone and areaTotal are separate Doubles with no shared check, so areaDone above areaTotal,
   * or a negative value, is stored as given.
   */
  @SerializedName("areaDone")
  private Double areaDone = null;

  @SerializedName("areaTotal")
  private Double areaTotal = null;

  /**
   * The three Date fields are held by reference and not copied, so changes to a passed Date after
   * assignment change this order as well.
   */
  @SerializedName("deadlineDate")
  private Date deadlineDate = null;

  @SerializedName("lastModified")
  private Date lastModified = null;

  @SerializedName("lastStatusUpdate")
  private Date lastStatusUpdate = null;

  /**
   * Gets or Sets finishStrategy
   */
  @JsonAdapter(FinishStrategyEnum.Adapter.class)
  public enum FinishStrategyEnum {
    /**
     * Each constant carries the exact string used on the wire; the adapter writes "any" or "all",
     * never the constant names ANY or ALL.
     */
    ANY("any"),
    
    ALL("all");

    /**
     * The wire string is set only by the constructor and read through getValue and toString.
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
      // Returns the wire string, so the toString of an order shows finishStrategy as any or all.
      return String.valueOf(value);
    }

    /**
     * Searches the constants in declaration order for an exact, case-sensitive match on the wire
     * string; "all" yields ALL, while "ALL", " all" or null yield null rather than an exception.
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
     * Gson uses this adapter for every FinishStrategyEnum because of the JsonAdapter annotation on
     * the enum, so the field travels as a plain JSON string.
     */
    public static class Adapter extends TypeAdapter<FinishStrategyEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final FinishStrategyEnum enumeration) throws IOException {
        // Writes the lowercase wire string, so ALL becomes the JSON string "all".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public FinishStrategyEnum read(final JsonReader jsonReader) throws IOException {
        // Reads a string token and maps it through fromValue, so an unknown value such as "some"
        // becomes a null finishStrategy instead of failing the whole parse.
        String value = jsonReader.nextString();
        return FinishStrategyEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Holds one of the two constants or null; fromValue returns null for text that matches neither.
   */
  @SerializedName("finishStrategy")
  private FinishStrategyEnum finishStrategy = null;

  /**
   * The five list fields stay null until they are set or until their add method runs once, so
   * readers of the getters must handle null.
   */
  @SerializedName("siteIds")
  private List<Integer> siteIds = null;

  @SerializedName("assignedUserIds")
  private List<Integer> assignedUserIds = null;

  /**
   * The element types OrderAssignedEquipments, SiteStatusObject and UserStatusObject come from
   * elsewhere in this package; their equality decides how these lists compare.
   */
  @SerializedName("assignedEquipments")
  private List<OrderAssignedEquipments> assignedEquipments = null;

  @SerializedName("siteStatus")
  private List<SiteStatusObject> siteStatus = null;

  @SerializedName("userStatus")
  private List<UserStatusObject> userStatus = null;

  /**
   * Each chaining method returns this, so an order can be built as new Order().id(1).label("Spring
   * pruning").addSiteIdsItem(3).addSiteIdsItem(5).
   */
  public Order id(Integer id) {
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

  public Order label(String label) {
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

  public Order description(String description) {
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

  public Order typeId(Integer typeId) {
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

  public Order customerId(Integer customerId) {
    this.customerId = customerId;
    return this;
  }

   /**
   * Get customerId
   * @return customerId
  **/
  @ApiModelProperty(value = "")
  public Integer getCustomerId() {
    return customerId;
  }

  public void setCustomerId(Integer customerId) {
    this.customerId = customerId;
  }

  public Order cyclicOrderId(Integer cyclicOrderId) {
    this.cyclicOrderId = cyclicOrderId;
    return this;
  }

   /**
   * Get cyclicOrderId
   * @return cyclicOrderId
  **/
  @ApiModelProperty(value = "")
  public Integer getCyclicOrderId() {
    return cyclicOrderId;
  }

  public void setCyclicOrderId(Integer cyclicOrderId) {
    this.cyclicOrderId = cyclicOrderId;
  }

  public Order wineryLabel(String wineryLabel) {
    this.wineryLabel = wineryLabel;
    return this;
  }

   /**
   * Get wineryLabel
   * @return wineryLabel
  **/
  @ApiModelProperty(value = "")
  public String getWineryLabel() {
    return wineryLabel;
  }

  public void setWineryLabel(String wineryLabel) {
    this.wineryLabel = wineryLabel;
  }

  public Order status(Integer status) {
    this.status = status;
    return this;
  }

   /**
   * Get status
   * @return status
  **/
  @ApiModelProperty(value = "")
  public Integer getStatus() {
    return status;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public Order progress(Integer progress) {
    this.progress = progress;
    return this;
  }

   /**
   * Get progress
   * @return progress
  **/
  @ApiModelProperty(value = "")
  public Integer getProgress() {
    return progress;
  }

  public void setProgress(Integer progress) {
    this.progress = progress;
  }

  public Order areaDone(Double areaDone) {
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

  public Order areaTotal(Double areaTotal) {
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

  public Order deadlineDate(Date deadlineDate) {
    this.deadlineDate = deadlineDate;
    return this;
  }

   /**
   * Get deadlineDate
   * @return deadlineDate
  **/
  @ApiModelProperty(value = "")
  public Date getDeadlineDate() {
    return deadlineDate;
  }

  public void setDeadlineDate(Date deadlineDate) {
    this.deadlineDate = deadlineDate;
  }

  public Order lastModified(Date lastModified) {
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

  public Order lastStatusUpdate(Date lastStatusUpdate) {
    this.lastStatusUpdate = lastStatusUpdate;
    return this;
  }

   /**
   * Get lastStatusUpdate
   * @return lastStatusUpdate
  **/
  @ApiModelProperty(value = "")
  public Date getLastStatusUpdate() {
    return lastStatusUpdate;
  }

  public void setLastStatusUpdate(Date lastStatusUpdate) {
    this.lastStatusUpdate = lastStatusUpdate;
  }

  public Order finishStrategy(FinishStrategyEnum finishStrategy) {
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

  /**
   * Stores the caller's list itself; later edits through either reference, or through
   * addSiteIdsItem, affect both.
   */
  public Order siteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
    return this;
  }

  /**
   * Creates an ArrayList only when none is held, then appends; on a fresh order, adding 7 twice
   * gives [7, 7], since duplicates are kept.
   */
  public Order addSiteIdsItem(Integer siteIdsItem) {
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
    // The live list is returned, not a copy, so callers that modify it change this order directly.
    return siteIds;
  }

  public void setSiteIds(List<Integer> siteIds) {
    this.siteIds = siteIds;
  }

  public Order assignedUserIds(List<Integer> assignedUserIds) {
    this.assignedUserIds = assignedUserIds;
    return this;
  }

  /**
   * Same lazy pattern as siteIds: the first call creates the list, and later calls append in call
   * order.
   */
  public Order addAssignedUserIdsItem(Integer assignedUserIdsItem) {
    if (this.assignedUserIds == null) {
      this.assignedUserIds = new ArrayList<Integer>();
    }
    this.assignedUserIds.add(assignedUserIdsItem);
    return this;
  }

   /**
   * Get assignedUserIds
   * @return assignedUserIds
  **/
  @ApiModelProperty(value = "")
  public List<Integer> getAssignedUserIds() {
    return assignedUserIds;
  }

  public void setAssignedUserIds(List<Integer> assignedUserIds) {
    this.assignedUserIds = assignedUserIds;
  }

  public Order assignedEquipments(List<OrderAssignedEquipments> assignedEquipments) {
    this.assignedEquipments = assignedEquipments;
    return this;
  }

  /**
   * Appends an equipment entry, creating the list on first use; the order of insertion is the
   * order printed and compared.
   */
  public Order addAssignedEquipmentsItem(OrderAssignedEquipments assignedEquipmentsItem) {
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

  public Order siteStatus(List<SiteStatusObject> siteStatus) {
    this.siteStatus = siteStatus;
    return this;
  }

  /**
   * Appends a site status entry after lazily creating the list; the same entry may be added more
   * than once.
   */
  public Order addSiteStatusItem(SiteStatusObject siteStatusItem) {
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

  public Order userStatus(List<UserStatusObject> userStatus) {
    this.userStatus = userStatus;
    return this;
  }

  /**
   * Appends a user status entry after lazily creating the list, keeping call order.
   */
  public Order addUserStatusItem(UserStatusObject userStatusItem) {
    if (this.userStatus == null) {
      this.userStatus = new ArrayList<UserStatusObject>();
    }
    this.userStatus.add(userStatusItem);
    return this;
  }

   /**
   * Get userStatus
   * @return userStatus
  **/
  @ApiModelProperty(value = "")
  public List<UserStatusObject> getUserStatus() {
    return userStatus;
  }

  public void setUserStatus(List<UserStatusObject> userStatus) {
    this.userStatus = userStatus;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass rather than instanceof means a subclass of Order never equals an Order, which
    // keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Order order = (Order) o;
    // All twenty fields must match: Integer, String and enum by value; Dates to the millisecond;
    // Doubles by Double.equals, so NaN equals NaN but 0.0 and -0.0 differ; and lists element by
    // element in order, so siteIds [3, 5] and [5, 3] are unequal.
    return Objects.equals(this.id, order.id) &&
        Objects.equals(this.label, order.label) &&
        Objects.equals(this.description, order.description) &&
        Objects.equals(this.typeId, order.typeId) &&
        Objects.equals(this.customerId, order.customerId) &&
        Objects.equals(this.cyclicOrderId, order.cyclicOrderId) &&
        Objects.equals(this.wineryLabel, order.wineryLabel) &&
        Objects.equals(this.status, order.status) &&
        Objects.equals(this.progress, order.progress) &&
        Objects.equals(this.areaDone, order.areaDone) &&
        Objects.equals(this.areaTotal, order.areaTotal) &&
        Objects.equals(this.deadlineDate, order.deadlineDate) &&
        Objects.equals(this.lastModified, order.lastModified) &&
        Objects.equals(this.lastStatusUpdate, order.lastStatusUpdate) &&
        Objects.equals(this.finishStrategy, order.finishStrategy) &&
        Objects.equals(this.siteIds, order.siteIds) &&
        Objects.equals(this.assignedUserIds, order.assignedUserIds) &&
        Objects.equals(this.assignedEquipments, order.assignedEquipments) &&
        Objects.equals(this.siteStatus, order.siteStatus) &&
        Objects.equals(this.userStatus, order.userStatus);
  }

  @Override
  public int hashCode() {
    // Hashes the same twenty fields in the same order as equals, so equal orders hash alike; since
    // all fields are mutable, changing one after storing the order in a hash-based collection
    // makes it unfindable there.
    return Objects.hash(id, label, description, typeId, customerId, cyclicOrderId, wineryLabel, status, progress, areaDone, areaTotal, deadlineDate, lastModified, lastStatusUpdate, finishStrategy, siteIds, assignedUserIds, assignedEquipments, siteStatus, userStatus);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Order {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    typeId: ").append(toIndentedString(typeId)).append("\n");
    sb.append("    customerId: ").append(toIndentedString(customerId)).append("\n");
    sb.append("    cyclicOrderId: ").append(toIndentedString(cyclicOrderId)).append("\n");
    sb.append("    wineryLabel: ").append(toIndentedString(wineryLabel)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    progress: ").append(toIndentedString(progress)).append("\n");
    // Doubles print through Double.toString, so 12.5 appears as 12.5 and an integral value such as
    // 3 appears as 3.0.
    sb.append("    areaDone: ").append(toIndentedString(areaDone)).append("\n");
    sb.append("    areaTotal: ").append(toIndentedString(areaTotal)).append("\n");
    // Dates print through Date.toString in the JVM default time zone, so the same order can print
    // differently on different machines.
    sb.append("    deadlineDate: ").append(toIndentedString(deadlineDate)).append("\n");
    sb.append("    lastModified: ").append(toIndentedString(lastModified)).append("\n");
    sb.append("    lastStatusUpdate: ").append(toIndentedString(lastStatusUpdate)).append("\n");
    // The enum prints through its toString, giving the wire form any or all.
    sb.append("    finishStrategy: ").append(toIndentedString(finishStrategy)).append("\n");
    // Lists print through List.toString, for example [3, 5], with nested multi-line element text
    // shifted four spaces per line.
    sb.append("    siteIds: ").append(toIndentedString(siteIds)).append("\n");
    sb.append("    assignedUserIds: ").append(toIndentedString(assignedUserIds)).append("\n");
    sb.append("    assignedEquipments: ").append(toIndentedString(assignedEquipments)).append("\n");
    sb.append("    siteStatus: ").append(toIndentedString(siteStatus)).append("\n");
    sb.append("    userStatus: ").append(toIndentedString(userStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null, so unset fields still appear in the output.
    if (o == null) {
      return "null";
    }
    // Every newline gains four spaces after it: "A {\n    b\n}" becomes "A {\n        b\n    }",
    // so nested objects indent one level deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
