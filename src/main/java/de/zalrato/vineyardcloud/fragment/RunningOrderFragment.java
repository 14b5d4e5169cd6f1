/*
 * Runs the screen for the order the user is working on. It takes the active task from the task
 * state owner, queues background jobs for the task's points of interest and its users, and shows
 * the tabs in a view pager. Handlers on the default EventBus react to stored responses, vineyard
 * status changes, beacon sightings and finish events, and each of them updates the same
 * TaskExtended. A beacon sighting writes a comment and can mark a site finished. Finishing the
 * order, through the manual comment dialog or through a chosen vineyard, writes a closing comment,
 * starts a sync, clears the active task and replaces the back stack with the task list.
 */
package de.zalrato.vineyardcloud.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.TimeLogManager;
import de.zalrato.vineyardcloud.adapter.TabPagerAdapter;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER;
import de.zalrato.vineyardcloud.event.BeaconDetectedEvent;
import de.zalrato.vineyardcloud.event.OrderFinishedEvent;
import de.zalrato.vineyardcloud.event.OrderInvalidEvent;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.event.ShowMessageEvent;
import de.zalrato.vineyardcloud.event.StartSyncEvent;
import de.zalrato.vineyardcloud.event.VineyardStatusChangedEvent;
import de.zalrato.vineyardcloud.job.AddStatusJob;
import de.zalrato.vineyardcloud.job.GetTaskPoisJob;
import de.zalrato.vineyardcloud.job.GetUsersJob;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.UserVineyardStatusEnum;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.task.runningTask.RunningTaskPresenter;
import de.zalrato.vineyardcloud.util.DialogHelper;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import de.zalrato.vineyardcloud.util.HardwareCheck;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.JsonHelper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;
import de.zalrato.vineyardcloud.util.VineyardsDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.androidx.scope.LifecycleOwnerExtKt;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class RunningOrderFragment extends Fragment implements RunningOrderView{
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Set in onCreate and reused later, including from the background beacon handler, for adding
     * comments and for reaching the support fragment manager.
     */
    private FragmentActivity activity;
    /**
     * Taken from the task state owner in onCreate, which dereferences it at once, so an active
     * task must exist when the fragment is created.
     */
    private TaskExtended taskExtended;
    /**
     * The single finish dialog. showOrderFinishDialog replaces it, and finishOrder looks at
     * whether it is showing so that it does not act twice.
     */
    private AlertDialog orderFinishDialog;

    private SettingsManager sm;
    RunningTaskPresenter presenter;
    private TaskStateOwner taskStateOwner;

    private Lazy<LocalFactory> localFactoryLazy;
    private Lazy<TimeLogManager> timeLogManagerLazy;
    private Lazy<JobManager> jobManagerLazy;
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy;
    private Lazy<HardwareCheck> hardwareCheckLazy;

    /**
     * Resolves dependencies through Koin. The presenter comes from the fragment's own lifecycle
     * scope and takes the fragment as its parameter.
     */
    public RunningOrderFragment() {
        sm = KoinJavaComponent.<SettingsManager>inject(SettingsManager.class).getValue();
        presenter = LifecycleOwnerExtKt.getCurrentScope(this).get(RunningTaskPresenter.class, null, () -> DefinitionParametersKt.parametersOf(this));
        taskStateOwner = KoinJavaComponent.<TaskStateOwner>inject(TaskStateOwner.class, null, () -> DefinitionParametersKt.parametersOf(getActivity())).getValue();

        // These resolve on the first getValue, so their lookups run only when they are first used.
        localFactoryLazy = KoinJavaComponent.inject(LocalFactory.class);
        timeLogManagerLazy = KoinJavaComponent.inject(TimeLogManager.class);
        jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
        boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
        // Left lazy, so the activity parameter is read when the value is first requested in
        // onCreate, after the fragment has been attached.
        hardwareCheckLazy = KoinJavaComponent.<HardwareCheck>inject(HardwareCheck.class, null,
                () -> DefinitionParametersKt.parametersOf(getActivity()));
    }

    /**
     * Takes no arguments bundle; all state comes from the injected owners.
     */
    public static RunningOrderFragment newInstance() {
        RunningOrderFragment fragment = new RunningOrderFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        activity = getActivity();
        taskExtended = taskStateOwner.getActiveTask();
        Task task = taskExtended.getTask();
        activity.setTitle(task.getLabel());
        // Queues the points-of-interest job and fills the task's POIs at once from stored
        // responses.
        loadAdditionalTaskData();
        // The Bluetooth check runs only for tasks that have beacons.
        if(presenter.taskHasBeacons()) {
            hardwareCheckLazy.getValue().checkBT();
        }
        jobManagerLazy.getValue().addJobInBackground(new GetUsersJob(getString(R.string.queue_title_receiving_users)));

        // Lets the fragment take part in the options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_running_order, container, false);
        ButterKnife.bind(this, view);
        // The fragment's Koin scope id is passed on to the tab adapter.
        String scopeId = LifecycleOwnerExtKt.getCurrentScope(this).getId();

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(),
                activity, sm, scopeId);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every tab page stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops delivery to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A task still flagged as finished reopens the finish dialog on every resume. Cancelling
        // that dialog clears the flag through FinishDialogCancelListener.
        if(taskExtended.getFinished()) {
            showOrderFinishDialog(CommentTypeEnum.FINISHED_VINEYARD_MANUAL);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidOrder(OrderInvalidEvent event) {
        // The ids are compared with equals, because Integer objects are not reliably equal by
        // reference. Only a cancellation of this order shows the message.
        if(taskExtended != null && taskExtended.getTask().getId().equals(event.getOrderId())) {
            EventBus.getDefault().post(new ShowMessageEvent(getString(R.string.order_is_canceled)));
        }
    }

    /**
     * Queues the fetch in the background, then calls the response handler directly with a TASK_POI
     * event. This fills the POIs from holders already stored, without waiting for the job. A later
     * TASK_POI event rebuilds the list.
     */
    private void loadAdditionalTaskData() {
        jobManagerLazy.getValue().addJobInBackground(
        new GetTaskPoisJob(getString(R.string.receiving_addional_data_for_order_x, taskExtended.getTask().getLabel()),
                taskExtended.getTask().getId()));
        onResponseReceived(new ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TASK_POI, null, taskExtended));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseReceived(ResponseReceivedEvent event) {
        // Events of any other response type are ignored.
        if(!event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.TASK_POI)) {
            return;
        }

        final List<PointOfInterest> pois = new ArrayList<>();

        LocalFactory localFactory = localFactoryLazy.getValue();
        // Reads the stored holders for the current user and the TASK_POI type, filtered by this
        // task's id.
        final List<RESPONSE_HOLDER> poisHolders = localFactory.getResponseHolder(sm.getUserId(),
                Const.RESPONSE_HOLDER_TYPE.TASK_POI,
                taskExtended != null ? taskExtended.getTask().getId() : null);

        final Gson gson = JsonHelper.INSTANCE.getGson();
        // Each holder's type is checked again; valueOf throws IllegalArgumentException for a name
        // the enum does not have. Matching JSON is parsed by Gson into a PointOfInterest.
        for(RESPONSE_HOLDER holder : poisHolders) {
            if(Const.RESPONSE_HOLDER_TYPE.valueOf(holder.getType()) == Const.RESPONSE_HOLDER_TYPE.TASK_POI) {
                pois.add(gson.fromJson(holder.getJson(), PointOfInterest.class));
            }
        }

        // Replaces the task's POIs as a whole; with no holders the list becomes empty.
        taskExtended.setPois(pois);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVineyardStatusChanged(VineyardStatusChangedEvent event) {
        // The changes are read by index through keyAt and valueAt, with the vineyard id as the
        // key.
        for (int i = 0; i < event.getChanges().size(); i++) {
            Integer vineyardId = event.getChanges().keyAt(i);
            final VineyardStatusChangedEvent.VineyardStatusChange change = event.getChanges().valueAt(i);
            // Forgetting the seen beacons of a vineyard set to REDO lets onBeaconDetected accept
            // them again, since it only handles unseen beacons and counts them to finish a site.
            if(change.getNewStatus() == UserVineyardStatusEnum.REDO) {
                taskExtended.removeSeenBeacons(vineyardId);
            }
        }
    }

    /**
     * Runs off the main thread. Priority 2 places it ahead of lower-priority subscribers that
     * share its thread mode.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.BACKGROUND)
    public void onBeaconDetected(final BeaconDetectedEvent event) {
        String beaconId = event.getBeaconId();

        if(taskExtended == null) {
            return;
        }

        // An unknown beacon gives null and is only logged.
        Site site = taskExtended.getSiteByBeaconId(beaconId);

        VCMemoryLog.getInstance().d(Helper.getLogTag(RunningOrderFragment.class, "onBeaconDetected"),
                "beacon detected: " + beaconId);
        // Only the first sighting of each beacon is processed.
        if(site != null && !taskExtended.isBeaconSeen(beaconId)) {
            VCMemoryLog.getInstance().d(Helper.getLogTag(RunningOrderFragment.class, "onBeaconDetected"),
                    String.format("found vineyard %s belonging to beacon and beacon has not yet been seen", site.getId()));
            UserVineyardStatusEnum vineyardStatus = taskExtended.getVineyardStatus(site.getId());
            // Sites that are finished or waiting to finish ignore further beacons. This also stops
            // a site from being finished twice.
            if(vineyardStatus == UserVineyardStatusEnum.FINISHED ||
                    vineyardStatus == UserVineyardStatusEnum.FINISH_PENDING) {
                VCMemoryLog.getInstance().d(Helper.getLogTag(RunningOrderFragment.class, "onBeaconDetected"),
                        String.format("vineyard %s is already finished, ignoring beacon", site.getId()));
                return;
            }
            VCMemoryLog.getInstance().d(Helper.getLogTag(RunningOrderFragment.class, "onBeaconDetected"),
                    String.format("vineyard %s is unfinished so process beacon", site.getId()));
            EventBus.getDefault().post(new ShowMessageEvent(getString(R.string.comment_type_beacon_passed) + " " + beaconId));
            final LocalFactory localFactory = localFactoryLazy.getValue();
            final Integer siteId = site.getId();
            final Integer orderId = taskExtended.getTask().getId();
            // The text holds the position of this sighting, the total beacons across the task, and
            // the id. Example: with 2 seen and 5 in total it shows 3, 5 and the id, because the
            // count is taken before addSeenBeacon.
            COMMENT comment = localFactory.createCommentEntry(orderId, CommentTypeEnum.BEACON_PASSED,
                    getString(R.string.string_placeholder,
                            taskExtended.getSeenBeacons().size() + 1,
                            taskExtended.getBeacons(null).size(),
                            beaconId),
                    siteId);
            localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), activity);
            // Recorded after the comment, so the "+ 1" above counts this beacon exactly once.
            taskExtended.addSeenBeacon(siteId, beaconId);
            // the vineyard counts as finished once all of its beacons have been seen
            boolean vineyardFinished = taskExtended.getSeenBeacons(siteId).size() ==
                    taskExtended.getBeaconsBySiteId(siteId).size();
            // On finishing, the site gets an auto-finish comment, a FINISH status job and the
            // local FINISHED status. A time log is added only while the order itself is not
            // finished, and the current site is cleared. Otherwise this site becomes the current
            // one.
            if(vineyardFinished) {
                comment = localFactory.createCommentEntry(orderId,
                        CommentTypeEnum.FINISHED_VINEYARD_AUTO, site.getLabel(), site.getId());
                localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), activity);
                jobManagerLazy.getValue().addJobInBackground(
                        new AddStatusJob(taskExtended.getTask().getId(), siteId, UserSiteStatus.TriggerEnum.FINISH.name()));
                taskExtended.setVineyardStatus(siteId, UserVineyardStatusEnum.FINISHED, CommentTypeEnum.FINISHED_VINEYARD_AUTO);
                if(!taskExtended.getFinished()) {
                    final TimeLogManager timeLogManager = timeLogManagerLazy.getValue();
                    timeLogManager.addTimeLog(timeLogManager.getCostCenterIdForSite(site), null, site.getId(),
                        true, taskExtended);
                }
                taskExtended.setCurrentSite(null);
            } else {
                taskExtended.setCurrentSite(taskExtended.getSiteById(site.getId()));
            }
        }
    }

    /**
     * Sticky, so an OrderFinishedEvent posted before registration is still delivered.
     * FinishDialogCancelListener removes it. Nothing happens while the finish dialog is showing,
     * which keeps repeated events from stacking.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void finishOrder(OrderFinishedEvent event) {
        CommentTypeEnum commentTypeEnum = event.getCommentTypeEnum();
        if(commentTypeEnum == null || taskExtended == null) {
            return;
        }

        if(orderFinishDialog == null || !orderFinishDialog.isShowing()) {
            boniturStateOwnerLazy.getValue().clearFinishedBoniturOrder();
            // FINISHED_VINEYARD_MANUAL opens the comment dialog. The auto types finish at once
            // with the last finished site, or else ask for a site in VineyardsDialog, which calls
            // back onVineyardsDialogPositiveClick. Any other type only clears the finished Bonitur
            // order.
            switch (commentTypeEnum) {
                case FINISHED_VINEYARD_MANUAL:
                    showOrderFinishDialog(commentTypeEnum);
                    break;
                case FINISHED_VINEYARD_AUTO:
                case FINISHED_AUTO:
                    if(event.getLastFinishedSite() != null) {
                        onVineyardsDialogPositiveClick(event.getLastFinishedSite());
                        break;
                    } else {
                        new VineyardsDialog(getContext(), taskExtended, this::onVineyardsDialogPositiveClick);
                        break;
                    }
            }
        }
    }

    /**
     * Dismisses any earlier dialog, so only one is ever shown. The same listener serves the
     * negative button and cancel, and both reset the finished flag.
     */
    public void showOrderFinishDialog(CommentTypeEnum cte) {
        if (orderFinishDialog != null) {
            orderFinishDialog.dismiss();
        }
        FinishDialogCancelListener listener = new FinishDialogCancelListener();
        orderFinishDialog = DialogHelper.getDialog(getContext(), cte, new FinishDialogClickListener(), listener);
        orderFinishDialog.setOnCancelListener(listener);
        orderFinishDialog.show();
    }

    /**
     * Finishes the order after a site is known, without asking for a user comment. The closing
     * comment is written before the sync event is posted. Time logs are then closed for the chosen
     * site's cost center.
     */
    private void onVineyardsDialogPositiveClick(final Site site) {
        presenter.cleanUpVpa();
        LocalFactory localFactory = localFactoryLazy.getValue();
        final Integer orderId = taskExtended.getTask().getId();
        COMMENT comment = localFactory.createCommentEntry(orderId,
                CommentTypeEnum.FINISHED_AUTO, null, null);
        localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), activity);
        sm.setLastFinishedOrderId(orderId);
        EventBus.getDefault().post(new StartSyncEvent(taskExtended));
        localFactory.deleteComments(null, null, null, true);

        final TimeLogManager timeLogManager = timeLogManagerLazy.getValue();
        timeLogManager.finishTheUnfinished(timeLogManager.getCostCenterIdForSite(site), site.getId());
        // Cleared as on a manual finish, or the task list would reopen the finished order.
        taskStateOwner.setCurrentActiveTask(null);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The back stack is cleared first, so Back from the task list cannot return to the
        // finished order.
        FragmentManagerExtensionKt.clearBackStack(fragmentManager);
        FragmentManagerExtensionKt.changeFragment(fragmentManager, TaskListFragment.newInstance());
    }

    @Override
    public void showOrderFinishDialog() {
        showOrderFinishDialog(CommentTypeEnum.FINISHED_MANUAL);
    }

    private class FinishDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The comment is trimmed, so spaces do not count. With a minimum of 3, an input of "ok
            // " becomes "ok", length 2, and only shows the field error.
            String comment = ((EditText)orderFinishDialog.findViewById(R.id.et_comment)).getText().toString().trim();
            if (comment.length() < Const.MINIMAL_COMMENT_LENGTH) {
                ((EditText)orderFinishDialog.findViewById(R.id.et_comment)).setError(getString(R.string.enter_at_least_3_characters));
                return;
            }
            // Time logs are written for the sites not yet finished, ignoring other users'
            // progress, before the order is closed.
            timeLogManagerLazy.getValue().addTimeLogs(taskExtended.getUnfinishedSitesIgnoringOtherUsers(), true, taskExtended);
            presenter.cleanUpVpa();
            LocalFactory localFactory = localFactoryLazy.getValue();
            final Integer orderId = taskExtended.getTask().getId();
            COMMENT commentEntry = localFactory.createCommentEntry(orderId, CommentTypeEnum.FINISHED_MANUAL, comment, null);
            localFactory.addComment(Collections.singletonList(commentEntry), commentEntry.getMessage(), activity);
            // GPS logs of this order and user are dropped. The FORCE_FINISH job has a null site,
            // so it targets the whole order.
            localFactory.deleteGpsLogs(orderId, sm.getUserId(), null);
            sm.setLastFinishedOrderId(orderId);
            jobManagerLazy.getValue().addJobInBackground(
                    new AddStatusJob(orderId, null, UserOrderStatus.TriggerEnum.FORCE_FINISH.name()));
            EventBus.getDefault().post(new StartSyncEvent(taskExtended));
            localFactory.deleteComments(null, null, null, true);
            // Dismissed only after all local writes and the sync post, and before the active task
            // is cleared and the view changes.
            orderFinishDialog.dismiss();
            taskStateOwner.setCurrentActiveTask(null);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentManagerExtensionKt.clearBackStack(fragmentManager);
            FragmentManagerExtensionKt.changeFragment(fragmentManager, TaskListFragment.newInstance());
        }
    }

    /**
     * Serves both as the negative-button listener and as the cancel listener, so back-press and
     * the button behave the same.
     */
    private class FinishDialogCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            resetTaskFinishedStatus();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            resetTaskFinishedStatus();
        }

        /**
         * Clears the flag that onResume checks. It also drops the sticky OrderFinishedEvent, so a
         * later registration does not start finishing again.
         */
        private void resetTaskFinishedStatus() {
            taskExtended.setFinished(false);
            EventBus.getDefault().removeStickyEvent(OrderFinishedEvent.class);
        }
    }

}
