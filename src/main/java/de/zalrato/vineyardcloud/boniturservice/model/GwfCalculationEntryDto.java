/*
 * Carries one row of a calculation table as sixteen nullable fields that Gson maps to JSON keys of
 * the same names. Identifiers and labels are strings, the surcharge is a whole number, and there
 * are eight floating-point values for shoots and the border figures. Each field can be set by a
 * chaining method that returns this or by a conventional setter, and read by its getter; none of
 * them check or convert values. equals, hashCode and toString each walk all sixteen fields in the
 * same order, so a new field must be added to the declarations, both setter styles and all three
 * of these methods.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class GwfCalculationEntryDto implements Serializable {

    /**
     * This number is part of the Java serialization format; changing it makes instances serialized
     * before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each annotation repeats its field name, so the Java field can be renamed without changing
     * the JSON key as long as the annotation text stays.
     */
    @SerializedName("id")
    private String id;
    /**
     * The year is kept as text, so a value with a trailing space differs from one without it in
     * equals; no parsing or range check happens here.
     */
    @SerializedName("year")
    private String year;
    @SerializedName("varietyCode")
    private String varietyCode;
    @SerializedName("varietyLabel")
    private String varietyLabel;
    @SerializedName("varietyColor")
    private String varietyColor;
    @SerializedName("cultivationProgram")
    private String cultivationProgram;
    @SerializedName("cultivationProgramLabel")
    private String cultivationProgramLabel;
    /**
     * A boxed Integer, so an absent JSON value stays null instead of becoming 0, and callers that
     * unbox it must handle null.
     */
    @SerializedName("cultivationProgramSurcharge")
    private Integer cultivationProgramSurcharge;
    /**
     * Shoots and the seven border values are boxed Doubles; null means not supplied, which is
     * distinct from 0.0 in equals and hashCode.
     */
    @SerializedName("shoots")
    private Double shoots;
    @SerializedName("youngFirstBorder")
    private Double youngFirstBorder;
    /**
     * The border values are stored as received; nothing here enforces any ordering among the
     * young, medium and old values or between the first and second values.
     */
    @SerializedName("mediumFirstBorder")
    private Double mediumFirstBorder;
    @SerializedName("oldPremiumBorder")
    private Double oldPremiumBorder;
    @SerializedName("oldFirstBorder")
    private Double oldFirstBorder;
    @SerializedName("youngSecondBorder")
    private Double youngSecondBorder;
    @SerializedName("mediumSecondBorder")
    private Double mediumSecondBorder;
    @SerializedName("oldSecondBorder")
    private Double oldSecondBorder;


    /**
     * Each chaining setter below stores its argument unchanged and returns this, so new
     * GwfCalculationEntryDto().id(a).year(b).shoots(2.5) yields one populated instance.
     */
    public GwfCalculationEntryDto id(String id) {

        this.id = id;
        return this;
    }

    public GwfCalculationEntryDto year(String year) {

        this.year = year;
        return this;
    }

    /**
     * varietyCode, varietyLabel and varietyColor are independent fields; nothing here ties a label
     * or color to the code.
     */
    public GwfCalculationEntryDto varietyCode(String varietyCode) {

        this.varietyCode = varietyCode;
        return this;
    }

    public GwfCalculationEntryDto varietyLabel(String varietyLabel) {

        this.varietyLabel = varietyLabel;
        return this;
    }

    public GwfCalculationEntryDto varietyColor(String varietyColor) {

        this.varietyColor = varietyColor;
        return this;
    }

    /**
     * The program code and its label are separate strings; setting one does not update the other.
     */
    public GwfCalculationEntryDto cultivationProgram(String cultivationProgram) {

        this.cultivationProgram = cultivationProgram;
        return this;
    }

    public GwfCalculationEntryDto cultivationProgramLabel(String cultivationProgramLabel) {

        this.cultivationProgramLabel = cultivationProgramLabel;
        return this;
    }

    /**
     * Passing null clears the value rather than setting it to zero.
     */
    public GwfCalculationEntryDto cultivationProgramSurcharge(Integer cultivationProgramSurcharge) {

        this.cultivationProgramSurcharge = cultivationProgramSurcharge;
        return this;
    }

    public GwfCalculationEntryDto shoots(Double shoots) {

        this.shoots = shoots;
        return this;
    }

    public GwfCalculationEntryDto youngFirstBorder(Double youngFirstBorder) {

        this.youngFirstBorder = youngFirstBorder;
        return this;
    }

    public GwfCalculationEntryDto mediumFirstBorder(Double mediumFirstBorder) {

        this.mediumFirstBorder = mediumFirstBorder;
        return this;
    }

    public GwfCalculationEntryDto oldPremiumBorder(Double oldPremiumBorder) {

        this.oldPremiumBorder = oldPremiumBorder;
        return this;
    }

    public GwfCalculationEntryDto oldFirstBorder(Double oldFirstBorder) {

        this.oldFirstBorder = oldFirstBorder;
        return this;
    }

    public GwfCalculationEntryDto youngSecondBorder(Double youngSecondBorder) {

        this.youngSecondBorder = youngSecondBorder;
        return this;
    }

    public GwfCalculationEntryDto mediumSecondBorder(Double mediumSecondBorder) {


        this.mediumSecondBorder = mediumSecondBorder;
        return this;
    }

    public GwfCalculationEntryDto oldSecondBorder(Double oldSecondBorder) {

        this.oldSecondBorder = oldSecondBorder;
        return this;
    }


    /**
     * Each getter returns the stored value directly and returns null for any field that was never
     * set.
     */
    public String getId() {
        return id;
    }

    /**
     * Each setter makes the same assignment as the matching chaining method but returns nothing,
     * which gives bean-style accessors alongside the chaining style.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getVarietyCode() {
        return varietyCode;
    }

    public void setVarietyCode(String varietyCode) {
        this.varietyCode = varietyCode;
    }

    public String getVarietyLabel() {
        return varietyLabel;
    }

    public void setVarietyLabel(String varietyLabel) {
        this.varietyLabel = varietyLabel;
    }

    public String getVarietyColor() {
        return varietyColor;
    }

    public void setVarietyColor(String varietyColor) {
        this.varietyColor = varietyColor;
    }

    public String getCultivationProgram() {
        return cultivationProgram;
    }

    public void setCultivationProgram(String cultivationProgram) {
        this.cultivationProgram = cultivationProgram;
    }

    public String getCultivationProgramLabel() {
        return cultivationProgramLabel;
    }

    public void setCultivationProgramLabel(String cultivationProgramLabel) {
        this.cultivationProgramLabel = cultivationProgramLabel;
    }

    /**
     * Returns null when no surcharge was set; unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getCultivationProgramSurcharge() {
        return cultivationProgramSurcharge;
    }

    public void setCultivationProgramSurcharge(Integer cultivationProgramSurcharge) {
        this.cultivationProgramSurcharge = cultivationProgramSurcharge;
    }

    public Double getShoots() {
        return shoots;
    }

    public void setShoots(Double shoots) {
        this.shoots = shoots;
    }

    public Double getYoungFirstBorder() {
        return youngFirstBorder;
    }

    public void setYoungFirstBorder(Double youngFirstBorder) {
        this.youngFirstBorder = youngFirstBorder;
    }

    public Double getMediumFirstBorder() {
        return mediumFirstBorder;
    }

    public void setMediumFirstBorder(Double mediumFirstBorder) {
        this.mediumFirstBorder = mediumFirstBorder;
    }

    public Double getOldPremiumBorder() {
        return oldPremiumBorder;
    }

    public void setOldPremiumBorder(Double oldPremiumBorder) {
        this.oldPremiumBorder = oldPremiumBorder;
    }

    public Double getOldFirstBorder() {
        return oldFirstBorder;
    }

    public void setOldFirstBorder(Double oldFirstBorder) {
        this.oldFirstBorder = oldFirstBorder;
    }

    public Double getYoungSecondBorder() {
        return youngSecondBorder;
    }

    public void setYoungSecondBorder(Double youngSecondBorder) {
        this.youngSecondBorder = youngSecondBorder;
    }

    public Double getMediumSecondBorder() {
        return mediumSecondBorder;
    }

    public void setMediumSecondBorder(Double mediumSecondBorder) {
        this.mediumSecondBorder = mediumSecondBorder;
    }

    public Double getOldSecondBorder() {
        return oldSecondBorder;
    }

    public void setOldSecondBorder(Double oldSecondBorder) {
        this.oldSecondBorder = oldSecondBorder;
    }

    /**
     * Requires the exact same runtime class, then compares all sixteen fields with Objects.equals,
     * which treats two nulls as equal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GwfCalculationEntryDto gwfCalculationEntry = (GwfCalculationEntryDto) o;
        // Doubles compare through Double.equals: NaN matches NaN, but 0.0 and -0.0 differ, so two
        // rows that differ only in the sign of a zero border are unequal.
        return Objects.equals(this.id, gwfCalculationEntry.id) &&
                Objects.equals(this.year, gwfCalculationEntry.year) &&
                Objects.equals(this.varietyCode, gwfCalculationEntry.varietyCode) &&
                Objects.equals(this.varietyLabel, gwfCalculationEntry.varietyLabel) &&
                Objects.equals(this.varietyColor, gwfCalculationEntry.varietyColor) &&
                Objects.equals(this.cultivationProgram, gwfCalculationEntry.cultivationProgram) &&
                Objects.equals(this.cultivationProgramLabel, gwfCalculationEntry.cultivationProgramLabel) &&
                Objects.equals(this.cultivationProgramSurcharge, gwfCalculationEntry.cultivationProgramSurcharge) &&
                Objects.equals(this.shoots, gwfCalculationEntry.shoots) &&
                Objects.equals(this.youngFirstBorder, gwfCalculationEntry.youngFirstBorder) &&
                Objects.equals(this.mediumFirstBorder, gwfCalculationEntry.mediumFirstBorder) &&
                Objects.equals(this.oldPremiumBorder, gwfCalculationEntry.oldPremiumBorder) &&
                Objects.equals(this.oldFirstBorder, gwfCalculationEntry.oldFirstBorder) &&
                Objects.equals(this.youngSecondBorder, gwfCalculationEntry.youngSecondBorder) &&
                Objects.equals(this.mediumSecondBorder, gwfCalculationEntry.mediumSecondBorder) &&
                Objects.equals(this.oldSecondBorder, gwfCalculationEntry.oldSecondBorder);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields in the same order as equals, which keeps equal objects on
        // equal hash codes; a field added to one method must be added to the other.
        return Objects.hash(id, year, varietyCode, varietyLabel, varietyColor, cultivationProgram, cultivationProgramLabel, cultivationProgramSurcharge, shoots, youngFirstBorder, mediumFirstBorder, oldPremiumBorder, oldFirstBorder, youngSecondBorder, mediumSecondBorder, oldSecondBorder);
    }


    @Override
    public String toString() {
        // Prints one labelled line per field in declaration order, between a header line and a
        // closing brace; null fields print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("class GwfCalculationEntry {\n");
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    year: ").append(toIndentedString(year)).append("\n");
        sb.append("    varietyCode: ").append(toIndentedString(varietyCode)).append("\n");
        sb.append("    varietyLabel: ").append(toIndentedString(varietyLabel)).append("\n");
        sb.append("    varietyColor: ").append(toIndentedString(varietyColor)).append("\n");
        sb.append("    cultivationProgram: ").append(toIndentedString(cultivationProgram)).append("\n");
        sb.append("    cultivationProgramLabel: ").append(toIndentedString(cultivationProgramLabel)).append("\n");
        sb.append("    cultivationProgramSurcharge: ").append(toIndentedString(cultivationProgramSurcharge)).append("\n");
        sb.append("    shoots: ").append(toIndentedString(shoots)).append("\n");
        sb.append("    youngFirstBorder: ").append(toIndentedString(youngFirstBorder)).append("\n");
        sb.append("    mediumFirstBorder: ").append(toIndentedString(mediumFirstBorder)).append("\n");
        sb.append("    oldPremiumBorder: ").append(toIndentedString(oldPremiumBorder)).append("\n");
        sb.append("    oldFirstBorder: ").append(toIndentedString(oldFirstBorder)).append("\n");
        sb.append("    youngSecondBorder: ").append(toIndentedString(youngSecondBorder)).append("\n");
        sb.append("    mediumSecondBorder: ").append(toIndentedString(mediumSecondBorder)).append("\n");
        sb.append("    oldSecondBorder: ").append(toIndentedString(oldSecondBorder)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Indents the continuation lines of a multi-line value by four spaces so they line up under
     * the field labels; for example "x\ny" becomes "x\n    y".
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
