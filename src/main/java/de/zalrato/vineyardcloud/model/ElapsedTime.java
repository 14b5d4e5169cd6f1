/*
 * Holds a duration as three separate counts of hours, minutes and seconds, stored exactly as
 * passed. Nothing carries from one unit into the next, so 0 hours and 90 minutes stays 90 minutes.
 */
package de.zalrato.vineyardcloud.model;

/**
 * A span of time split into hours, minutes and seconds.
 */
public class ElapsedTime {
    private long hours;
    private long minutes;
    private long seconds;

    public ElapsedTime(long hours, long minutes) {
        this(hours, minutes, 0);
    }

    public ElapsedTime(long hours, long minutes, long seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    public long getHours() {
        return hours;
    }

    public long getMinutes() {
        return minutes;
    }

    public long getSeconds() {
        return seconds;
    }
}
