/*
 * A state handler with no status section: createView returns null, so getLayout returns null and
 * callers must handle a missing view.
 */
package de.zalrato.vineyardcloud.bonitur.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public class SimpleStateHandler extends StateHandler {

    public SimpleStateHandler(
            FragmentActivity activity,
            LayoutInflater layoutInflater,
            ViewGroup container
    ) {
        super(activity);

        this.view = createView(layoutInflater, container);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup container) {
        return null;
    }
}
