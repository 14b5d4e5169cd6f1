package de.zalrato.vineyardcloud.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

import java.io.Serializable;

/**
 * A comment taken during an order, kept locally until it is sent. Serializable because
 * AddCommentJob and the bonitur jobs hold comments and are persisted by the job queue.
 */
@Entity
public class COMMENT implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private Long id;
    private int user_id;
    private int order_id;
    private Integer vineyard_id;
    @NotNull
    private String type;
    private String message;
    /** Milliseconds since the epoch. */
    private long timestamp;
    private Double latitude;
    private Double longitude;
    private boolean synced;

    @Generated
    public COMMENT(Long id, int user_id, int order_id, Integer vineyard_id, @NotNull String type,
            String message, long timestamp, Double latitude, Double longitude, boolean synced) {
        this.id = id;
        this.user_id = user_id;
        this.order_id = order_id;
        this.vineyard_id = vineyard_id;
        this.type = type;
        this.message = message;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.synced = synced;
    }

    @Generated
    public COMMENT() {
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
    public String getType() {
        return this.type;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setType(@NotNull String type) {
        this.type = type;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public boolean getSynced() {
        return this.synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

}
