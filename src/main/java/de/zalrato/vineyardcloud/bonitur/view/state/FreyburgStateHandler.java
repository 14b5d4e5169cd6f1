/*
 * Builds a status section with three check boxes and a visible info button. The constructor
 * inflates it once through createView, and StateHandler.getLayout returns it. Each box gets its
 * own CheckBoxClickListener built with the two other boxes. The getters hand callers those same
 * listener instances, so code outside this class works with the listeners actually attached to the
 * boxes.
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

public class FreyburgStateHandler extends StateHandler {
    private CheckBoxClickListener nachboniturClickListener;
    private CheckBoxClickListener ablehnungClickListener;
    private CheckBoxClickListener wineryClosedClickListener;

    public FreyburgStateHandler(
            FragmentActivity activity,
            LayoutInflater layoutInflater,
            ViewGroup container
    ) {
        super(activity);

        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.question_bonitur_status, container, false);

        CheckBox cbNachbonitur = view.findViewById(R.id.cb_nachbonitur);
        CheckBox cbAblehnung = view.findViewById(R.id.cb_ablehnung);
        CheckBox cbWineryClosed = view.findViewById(R.id.cb_wineryClosed);

        // Each listener receives exactly the two boxes it is not attached to; adding a fourth box
        // means extending all three constructor calls and adding a new one.
        nachboniturClickListener = new CheckBoxClickListener(cbAblehnung, cbWineryClosed);
        ablehnungClickListener = new CheckBoxClickListener(cbNachbonitur, cbWineryClosed);
        wineryClosedClickListener = new CheckBoxClickListener(cbNachbonitur, cbAblehnung);

        cbNachbonitur.setOnClickListener(nachboniturClickListener);
        cbAblehnung.setOnClickListener(ablehnungClickListener);
        cbWineryClosed.setOnClickListener(wineryClosedClickListener);

        ImageButton bInfo = view.findViewById(R.id.ib_info);
        // The help fragment is added over android.R.id.content with an open transition, and
        // addToBackStack lets Back close it; each tap adds a new instance.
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

    public CheckBoxClickListener getWineryClosedClickListener() {
        return wineryClosedClickListener;
    }
}
