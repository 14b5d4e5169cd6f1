/*
 * Shows a task's unfinished sites as a checkable list and keeps the user's selection in a list of
 * its own. The constructor and filter both read the full set of sites from the TaskExtended.
 * filter narrows the displayed list by a label substring but leaves the selection list untouched,
 * so picks survive filtering. Each bind restores the checkbox from that selection, and a row tap
 * flips both the checkbox and the selection. Callers read the result from getCheckedSites.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Site;

import java.util.ArrayList;
import java.util.List;

public class TaskTeamVineyardAdapter extends RecyclerView.Adapter<TaskTeamVineyardAdapter.ViewHolder> {
    private final TaskExtended taskExtended;

    /**
     * Displayed sites: either the full set or the result of the last filter call. Adapter
     * positions index into this list.
     */
    private List<Site> unfinishedSites;
    private ArrayList<Site> checkedSites;

    public TaskTeamVineyardAdapter(final TaskExtended taskExtended) {
        this.taskExtended = taskExtended;
        this.unfinishedSites = taskExtended.getUnfinishedSitesIgnoringOtherUsers();
        checkedSites = new ArrayList<>();
    }

    @Override
    public TaskTeamVineyardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout tv = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vineyard, parent, false);

        return new TaskTeamVineyardAdapter.ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Site site = unfinishedSites.get(position);
        holder.tvVineyardLabel.setText(site.getLabel());
        // Drops any listener left on a recycled checkbox, so restoring its state below fires no
        // callback.
        holder.cbVineyard.setOnCheckedChangeListener(null);
        // Holders are reused, so the checked state comes from the selection list, matched by Site
        // equality.
        holder.cbVineyard.setChecked(checkedSites.contains(site));
        holder.cbVineyard.setTag(site);

        holder.itemView.setOnClickListener(v -> {
            if (holder.cbVineyard.isChecked()) {
                checkedSites.remove(site);
                holder.cbVineyard.setChecked(false);
            } else {
                checkedSites.add(site);
                holder.cbVineyard.setChecked(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return unfinishedSites.size();
    }

    /**
     * Matches case-insensitively on the label, so the text "nord" keeps a site labelled "Hang
     * Nord". Null or empty text restores every unfinished site. Returns how many sites are now
     * shown, or 0 when none match.
     */
    public int filter(String text) {
        if (text == null || text.isEmpty()) {
            unfinishedSites = taskExtended.getUnfinishedSitesIgnoringOtherUsers();
        } else {
            List<Site> filteredList = new ArrayList<>();
            for (Site s : taskExtended.getUnfinishedSitesIgnoringOtherUsers()) {
                if (s.getLabel().toUpperCase().contains(text.toUpperCase())) {
                    filteredList.add(s);
                }
            }
            unfinishedSites = filteredList;
        }
        notifyDataSetChanged();
        return unfinishedSites.size();
    }

    /**
     * Returns the adapter's own list, so later row taps still change what the caller holds.
     */
    public ArrayList<Site> getCheckedSites() {
        return checkedSites;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vineyard_label)
        TextView tvVineyardLabel;
        @BindView(R.id.cb_vineyard)
        CheckBox cbVineyard;

        ViewHolder(LinearLayout ll) {
            super(ll);
            ButterKnife.bind(this, ll);
        }
    }
}
