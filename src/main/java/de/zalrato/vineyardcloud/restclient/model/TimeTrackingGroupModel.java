/*
 * Builds a tree of statistic groups: each node carries a sum, a label with a translatable flag, an
 * entity string, a discriminator and a list of child nodes of the same type. Children are added
 * one by one through addChildrenItem, which creates the list on first use, or set as a whole list.
 * equals, hashCode and toString descend into children through the List's own methods, so each
 * walks the whole subtree and needs the nodes to form a tree with no node reachable from its own
 * children, or the recursion ends in StackOverflowError.
 */
package de.zalrato.vineyardcloud.restclient.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * the object to be used in statistics
 */
@ApiModel(description = "the object to be used in statistics")
public class TimeTrackingGroupModel implements Serializable {

    /**
     * Serialization stream version; keep it fixed so stored trees stay readable.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("sum")
    private Integer sum = null;
    @SerializedName("translatable")
    private Boolean translatable = null;
    @SerializedName("label")
    private String label = null;
    @SerializedName("discriminator")
    private Integer discriminator = null;
    @SerializedName("entity")
    private String entity = null;
    /**
     * Stays null until children or addChildrenItem sets it, and a null list is not equal to an
     * empty one, so a leaf that never had children differs from one given an empty list.
     */
    @SerializedName("children")
    private List<TimeTrackingGroupModel> children = null;

    public TimeTrackingGroupModel sum(Integer sum) {
        this.sum = sum;
        return this;
    }

    @ApiModelProperty("")
    public Integer getSum() {
        return sum;
    }

    public void setSum(Integer sum) {
        this.sum = sum;
    }

    public TimeTrackingGroupModel translatable(Boolean translatable) {
        this.translatable = translatable;
        return this;
    }

    @ApiModelProperty("")
    public Boolean isTranslatable() {
        return translatable;
    }

    public void setTranslatable(Boolean translatable) {
        this.translatable = translatable;
    }

    public TimeTrackingGroupModel label(String label) {
        this.label = label;
        return this;
    }

    @ApiModelProperty("")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public TimeTrackingGroupModel discriminator(Integer discriminator) {
        this.discriminator = discriminator;
        return this;
    }

    @ApiModelProperty("")
    public Integer getDiscriminator() {
        return discriminator;
    }

    public void setDiscriminator(Integer discriminator) {
        this.discriminator = discriminator;
    }

    public TimeTrackingGroupModel entity(String entity) {
        this.entity = entity;
        return this;
    }

    @ApiModelProperty("")
    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this node and
     * addChildrenItem adds into it; an unmodifiable list here makes addChildrenItem throw
     * UnsupportedOperationException.
     */
    public TimeTrackingGroupModel children(List<TimeTrackingGroupModel> children) {
        this.children = children;
        return this;
    }

    public TimeTrackingGroupModel addChildrenItem(TimeTrackingGroupModel childrenItem) {
        // Creates the list lazily, so calling addChildrenItem on a fresh node works without first
        // setting children.
        if (this.children == null) {
            this.children = new ArrayList<TimeTrackingGroupModel>();
        }
        this.children.add(childrenItem);
        return this;
    }

    @ApiModelProperty("")
    public List<TimeTrackingGroupModel> getChildren() {
        return children;
    }

    public void setChildren(List<TimeTrackingGroupModel> children) {
        this.children = children;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeTrackingGroupModel timeTrackingGroupModel = (TimeTrackingGroupModel) o;
        // Child lists compare with List.equals, element by element in order, so the same children
        // in a different order make two nodes unequal.
        return Objects.equals(sum, timeTrackingGroupModel.sum) &&
            Objects.equals(translatable, timeTrackingGroupModel.translatable) &&
            Objects.equals(label, timeTrackingGroupModel.label) &&
            Objects.equals(discriminator, timeTrackingGroupModel.discriminator) &&
            Objects.equals(entity, timeTrackingGroupModel.entity) &&
            Objects.equals(children, timeTrackingGroupModel.children);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sum, translatable, label, discriminator, entity, children);
    }


    @Override
    public String toString()  {
        // Nested children print through the list's toString, and toIndentedString shifts their
        // lines: a child under a root appears as "    children: [class TimeTrackingGroupModel {"
        // followed by its fields at eight spaces and a closing "    }]".
        StringBuilder sb = new StringBuilder();
        sb.append("class TimeTrackingGroupModel {\n");
        sb.append("    sum: ").append(toIndentedString(sum)).append("\n");
        sb.append("    translatable: ").append(toIndentedString(translatable)).append("\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        sb.append("    discriminator: ").append(toIndentedString(discriminator)).append("\n");
        sb.append("    entity: ").append(toIndentedString(entity)).append("\n");
        sb.append("    children: ").append(toIndentedString(children)).append("\n");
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
