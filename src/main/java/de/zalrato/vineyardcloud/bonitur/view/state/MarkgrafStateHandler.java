/*
 * Builds a status section with a single Nachbonitur check box that writes directly into the active
 * Bonitur of the injected BoniturStateOwner. Inflating the view already sets that flag to true,
 * before any click.
 */
package de.zalrato.vineyardcloud.bonitur.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class MarkgrafStateHandler extends StateHandler {
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy;

    public MarkgrafStateHandler(
            FragmentActivity activity,
            LayoutInflater layoutInflater,
            ViewGroup container
    ) {
        super(activity);

        // Must be assigned before createView, which reads it; swapping these two lines would throw
        // a NullPointerException.
        this.boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.question_bonitur_markgraf_status, container, false);
        boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(true);

        CheckBox cbNachbonitur = view.findViewById(R.id.cb_nachbonitur);
        cbNachbonitur.setOnClickListener((View v) -> {
                    CheckBox cb = (CheckBox) v;
                    // The flag is set to the negation of the box's state after the click: a
                    // checked box gives false, an unchecked box gives true.
                    boniturStateOwnerLazy.getValue().getActiveBonitur().setIsNachbonitur(!cb.isChecked());
                }
        );

        return view;
    }
}
