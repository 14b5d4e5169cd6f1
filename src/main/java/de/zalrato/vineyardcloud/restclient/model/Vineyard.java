/*
 * Holds the vineyard record exchanged with the REST API as a plain data object that extends Site.
 * Each property is a nullable boxed value or list that starts as null, and Gson's SerializedName
 * annotations tie each field to its JSON key, so the wire format follows the annotations rather
 * than the Java names. Every property has a chaining setter that returns this, plus a bean-style
 * getter and void setter, and the two list properties also get an add method that creates the list
 * on first use. equals, hashCode and toString each combine this class's fields with the Site
 * results obtained through super, so subclass state and Site state always travel together.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Serializable lets instances go through Java serialization, and because every field is a
 * reference type, "not set" is always expressible as null rather than as a zero or false default.
 */
public class Vineyard extends Site implements Serializable {
  /**
   * Java serialization compares this number between writer and reader; changing it makes
   * previously serialized Vineyard streams fail to deserialize with an InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Null means the property was absent or not yet set; with Gson's default settings a null field
   * is left out of the JSON it writes.
   */
  @SerializedName("origin")
  private ApiOrigin origin = null;

  /**
   * Date is mutable and the getter and setters pass the same instance in and out, so a caller who
   * modifies a Date after setting or reading it changes this vineyard's value too.
   */
  @SerializedName("plantedDate")
  private Date plantedDate = null;

  @SerializedName("phosphateDeductionFinished")
  private Double phosphateDeductionFinished = null;

  @SerializedName("infestedWith")
  private String infestedWith = null;

  @SerializedName("infestedSeverity")
  private String infestedSeverity = null;

  @SerializedName("stickDistance")
  private Integer stickDistance = null;

  @SerializedName("nitrogenDeductionFinished")
  private Double nitrogenDeductionFinished = null;

  @SerializedName("underlay")
  private String underlay = null;

  @SerializedName("bbch")
  private Integer bbch = null;

  /**
   * Unlike the other decimal measurements here, which are Double, this one is a Float, so values
   * read back may carry float rounding, and equals compares it with Float.equals.
   */
  @SerializedName("laneWidth")
  private Float laneWidth = null;

  @SerializedName("totalStrikeLength")
  private Double totalStrikeLength = null;

  @SerializedName("district")
  private String district = null;

  @SerializedName("gradient")
  private Integer gradient = null;

  @SerializedName("phosphateDeductionPending")
  private Double phosphateDeductionPending = null;

  @SerializedName("cultivationProgram")
  private String cultivationProgram = null;

  @SerializedName("wineFirst")
  private String wineFirst = null;

  @SerializedName("wineSecond")
  private String wineSecond = null;

  @SerializedName("clearedDate")
  private Date clearedDate = null;

  @SerializedName("wineThird")
  private String wineThird = null;

  @SerializedName("maximumNitrogenValue")
  private Double maximumNitrogenValue = null;

  @SerializedName("wineLocation")
  private String wineLocation = null;

  @SerializedName("numberOfGrapevines")
  private Integer numberOfGrapevines = null;

  /**
   * Stays null until plots(...), setPlots or addPlotsItem assigns a list; getPlots therefore can
   * return null rather than an empty list.
   */
  @SerializedName("plots")
  private List<Plot> plots = null;

  @SerializedName("avgStrikeLength")
  private Integer avgStrikeLength = null;

  @SerializedName("otherUnderlay")
  private String otherUnderlay = null;

  /**
   * The JSON key is snake_case while the Java name is camelCase; renaming the field is safe for
   * the wire format, but changing the annotation string changes what the server sees.
   */
  @SerializedName("add_rows_method")
  private Integer addRowsMethod = null;

  @SerializedName("maximumPhosphateValue")
  private Double maximumPhosphateValue = null;

  @SerializedName("numberOfRows")
  private Integer numberOfRows = null;

  @SerializedName("nitrogenDeductionPending")
  private Double nitrogenDeductionPending = null;

  @SerializedName("age")
  private Integer age = null;

  @SerializedName("organicEligible")
  private Boolean organicEligible = null;

