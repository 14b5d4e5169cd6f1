package de.zalrato.vineyardcloud.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * A user's order status (no vineyard id) or site status, kept locally until it is sent.
 */
@Entity
public class PERSONAL_STATUS {

    @Id
    private Long id;
    private int user_id;
    private int order_id;
    private Integer vineyard_id;
    @NotNull
    private String status;
    @NotNull
    private java.util.Date timestamp;
    private boolean synced;

    @Generated
    public PERSONAL_STATUS(Long id, int user_id, int order_id, Integer vineyard_id,
            @NotNull String status, @NotNull java.util.Date timestamp, boolean synced) {
        this.id = id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.vineyard_id = vineyard_id;
        this.status = status;
        this.timestamp = timestamp;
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

    public int getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public Integer getVineyard_id() {
        return this.vineyard_id;
    }

    public void setVineyard_id(Integer vineyard_id) {
        this.vineyard_id = vineyard_id;
    }

    @NotNull
    public String getStatus() {
        return this.status;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setStatus(@NotNull String status) {
        this.status = status;
    }

    @NotNull
    public java.util.Date getTimestamp() {
        return this.timestamp;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTimestamp(@NotNull java.util.Date timestamp) {
        this.timestamp = timestamp;
    }

    public boolean getSynced() {
        return this.synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

}
