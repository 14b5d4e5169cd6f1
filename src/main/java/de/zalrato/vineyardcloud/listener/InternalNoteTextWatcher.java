/*
 * Copies the note field into the active bonitur on every edit, with no delay or validation.
 */
package de.zalrato.vineyardcloud.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Stores every edit of the internal note field as the internal note of the active bonitur.
 */
public class InternalNoteTextWatcher implements TextWatcher {
    /**
     * Resolved at the first edit; the active bonitur is fetched anew each time, so the note goes
     * to whichever bonitur is active at that moment.
     */
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    /**
     * The field itself is not needed; its text arrives with each change.
     */
    public InternalNoteTextWatcher(EditText input) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stored on every change, including the empty string.
        boniturStateOwnerLazy.getValue().getActiveBonitur().setInternalNote(s.toString());
    }
}