  @SerializedName("testingGround")
  private Boolean testingGround = null;

  @SerializedName("vineTraining")
  private String vineTraining = null;

  @SerializedName("droughtStress")
  private Boolean droughtStress = null;

  @SerializedName("oidiumProne")
  private Boolean oidiumProne = null;

  @SerializedName("flik")
  private String flik = null;

  /**
   * Like plots, this list is null until assigned or until addAreaCodeItem creates it, which lets
   * null mean "never sent" and an empty list mean "sent with no entries".
   */
  @SerializedName("areaCodes")
  private List<AreaCode> areaCodes = null;

  /**
   * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
   * that list show up here, and returning this allows chains such as new
   * Vineyard().flik(a).areaCodes(list).
   */
  public Vineyard areaCodes(List<AreaCode> areaCodes) {
    this.areaCodes = areaCodes;
    return this;
  }

  /**
   * Creates an ArrayList only when the field is still null, then appends; for example two calls
   * with a and b on a fresh object leave the list [a, b]. If an unmodifiable list was assigned
   * earlier through areaCodes or setAreaCodes, the add call throws UnsupportedOperationException.
   */
  public Vineyard addAreaCodeItem(AreaCode areaCodesItem) {
    if (this.areaCodes == null) {
      this.areaCodes = new ArrayList<>();
    }
    this.areaCodes.add(areaCodesItem);
    return this;
  }

  /**
  * Get areaCodes
  * @return areaCodes
  **/
  @ApiModelProperty(value = "")
  public List<AreaCode> getAreaCodes() {
    // Returns the live list held by this object, so adding to the returned list changes this
    // vineyard; the result is null when nothing was assigned.
    return areaCodes;
  }

  /**
   * Same effect as the chaining areaCodes method but returns void, which is the shape bean-style
   * tools and some serializers look for.
   */
  public void setAreaCodes(List<AreaCode> areaCodes) {
    this.areaCodes = areaCodes;
  }

  public Vineyard flik(String flik) {
    this.flik = flik;
    return this;
  }

  /**
  * Get flik
  * @return flik
  **/
  @ApiModelProperty(value = "")
  public String getFlik() {
    return flik;
  }

  public void setFlik(String flik) {
    this.flik = flik;
  }

  /**
   * Boolean is tri-state here: null means unknown, so code that unboxes the getter result into a
   * primitive boolean throws NullPointerException when the value was never set.
   */
  public Vineyard droughtStress(Boolean droughtStress) {
    this.droughtStress = droughtStress;
    return this;
  }

  /**
  * Get droughtStress
  * @return droughtStress
  **/
  @ApiModelProperty(value = "")
  public Boolean getDroughtStress() {
    return droughtStress;
  }

  public void setDroughtStress(Boolean droughtStress) {
    this.droughtStress = droughtStress;
  }

  public Vineyard oidiumProne(Boolean oidiumProne) {
    this.oidiumProne = oidiumProne;
    return this;
  }

  /**
  * Get oidiumProne
  * @return oidiumProne
  **/
  @ApiModelProperty(value = "")
  public Boolean getOidiumProne() {
    return oidiumProne;
  }

  public void setOidiumProne(Boolean oidiumProne) {
    this.oidiumProne = oidiumProne;
  }

  public Vineyard vineTraining(String vineTraining) {
    this.vineTraining = vineTraining;
    return this;
  }

  /**
  * Get vineTraining
  * @return vineTraining
  **/
  @ApiModelProperty(value = "")
  public String getVineTraining() {
    return vineTraining;
  }

  public void setVineTraining(String vineTraining) {
    this.vineTraining = vineTraining;
  }

  /**
   * Stores the flag as given, including null; no default of false is applied anywhere in this
   * class.
   */
  public Vineyard testingGround(Boolean testingGround) {
    this.testingGround = testingGround;
    return this;
  }

  /**
  * Get testingGround
  * @return testingGround
  **/
  @ApiModelProperty(value = "")
  public Boolean getTestingGround() {
    return testingGround;
  }

  public void setTestingGround(Boolean testingGround) {
    this.testingGround = testingGround;
  }

