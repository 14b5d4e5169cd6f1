/*
 * Builds the same three-box status section as the Freyburg handler from the same layout, but with
 * the info button hidden. The constructor inflates the view once through createView. Each box gets
 * a CheckBoxClickListener holding the two other boxes. The getters expose those attached instances
 * to callers.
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

public class LauffenerStateHandler extends StateHandler {
    private CheckBoxClickListener nachboniturClickListener;
    private CheckBoxClickListener ablehnungClickListener;
    private CheckBoxClickListener wineryClosedClickListener;

    public LauffenerStateHandler(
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

        // Each listener is built with the two boxes it is not attached to; a new box would need
        // changes in all three constructor calls.
        nachboniturClickListener = new CheckBoxClickListener(cbAblehnung, cbWineryClosed);
        ablehnungClickListener = new CheckBoxClickListener(cbNachbonitur, cbWineryClosed);
        wineryClosedClickListener = new CheckBoxClickListener(cbNachbonitur, cbAblehnung);

        cbNachbonitur.setOnClickListener(nachboniturClickListener);
        cbAblehnung.setOnClickListener(ablehnungClickListener);
        cbWineryClosed.setOnClickListener(wineryClosedClickListener);

        ImageButton bInfo = view.findViewById(R.id.ib_info);
        // GONE hides the button and frees its space in the layout; the click listener below is
        // still set and opens the help image only if the button is made visible again.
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

    public CheckBoxClickListener getWineryClosedClickListener() {
        return wineryClosedClickListener;
    }
}
