/*
 * Keeps the active bonitur's Nachbonitur, Ablehnung and winery-closed flags in line with a group
 * of check boxes that exclude one another, and marks the comment field as required when
 * Nachbonitur or Ablehnung is chosen. Each instance holds the two other boxes it must uncheck.
 * onClick reads the clicked box's new state, sets the flags on the shared BoniturStateOwner,
 * unchecks the other boxes and restyles the comment field through notifyCommentInput.
 * setCommentInput must be called before a click reaches a branch that calls notifyCommentInput,
 * because that method dereferences both comment fields.
 */
package de.zalrato.vineyardcloud.listener;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CheckBoxClickListener implements View.OnClickListener {
    /**
     * Resolved from Koin on the first getValue(), so the state owner only has to exist once a box
     * is first clicked.
     */
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    /**
     * The boxes that are unchecked whenever the clicked box becomes checked.
     */
    private CheckBox cbOther;
    private CheckBox cbOther2;

    private EditText commentEditText = null;
    private TextView commentError = null;

    public CheckBoxClickListener(CheckBox cbOther, CheckBox cbOther2) {
        this.cbOther = cbOther;
        this.cbOther2 = cbOther2;
    }

    public void setCommentInput(EditText commentEditText, TextView commentError) {
        this.commentEditText = commentEditText;
        this.commentError = commentError;
    }

    /**
     * With status true, an empty comment gets the error border and the error text is shown. Any
     * other combination restores the gray border and hides the error, so status true with "ok"
     * typed shows no error.
     */
    private void notifyCommentInput(boolean status) {

        if(commentEditText.getText().toString().isEmpty() && status) {
            commentEditText.setBackground(commentEditText.getContext().getDrawable(R.drawable.border_bg_error));
            commentError.setVisibility(View.VISIBLE);
        } else {
            commentEditText.setBackground(commentEditText.getContext().getDrawable(R.drawable.border_bg_gray));
            commentError.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onClick(View view) {
        // isChecked already reflects the toggle caused by this click.
        boolean state = ((CheckBox) view).isChecked();
        int id = view.getId();
        switch (id) {
            // Unchecking the suitable box changes nothing; only checking it clears all three flags
            // and the comment requirement.
            case R.id.cb_suitable:
                if (state) {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(false);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsAblehnung(false);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsWineryClosed(false);
                    // setChecked does not fire the other boxes' OnClickListener, so the flags
                    // those boxes stand for are cleared explicitly above rather than through their
                    // listeners.
                    cbOther.setChecked(false);
                    cbOther2.setChecked(false);
                    notifyCommentInput(false);
                }
                break;
            case R.id.cb_nachbonitur:
                if (state) {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(true);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsAblehnung(false);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsWineryClosed(false);
                    cbOther.setChecked(false);
                    cbOther2.setChecked(false);
                    notifyCommentInput(true);
                } else {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(false);
                    notifyCommentInput(false);

                }
                break;
            case R.id.cb_ablehnung:
                if (state) {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsAblehnung(true);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(false);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsWineryClosed(false);
                    cbOther.setChecked(false);
                    cbOther2.setChecked(false);
                    notifyCommentInput(true);
                } else {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsAblehnung(false);
                    notifyCommentInput(false);
                }
            break;
            // Winery closed clears the other flags like the cases above but leaves the comment
            // field's error state as it was.
            case R.id.cb_wineryClosed:
                if (state) {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsWineryClosed(true);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(false);
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsAblehnung(false);
                    cbOther.setChecked(false);
                    cbOther2.setChecked(false);
                } else {
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsWineryClosed(false);
                }
        }
    }
}
