/*
 * Keeps a running integer total: each new value replaces the row's score and the total shifts by
 * the difference, so the total stays the sum of all rows.
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.DirectValueEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;

/**
 * Summiert ganzzahlige Werte
 */
public class SumAggregation implements Aggregation {

    @Override
    public String extractValueOfEffect(Effect effect) {

        String value = "";

        if (effect instanceof DirectValueEffect) {
            // Rendered as an int via intValue(); other effect types are logged and shown as "0".
            value += ((DirectValueEffect) effect).getValue().intValue();
        } else {
            Log.d("SumAggregation", "Wrong Type of Effect");
            value = "0";
        }

        return value;

    }

    @Override
    public void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore) {

        // Both views must hold plain integer text and the effect must be a DirectValueEffect, or
        // the parse or the cast throws.
        int currentScore = Integer.parseInt(tvScore.getText().toString());
        int newScore = ((DirectValueEffect)effect).getValue().intValue();

        // neuer Score
        tvScore.setText(newScore + "");

        int totalScore = Integer.parseInt(etTotalScore.getText().toString());
        // addiere oder subtrahiere Differenz von vorherigen und neuen Wert
        totalScore += newScore - currentScore;

        // Example: row 3, total 10 and new value 5 give row "5" and total 12.
        etTotalScore.setText("" + totalScore);
    }


}
