package de.zalrato.vineyardcloud.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A cached server response: the JSON of one object or list, filed by user, type, optional sub-type,
 * order and entity id.
 */
@Entity
public class RESPONSE_HOLDER {

    @Id
    private Long id;
    private int user_id;
    private Integer order_id;
    @NotNull
    private java.util.Date timestamp;
    @NotNull
    private String type;
    private String sub_type;
    private Integer entity_id;
    @NotNull
    private String json;

    @Generated
    public RESPONSE_HOLDER(Long id, int user_id, Integer order_id, @NotNull java.util.Date timestamp,
            @NotNull String type, String sub_type, Integer entity_id, @NotNull String json) {
        this.id = id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.timestamp = timestamp;
        this.type = type;
        this.sub_type = sub_type;
        this.entity_id = entity_id;
        this.json = json;
    }

    @Generated
    public RESPONSE_HOLDER() {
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

    @NotNull
    public java.util.Date getTimestamp() {
        return this.timestamp;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTimestamp(@NotNull java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    @NotNull
    public String getType() {
        return this.type;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setType(@NotNull String type) {
        this.type = type;
    }

    public String getSub_type() {
        return this.sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public Integer getEntity_id() {
        return this.entity_id;
    }

    public void setEntity_id(Integer entity_id) {
        this.entity_id = entity_id;
    }

    @NotNull
    public String getJson() {
        return this.json;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setJson(@NotNull String json) {
        this.json = json;
    }

}
