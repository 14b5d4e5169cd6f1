/*
 * Validates and stores the free-text comment of the active bonitur as it is typed: onTextChanged
 * flags the field as an error while it is empty, and afterTextChanged copies the text into the
 * bonitur.
 */
package de.zalrato.vineyardcloud.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CommentTextWatcher implements TextWatcher {
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    private EditText input;

    private TextView error;

    public CommentTextWatcher(EditText input, TextView error) {
        this.error = error;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Same styling as CheckBoxClickListener.notifyCommentInput, but applied whenever the text
        // is empty, without checking whether a comment is required.
        if(s.toString().isEmpty()) {
            input.setBackground(input.getContext().getDrawable(R.drawable.border_bg_error));
            error.setVisibility(View.VISIBLE);
        } else {
            input.setBackground(input.getContext().getDrawable(R.drawable.border_bg_gray));
            error.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stored on every edit, including an empty string after the field is cleared.
        boniturStateOwnerLazy.getValue().getActiveBonitur().setComment(s.toString());
    }
}
