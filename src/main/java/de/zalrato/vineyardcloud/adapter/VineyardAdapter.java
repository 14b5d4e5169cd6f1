package de.zalrato.vineyardcloud.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Site;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Objects;

/**
 * Site checklist for a task. Sites already finished show checked and locked, and the rows stay
 * sorted by the comparator.
 */
public class VineyardAdapter extends RecyclerView.Adapter<VineyardAdapter.ViewHolder> {
    private Collection<Site> checkedVineyards;
    private Collection<Site> alreadyFinishedVineyards;
    private final TaskExtended taskExtended;

    private final Comparator<Site> comparator;

    /**
     * The SortedList passes each change on as a precise notify call, so rows animate and are not
     * redrawn in full.
     */
    private final SortedList<Site> vineyardList = new SortedList<>(Site.class, new SortedList.Callback<Site>() {

        @Override
        public int compare(Site o1, Site o2) {
            return comparator.compare(o1,o2);
        }

        @Override
        public void onInserted(int position, int count) {
            VineyardAdapter.this.notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            VineyardAdapter.this.notifyItemRangeRemoved(position, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            VineyardAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onChanged(int position, int count) {
            VineyardAdapter.this.notifyItemRangeChanged(position, count);
        }

        @Override
        public boolean areContentsTheSame(Site oldItem, Site newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(Site item1, Site item2) {
            // Equals, not identity: a new Site object with equal values counts as the same
            // item.
            return item1.equals(item2);
        }
    });

    public VineyardAdapter(TaskExtended taskExtended, Comparator<Site> comparator, boolean editable) {
        checkedVineyards = new HashSet<>();
        alreadyFinishedVineyards = new HashSet<>();
        this.taskExtended = taskExtended;
        // With no comparator given, rows sort by label, ignoring case.
        this.comparator = comparator != null ? comparator : new VineyardNameComparator();
        this.editable = editable;

        // One listener is shared by all rows; the tag identifies the site, so the tag must be set
        // before any user toggle.
        this.cbListener = (buttonView, isChecked) -> {
            if (isChecked) {
                checkedVineyards.add((Site) buttonView.getTag());
            } else {
                checkedVineyards.remove(buttonView.getTag());
            }
        };
    }

    private boolean editable;
    private CompoundButton.OnCheckedChangeListener cbListener;

    /**
     * Set vineyard list.
     * Checked vineyards will remain checked automatically.
     * @param newVineyards the vineyards to show
     */
    public void replaceAll(Collection<Site> newVineyards) {
        vineyardList.beginBatchedUpdates();
        for (int i = vineyardList.size() - 1; i >= 0; i--) {
            final Site model = vineyardList.get(i);
            if (!newVineyards.contains(model)) {
                vineyardList.remove(model);
            }
        }
        // Batching merges removals and insertions into combined notifications. Sites already
        // present count as duplicates through the callbacks and are not inserted twice.
        vineyardList.addAll(newVineyards);
        vineyardList.endBatchedUpdates();

        // Rebuilt after every replace, so it covers only the new sites. Checked sites that were
        // removed stay in checkedVineyards.
        alreadyFinishedVineyards.clear();
        for (Site s : newVineyards) {
            if (taskExtended.isSiteFinishedIgnoringOtherUsers(s)) {
                alreadyFinishedVineyards.add(s);
            }
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vineyard_label)
        TextView tvVineyardLabel;
        @BindView(R.id.cb_vineyard)
        CheckBox cbvineyard;

        ViewHolder(LinearLayout ll) {
            super(ll);
            ButterKnife.bind(this, ll);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout tv = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vineyard, parent, false);

        return new ViewHolder(tv);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final Site site = vineyardList.get(position);
        holder.tvVineyardLabel.setText(site.getLabel());
        // Detached first so restoring state does not change the checked set.
        holder.cbvineyard.setOnCheckedChangeListener(null);
        // Finished sites show checked without being added to checkedVineyards.
        holder.cbvineyard.setChecked(checkedVineyards.contains(site) || alreadyFinishedVineyards.contains(site));
        // Finished sites, or a read-only adapter, disable the box; the row click checks isEnabled
        // for the same reason.
        holder.cbvineyard.setEnabled(editable && !alreadyFinishedVineyards.contains(site));
        // Attached only after the state is restored, so only user toggles update the selection.
        holder.cbvineyard.setOnCheckedChangeListener(cbListener);
        holder.cbvineyard.setTag(site);
        holder.itemView.setOnClickListener(v -> {
            if (holder.cbvineyard.isEnabled()) {
                holder.cbvineyard.setChecked(!holder.cbvineyard.isChecked());
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return vineyardList.size();
    }

    /**
     * Live set, not a copy.
     */
    public Collection<Site> getCheckedVineyards() {
        return checkedVineyards;
    }

    public Collection<Site> getAlreadyFinishedVineyards() {
        return alreadyFinishedVineyards;
    }

    /**
     * Case-insensitive label order; null labels sort first.
     */
    static class VineyardNameComparator implements Comparator<Site> {
        @Override
        public int compare(Site s1, Site s2) {
            return Objects.toString(s1.getLabel(), "").compareToIgnoreCase(Objects.toString(s2.getLabel(), ""));
        }
    }
}
