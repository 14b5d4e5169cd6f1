/*
 * Extends Question with an optional list of Choice entries, serialized under "choiceList". The
 * list starts as null rather than empty, so getChoiceList returns null until a list is set or an
 * item is added. equals, hashCode and toString combine the list with the superclass results.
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
 * GenericQuestion
 */
@ApiModel(description = "GenericQuestion")
public class GenericQuestion extends Question implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_CHOICE_LIST = "choiceList";
  @SerializedName(SERIALIZED_NAME_CHOICE_LIST)
  private List<Choice> choiceList = null;


  public GenericQuestion choiceList(List<Choice> choiceList) {
    
    // The caller's list reference is stored directly, so later changes the caller makes to that
    // list show through this object.
    this.choiceList = choiceList;
    return this;
  }

  public GenericQuestion addChoiceListItem(Choice choiceListItem) {
    // An ArrayList is created on the first add, so addChoiceListItem(a).addChoiceListItem(b) works
    // from the null start. If a list was set earlier, items go into that list, and the add fails
    // if that list is unmodifiable.
    if (this.choiceList == null) {
      this.choiceList = new ArrayList<Choice>();
    }
    this.choiceList.add(choiceListItem);
    return this;
  }

   /**
   * Get choiceList
   * @return choiceList
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public List<Choice> getChoiceList() {
    return choiceList;
  }


  public void setChoiceList(List<Choice> choiceList) {
    this.choiceList = choiceList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GenericQuestion genericQuestion = (GenericQuestion) o;
    return Objects.equals(this.choiceList, genericQuestion.choiceList) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    return Objects.hash(choiceList, super.hashCode());
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GenericQuestion {\n");
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    choiceList: ").append(toIndentedString(choiceList)).append("\n");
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

}
