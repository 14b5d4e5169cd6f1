/*
 * Feeds customers to a spinner-style list, drawing each item and dropdown row as a black TextView
 * showing the customer's label. The constructor copies the given list into an array. Count, item
 * lookup and both views then read that array rather than the list kept by the base adapter.
 */
package de.zalrato.vineyardcloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zalrato.vineyardcloud.restclient.model.Customer;

import java.util.ArrayList;

public class CustomerAdapter extends ArrayAdapter<Customer> {
    /**
     * Snapshot taken at construction, so items added to the list later are neither counted nor
     * drawn.
     */
    private Customer[] values;

    /**
     * @param textViewResourceId The resource ID for a layout file containing a TextView to use when instantiating views.
     */
    public CustomerAdapter(Context context, int textViewResourceId, ArrayList<Customer> values) {
        super(context, textViewResourceId, values);

        this.values = new Customer[values.size()];
        for (int i = 0; i < this.values.length; i++) {
            this.values[i] = values.get(i);
        }
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Customer getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout passed as textViewResourceId must have a TextView as its root, since the base
        // view is cast to one.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // The label replaces the text the base adapter set from the customer's toString.
        label.setText(values[position].getLabel());

        return label;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        // Dropdown rows get the same colour and label as the closed view, so both look alike.
        label.setTextColor(Color.BLACK);
        label.setText(values[position].getLabel());

        return label;
    }
}