  public Vineyard organicEligible(Boolean organicEligible) {
    this.organicEligible = organicEligible;
    return this;
  }

  /**
  * Get organicEligible
  * @return organicEligible
  **/
  @ApiModelProperty(value = "")
  public Boolean getOrganicEligible() {
    return organicEligible;
  }

  public void setOrganicEligible(Boolean organicEligible) {
    this.organicEligible = organicEligible;
  }

  /**
   * Stores the reference as passed; whatever ApiOrigin holds is compared through its own equals
   * when two vineyards are compared.
   */
  public Vineyard origin(ApiOrigin origin) {
    this.origin = origin;
    return this;
  }

  /**
   * Get origin
   * @return origin
  **/
  @ApiModelProperty(value = "")
  public ApiOrigin getOrigin() {
    return origin;
  }

  public void setOrigin(ApiOrigin origin) {
    this.origin = origin;
  }

  /**
   * Keeps the caller's Date object, so mutating it afterwards also changes this vineyard's planted
   * date and its hash code.
   */
  public Vineyard plantedDate(Date plantedDate) {
    this.plantedDate = plantedDate;
    return this;
  }

  /**
   * Get plantedDate
   * @return plantedDate
  **/
  @ApiModelProperty(value = "")
  public Date getPlantedDate() {
    return plantedDate;
  }

  public void setPlantedDate(Date plantedDate) {
    this.plantedDate = plantedDate;
  }

  public Vineyard phosphateDeductionFinished(Double phosphateDeductionFinished) {
    this.phosphateDeductionFinished = phosphateDeductionFinished;
    return this;
  }

  /**
   * Get phosphateDeductionFinished
   * @return phosphateDeductionFinished
  **/
  @ApiModelProperty(value = "")
  public Double getPhosphateDeductionFinished() {
    return phosphateDeductionFinished;
  }

  public void setPhosphateDeductionFinished(Double phosphateDeductionFinished) {
    this.phosphateDeductionFinished = phosphateDeductionFinished;
  }

  public Vineyard infestedWith(String infestedWith) {
    this.infestedWith = infestedWith;
    return this;
  }

  /**
   * Get infestedWith
   * @return infestedWith
  **/
  @ApiModelProperty(value = "")
  public String getInfestedWith() {
    return infestedWith;
  }

  public void setInfestedWith(String infestedWith) {
    this.infestedWith = infestedWith;
  }

  public Vineyard infestedSeverity(String infestedSeverity) {
    this.infestedSeverity = infestedSeverity;
    return this;
  }

  /**
   * Get infestedSeverity
   * @return infestedSeverity
  **/
  @ApiModelProperty(value = "")
  public String getInfestedSeverity() {
    return infestedSeverity;
  }

  public void setInfestedSeverity(String infestedSeverity) {
    this.infestedSeverity = infestedSeverity;
  }

  /**
   * Integer rather than int keeps "not set" distinct from 0; unboxing a null result into an int
   * throws NullPointerException.
   */
  public Vineyard stickDistance(Integer stickDistance) {
    this.stickDistance = stickDistance;
    return this;
  }

  /**
   * Get stickDistance
   * @return stickDistance
  **/
  @ApiModelProperty(value = "")
  public Integer getStickDistance() {
    return stickDistance;
  }

  public void setStickDistance(Integer stickDistance) {
    this.stickDistance = stickDistance;
  }

  public Vineyard nitrogenDeductionFinished(Double nitrogenDeductionFinished) {
    this.nitrogenDeductionFinished = nitrogenDeductionFinished;
    return this;
  }

  /**
   * Get nitrogenDeductionFinished
   * @return nitrogenDeductionFinished
  **/
  @ApiModelProperty(value = "")
  public Double getNitrogenDeductionFinished() {
    return nitrogenDeductionFinished;
  }

  public void setNitrogenDeductionFinished(Double nitrogenDeductionFinished) {
    this.nitrogenDeductionFinished = nitrogenDeductionFinished;
  }

  public Vineyard underlay(String underlay) {
    this.underlay = underlay;
    return this;
  }

