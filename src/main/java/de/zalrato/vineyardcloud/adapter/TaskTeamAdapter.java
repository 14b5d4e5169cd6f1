/*
 * Lists the active users other than the team's supervisor, sorted by last name and then first
 * name, each with a checkbox that shows team membership. Tapping a row toggles membership. With
 * showPrompt set, adding asks for confirmation and then saves the team. Removing asks the user to
 * pick at least one of the task's sites; the worker is booked out on those sites, then removed,
 * then the team is saved. Without the prompt, the change is made on the team object only and is
 * not passed to saveTaskTeam here. Search narrows the visible rows while bulk actions always use
 * the full list.
 */
package de.zalrato.vineyardcloud.adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.User;
import de.zalrato.vineyardcloud.task.TaskTeamHelper;
import de.zalrato.vineyardcloud.task.TaskTeamRepository;
import de.zalrato.vineyardcloud.timelog.TaskTeamTimeHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TaskTeamAdapter extends RecyclerView.Adapter<TaskTeamAdapter.ViewHolder> {

    private final TaskTeam taskTeam;

    private final TaskExtended taskExtended;

    /**
     * This chooses between the confirmation dialogs and direct changes to membership.
     */
    private final boolean showPrompt;

    private List<User> workers = new ArrayList<>();
    /**
     * When there is no query, this is the same list object as workers.
     */
    private List<User> filteredWorkers;


    public TaskTeamAdapter(TaskTeam taskTeam, TaskExtended taskExtended, boolean showPrompt) {
        this.taskTeam = taskTeam;
        this.taskExtended = taskExtended;
        this.showPrompt = showPrompt;

        for (User user : CustomerDataHolder.INSTANCE.getUsers()) {
            // Ids are compared as ints against getSuperVisorId, so the supervisor never appears as
            // a worker.
            if (user.getId().intValue() != taskTeam.getSuperVisorId()) {
                workers.add(user);
            }
        }

        // prepareUserList replaces workers with a new sorted list. filteredWorkers must be
        // assigned after it, or it would point at the unsorted list.
        prepareUserList();
        filteredWorkers = workers;
    }

    @Override
    public TaskTeamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_team, parent, false);
        ViewHolder vh = new ViewHolder(v);

        return vh;
    }

    @Override
    public void onBindViewHolder(TaskTeamAdapter.ViewHolder holder, int position) {
        final User user = filteredWorkers.get(position);

        String label = user.getLastname() + ", " + user.getFirstname();
        holder.tvUserLabel.setText(label);
        // The listener is removed before setChecked below, so the programmatic state change
        // reports to no listener.
        holder.cbUser.setOnCheckedChangeListener(null);
        holder.cbUser.setTag(user);
        // The click decides from the checkbox's current state, not from the team, and the dialogs
        // read the user from the tag set above.
        holder.itemView.setOnClickListener(v -> {
            if (holder.cbUser.isChecked()) uncheckBox(holder);
            else checkBox(holder);
        });

        // The box reflects stored membership, so a recycled row shows the right state for its new
        // user.
        holder.cbUser.setChecked(isUserInTeam(user));
    }

    @Override
    public int getItemCount() {
        return filteredWorkers.size();
    }

    private void checkBox(ViewHolder holder) {
        // With the prompt, the box stays unchecked until "yes" is pressed. Pressing "no" leaves
        // both the box and the team unchanged.
        if (showPrompt) {

            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            builder.setMessage(R.string.task_team_add_user_prompt)
                    .setPositiveButton(R.string.message_dialog_yes, (dialog, id) -> {
                        holder.cbUser.setChecked(true);
                        TaskTeamHelper.INSTANCE.addUserToTaskTeam(taskTeam, (User) holder.cbUser.getTag(), Calendar.getInstance().getTime());
                        TaskTeamRepository.INSTANCE.saveTaskTeam(taskTeam);
                    })
                    .setNegativeButton(R.string.message_dialogue_no, (dialog, id) -> {
                    });
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            holder.cbUser.setChecked(true);
            // A null time is passed instead of the current moment used in the prompted path.
            TaskTeamHelper.INSTANCE.addUserToTaskTeam(taskTeam, (User) holder.cbUser.getTag(), null);
        }
    }

    private void uncheckBox(ViewHolder holder) {
        if (showPrompt) {

            LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
            View vineyardChooser = inflater.inflate(R.layout.task_team_remove, null);

            TextView noVineyardsTv = vineyardChooser.findViewById(R.id.no_vineyards_Tv);
            RecyclerView rvTaskVineyards = vineyardChooser.findViewById(R.id.rv_vineyards);
            // The removal dialog lists the sites of the whole task, from which those the worker
            // leaves are picked.
            final TaskTeamVineyardAdapter taskVineyardAdapter = new TaskTeamVineyardAdapter(taskExtended);
            rvTaskVineyards.setAdapter(taskVineyardAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
            rvTaskVineyards.setLayoutManager(layoutManager);
            rvTaskVineyards.addItemDecoration(new DividerItemDecoration(holder.itemView.getContext(), layoutManager.getOrientation()));

            SearchView svVineyard = vineyardChooser.findViewById(R.id.vineyard_search_view);
            svVineyard.onActionViewExpanded();
            svVineyard.setActivated(true);
            // The search field is expanded but loses input focus, so the dialog opens without the
            // query field focused.
            svVineyard.clearFocus();

            svVineyard.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // When no site matches the text, a "no vineyards" hint replaces the empty
                    // list.
                    int resultCount = taskVineyardAdapter.filter(newText);
                    if (resultCount == 0) noVineyardsTv.setVisibility(View.VISIBLE);
                    else noVineyardsTv.setVisibility(View.GONE);
                    return false;
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(holder.itemView.getContext());
            builder.setView(vineyardChooser);
            // These empty handlers only create the buttons. The positive one is replaced once the
            // dialog is shown.
            builder.setMessage(R.string.task_team_remove_user_prompt)
                    .setPositiveButton(R.string.message_dialog_yes, (dialog, id) -> {
                    })
                    .setNegativeButton(R.string.message_dialogue_no, (dialog, id) -> {
                    });

            final AlertDialog dialog = builder.create();
            // getButton only returns the button after show, so the override must come after this
            // call.
            dialog.show();
            // Replaces the default handler so the dialog stays open until at least one vineyard is chosen
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {

                if (!taskVineyardAdapter.getCheckedSites().isEmpty()) {

                    User user = (User) holder.cbUser.getTag();
                    holder.cbUser.setChecked(false);
                    // The worker is booked out on the chosen sites while still a member. Only then
                    // is the worker removed and the team saved.
                    TaskTeamTimeHandler.INSTANCE.bookOutWorker(user, taskTeam, taskVineyardAdapter.getCheckedSites(), holder.itemView.getContext());
                    TaskTeamHelper.INSTANCE.removeUserFromTaskTeam(taskTeam, user);
                    TaskTeamRepository.INSTANCE.saveTaskTeam(taskTeam);
                    dialog.dismiss();
                }
            });
        } else {
            holder.cbUser.setChecked(false);
            TaskTeamHelper.INSTANCE.removeUserFromTaskTeam(taskTeam, (User) holder.cbUser.getTag());
        }

    }

    private boolean isUserInTeam(User user) {
        return TaskTeamHelper.INSTANCE.containsUser(taskTeam, user);
    }

    /**
     * Inactive users are dropped, and names are compared ignoring case. For example, "meyer, Anna"
     * sorts before "Meyer, Paul" because the last names tie.
     */
    private void prepareUserList() {

        List<User> newList = new ArrayList<>();
        for (User user : workers) {
            if (user.isActive()) newList.add(user);
        }

        Collections.sort(newList, (u1, u2) -> {
            int result = u1.getLastname().compareToIgnoreCase(u2.getLastname());
            if (result == 0) return u1.getFirstname().compareToIgnoreCase(u2.getFirstname());
            else return result;
        });

        this.workers = newList;

    }

    /**
     * Returns the match count so the caller can show an empty state. Searching "an" keeps a user
     * whose first or last name contains "AN" in any case. Every row is redrawn.
     */
    public int filter(String query) {

        if (query == null || query.isEmpty()) {
            filteredWorkers = workers;
        } else {
            List<User> filterList = new ArrayList<>();
            for (User user : workers) {
                if (user.getFirstname().toUpperCase()
                        .contains(query.toUpperCase())
                        || user.getLastname().toUpperCase().contains(query.toUpperCase())) {
                    filterList.add(user);
                }
            }
            filteredWorkers = filterList;
        }

        notifyDataSetChanged();
        return filteredWorkers.size();
    }

    /**
     * This acts on every listed worker, not just the filtered ones. Clearing empties
     * taskTeam.workers directly, and the team is saved in both branches.
     */
    public void triggerAll(boolean isChecked) {
        if (isChecked) {
            for (User user : workers) {
                TaskTeamHelper.INSTANCE.addUserToTaskTeam(taskTeam, user, null);
            }
        } else {
            taskTeam.workers.clear();
        }
        TaskTeamRepository.INSTANCE.saveTaskTeam(taskTeam);
    }

    /**
     * Only the full worker list is checked, and an empty list returns true.
     */
    public boolean allUsersAreChecked() {
        for (User user : workers) {
            if (!TaskTeamHelper.INSTANCE.containsUser(taskTeam, user)) return false;
        }
        return true;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_user_label)
        TextView tvUserLabel;
        @BindView(R.id.cb_user)
        CheckBox cbUser;

        ViewHolder(LinearLayout userView) {
            super(userView);
            ButterKnife.bind(this, userView);
        }
    }
}
