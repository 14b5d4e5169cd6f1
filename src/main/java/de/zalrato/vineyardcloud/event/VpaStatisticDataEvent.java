/*
 * Carries statistic data typed only as Object, so receivers cast it themselves. setStatisticData
 * replaces the value in place.
 */
package de.zalrato.vineyardcloud.event;

public class VpaStatisticDataEvent {
    private Object statisticData;

    public VpaStatisticDataEvent(Object statisticData) {
        this.statisticData = statisticData;
    }

    public Object getStatisticData() {
        return statisticData;
    }

    public void setStatisticData(Object statisticData) {
        this.statisticData = statisticData;
    }
}
