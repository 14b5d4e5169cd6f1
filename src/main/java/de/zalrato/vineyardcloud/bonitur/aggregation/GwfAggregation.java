/*
 * Grades a vineyard by class: each row's score view holds a class text ("OK", "Klasse 2" to
 * "Klasse 4") or the marker "-2%". calculateTotalScore first writes the new effect's text into its
 * row. It then walks every row view kept by the shared BoniturStateOwner, keeps the highest-ranked
 * class through compareScoreText and convertScoreTextToNumber, and counts the "-2%" rows. The
 * total field then shows that class, with a summed percentage suffix for OK and Klasse 2.
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;

import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class GwfAggregation implements Aggregation {

    /**
     * Resolved from Koin on the first getValue() call; the state owner supplies the score views of
     * all rows.
     */
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    @Override
    public String extractValueOfEffect(Effect effect) {

        String ret = "";

        if (effect instanceof GwfEffect) {
            ret += ((GwfEffect) effect).toStringForUI();
        } else {
            Log.d("GwfAggregation", "Wrong Type of Effect");
            // Any other effect type is logged at debug level and rendered as "0".
            ret = "0";
        }

        return ret;

    }

    @Override
    public void calculateTotalScore(Effect effect, TextView tvScore, EditText etTotalScore) {

        List<TextView> tvScores = boniturStateOwnerLazy.getValue().getTvScores();

        // Written before the loop, so if this row's view is among tvScores, its new value takes
        // part in the ranking.
        tvScore.setText(effect.toStringForUI());

        // Each "-2%" row adds -2 to the suffix, so three such rows give -6%.
        int countNachBonitur = 0;

        // schlechteste Klasse über alle Scores ermitteln, "-2%"-Einträge werden gezählt
        String finalScore = "";
        for (TextView itemTvScore : tvScores) {

            String potCurrentScore = itemTvScore.getText().toString();

            // The first row seeds finalScore. A "-2%" first row seeds the placeholder "-/-", which
            // ranks -1 and is replaced by any known class later.
            if (finalScore.equals("")) {
                finalScore = potCurrentScore.equals("-2%") ? "-/-" : potCurrentScore;
            }

            // "-2%" rows are counted but kept out of the ranking; a first such row seeds
            // finalScore as "-/-".
            if(potCurrentScore.equals("-2%")) {
                countNachBonitur++;
                continue;
            }

            // Replaces finalScore when the row ranks at least as high. With finalScore "Klasse 2",
            // a row "OK" gives 1-0=1 and is skipped, while a row "Klasse 3" gives 1-2=-1 and wins.
            // Unknown texts rank -1, so they never displace a known class.
            if(compareScoreText(finalScore, potCurrentScore) <= 0){
                finalScore = potCurrentScore;
            }

        }

        // OK and Klasse 2 get a percentage suffix when "-2%" rows exist, e.g. "OK (-6%)" for three
        // of them. Klasse 3 and 4 fall through to the last branch and are shown without a suffix.
        if(finalScore.equals("OK")
                && countNachBonitur == 0) {
            etTotalScore.setText(finalScore);
        }
        else if(finalScore.equals("OK")
                && countNachBonitur > 0){
            etTotalScore.setText("OK (" + (-2*countNachBonitur) + "%)");
        } else if(finalScore.equals("Klasse 2")
                && countNachBonitur == 0) {
            etTotalScore.setText(finalScore);
        } else if(finalScore.equals("Klasse 2")
                && countNachBonitur > 0) {
            etTotalScore.setText("Klasse 2" + " (" + (-2*countNachBonitur) + "%)");
        } else if(finalScore.equals("-/-")
                && countNachBonitur > 0) {
            // With no class row at all but two "-2%" rows, the total shows "-4%".
            etTotalScore.setText("" + (-2*countNachBonitur) + "%");
        } else {
            // Also reached with an empty row list, where finalScore stays "" and the field is set
            // to empty text.
            etTotalScore.setText(finalScore);
        }

    }

    /**
     * Vergleicht zwei Score-Texte anhand ihrer Rangfolge.
     * @param potentialCurrentScoreText
     * @param newScoreText
     * @return Differenz der Ränge; kleiner oder gleich 0, wenn newScoreText mindestens so hoch eingestuft ist
     */
    private int compareScoreText(String potentialCurrentScoreText, String newScoreText) {

        // Both texts go through the same ranking, so the sign of the difference orders them; equal
        // ranks give 0.
        int currentScoreNum = convertScoreTextToNumber(potentialCurrentScoreText);
        int newScoreNum = convertScoreTextToNumber(newScoreText);

        return currentScoreNum - newScoreNum;

    }

    private int convertScoreTextToNumber(String scoreText) {

        // Ranks run from 0 for "OK" to 3 for "Klasse 4"; the loop keeps the highest.
        switch (scoreText) {
            case "OK":
                return 0;
            case "Klasse 2":
                return 1;
            case "Klasse 3":
                return 2;
            case "Klasse 4":
                return 3;
        }

        // Anything else, including "-/-" and "", ranks -1, below every known class.
        return -1;

    }
}
