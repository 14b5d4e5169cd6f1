// Stand-in for the month-and-year picker library (com.whiteelephant.monthpicker, not served here): a
// dialog with a month wheel and a year wheel (the month wheel hidden after showYearOnly); OK hands
// the picked month (0-11) and year to the OnDateSetListener.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

/**
 * Builds a dialog from two NumberPickers whose values are read only when OK is pressed. The year
 * wheel spans 1900 to 2100, widened to take in a start year outside that range, and does not wrap.
 * Cancel only closes the dialog and calls no listener.
 */
public class MonthPickerDialog {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final AlertDialog alertDialog;

    private MonthPickerDialog(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    public void show() {
        alertDialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public static class Builder {

        private final Context context;
        private final OnDateSetListener listener;
        private int year;
        private final int month;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public MonthPickerDialog build() {
            NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
            monthPicker.setValue(month);

            NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(Math.min(MIN_YEAR, year));
            yearPicker.setMaxValue(Math.max(MAX_YEAR, year));
            yearPicker.setValue(year);
            yearPicker.setWrapSelectorWheel(false);

            LinearLayout pickers = new LinearLayout(context);
            pickers.setGravity(Gravity.CENTER);
            if (!yearOnly) {
                pickers.addView(monthPicker);
            }
            pickers.addView(yearPicker);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setView(pickers)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, which) -> listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
            return new MonthPickerDialog(alertDialog);
        }
    }
}
