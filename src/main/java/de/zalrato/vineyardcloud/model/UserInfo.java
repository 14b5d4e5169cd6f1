package de.zalrato.vineyardcloud.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * Logged-in user data with a token expiry and permission names; permission checks need a non-null
 * permission list.
 */
public class UserInfo {
    private boolean isTemporaryWorker;
    private String email;
    private Integer userId;
    private Long customerId;
    private Long accountId;
    private String customerLabel;

    private Long expirationTimestamp;
    private ArrayList<String> permissionList;

    public UserInfo(boolean isTemporaryWorker, String email, Integer userId, Long customerId, Long accountId, String customerLabel, Long expirationTimestamp, ArrayList<String> permissionList) {
        this.isTemporaryWorker = isTemporaryWorker;
        this.email = email;
        this.userId = userId;
        this.customerId = customerId;
        this.accountId = accountId;
        this.customerLabel = customerLabel;
        this.expirationTimestamp = expirationTimestamp;
        this.permissionList = permissionList;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void setExpirationTimestamp(Long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public Date getExpirationDate() {
        if(expirationTimestamp == null) {
            return null;
        }

        return new Date(this.expirationTimestamp);
    }

    public String getCustomerLabel() {
        return customerLabel;
    }

    public void setCustomerLabel(String customerLabel) {
        this.customerLabel = customerLabel;
    }

    /**
     * A missing expiry counts as invalid; expiry is compared to the current time in milliseconds.
     */
    public boolean hasValidToken() {
        Date expirationDate = getExpirationDate();
        if(expirationDate == null) {
            return false;
        }

        return new Date().before(expirationDate);
    }

    public boolean isTemporaryWorker() {
        return isTemporaryWorker;
    }

    public void setTemporaryWorker(boolean temporaryWorker) {
        isTemporaryWorker = temporaryWorker;
    }

    public ArrayList<String> getPermissionList() {
        return permissionList;
    }

    public void setPermissionList(ArrayList<String> permissionList) {
        this.permissionList = permissionList;
    }

    /**
     * check whether object was read successfully
     *
     * @return true or false
     */
    public boolean isReadSuccessfully() {
        //check if regular or temp user
        if(isTemporaryWorker && expirationTimestamp != null && (expirationTimestamp > 0)) {
            return true;
        }
        else {
            // The customer id is checked after narrowing to int, so an id whose low 32 bits are
            // zero also fails.
            if ((userId == null) || (userId == 0) || (customerId == null) || (customerId.intValue() == 0)
                    || (expirationTimestamp == null) || (expirationTimestamp <= 0) || TextUtils.isEmpty(email)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @return TRUE if regular user AND can_use AND has (READ_OWN or READ_ALL)
     */
    public boolean hasPermissionTimeLog() {
        // Needs CAN_USE plus either read-own or read-all; temporary workers are always denied.
        return !(isTemporaryWorker())
                && (getPermissionList().contains("TIME_TRACKING.CAN_USE"))
                && (getPermissionList().contains("TIME_TRACKING.CAN_READ_OWN_TIME_LOGS")
                || getPermissionList().contains("TIME_TRACKING.CAN_READ_ALL_TIME_LOGS"));
    }

    /**
     * @return TRUE if regular user AND can do orders
     */
    public boolean hasPermissionCanDoOrders() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_DO_ORDERS"));
    }

    /**
     * @return TRUE if regular user AND can do management
     */
    public boolean hasPermissionManagement() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_DO_MANAGEMENT"));
    }

    /**
     * @return TRUE if regular user AND can mark as redo
     */
    public boolean hasPermissionMarkAsRedo() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_MARK_VINEYARD_AS_REDO"));
    }

    /**
     * @return TRUE if regular user AND can upload files
     */
    public boolean hasPermissionUploadFile() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_UPLOAD_FILE"));
    }

    /**
     * @return TRUE if regular user AND can delete files
     */
    public boolean hasPermissionDeleteFile() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_DELETE_FILE"));
    }

    /**
     * @return TRUE if regular user AND can create temporary sites
     */
    public boolean hasPermissionCreateTempSite() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_CREATE_TEMPORARY_SITE"));
    }

    /**
     * @return TRUE if regular user AND can delete site
     */
    public boolean hasPermissionDeleteSite() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("WINERY_MANAGEMENT.CAN_DELETE_VINEYARD"));
    }

    /**
     * @return TRUE if regular user AND can create site
     */
    public boolean hasPermissionCreateSite() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("WINERY_MANAGEMENT.CAN_CREATE_VINEYARD"));
    }

    /**
     * @return TRUE if regular user AND can modify site
     */
    public boolean hasPermissionModifySite() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("WINERY_MANAGEMENT.CAN_EDIT_VINEYARD"));
    }

    /**
     * @return TRUE if regular user AND can download files
     */
    public boolean hasPermissionReadFile() {
        return !(isTemporaryWorker())
                && (getPermissionList().contains("BASE.CAN_DOWNLOAD_FILE"));
    }

    /**
     * @return TRUE if permission list contains permission
     */
    public boolean hasPermission(String permission) {
        return getPermissionList().contains(permission);
    }

    /**
     * @return TRUE if user has management permission AND CAN_CREATE_POI
     */
    public boolean hasPermissionCreatePoi() {
        // Requires management, so temporary workers are denied.
        return hasPermissionManagement() && hasPermission("BASE.CAN_CREATE_POI");
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "isTemporaryWorker=" + isTemporaryWorker +
                ", email='" + email + '\'' +
                ", userId=" + userId +
                ", customerId=" + customerId +
                ", expirationTimestamp=" + expirationTimestamp +
                ", expirationDatep=" + getExpirationDate() +
                '}';
    }
}