  /**
   * Get underlay
   * @return underlay
  **/
  @ApiModelProperty(value = "")
  public String getUnderlay() {
    return underlay;
  }

  public void setUnderlay(String underlay) {
    this.underlay = underlay;
  }

  /**
   * Accepts any Integer including null and negative values; this class enforces no range on any
   * numeric property.
   */
  public Vineyard bbch(Integer bbch) {
    this.bbch = bbch;
    return this;
  }

  /**
   * Get bbch
   * @return bbch
  **/
  @ApiModelProperty(value = "")
  public Integer getBbch() {
    return bbch;
  }

  public void setBbch(Integer bbch) {
    this.bbch = bbch;
  }

  /**
   * Takes a Float, so passing a double literal needs an explicit f suffix or cast at the call
   * site.
   */
  public Vineyard laneWidth(Float laneWidth) {
    this.laneWidth = laneWidth;
    return this;
  }

  /**
   * Get laneWidth
   * @return laneWidth
  **/
  @ApiModelProperty(value = "")
  public Float getLaneWidth() {
    return laneWidth;
  }

  public void setLaneWidth(Float laneWidth) {
    this.laneWidth = laneWidth;
  }

  public Vineyard totalStrikeLength(Double totalStrikeLength) {
    this.totalStrikeLength = totalStrikeLength;
    return this;
  }

  /**
   * Get totalStrikeLength
   * @return totalStrikeLength
  **/
  @ApiModelProperty(value = "")
  public Double getTotalStrikeLength() {
    return totalStrikeLength;
  }

  public void setTotalStrikeLength(Double totalStrikeLength) {
    this.totalStrikeLength = totalStrikeLength;
  }

  public Vineyard district(String district) {
    this.district = district;
    return this;
  }

  /**
   * Get district
   * @return district
  **/
  @ApiModelProperty(value = "")
  public String getDistrict() {
    return district;
  }

  public void setDistrict(String district) {
    this.district = district;
  }

  public Vineyard gradient(Integer gradient) {
    this.gradient = gradient;
    return this;
  }

  /**
   * Get gradient
   * @return gradient
  **/
  @ApiModelProperty(value = "")
  public Integer getGradient() {
    return gradient;
  }

  public void setGradient(Integer gradient) {
    this.gradient = gradient;
  }

  public Vineyard phosphateDeductionPending(Double phosphateDeductionPending) {
    this.phosphateDeductionPending = phosphateDeductionPending;
    return this;
  }

  /**
   * Get phosphateDeductionPending
   * @return phosphateDeductionPending
  **/
  @ApiModelProperty(value = "")
  public Double getPhosphateDeductionPending() {
    return phosphateDeductionPending;
  }

  public void setPhosphateDeductionPending(Double phosphateDeductionPending) {
    this.phosphateDeductionPending = phosphateDeductionPending;
  }

  public Vineyard cultivationProgram(String cultivationProgram) {
    this.cultivationProgram = cultivationProgram;
    return this;
  }

  /**
   * Get cultivationProgram
   * @return cultivationProgram
  **/
  @ApiModelProperty(value = "")
  public String getCultivationProgram() {
    return cultivationProgram;
  }

  public void setCultivationProgram(String cultivationProgram) {
    this.cultivationProgram = cultivationProgram;
  }

  public Vineyard wineFirst(String wineFirst) {
    this.wineFirst = wineFirst;
    return this;
  }

  /**
   * Get wineFirst
   * @return wineFirst
  **/
  @ApiModelProperty(value = "")
  public String getWineFirst() {
    return wineFirst;
  }

  public void setWineFirst(String wineFirst) {
    this.wineFirst = wineFirst;
  }

  public Vineyard wineSecond(String wineSecond) {
    this.wineSecond = wineSecond;
    return this;
  }

  /**
   * Get wineSecond
   * @return wineSecond
  **/
  @ApiModelProperty(value = "")
  public String getWineSecond() {
    return wineSecond;
  }

  public void setWineSecond(String wineSecond) {
    this.wineSecond = wineSecond;
  }

