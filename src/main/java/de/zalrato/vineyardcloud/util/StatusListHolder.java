/*
 * Carries four lists unchanged through one send step: two payload lists for the server and two
 * lists of the local PERSONAL_STATUS rows behind them, split into orders and sites. The
 * constructor stores the references it is given, and the getters return those same lists, so a
 * change made through a getter is seen by everyone holding that list. A null list passes through
 * as null.
 */
package de.zalrato.vineyardcloud.util;

import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;

import java.util.List;

/**
 * The pending order and site states to send, together with the local rows they were built from,
 * so those rows can be deleted or marked once the server answered.
 */
public class StatusListHolder {

    private List<UserOrderStatus> userOrderStatusList;
    /**
     * Holds site statuses, despite the vineyard name; it pairs with localVineyardStatusList as
     * localOrderStatusList pairs with userOrderStatusList.
     */
    private List<UserSiteStatus> userVineyardStatusList;
    private List<PERSONAL_STATUS> localOrderStatusList;
    private List<PERSONAL_STATUS> localVineyardStatusList;

    public StatusListHolder(List<UserOrderStatus> userOrderStatusList, List<UserSiteStatus> userVineyardStatusList,
                            List<PERSONAL_STATUS> localOrderStatusList, List<PERSONAL_STATUS> localVineyardStatusList) {
        this.userOrderStatusList = userOrderStatusList;
        this.userVineyardStatusList = userVineyardStatusList;
        this.localOrderStatusList = localOrderStatusList;
        this.localVineyardStatusList = localVineyardStatusList;
    }

    public List<UserOrderStatus> getUserOrderStatusList() {
        return userOrderStatusList;
    }

    public List<UserSiteStatus> getUserVineyardStatusList() {
        return userVineyardStatusList;
    }

    public List<PERSONAL_STATUS> getLocalOrderStatusList() {
        return localOrderStatusList;
    }

    public List<PERSONAL_STATUS> getLocalVineyardStatusList() {
        return localVineyardStatusList;
    }
}
