/*
 * Holds a task title and an elapsed time for data binding. The constructor splits milliseconds
 * into hours, minutes and seconds through Helper.getElapsedTime and stores the raw value as well.
 * Each bindable setter notifies listeners for its own property id so that bound views refresh. A
 * static helper draws a round letter badge into an ImageView.
 */
package de.zalrato.vineyardcloud.model;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.amulyakhare.textdrawable.TextDrawable;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.util.Helper;

public class TimeLogObservable extends BaseObservable {

    private String taskTitle = "";

    /**
     * elapsed time (hours)
     */
    private long hours;

    /**
     * elapsed time (minutes)
     */
    private long minutes;

    /**
     * elapsed time (seconds)
     */
    private long seconds;

    /**
     * elapsed time in millis
     */
    private long originalMillis;

    /**
     * @param taskTitle Title of corresponding task
     * @param millis    milliseconds
     */
    public TimeLogObservable(String taskTitle, long millis) {
        // The split is done once here; changing originalMillis later does not recompute the hours,
        // minutes or seconds.
        ElapsedTime et = Helper.getElapsedTime(millis);

        //set observers
        setTaskTitle(taskTitle);
        setHours(et.getHours());
        setMinutes(et.getMinutes());
        setSeconds(et.getSeconds());
        setOriginalMillis(millis);
    }

    @Bindable
    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
        // Each bindable setter passes its own fixed id to notifyPropertyChanged, so only bindings
        // for that property are refreshed.
        this.notifyPropertyChanged(8);
    }

    @Bindable
    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
        this.notifyPropertyChanged(2);
    }

    @Bindable
    public long getMinutes() {
        return minutes;
    }

    public void setMinutes(long minutes) {
        this.minutes = minutes;
        this.notifyPropertyChanged(4);
    }

    @Bindable
    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
        this.notifyPropertyChanged(6);
    }

    public long getOriginalMillis() {
        return originalMillis;
    }

    /**
     * This setter sends no notification and its getter is not bindable, so bound views never react
     * to it.
     */
    public void setOriginalMillis(long originalMillis) {
        this.originalMillis = originalMillis;
    }

    /**
     * Uses the upper-cased first character of the string, for example "vineyard" becomes "V". An
     * empty string gives a badge with no text, and a null string throws. The circle is filled with
     * the primary color resource.
     */
    public static void loadImage(ImageView v, String url) {
        String subString = "";

        if (url.length() >= 1) {
            subString = url.substring(0, 1).toUpperCase();
        }
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(subString, ContextCompat.getColor(v.getContext(), R.color.primary));

        v.setImageDrawable(drawable);
    }
}
