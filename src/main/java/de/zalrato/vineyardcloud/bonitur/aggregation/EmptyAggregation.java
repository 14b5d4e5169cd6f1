/*
 * Aggregation that does nothing: every effect renders as "-/-", and calculateTotalScore leaves
 * both the row score view and the total field exactly as they were.
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.Effect;

/**
 * Aggregation ohne Wirkung: berechnet keinen Gesamtwert und liefert nur "-/-".
 */
public class EmptyAggregation implements Aggregation {

    @Override
    public String extractValueOfEffect(Effect effect) {
        return "-/-";
    }

    @Override
    public void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore) {

    }
}
