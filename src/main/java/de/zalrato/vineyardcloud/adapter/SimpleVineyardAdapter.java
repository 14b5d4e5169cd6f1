/*
 * Shows the sites of one task as a list of labels in a RecyclerView. The adapter takes the site
 * list from the task once, in the constructor. Each bound row carries its Site as the view tag and
 * uses the one listener passed in, so that listener can get the clicked site from the view it
 * receives.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Site;

import java.util.List;

public class SimpleVineyardAdapter extends RecyclerView.Adapter<SimpleVineyardAdapter.ViewHolder> {

    private List<Site> vineyardList;

    private final View.OnClickListener ocl;

    public SimpleVineyardAdapter(TaskExtended taskExtended, View.OnClickListener ocl) {
        this.vineyardList = taskExtended.getSites();
        this.ocl = ocl;
    }

    @Override
    public SimpleVineyardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_vineyard, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(SimpleVineyardAdapter.ViewHolder holder, int position) {
        final Site site = vineyardList.get(position);
        holder.tvVineyardLabel.setText(site.getLabel());
        holder.itemView.setTag(site);
        // The same listener instance serves every row, so the tag set just above is the only thing
        // that tells one clicked site from another.
        holder.itemView.setOnClickListener(ocl);
    }

    @Override
    public int getItemCount() {
        return this.vineyardList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vineyard_label)
        TextView tvVineyardLabel;

        ViewHolder(LinearLayout vineyardView) {
            super(vineyardView);
            // Binding here fills tvVineyardLabel once per holder, so each later bind of a recycled
            // row only sets its text.
            ButterKnife.bind(this, vineyardView);
        }
    }
}