  /**
   * Nothing here checks the cleared date against the planted date; both are stored independently.
   */
  public Vineyard clearedDate(Date clearedDate) {
    this.clearedDate = clearedDate;
    return this;
  }

  /**
   * Get clearedDate
   * @return clearedDate
  **/
  @ApiModelProperty(value = "")
  public Date getClearedDate() {
    return clearedDate;
  }

  public void setClearedDate(Date clearedDate) {
    this.clearedDate = clearedDate;
  }

  public Vineyard wineThird(String wineThird) {
    this.wineThird = wineThird;
    return this;
  }

  /**
   * Get wineThird
   * @return wineThird
  **/
  @ApiModelProperty(value = "")
  public String getWineThird() {
    return wineThird;
  }

  public void setWineThird(String wineThird) {
    this.wineThird = wineThird;
  }

  public Vineyard maximumNitrogenValue(Double maximumNitrogenValue) {
    this.maximumNitrogenValue = maximumNitrogenValue;
    return this;
  }

  /**
   * Get maximumNitrogenValue
   * @return maximumNitrogenValue
  **/
  @ApiModelProperty(value = "")
  public Double getMaximumNitrogenValue() {
    return maximumNitrogenValue;
  }

  public void setMaximumNitrogenValue(Double maximumNitrogenValue) {
    this.maximumNitrogenValue = maximumNitrogenValue;
  }

  public Vineyard wineLocation(String wineLocation) {
    this.wineLocation = wineLocation;
    return this;
  }

  /**
   * Get wineLocation
   * @return wineLocation
  **/
  @ApiModelProperty(value = "")
  public String getWineLocation() {
    return wineLocation;
  }

  public void setWineLocation(String wineLocation) {
    this.wineLocation = wineLocation;
  }

  /**
   * No consistency is enforced between this count, numberOfRows and the plots list; each is stored
   * exactly as given.
   */
  public Vineyard numberOfGrapevines(Integer numberOfGrapevines) {
    this.numberOfGrapevines = numberOfGrapevines;
    return this;
  }

  /**
   * Get numberOfGrapevines
   * @return numberOfGrapevines
  **/
  @ApiModelProperty(value = "")
  public Integer getNumberOfGrapevines() {
    return numberOfGrapevines;
  }

  public void setNumberOfGrapevines(Integer numberOfGrapevines) {
    this.numberOfGrapevines = numberOfGrapevines;
  }

  /**
   * Replaces the whole list with the caller's reference; passing null resets the property to
   * unset, and a following addPlotsItem starts a new ArrayList.
   */
  public Vineyard plots(List<Plot> plots) {
    this.plots = plots;
    return this;
  }

  /**
   * Lazy creation mirrors addAreaCodeItem: a fresh ArrayList only when plots is null, then the
   * item is appended, null items included, since ArrayList accepts them.
   */
  public Vineyard addPlotsItem(Plot plotsItem) {
    if (this.plots == null) {
      this.plots = new ArrayList<>();
    }
    this.plots.add(plotsItem);
    return this;
  }

  /**
   * Get plots
   * @return plots
  **/
  @ApiModelProperty(value = "")
  public List<Plot> getPlots() {
    // Returns the stored list itself, so callers iterating it while another call adds plots can
    // hit a ConcurrentModificationException.
    return plots;
  }

  public void setPlots(List<Plot> plots) {
    this.plots = plots;
  }

  public Vineyard avgStrikeLength(Integer avgStrikeLength) {
    this.avgStrikeLength = avgStrikeLength;
    return this;
  }

  /**
   * Get avgStrikeLength
   * @return avgStrikeLength
  **/
  @ApiModelProperty(value = "")
  public Integer getAvgStrikeLength() {
    return avgStrikeLength;
  }

  public void setAvgStrikeLength(Integer avgStrikeLength) {
    this.avgStrikeLength = avgStrikeLength;
  }

  public Vineyard otherUnderlay(String otherUnderlay) {
    this.otherUnderlay = otherUnderlay;
    return this;
  }

  /**
   * Get otherUnderlay
   * @return otherUnderlay
  **/
  @ApiModelProperty(value = "")
  public String getOtherUnderlay() {
    return otherUnderlay;
  }

