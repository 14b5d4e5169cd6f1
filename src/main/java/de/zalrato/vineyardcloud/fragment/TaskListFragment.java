/*
 * Shows the user's assigned tasks in a swipe-to-refresh list and leads either to an order's
 * details or to the running order. onCreate switches to the running-order screen when a task is
 * already active, queues a job to fetch users and builds the adapter over taskList. onCreateView
 * binds the views, asks the presenter to refresh and fills the list at once from the local
 * database. ResponseReceivedEvent arrives on the EventBus, which is registered only between
 * onStart and onStop; each task list event reloads the list from the database and stops the
 * refresh spinner. The presenter loads the data, timestamps and worker counts, and the fragment
 * puts its results into views.
 */
package de.zalrato.vineyardcloud.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.snackbar.Snackbar;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.adapter.TasksAdapter;
import de.zalrato.vineyardcloud.event.OrderFinishedEvent;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.event.SyncDoneEvent;
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory;
import de.zalrato.vineyardcloud.fragment.tasklist.TaskListPresenter;
import de.zalrato.vineyardcloud.job.GetUsersJob;
import de.zalrato.vineyardcloud.listener.SiteLabelClickListener;
import de.zalrato.vineyardcloud.model.BaseTaskExtended;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.util.DialogHelper;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;
import de.zalrato.vineyardcloud.util.snackbar.SnackbarProvider;

import dev.b3nedikt.restring.Restring;

