/*
 * Bundles the rating DTO, a comment and a user site status into one event. The three parts are set
 * through setters and any of them may be null. equals and hashCode cover all three members, while
 * toString returns the event as Jackson JSON rather than a readable dump.
 */
package de.zalrato.vineyardcloud.boniturservice.model;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

/**
 * A rating with its comment and site status, as posted to the rating service and kept in ObjectBox
 * until it is sent.
 */
@ApiModel(description = "BoniturSaveEvent")
public class BoniturSaveEvent implements Serializable {
  private static final long serialVersionUID = 1L;

  public static final String SERIALIZED_NAME_BONITUR_D_T_O = "boniturDTO";
  @SerializedName(SERIALIZED_NAME_BONITUR_D_T_O)
  private BoniturDTO boniturDTO;

  public static final String SERIALIZED_NAME_COMMENT = "comment";
  @SerializedName(SERIALIZED_NAME_COMMENT)
  private Comment comment;

  public static final String SERIALIZED_NAME_USER_SITE_STATUS = "userSiteStatus";
  @SerializedName(SERIALIZED_NAME_USER_SITE_STATUS)
  private UserSiteStatus userSiteStatus;

   /**
   * Get boniturDTO
   * @return boniturDTO
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public BoniturDTO getBoniturDTO() {
    return boniturDTO;
  }


  public void setBoniturDTO(BoniturDTO boniturDTO) {
    this.boniturDTO = boniturDTO;
  }


   /**
   * Get comment
   * @return comment
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public Comment getComment() {
    return comment;
  }


  public void setComment(Comment comment) {
    this.comment = comment;
  }


   /**
   * Get userSiteStatus
   * @return userSiteStatus
  **/
  @ApiModelProperty(value = "")
  @Nullable
  public UserSiteStatus getUserSiteStatus() {
    return userSiteStatus;
  }


  public void setUserSiteStatus(UserSiteStatus userSiteStatus) {
    this.userSiteStatus = userSiteStatus;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BoniturSaveEvent boniturSaveEvent = (BoniturSaveEvent) o;
    // Delegates to each member's own equals, so two events match only when each pair of members is
    // equal or both are null.
    return Objects.equals(this.boniturDTO, boniturSaveEvent.boniturDTO) &&
        Objects.equals(this.comment, boniturSaveEvent.comment) &&
        Objects.equals(this.userSiteStatus, boniturSaveEvent.userSiteStatus);
  }

  @Override
  public int hashCode() {
    return Objects.hash(boniturDTO, comment, userSiteStatus);
  }


  /**
   * The JSON text Jackson writes for this event, the same text BoniturSaveEventConverter stores, so
   * BoniturDataRepository finds an event already saved by it.
   */
  @Override
  public String toString() {
    try {
      // Jackson finds the properties through the public getters, so a new field needs a getter to
      // appear in this text. A fresh default ObjectMapper is built on every call.
      return new ObjectMapper().writeValueAsString(this);
    } catch (JsonProcessingException e) {
      // A serialization failure surfaces as an unchecked exception, since toString cannot declare
      // JsonProcessingException.
      throw new IllegalStateException(e);
    }
  }

}