  public void setOtherUnderlay(String otherUnderlay) {
    this.otherUnderlay = otherUnderlay;
  }

  /**
   * The JSON name for this value is add_rows_method, set by the field's annotation, not by this
   * method's name.
   */
  public Vineyard addRowsMethod(Integer addRowsMethod) {
    this.addRowsMethod = addRowsMethod;
    return this;
  }

  /**
   * Get addRowsMethod
   * @return addRowsMethod
  **/
  @ApiModelProperty(value = "")
  public Integer getAddRowsMethod() {
    return addRowsMethod;
  }

  public void setAddRowsMethod(Integer addRowsMethod) {
    this.addRowsMethod = addRowsMethod;
  }

  public Vineyard maximumPhosphateValue(Double maximumPhosphateValue) {
    this.maximumPhosphateValue = maximumPhosphateValue;
    return this;
  }

  /**
   * Get maximumPhosphateValue
   * @return maximumPhosphateValue
  **/
  @ApiModelProperty(value = "")
  public Double getMaximumPhosphateValue() {
    return maximumPhosphateValue;
  }

  public void setMaximumPhosphateValue(Double maximumPhosphateValue) {
    this.maximumPhosphateValue = maximumPhosphateValue;
  }

  public Vineyard numberOfRows(Integer numberOfRows) {
    this.numberOfRows = numberOfRows;
    return this;
  }

  /**
   * Get numberOfRows
   * @return numberOfRows
  **/
  @ApiModelProperty(value = "")
  public Integer getNumberOfRows() {
    return numberOfRows;
  }

  public void setNumberOfRows(Integer numberOfRows) {
    this.numberOfRows = numberOfRows;
  }

  public Vineyard nitrogenDeductionPending(Double nitrogenDeductionPending) {
    this.nitrogenDeductionPending = nitrogenDeductionPending;
    return this;
  }

  /**
   * Get nitrogenDeductionPending
   * @return nitrogenDeductionPending
  **/
  @ApiModelProperty(value = "")
  public Double getNitrogenDeductionPending() {
    return nitrogenDeductionPending;
  }

  public void setNitrogenDeductionPending(Double nitrogenDeductionPending) {
    this.nitrogenDeductionPending = nitrogenDeductionPending;
  }

  /**
   * Age is stored as given; this class does not compute it from plantedDate.
   */
  public Vineyard age(Integer age) {
    this.age = age;
    return this;
  }

  /**
   * Get age
   * @return age
  **/
  @ApiModelProperty(value = "")
  public Integer getAge() {
    return age;
  }

  public void setAge(Integer age) {
    this.age = age;
  }


