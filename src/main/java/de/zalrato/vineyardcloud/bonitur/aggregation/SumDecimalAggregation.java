/*
 * Decimal form of the running sum: the row takes the new value, the total moves by new minus old,
 * and both are shown without a trailing ".0".
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.DirectValueEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;

public class SumDecimalAggregation implements Aggregation {

    @Override
    public String extractValueOfEffect(Effect effect) {

        String value = "";

        if (effect instanceof DirectValueEffect) {
            // Rendered with doubleValue(), so whole numbers keep their ".0" here, e.g. "2.0";
            // other types are logged and shown as "0".
            value += ((DirectValueEffect) effect).getValue().doubleValue();
        } else {
            Log.d("SumDecimalAggregation", "Wrong Type of Effect");
            value = "0";
        }

        return value;

    }

    @Override
    public void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore) {

        String valueString;

        // Both views must hold text that Double.parseDouble accepts, and the effect must be a
        // DirectValueEffect.
        double currentScore = Double.parseDouble(tvScore.getText().toString());
        double newScore = ((DirectValueEffect)effect).getValue().doubleValue();

        double difference = newScore - currentScore;

        // ganze Zahlen ohne Nachkommastelle anzeigen
        valueString = newScore + "";

        // split takes a regex, hence the escaped dot; "2.0" becomes "2" while "2.5" stays.
        if (valueString.endsWith(".0")) {
            valueString = valueString.split("\\.")[0];
        }

        tvScore.setText(valueString);

        // Example: row "1.5", total "4" and new value 2.0 give a difference of 0.5, row "2" and
        // total "4.5".
        double totalScore = Double.parseDouble(etTotalScore.getText().toString());
        totalScore += difference;

        valueString = totalScore + "";

        if (valueString.endsWith(".0")) {
            valueString = valueString.split("\\.")[0];
        }

        etTotalScore.setText(valueString);

    }
}