import java.util.ArrayList;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public class TaskListFragment extends Fragment {

    @BindView(R.id.taskList) RecyclerView
            rvTaskList;
    @BindView(R.id.noTasksAssigned)
    TextView tvNoTasksAssigned;
    @BindView(R.id.txtSubjects) TextView tvSubjects;
    @BindView(R.id.cardSubjects) CardView cvSubjects;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Handed to the adapter in onCreate and afterwards only cleared and refilled in place, never
     * reassigned, so the adapter and this fragment work on the same list object.
     */
    private ArrayList<BaseTaskExtended> taskList = new ArrayList<>();
    private TasksAdapter tasksAdapter;

    /**
     * Koin resolves this on the first getValue call, which happens in onCreate; the parameter
     * lambda runs at that moment, when the fragment is attached and requireActivity succeeds.
     */
    private Lazy<TaskStateOwner> taskStateOwnerLazy = KoinJavaComponent.inject(TaskStateOwner.class, null,
            () -> DefinitionParametersKt.parametersOf(requireActivity()));
    private Lazy<TaskListPresenter> presenterLazy = KoinJavaComponent.inject(TaskListPresenter.class);
    private Lazy<RunningOrderFragmentFactory> runningOrderFragmentFactoryLazy =
            KoinJavaComponent.inject(RunningOrderFragmentFactory.class);
    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);

    /**
     * Stays null when creation in onCreate fails; loadTasksFromDB passes it to SnackbarProvider as
     * it is.
     */
    private Snackbar snackbar;


    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        FragmentActivity activity = requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The switch does not return early, so the rest of onCreate still runs for this instance
        // even though another fragment replaces it.
        if (taskStateOwnerLazy.getValue().getActiveTask() != null) {
            // there is a running order so
            // clear backstack and change fragment to RunningOrderFragment
            FragmentManagerExtensionKt.clearBackStack(fragmentManager);
            FragmentManagerExtensionKt.changeFragment(fragmentManager,
                    runningOrderFragmentFactoryLazy.getValue().newInstance());
        }

        jobManagerLazy.getValue().addJobInBackground(new GetUsersJob(getString(R.string.queue_title_receiving_users)));
        // The click handler reads the task from the clicked view's tag and stores it as the
        // selected task in the state owner. It then opens the detail screen with a new ArrayList
        // copy of that task's equipment list.
        tasksAdapter = new TasksAdapter(activity, taskList, view -> {
            TaskExtended selectedTask = (TaskExtended) view.getTag();

            taskStateOwnerLazy.getValue().setSelectedTask(selectedTask);
            FragmentManagerExtensionKt.changeFragment(fragmentManager,
                    OrderDetailFragment.newInstance(new ArrayList<>(selectedTask.getEquipmentList())));
        }, KoinJavaComponent.inject(SiteLabelClickListener.class, null, () ->
                DefinitionParametersKt.parametersOf(false, activity.getApplication())).getValue());

        // The lookup of the activity's container view can fail, so creation is guarded; onStop
        // checks for null before dismissing.
        try {
            snackbar = Snackbar.make(activity.findViewById(R.id.container), null, 0);
        } catch (Exception e) {
            VCMemoryLog.getInstance().e(Helper.getLogTag(TaskListFragment.class, "onCreate"),
                    "Snackbar could not be initialized");
        }

        // restring the title
        activity.setTitle(Restring.wrapContext(getContext()).getString(R.string.my_tasks));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);

        ButterKnife.bind(this, view);

        // Resolved once here, outside the listener, and reused by every pull-to-refresh.
        String queueTitle = getString(R.string.queue_title_receiving_task_list);
        // The spinner switched on here is switched off in updateDisplay, which runs whenever the
        // list is reloaded from the database.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);

            VCMemoryLog.getInstance().v(Helper.getLogTag(TaskListFragment.class, "onRefreshClick"),
                    "User triggers reloading the task list...");

            presenterLazy.getValue().refresh(queueTitle);
        });

        // setup the task list
        rvTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTaskList.setAdapter(tasksAdapter);
        // Has to come after binding and after the adapter is attached, because loadTasksFromDB
        // writes to cvSubjects, tvSubjects and the list views.
        loadTaskList();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // register the eventbus here
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no handler touches the views while the fragment is
        // stopped.
        EventBus.getDefault().unregister(this);

        super.onStop();

        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Sticky, so an order finished while this fragment was stopped is still delivered at the next
     * register. Both automatic finish types show the same FINISHED_AUTO dialog, and other or null
     * types show nothing. Removing the sticky event afterwards stops it from being delivered again
     * on the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrderFinished(OrderFinishedEvent orderFinishedEvent) {
        if (orderFinishedEvent.getCommentTypeEnum() != null) {
            switch (orderFinishedEvent.getCommentTypeEnum()) {
                case FINISHED_VINEYARD_AUTO:
                case FINISHED_AUTO:
                    DialogHelper.getDialog(getActivity(),
                            CommentTypeEnum.FINISHED_AUTO,
                            (dialog, which) -> dialog.dismiss(), null).show();
                    break;
            }
        }

        EventBus.getDefault().removeStickyEvent(orderFinishedEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncDone(SyncDoneEvent syncDoneEvent) {
        // Only status syncs count, and only while the fragment is visible. A status sync that ends
        // while the fragment is hidden leaves the last finished order id as it is.
        if (syncDoneEvent.getSyncType() == SyncDoneEvent.SyncTypeEnum.STATUS) {
            if (isVisible()) {
                // status sync finished while this fragment is visible, so reset the last finished order id
                VCMemoryLog.getInstance().v(
                        Helper.getLogTag(TaskListFragment.class, "onSyncDone"),
                        "Status sync was done so resetting last finished order id");
                presenterLazy.getValue().resetLastFinishedOrderId();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetTaskListResponse(ResponseReceivedEvent responseReceivedEvent) {
        // Events for other response holder types return here, so only task list responses reload
        // the list and call startAdditionServices.
        if (!responseReceivedEvent.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE)) {
            return;
        }

        loadTasksFromDB(responseReceivedEvent);

        presenterLazy.getValue().startAdditionServices();
    }

    /**
     * Always reloads from the local database, even after a failed request; the response only
     * decides whether the presenter adjusts the list afterwards. Example: a 500 response makes
     * isSuccessful false, so updateListOnError runs on the freshly loaded list and the display is
     * updated a second time. A null response, as loadTaskList passes, skips that branch.
     */
    private void loadTasksFromDB(ResponseReceivedEvent responseReceivedEvent) {
        new SnackbarProvider().snackBar(snackbar, presenterLazy.getValue().getTimeStamp());

        taskList.clear();
        taskList.addAll(presenterLazy.getValue().loadTasksFromDb(requireContext()));
        cvSubjects.setVisibility(View.VISIBLE);
        // The subjects card is made visible on every load and shows the presenter's temporary
        // worker count as plain text.
        tvSubjects.setText(String.valueOf(presenterLazy.getValue().getTemporaryWorkerCount()));
        updateDisplay();

        Response response = responseReceivedEvent.getResponse();
        if (response != null && !response.isSuccessful()) {
            // the request failed, so let the presenter update the task list accordingly
            presenterLazy.getValue().updateListOnError(taskList);
            updateDisplay();
        }
    }

    private void loadTaskList() {
        String queueTitle = getString(R.string.queue_title_receiving_task_list);
        presenterLazy.getValue().refresh(queueTitle);
        // The event built here carries no response, so the list fills at once from stored data
        // without taking the error branch.
        loadTasksFromDB(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TASK_LIST_RESPONSE, null));
    }

    /**
     * Notifies the adapter, then shows either the list or the no-tasks text, never both. The
     * refresh indicator is stopped on every call, whether or not a refresh was running.
     */
    private void updateDisplay() {
        tasksAdapter.updateList();
        if (taskList.isEmpty()) {
            rvTaskList.setVisibility(View.GONE);
            tvNoTasksAssigned.setVisibility(View.VISIBLE);
        } else {
            rvTaskList.setVisibility(View.VISIBLE);
            tvNoTasksAssigned.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setRefreshing(false);
    }
}