  /**
   * Two vineyards are equal only when they have the exact same runtime class, every own field
   * matches and Site's equals also agrees.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut: an object is always equal to itself without comparing any fields.
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof means a subclass instance is never equal to a plain Vineyard
    // even with identical field values, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Vineyard vineyard = (Vineyard) o;
    // Objects.equals treats two nulls as equal and a null against a value as unequal. Double and
    // Float use their equals, so NaN matches NaN while 0.0 and -0.0 differ; lists compare element
    // by element in order, so plots [a, b] and [b, a] are unequal. The chain stops at the first
    // mismatch, and super.equals runs only when all own fields match.
    return Objects.equals(this.origin, vineyard.origin) &&
        Objects.equals(this.plantedDate, vineyard.plantedDate) &&
        Objects.equals(this.phosphateDeductionFinished, vineyard.phosphateDeductionFinished) &&
        Objects.equals(this.infestedWith, vineyard.infestedWith) &&
        Objects.equals(this.infestedSeverity, vineyard.infestedSeverity) &&
        Objects.equals(this.stickDistance, vineyard.stickDistance) &&
        Objects.equals(this.nitrogenDeductionFinished, vineyard.nitrogenDeductionFinished) &&
        Objects.equals(this.underlay, vineyard.underlay) &&
        Objects.equals(this.bbch, vineyard.bbch) &&
        Objects.equals(this.laneWidth, vineyard.laneWidth) &&
        Objects.equals(this.totalStrikeLength, vineyard.totalStrikeLength) &&
        Objects.equals(this.district, vineyard.district) &&
        Objects.equals(this.gradient, vineyard.gradient) &&
        Objects.equals(this.phosphateDeductionPending, vineyard.phosphateDeductionPending) &&
        Objects.equals(this.cultivationProgram, vineyard.cultivationProgram) &&
        Objects.equals(this.wineFirst, vineyard.wineFirst) &&
        Objects.equals(this.wineSecond, vineyard.wineSecond) &&
        Objects.equals(this.clearedDate, vineyard.clearedDate) &&
        Objects.equals(this.wineThird, vineyard.wineThird) &&
        Objects.equals(this.maximumNitrogenValue, vineyard.maximumNitrogenValue) &&
        Objects.equals(this.wineLocation, vineyard.wineLocation) &&
        Objects.equals(this.numberOfGrapevines, vineyard.numberOfGrapevines) &&
        Objects.equals(this.plots, vineyard.plots) &&
        Objects.equals(this.avgStrikeLength, vineyard.avgStrikeLength) &&
        Objects.equals(this.otherUnderlay, vineyard.otherUnderlay) &&
        Objects.equals(this.addRowsMethod, vineyard.addRowsMethod) &&
        Objects.equals(this.maximumPhosphateValue, vineyard.maximumPhosphateValue) &&
        Objects.equals(this.numberOfRows, vineyard.numberOfRows) &&
        Objects.equals(this.nitrogenDeductionPending, vineyard.nitrogenDeductionPending) &&
        Objects.equals(this.organicEligible, vineyard.organicEligible) &&
        Objects.equals(this.vineTraining, vineyard.vineTraining) &&
        Objects.equals(this.testingGround, vineyard.testingGround) &&
        Objects.equals(this.droughtStress, vineyard.droughtStress) &&
        Objects.equals(this.oidiumProne, vineyard.oidiumProne) &&
        Objects.equals(this.areaCodes, vineyard.areaCodes) &&
        Objects.equals(this.flik, vineyard.flik) &&
        Objects.equals(this.age, vineyard.age) &&
        super.equals(o);
  }

  /**
   * Must stay consistent with equals: objects that compare equal have to produce the same hash,
   * which holds here because the hash reads values that equals also compares, plus Site's hash
   * through super.
   */
  @Override
  public int hashCode() {
    // Objects.hash folds its arguments in order into one value, with null counting as 0, so
    // reordering the arguments changes the numbers produced. cultivationProgram is not among them,
    // so two vineyards differing only there hash alike. Because the hash reads mutable fields,
    // changing a vineyard while it sits in a HashSet or serves as a HashMap key leaves it filed
    // under its old hash.
    return Objects.hash(organicEligible, vineTraining, testingGround, droughtStress, oidiumProne, areaCodes, flik, origin, plantedDate, phosphateDeductionFinished, infestedWith, infestedSeverity, stickDistance, nitrogenDeductionFinished, underlay, bbch, laneWidth, totalStrikeLength, district, gradient, phosphateDeductionPending, wineFirst, wineSecond, clearedDate, wineThird, maximumNitrogenValue, wineLocation, numberOfGrapevines, plots, avgStrikeLength, otherUnderlay, addRowsMethod, maximumPhosphateValue, numberOfRows, nitrogenDeductionPending, age, super.hashCode());
  }


