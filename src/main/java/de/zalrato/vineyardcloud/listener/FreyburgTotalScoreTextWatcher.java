/*
 * Stores the number typed into the total-score field as the active bonitur's override total score,
 * capped at 16.
 */
package de.zalrato.vineyardcloud.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FreyburgTotalScoreTextWatcher implements TextWatcher {
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    private EditText editText;

    public FreyburgTotalScoreTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text that is empty or not an integer, such as "" or "7.5", leaves value at 0, which is
        // then stored; negative numbers pass through unchanged.
        int value = 0;
        try {
            value = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {}

        // "20" becomes 16 and the field shows "16". If this watcher is attached to editText,
        // setText calls it again with "16", which is not above 16, so it stops there.
        if (value > 16) {
            value = 16;
            editText.setText(String.valueOf(value));
        }

        boniturStateOwnerLazy.getValue().getActiveBonitur().setOverrideTotalScore(value);
    }
}
