/*
 * Contract for aggregations: render an effect as text, and fold it into the row and total views.
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.boniturservice.model.Effect;

public interface Aggregation {

    String extractValueOfEffect(Effect effect);

    void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore);

}
