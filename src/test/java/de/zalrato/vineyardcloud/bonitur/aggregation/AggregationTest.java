/*
 * Exercises each aggregation class directly on plain TextView rows and an EditText total built on
 * the Robolectric application, with no screen around them. AggregationFactory is checked for which
 * names it resolves. The sum tests feed effects row by row and read back the row and total text.
 * The GWF test also registers its rows with the Koin-provided BoniturStateOwner, because its total
 * reflects every registered row, and it clears that list first so only its three rows count.
 * tearDown stops Koin so the next test gets a fresh owner.
 */
package de.zalrato.vineyardcloud.bonitur.aggregation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.DoubleEffect;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect.GwfClassificationEnum;
import de.zalrato.vineyardcloud.boniturservice.model.IntEffect;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The survey's aggregations: how a chosen answer's effect changes its row's score and the total. */
@RunWith(RobolectricTestRunner.class)
public class AggregationTest {

    /**
     * Bare views need only the application context here; no activity is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void theSurveyNamesItsAggregation() {
        // Names must match exactly: "sumAggregation" starts lower-case while "GwfAggregation"
        // starts upper-case, and an unknown name yields null rather than an exception.
        assertTrue(AggregationFactory.resolveAggregation("sumAggregation") instanceof SumAggregation);
        assertTrue(AggregationFactory.resolveAggregation("GwfAggregation") instanceof GwfAggregation);
        assertNull(AggregationFactory.resolveAggregation("MedianAggregation"));
    }

    @Test
    public void sumAppliesARowsChangeToTheTotal() {
        SumAggregation sum = new SumAggregation();
        TextView health = new TextView(context), ripeness = new TextView(context);
        health.setText("0");
        ripeness.setText("0");
        EditText total = total("0");

        // Each call sets the row to the effect's value and moves the total by the row's change: 0
        // + 3 gives 3, then 0 + 2 on the other row gives 5.
        sum.calculateTotalScore(intEffect(3), health, total);
        sum.calculateTotalScore(intEffect(2), ripeness, total);
        assertEquals("5", total.getText().toString());
        // choosing another answer replaces the row's points in the total
        sum.calculateTotalScore(intEffect(0), health, total);
        // Trace: health goes from 3 to 0, a change of -3, so the total goes from 5 to 2.
        assertEquals("0", health.getText().toString());
        assertEquals("2", total.getText().toString());
        // 2.7 shows as "2", so the double is cut to its whole part rather than rounded to 3; a GWF
        // effect with deduction 0 gives "0".
        assertEquals("2", sum.extractValueOfEffect(doubleEffect(2.7)));
        assertEquals("0", sum.extractValueOfEffect(new GwfEffect(0, GwfClassificationEnum.OK)));
    }

    @Test
    public void decimalSumShowsWholeNumbersWithoutFraction() {
        SumDecimalAggregation sum = new SumDecimalAggregation();
        TextView row = new TextView(context);
        row.setText("0");
        EditText total = total("10");

        // Starting from a total of 10, the row going from 0 to 2.5 adds 2.5, giving 12.5. Then 2.5
        // to 3.0 adds 0.5, giving 13, which is printed without ".0", as is the row's 3.
        sum.calculateTotalScore(doubleEffect(2.5), row, total);
        assertEquals("2.5", row.getText().toString());
        assertEquals("12.5", total.getText().toString());
        sum.calculateTotalScore(doubleEffect(3.0), row, total);
        assertEquals("3", row.getText().toString());
        assertEquals("13", total.getText().toString());
    }

    @Test
    public void gwfShowsTheWorstClassWithTheDeductions() {
        // The same owner instance the aggregation gets from Koin, so rows added here are the ones
        // it reads.
        BoniturStateOwner state = KoinJavaComponent.get(BoniturStateOwner.class);
        state.clearTvScores();
        TextView[] rows = new TextView[3];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new TextView(context);
            // "-/-" marks an empty row, which adds neither a class nor a deduction.
            rows[i].setText("-/-");
            state.addTvScoreToList(rows[i]);
        }
        EditText total = total("");
        GwfAggregation gwf = new GwfAggregation();

        // Row 0 at OK with no deduction gives plain "OK"; the class and deduction parts of the
        // total come from different rows.
        gwf.calculateTotalScore(new GwfEffect(null, GwfClassificationEnum.OK), rows[0], total);
        assertEquals("OK", total.getText().toString());
        gwf.calculateTotalScore(new GwfEffect(-2, null), rows[1], total);
        // A deduction-only effect writes the percentage into its own row, and the total appends it
        // in brackets after the class.
        assertEquals("-2%", rows[1].getText().toString());
        assertEquals("OK (-2%)", total.getText().toString());
        gwf.calculateTotalScore(new GwfEffect(0, GwfClassificationEnum.KLASSE3), rows[2], total);
        assertEquals("Klasse 3", total.getText().toString());
        gwf.calculateTotalScore(new GwfEffect(0, GwfClassificationEnum.KLASSE2), rows[2], total);
        assertEquals("Klasse 2 (-2%)", total.getText().toString());
        // without any class yet only the deductions show
        gwf.calculateTotalScore(new GwfEffect(null, null), rows[0], total);
        gwf.calculateTotalScore(new GwfEffect(null, null), rows[2], total);
        // Only row 1's -2 is left, so no class shows and the total is the bare percentage.
        assertEquals("-2%", total.getText().toString());
        // deductions in every row, the first one included, add up
        gwf.calculateTotalScore(new GwfEffect(-2, null), rows[0], total);
        gwf.calculateTotalScore(new GwfEffect(-2, null), rows[2], total);
        // -2 in each of the three rows sums to -6%.
        assertEquals("-6%", total.getText().toString());
    }

    @Test
    public void harvestShowsTheValueAndEmptyShowsNoScore() {
        EditText total = total("0");
        // The harvest total shows the int value as a decimal, 12 giving "12.0"; the GWF effect and
        // EmptyAggregation after it leave the total unchanged.
        new MarkgrafHarvestAggregation().calculateTotalScore(intEffect(12), new TextView(context), total);
        assertEquals("12.0", total.getText().toString());
        new MarkgrafHarvestAggregation().calculateTotalScore(new GwfEffect(0, GwfClassificationEnum.OK), new TextView(context), total);
        assertEquals("12.0", total.getText().toString());
        new EmptyAggregation().calculateTotalScore(intEffect(4), new TextView(context), total);
        assertEquals("12.0", total.getText().toString());
        // EmptyAggregation reports "-/-" for any effect, the same text the GWF rows start with.
        assertEquals("-/-", new EmptyAggregation().extractValueOfEffect(intEffect(4)));
    }

    /**
     * Every test builds its own total field, so no text carries over between tests.
     */
    private EditText total(String text) {
        EditText total = new EditText(context);
        total.setText(text);
        return total;
    }

    private static IntEffect intEffect(int value) {
        IntEffect effect = new IntEffect();
        effect.setValue(value);
        return effect;
    }

    private static DoubleEffect doubleEffect(double value) {
        DoubleEffect effect = new DoubleEffect();
        effect.setValue(value);
        return effect;
    }
}
