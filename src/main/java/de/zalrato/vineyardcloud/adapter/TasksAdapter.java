/*
 * Binds a list of BaseTaskExtended objects to task cards in a RecyclerView. Each bind fills in the
 * title, order type and description. It then shows either the single site label or a clickable
 * site count, and turns the deadline into a relative or dated text with a colour. The area
 * progress views are left to TaskKt.renderAreaFraction. The whole card and the site label both
 * carry the task as their tag, so the two listeners from the constructor can tell which task was
 * tapped. updateList sorts the list in natural order and redraws everything.
 */
package de.zalrato.vineyardcloud.adapter;

import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.listener.SiteLabelClickListener;
import de.zalrato.vineyardcloud.model.BaseTaskExtended;
import de.zalrato.vineyardcloud.model.TaskDeadlineEnum;
import de.zalrato.vineyardcloud.model.TaskKt;
import de.zalrato.vineyardcloud.util.Helper;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.ViewHolder> {
    private ContextWrapper contextWrapper;

    private View.OnClickListener onClickListener;
    /**
     * Holds the SiteLabelClickListener given to the constructor, which must therefore be a
     * View.OnClickListener. It is attached only to the site labels of tasks that do not have
     * exactly one site.
     */
    private View.OnClickListener showVineyardsOnClickListener;
    /**
     * Kept by reference, not copied: resort sorts this same list, so the caller sees the new order
     * too.
     */
    private List<BaseTaskExtended> taskList;

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtHeadline)
        TextView tvHeader;
        @BindView(R.id.txtDescription)
        TextView tvDescription;
        @BindView(R.id.txtVineyard)
        TextView tvVineyard;
        @BindView(R.id.txtDueDate)
        TextView tvDueDate;
        @BindView(R.id.ll_worker_count)
        LinearLayout llTempWorkerCount;
        @BindView((R.id.tv_order_type))
        TextView tvOrderType;


        @BindView(R.id.task_remaining_area)
        LinearLayout layoutAreaFraction;
        @BindView(R.id.task_finished_area_value)
        TextView textViewFinishedArea;
        @BindView(R.id.task_total_area_value)
        TextView textViewTotalArea;

        ViewHolder(LinearLayout ll) {
            super(ll);
            ButterKnife.bind(this, ll);
        }
    }

    public TasksAdapter(ContextWrapper contextWrapper, List<BaseTaskExtended> taskList, View.OnClickListener cl, SiteLabelClickListener listener) {
        this.contextWrapper = contextWrapper;
        this.taskList = taskList;
        onClickListener = cl;
        showVineyardsOnClickListener = listener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public TasksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout tv = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_task, parent, false);

        return new TasksAdapter.ViewHolder(tv);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final BaseTaskExtended taskInfo = taskList.get(position);
        // The worker count block is hidden on every card.
        holder.llTempWorkerCount.setVisibility(View.GONE);
        // The shared onClickListener reads this tag to know which task the card belongs to.
        holder.itemView.setTag(taskInfo);
        holder.itemView.setOnClickListener(onClickListener);

        holder.tvHeader.setText(taskInfo.getTask().getLabel());
        holder.tvOrderType.setText(taskInfo.getOrderTypeLabel(contextWrapper.getResources(), contextWrapper.getPackageName()));
        holder.tvDescription.setText(taskInfo.getTask().getDescription());
        // Any count other than one, including zero, takes the else branch. With three sites the
        // label shows the parcels string formatted with 3, framed by border_bg.
        if (taskInfo.getSites().size() == 1) {
            holder.tvVineyard.setText(taskInfo.getSites().get(0).getLabel());
        } else {
            holder.tvVineyard.setBackground(ContextCompat.getDrawable(contextWrapper, R.drawable.border_bg));
            holder.tvVineyard.setText(contextWrapper.getString(R.string.parcels, taskInfo.getSites().size()));
            holder.tvVineyard.setClickable(true);
            holder.tvVineyard.setOnClickListener(showVineyardsOnClickListener);
        }
        holder.tvVineyard.setTag(taskInfo);
        // Helper.getDateReadable classifies the deadline against the current moment. Each category
        // below sets the text and colour, with outdated and yesterday deadlines shown in
        // markerRed.
        TaskDeadlineEnum deadlineEnum = Helper.getDateReadable(taskInfo.getTask().getDeadlineDate(), new Date());
        // Stays empty if the category matches no branch, and then the text view keeps whatever it
        // showed before.
        String dueDate = "";
        if (deadlineEnum == TaskDeadlineEnum.EXACT) {
            // EXACT deadlines are printed with a two-digit day and month and a four-digit year,
            // separated by dots, using SimpleDateFormat with the default locale.
            dueDate = new SimpleDateFormat("dd.MM.yyyy").format(taskInfo.getTask().getDeadlineDate());
            holder.tvDueDate.setTextColor(ContextCompat.getColor(contextWrapper, R.color.textColor));

        } else if (deadlineEnum == TaskDeadlineEnum.EXACT_OUTDATED) {
            holder.tvDueDate.setTextColor(ContextCompat.getColor(contextWrapper, R.color.markerRed));
            dueDate = new SimpleDateFormat("dd.MM.yyyy").format(taskInfo.getTask().getDeadlineDate());
        } else if (deadlineEnum == TaskDeadlineEnum.TODAY) {
            // Only the TODAY case sets a bold typeface.
            holder.tvDueDate.setTypeface(null, Typeface.BOLD);
            holder.tvDueDate.setTextColor(ContextCompat.getColor(contextWrapper, R.color.textColor));
            dueDate = contextWrapper.getString(R.string.date_today);
        } else if (deadlineEnum == TaskDeadlineEnum.TOMORROW) {
            dueDate = contextWrapper.getString(R.string.date_tomorrow);
            holder.tvDueDate.setTextColor(ContextCompat.getColor(contextWrapper, R.color.textColor));
        } else if (deadlineEnum == TaskDeadlineEnum.YESTERDAY) {
            holder.tvDueDate.setTextColor(ContextCompat.getColor(contextWrapper, R.color.markerRed));
            dueDate = contextWrapper.getString(R.string.date_yesterday);
        }
        if (!dueDate.isEmpty()) {
            holder.tvDueDate.setText(dueDate);
        }

        // Uses the card's own context rather than contextWrapper for the area views.
        TaskKt.renderAreaFraction(taskInfo.getTask(), holder.layoutAreaFraction, holder.textViewFinishedArea, holder.textViewTotalArea, holder.itemView.getContext());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public void updateList() {
        resort();
    }

    /**
     * Collections.sort needs BaseTaskExtended to be Comparable. A null list skips the sort but
     * still triggers a full redraw.
     */
    private void resort() {
        if (taskList != null) {
            Collections.sort(taskList);
        }
        notifyDataSetChanged();
    }
}