  /**
   * Builds a multi-line description headed "class Vineyard {" with one line per property, each
   * indented four spaces; nested values are passed through toIndentedString so their own line
   * breaks stay aligned under this block.
   */
  @Override
  public String toString() {
    // A single StringBuilder collects all lines, avoiding a new intermediate String for every
    // appended piece.
    StringBuilder sb = new StringBuilder();
    sb.append("class Vineyard {\n");
    
    // Site's description comes first and has no label; its inner newlines are shifted right by
    // toIndentedString so it reads as a nested block.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    origin: ").append(toIndentedString(origin)).append("\n");
    sb.append("    plantedDate: ").append(toIndentedString(plantedDate)).append("\n");
    sb.append("    phosphateDeductionFinished: ").append(toIndentedString(phosphateDeductionFinished)).append("\n");
    sb.append("    infestedWith: ").append(toIndentedString(infestedWith)).append("\n");
    sb.append("    infestedSeverity: ").append(toIndentedString(infestedSeverity)).append("\n");
    sb.append("    stickDistance: ").append(toIndentedString(stickDistance)).append("\n");
    sb.append("    nitrogenDeductionFinished: ").append(toIndentedString(nitrogenDeductionFinished)).append("\n");
    sb.append("    underlay: ").append(toIndentedString(underlay)).append("\n");
    sb.append("    bbch: ").append(toIndentedString(bbch)).append("\n");
    sb.append("    laneWidth: ").append(toIndentedString(laneWidth)).append("\n");
    sb.append("    totalStrikeLength: ").append(toIndentedString(totalStrikeLength)).append("\n");
    sb.append("    district: ").append(toIndentedString(district)).append("\n");
    sb.append("    gradient: ").append(toIndentedString(gradient)).append("\n");
    sb.append("    phosphateDeductionPending: ").append(toIndentedString(phosphateDeductionPending)).append("\n");
    sb.append("    cultivationProgram: ").append(toIndentedString(cultivationProgram)).append("\n");
    sb.append("    wineFirst: ").append(toIndentedString(wineFirst)).append("\n");
    sb.append("    wineSecond: ").append(toIndentedString(wineSecond)).append("\n");
    sb.append("    clearedDate: ").append(toIndentedString(clearedDate)).append("\n");
    sb.append("    wineThird: ").append(toIndentedString(wineThird)).append("\n");
    sb.append("    maximumNitrogenValue: ").append(toIndentedString(maximumNitrogenValue)).append("\n");
    sb.append("    wineLocation: ").append(toIndentedString(wineLocation)).append("\n");
    sb.append("    numberOfGrapevines: ").append(toIndentedString(numberOfGrapevines)).append("\n");
    sb.append("    plots: ").append(toIndentedString(plots)).append("\n");
    sb.append("    avgStrikeLength: ").append(toIndentedString(avgStrikeLength)).append("\n");
    sb.append("    otherUnderlay: ").append(toIndentedString(otherUnderlay)).append("\n");
    sb.append("    addRowsMethod: ").append(toIndentedString(addRowsMethod)).append("\n");
    sb.append("    maximumPhosphateValue: ").append(toIndentedString(maximumPhosphateValue)).append("\n");
    sb.append("    numberOfRows: ").append(toIndentedString(numberOfRows)).append("\n");
    sb.append("    nitrogenDeductionPending: ").append(toIndentedString(nitrogenDeductionPending)).append("\n");
    // Print order follows these lines, not the field declaration order, so areaCodes appears after
    // nitrogenDeductionPending even though it is declared last.
    sb.append("    areaCodes: ").append(toIndentedString(areaCodes)).append("\n");
    sb.append("    organicEligible: ").append(toIndentedString(organicEligible)).append("\n");
    sb.append("    vineTraining: ").append(toIndentedString(vineTraining)).append("\n");
    sb.append("    testingGround: ").append(toIndentedString(testingGround)).append("\n");
    sb.append("    droughtStress: ").append(toIndentedString(droughtStress)).append("\n");
    sb.append("    oidiumProne: ").append(toIndentedString(oidiumProne)).append("\n");
    sb.append("    flik: ").append(toIndentedString(flik)).append("\n");
    sb.append("    age: ").append(toIndentedString(age)).append("\n");
    // The closing brace sits at column zero with no trailing newline, so a caller embedding this
    // text can indent it the same way this class indents its own children.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null yields the text "null" instead of throwing, so unset properties print as "null" rather
    // than breaking toString.
    if (o == null) {
      return "null";
    }
    // Inserts four spaces after every newline, leaving the first line untouched: for example
    // "a\nb" becomes "a\n    b", so after the caller's leading four spaces both lines start at the
    // same column.
    return o.toString().replace("\n", "\n    ");
  }

}
