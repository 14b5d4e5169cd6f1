/*
 * Writes the effect's value straight into the total field. A DirectValueEffect of 87 shows as
 * "87.0" through doubleValue(). Other effect types leave the total as is, the row view is never
 * touched, and the extracted text is always "-/-".
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.DirectValueEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;

public class MarkgrafHarvestAggregation implements Aggregation {
    @Override
    public void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore) {

        if (effect instanceof DirectValueEffect) {
            etTotalScore.setText(
                    "" + ((DirectValueEffect) effect).getValue().doubleValue()
            );
        }

    }

    @Override
    public String extractValueOfEffect(Effect effect) {
        return "-/-";
    }
}
