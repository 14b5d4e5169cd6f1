/*
 * Supplies a language picker with one row per language code, each row showing a flag image and a
 * name. Codes come from a string array resource. Each row looks up a drawable and a string whose
 * names are the lowercased code.
 */
package de.zalrato.vineyardcloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.zalrato.vineyardcloud.R;

public class FlagsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] countryNames;
    private String[] countryCodes;

    public FlagsAdapter(Context context) {
        super();
        this.context = context;
        countryCodes = context.getResources().getStringArray(R.array.languageCodes);
        countryNames = context.getResources().getStringArray(R.array.languageNames);
        inflater = (LayoutInflater.from(context));
    }

    @Override
    public int getCount() {
        // The row count follows the code array alone.
        return countryCodes.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are the codes themselves, so a selection yields the code string at that position.
        return countryCodes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated without a parent on every call, so the passed convertView is
        // never reused.
        convertView = inflater.inflate(R.layout.item_language_spinner, null);
        ImageView icon = (ImageView) convertView.findViewById(R.id.imageView);
        TextView names = (TextView) convertView.findViewById(R.id.txtView);

        String code = countryCodes[position];
        // A code "DE" is looked up as drawable "de" and string "de"; each code needs both
        // resources to show its flag and name.
        icon.setImageResource(
          context.getResources().getIdentifier(
                  code.toLowerCase(),"drawable",context.getPackageName()
          )
        );
        names.setText(context.getResources().getIdentifier(
                code.toLowerCase(),"string",context.getPackageName()
        ));

        return convertView;
    }
}
