package de.zalrato.vineyardcloud.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A time log row of the SQLite schema: who worked on which order, site and cost center, from when
 * to when.
 */
@Entity
public class TIME_LOG {

    @Id
    private Long id;
    private int user_id;
    private Integer order_id;
    private String order_title;
    private Integer site_id;
    @NotNull
    private java.util.Date start_timestamp;
    private java.util.Date end_timestamp;
    private Integer cost_center_id;
    private Boolean synced;

    @Generated
    public TIME_LOG(Long id, int user_id, Integer order_id, String order_title, Integer site_id,
            @NotNull java.util.Date start_timestamp, java.util.Date end_timestamp,
            Integer cost_center_id, Boolean synced) {
        this.id = id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.order_title = order_title;
        this.site_id = site_id;
        this.start_timestamp = start_timestamp;
        this.end_timestamp = end_timestamp;
        this.cost_center_id = cost_center_id;
        this.synced = synced;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUser_id() {
        return this.user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public Integer getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public String getOrder_title() {
        return this.order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public Integer getSite_id() {
        return this.site_id;
    }

    public void setSite_id(Integer site_id) {
        this.site_id = site_id;
    }

    @NotNull
    public java.util.Date getStart_timestamp() {
        return this.start_timestamp;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setStart_timestamp(@NotNull java.util.Date start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public java.util.Date getEnd_timestamp() {
        return this.end_timestamp;
    }

    public void setEnd_timestamp(java.util.Date end_timestamp) {
        this.end_timestamp = end_timestamp;
    }

    public Integer getCost_center_id() {
        return this.cost_center_id;
    }

    public void setCost_center_id(Integer cost_center_id) {
        this.cost_center_id = cost_center_id;
    }

    public Boolean getSynced() {
        return this.synced;
    }

    public void setSynced(Boolean synced) {
        this.synced = synced;
    }

}
