package de.zalrato.vineyardcloud.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * One GPS fix logged while an order is tracked, kept locally until it is sent.
 */
@Entity
public class GPS_LOG {

    @Id
    private Long id;
    private int worker_id;
    private Integer master_worker_id;
    private Integer order_id;
    /** Seconds since the epoch. */
    private long timestamp;
    @NotNull
    private java.util.Date captured_date;
    private Double latitude;
    private Double longitude;
    private Double altitude;
    private boolean synced;

    @Generated
    public GPS_LOG(Long id, int worker_id, Integer master_worker_id, Integer order_id, long timestamp,
            @NotNull java.util.Date captured_date, Double latitude, Double longitude, Double altitude,
            boolean synced) {
        this.id = id;
        this.worker_id = worker_id;
        this.master_worker_id = master_worker_id;
        this.order_id = order_id;
        this.timestamp = timestamp;
        this.captured_date = captured_date;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.synced = synced;
    }

    @Generated
    public GPS_LOG() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getWorker_id() {
        return this.worker_id;
    }

    public void setWorker_id(int worker_id) {
        this.worker_id = worker_id;
    }

    public Integer getMaster_worker_id() {
        return this.master_worker_id;
    }

    public void setMaster_worker_id(Integer master_worker_id) {
        this.master_worker_id = master_worker_id;
    }

    public Integer getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(Integer order_id) {
        this.order_id = order_id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @NotNull
    public java.util.Date getCaptured_date() {
        return this.captured_date;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setCaptured_date(@NotNull java.util.Date captured_date) {
        this.captured_date = captured_date;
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

    public Double getAltitude() {
        return this.altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public boolean getSynced() {
        return this.synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

}
