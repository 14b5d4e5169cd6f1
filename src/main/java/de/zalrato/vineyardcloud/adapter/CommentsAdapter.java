/*
 * Shows a list of stored comments in a RecyclerView, one row per comment with its message, a
 * localized type label and its time. Each row inflates the comment item layout and binds its
 * TextViews through the holder. Row backgrounds alternate between two colours by position. The
 * adapter works on the very list handed to its constructor, and updateComments refills that same
 * list in place before redrawing every row.
 */
package de.zalrato.vineyardcloud.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.db.COMMENT;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_comment) TextView tvComment;
        @BindView(R.id.tv_comment_type) TextView tvType;

        ViewHolder(LinearLayout v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }

    /**
     * Held by reference, so updateComments also changes the caller's list.
     */
    private List<COMMENT> commentsList;

    public CommentsAdapter(List<COMMENT> commentsList) {
        super();

        this.commentsList = commentsList;
    }

    @NonNull
    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout ll = (LinearLayout) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_comment, parent, false);

        return new CommentsAdapter.ViewHolder(ll);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentsAdapter.ViewHolder holder, int position) {
        COMMENT comment = commentsList.get(position);
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        // The type is lowercased into a string resource name, so a type "Note" is looked up as
        // comment_type_note; getIdentifier returns 0 when no such string exists.
        int stringResource =  resources.getIdentifier(
                "comment_type_"+ comment.getType().toLowerCase(),
                "string",
                 context.getPackageName());

        holder.tvComment.setText(comment.getMessage());
        // With no matching resource, the raw type text is shown instead.
        holder.tvType.setText(
                stringResource == 0 ?
                        comment.getType() :
                        context.getString(stringResource)
        );
        holder.tvTime.setText(getTimeByTimestamp(comment.getTimestamp()));

        // Even positions take row_background_1 and odd ones row_background_2, so rows 0, 1 and 2
        // show colours 1, 2 and 1.
        holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                        context,
                        position % 2 == 0 ?
                                R.color.row_background_1 :
                                R.color.row_background_2
                )
        );
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    /**
     * The timestamp is read as milliseconds since the epoch and shown as 24-hour hours and minutes
     * in the default time zone; 3,600,000 shows as 01:00 when that zone is UTC.
     */
    private String getTimeByTimestamp(long timestamp) {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timestamp);

        return timeFormat.format(date);
    }

    public void updateComments(List<COMMENT> comments) {
        // comments must be a different list object, because clear runs first and passing the held
        // list itself would leave it empty.
        commentsList.clear();
        commentsList.addAll(comments);
        notifyDataSetChanged();
    }
  }
