/*
 * Shows a list of sites with a radio button per row, lets one site be chosen, and filters the list
 * by label text. vineyardList is the list on screen and is changed in place by the filter.
 * filteredVineyardList is a full copy taken at construction and serves as the source for every
 * search. Selection is kept as an adapter position. When a click changes it, every row is redrawn.
 * When a filter runs, the chosen site is looked up again in the new list.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.callback.VineyardDiffUtilCallback;
import de.zalrato.vineyardcloud.restclient.model.Site;

import java.util.ArrayList;
import java.util.List;

public class SingleVineyardAdapter extends RecyclerView.Adapter<SingleVineyardAdapter.ViewHolder> implements Filterable {

    /**
     * -1 means nothing is selected. This is an adapter position; it is moved to the selected site's
     * new position whenever the list is filtered.
     */
    private int selectedItemPosition = -1;

    /**
     * This holds the last site known to be selected. It is kept while a filter hides that site, so
     * the selection comes back when the site reappears.
     */
    private Site selectedSite;

    private final List<Site> vineyardList;
    private ValueFilter valueFilter;
    private List<Site> filteredVineyardList = new ArrayList<>();

    /**
     * The caller's list is stored by reference, and publishResults clears and refills it, so the
     * caller sees the filtered contents too.
     */
    public SingleVineyardAdapter(List<Site> vineyardList) {
        // With stable ids, each row is identified by getItemId, so the same site must keep the
        // same id across filters.
        this.setHasStableIds(true);
        this.vineyardList = vineyardList;
        this.filteredVineyardList.addAll(vineyardList);
    }

    @Override
    public SingleVineyardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_vineyard, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(SingleVineyardAdapter.ViewHolder holder, int position) {
        final Site site = vineyardList.get(position);
        // The checked state is set on every bind because a recycled holder may still show the
        // radio state of an earlier row.
        holder.rbVineyard.setChecked(position == selectedItemPosition);
        holder.tvVineyardLabel.setText(site.getLabel());
        holder.rbVineyard.setTag(site.getId());
    }

    @Override
    public int getItemCount() {
        return this.vineyardList.size();
    }

    @Override
    public long getItemId(int position) {
        // The Long id is cut to an int and then widened back to long. Ids that fit in an int pass
        // through unchanged.
        return vineyardList.get(position).getId().intValue();
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public List<Site> getVineyardList() {
        return vineyardList;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matching is a case-insensitive substring test on the label. For example, the
            // constraint "berg" matches the label "Sonnenberg". A null or empty constraint returns
            // the whole original list.
            if (constraint != null && constraint.length() > 0) {
                List<Site> filterList = new ArrayList<>();
                for (int i = 0; i < filteredVineyardList.size(); i++) {
                    if ((filteredVineyardList.get(i).getLabel().toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {
                        filterList.add(filteredVineyardList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = filteredVineyardList.size();
                results.values = filteredVineyardList;
            }
            return results;

        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            List<Site> newUserList = (List<Site>) results.values;
            // The range check keeps -1 from indexing the list. When nothing is selected on screen,
            // selectedSite keeps its earlier value.
            if (selectedItemPosition >= 0 && selectedItemPosition < vineyardList.size()) {
                selectedSite = vineyardList.get(selectedItemPosition);
            }

            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new VineyardDiffUtilCallback(
                    vineyardList, newUserList));
            diffResult.dispatchUpdatesTo(SingleVineyardAdapter.this);
            vineyardList.clear();
            vineyardList.addAll(newUserList);
            // indexOf depends on Site.equals and gives -1 when the site is filtered out. For
            // example, select "Alpha" at position 2, then type "B": the position becomes -1. Clear
            // the query and indexOf finds "Alpha" at 2 again.
            selectedItemPosition = vineyardList.indexOf(selectedSite);
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vineyard_label)
        TextView tvVineyardLabel;
        @BindView(R.id.rb_vineyard)
        RadioButton rbVineyard;

        ViewHolder(LinearLayout vineyardView) {
            super(vineyardView);
            ButterKnife.bind(this, vineyardView);

            View.OnClickListener ocl = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A holder with no adapter position returns NO_POSITION, which is -1, so the
                    // click then clears the selection.
                    selectedItemPosition = getAdapterPosition();
                    // Every row is rebound so the radio of the row selected earlier is unchecked.
                    notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(ocl);
            rbVineyard.setOnClickListener(ocl);
        }
    }
}
