/*
 * Base for status-section builders: subclasses pass the activity to this constructor, then assign
 * view from createView in their own constructor, and getLayout returns that view.
 */
package de.zalrato.vineyardcloud.bonitur.view.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public abstract class StateHandler {
    protected View view;
    protected FragmentActivity activity;

    public StateHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    public View getLayout() {
        return view;
    }

    protected abstract View createView(LayoutInflater layoutInflater, ViewGroup container);
}
