/*
 * Shows queued jobs in a RecyclerView. Each row shows its title and either a pending spinner or,
 * for a failed job, its error text, a warning icon and a delete button. Deleting a row removes the
 * job from the held list, posts a JobListChangedEvent carrying that list on the default EventBus,
 * and animates the removal. updateList swaps in a copy of a new list and redraws every row.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.event.JobListChangedEvent;
import de.zalrato.vineyardcloud.model.JobListItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueueAdapter extends RecyclerView.Adapter<QueueAdapter.ViewHolder> {
    /**
     * Until updateList runs, this is the caller's own list, so deletions also remove jobs from it;
     * afterwards it is a private copy.
     */
    private List<JobListItem> jobList;
    private final View.OnClickListener deleteClickListener;

    public QueueAdapter(List<JobListItem> jobList) {
        super();

        this.jobList = jobList;

        // The tag holds the row's view holder, whose adapter position is the row's current one
        // however many rows were removed since its last bind.
        deleteClickListener = (View view) -> {
            int position = ((ViewHolder) view.getTag()).getAdapterPosition();
            // NO_POSITION comes back when the holder was removed or the data set changed since the
            // last layout; the click is then ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            this.jobList.remove(position);
            // The event carries the list after the removal, and is posted before the RecyclerView
            // is told of it.
            EventBus.getDefault().post(new JobListChangedEvent(this.jobList));
            notifyItemRemoved(position);
        };
    }

    @NonNull
    @Override
    public QueueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_queue, parent, false);

        return new QueueAdapter.ViewHolder(rl);
    }

    @Override
    public void onBindViewHolder(@NonNull QueueAdapter.ViewHolder holder, int position) {
        JobListItem jobListItem =  this.jobList.get(position);

        holder.tvTitle.setText(jobListItem.getTitle());

        // getError must be non-null; an empty string marks a job without an error.
        if (!jobListItem.getError().isEmpty()) {
            holder.tvError.setVisibility(View.VISIBLE);
            holder.tvError.setText(jobListItem.getError());
            holder.ivStatus.setVisibility(View.VISIBLE);
            // The tag lets the shared listener find this row's holder; it is set on each bind of
            // an error row.
            holder.ivStatus.setTag(holder);
            holder.ivStatus.setOnClickListener(deleteClickListener);
            holder.ivWarning.setVisibility(View.VISIBLE);
            holder.pbPending.setVisibility(View.GONE);
        } else {
            holder.tvError.setVisibility(View.GONE);
            holder.ivStatus.setVisibility(View.GONE);
            // Clearing the text matters when a recycled row last showed an error.
            holder.tvError.setText("");
            holder.ivWarning.setVisibility(View.GONE);
            holder.pbPending.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return this.jobList.size();
    }

    public void updateList(List<JobListItem> jobList) {
        // Copied, so later changes to the given list leave the rows alone and deletions do not
        // touch it.
        this.jobList = new ArrayList<>(jobList);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_error) TextView tvError;
        @BindView(R.id.iv_status) ImageButton ivStatus;
        @BindView(R.id.iv_warning) ImageView ivWarning;
        @BindView(R.id.pb_pending) ProgressBar pbPending;

        public ViewHolder(RelativeLayout rl) {
            super(rl);

            ButterKnife.bind(this, rl);
        }
    }
}
