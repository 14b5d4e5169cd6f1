/*
 * Builds the status section from the Vollernter layout, with suitable, Nachbonitur and Ablehnung
 * boxes. The constructor inflates it once through createView. Each box gets a
 * CheckBoxClickListener holding the two other boxes. The getters expose the attached listener
 * instances, and the info button is hidden.
 */
package de.zalrato.vineyardcloud.bonitur.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.fragment.bonitur.InfoDialogFragment;
import de.zalrato.vineyardcloud.listener.CheckBoxClickListener;

public class LauffenerVollernterStateHandler extends StateHandler {
    private CheckBoxClickListener nachboniturClickListener;
    private CheckBoxClickListener ablehnungClickListener;
    private CheckBoxClickListener suitableClickListener;

    public LauffenerVollernterStateHandler(
            FragmentActivity activity,
            LayoutInflater layoutInflater,
            ViewGroup container
    ) {
        super(activity);

        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.question_bonitur_status_vollernter, container, false);

        CheckBox cbSuitable = view.findViewById(R.id.cb_suitable);
        CheckBox cbNachbonitur = view.findViewById(R.id.cb_nachbonitur);
        CheckBox cbAblehnung = view.findViewById(R.id.cb_ablehnung);

        // Each listener is attached to its own box below.
        suitableClickListener = new CheckBoxClickListener(cbNachbonitur, cbAblehnung);
        // The pairs follow one rule: suitable holds Nachbonitur and Ablehnung, Nachbonitur holds
        // Ablehnung and suitable, and Ablehnung holds Nachbonitur and suitable.
        nachboniturClickListener = new CheckBoxClickListener(cbAblehnung, cbSuitable);
        ablehnungClickListener = new CheckBoxClickListener(cbNachbonitur, cbSuitable);

        // All three boxes get click listeners in this method.
        cbSuitable.setOnClickListener(suitableClickListener);
        cbNachbonitur.setOnClickListener(nachboniturClickListener);
        cbAblehnung.setOnClickListener(ablehnungClickListener);

        ImageButton bInfo = view.findViewById(R.id.ib_info);
        // GONE hides the button and frees its space; the listener set below opens the help image
        // only if the button is made visible again.
        bInfo.setVisibility(View.GONE);
        bInfo.setOnClickListener((View v) -> {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(R.drawable.nachbonitur_ablehnung_info);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            transaction.add(android.R.id.content, infoDialogFragment)
                    .addToBackStack(null).commit();
        });

        return view;
    }

    /**
     * Set by createView during construction, so the getters return non-null instances once the
     * object exists.
     */
    public CheckBoxClickListener getNachboniturClickListener() {
        return nachboniturClickListener;
    }

    public CheckBoxClickListener getAblehnungClickListener() {
        return ablehnungClickListener;
    }

    public CheckBoxClickListener getSuitableClickListener() {
        return suitableClickListener;
    }
}
