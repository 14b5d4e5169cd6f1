/*
 * Shows the task that TaskStateOwner holds as selected and lets the user start it, either directly
 * or by first choosing equipment. onCreate reads that task and the equipment list from the
 * arguments, and onCreateView fills the bound views from them. Both start buttons go the same way:
 * a privacy check, then a location permission callback, then on Android Q and later a background
 * location step. They end in goToOrder or goToSelectEquipment, which write the task and GPS flag
 * into TaskStateOwner before switching fragments. The team list is rebuilt from EventBus events,
 * which arrive only between onStart and onStop.
 */
package de.zalrato.vineyardcloud.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.dialog.TaskTeamDialogBuilder;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.event.TaskTeamChangedEvent;
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory;
import de.zalrato.vineyardcloud.listener.SiteLabelClickListener;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.TaskDeadlineEnum;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.TaskKt;
import de.zalrato.vineyardcloud.permissions.PermissionBackgroundLocationStateRepository;
import de.zalrato.vineyardcloud.permissions.PermissionDialog;
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.User;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.task.TaskTeamHelper;
import de.zalrato.vineyardcloud.task.TaskTeamRepository;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import de.zalrato.vineyardcloud.util.HardwareCheck;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class OrderDetailFragment extends Fragment {

    /**
     * ButterKnife fills these view fields in onCreateView; they are null before that and after an
     * early return they are bound but never filled with task data.
     */
    @BindView(R.id.txtHeadline)
    TextView tvHeader;
    @BindView(R.id.txtVineyard)
    TextView tvVineyard;
    @BindView(R.id.txtDueDate)
    TextView tvDueDate;
    @BindView(R.id.tv_tmp_worker_count)
    TextView tvTempWorkerCount;
    @BindView(R.id.txtDescription)
    TextView tvDescription;
    @BindView(R.id.go_to_running_order)
    Button btnRunningOrder;
    @BindView(R.id.go_to_select_worker)
    Button btnSelectWorker;
    @BindView(R.id.task_remaining_area)
    LinearLayout layoutAreaFraction;
    @BindView(R.id.task_total_area_value)
    TextView textViewTotalArea;
    @BindView(R.id.task_finished_area_value)
    TextView textViewFinishedArea;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;

    @BindView(R.id.go_to_select_equipment)
    Button btnSelectEquipment;
    @BindView(R.id.ll_equipment_wrapper)
    LinearLayout equipmentWrapper;
    @BindView(R.id.ll_equipment)
    LinearLayout equipmentContent;
    @BindView(R.id.ll_taskTeam_wrapper)
    LinearLayout taskTeamWrapper;
    @BindView(R.id.ll_taskTeam)
    LinearLayout taskTeamContent;

    /**
     * Taken from taskExtended in onCreate; it stays null when no task was selected, and
     * onCreateView uses that to skip filling the views.
     */
    private Task task;
    private TaskExtended taskExtended;
    /**
     * Read from the "equipment_list" argument and handed on unchanged to OrderEquipmentFragment;
     * it stays null if the fragment was built without arguments.
     */
    private ArrayList<Equipment> completeEquipments;
    /**
     * Global user list from CustomerDataHolder, read once in onCreate; team member names are
     * looked up in it.
     */
    private ArrayList<User> users;
    private FragmentActivity activity;
    private Application application;

    /**
     * These start types also serve as permission request codes, so onRequestPermissionsResult can
     * tell which start path to resume: 0 goes on to the running order, any other code to equipment
     * selection.
     */
    private final int START_TYPE_NORMAL = 0;
    private final int START_TYPE_EQUIPMENT = 2;

    /**
     * Koin lazies resolve their dependency on the first getValue call, not when the fragment is
     * built.
     */
    private final Lazy<PermissionDialog> permissionDialogLazy = KoinJavaComponent.inject(PermissionDialog.class);
    private final Lazy<TaskStateOwner> taskStateOwnerLazy;
    private final Lazy<RunningOrderFragmentFactory> runningOrderFragmentFactoryLazy = KoinJavaComponent.inject(RunningOrderFragmentFactory.class);
    private final Lazy<SettingsManager> settingsManagerLazy = KoinJavaComponent.inject(SettingsManager.class);
    private final Lazy<HardwareCheck> hardwareCheckLazy;

    @OnClick(R.id.go_to_select_equipment)
    public void onSelectEquipmentClick() {
        // The privacy check runs before any permission request; without acceptance only a
        // rationale dialog is shown and nothing is started.
        int userId = settingsManagerLazy.getValue().getUserId();
        if (PrivacyStateRepository.INSTANCE.hasAccepted(userId)) {
            // The callback result picks the path: 1 goes on with GPS access (through the
            // background step on Q and later), 2 shows a rationale and then goes on without, 3
            // goes on without at once, and any other value does nothing. Unlike the order button,
            // results 1 and 2 recheck privacy acceptance inside the callback.
            hardwareCheckLazy.getValue().requestLocationPermission(result -> {
                if (result == 1 && PrivacyStateRepository.INSTANCE.hasAccepted(userId)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestBackgroundPermission(START_TYPE_EQUIPMENT);
                    } else {
                        // go to equipment select fragment
                        goToSelectEquipment(true);
                    }
                } else if (result == 2 && PrivacyStateRepository.INSTANCE.hasAccepted(userId)) {
                    // display rationale dialog, then continue without GPS access
                    AlertDialog.Builder builder = permissionDialogLazy.getValue().createRationaleDialog(getContext(), getString(R.string.permission_title_location), getString(R.string.permission_denied_location));
                    builder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                        dialog.dismiss();
                        goToSelectEquipment(false);
                    });
                    builder.create().show();
                }else if(result == 3){
                    goToSelectEquipment(false);
                }
            });
        } else {
            // privacy disclaimer not accepted --> display location permission disclaimer
            AlertDialog.Builder builder = permissionDialogLazy.getValue().createRationaleDialog(getContext(), getString(R.string.permission_title_location), getString(R.string.permission_denied_location));
            builder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> dialog.dismiss());
            builder.create().show();
        }
    }

    @OnClick(R.id.go_to_running_order)
    public void onGotoOrderClick() {
        int userId = settingsManagerLazy.getValue().getUserId();
        if (PrivacyStateRepository.INSTANCE.hasAccepted(userId)) {
            // Same result handling as the equipment button, but the privacy state is not checked
            // again inside the callback.
            hardwareCheckLazy.getValue().requestLocationPermission(result -> {
                if (result == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        requestBackgroundPermission(START_TYPE_NORMAL);
                    } else {
                        goToOrder(true);
                    }
                } else if (result == 2) {
                    AlertDialog.Builder builder = permissionDialogLazy.getValue().createRationaleDialog(getContext(), getString(R.string.permission_title_location), getString(R.string.permission_denied_location));
                    builder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> {
                        dialog.dismiss();
                        goToOrder(false);
                    });
                    builder.create().show();
                }else if (result == 3) {
                    goToOrder(false);
                }
            });
        } else {
            // privacy disclaimer not accepted
            AlertDialog.Builder builder = permissionDialogLazy.getValue().createRationaleDialog(getContext(), getString(R.string.permission_title_location), getString(R.string.permission_denied_location));
            builder.setPositiveButton(android.R.string.ok, (dialog, whichButton) -> dialog.dismiss());
            builder.create().show();
        }
    }

    private void goToSelectEquipment(boolean hasPermission) {

        VCMemoryLog.getInstance().d(Helper.getLogTag(OrderDetailFragment.class, "btnSelectEquipment.onClickListener"), "Going to Equipment Select Fragment");

        // save selected task in TaskStateOwner
        taskStateOwnerLazy.getValue().setSelectedTask(taskExtended);

        taskStateOwnerLazy.getValue().setCanAccessGPS(hasPermission);

        // fragment to switch to
        OrderEquipmentFragment equipmentFragment = OrderEquipmentFragment.newInstance(completeEquipments);

        // safe switch to next fragment
        FragmentManagerExtensionKt.changeFragment(activity.getSupportFragmentManager(), equipmentFragment);

    }

    private void goToOrder(boolean hasPermission) {

        VCMemoryLog.getInstance().d(Helper.getLogTag(OrderDetailFragment.class, "btnRunningOrder.onClickListener"), "Order started...");

        // The task becomes the active one and the selection is cleared, so the same task is not
        // also held as a pending selection once it is running.
        taskStateOwnerLazy.getValue().setCurrentActiveTask(taskExtended);
        taskStateOwnerLazy.getValue().setSelectedTask(null);

        taskStateOwnerLazy.getValue().setCanAccessGPS(hasPermission);

        // clear the back stack so the running order becomes the new root fragment
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentManagerExtensionKt.clearBackStack(fragmentManager);

        // fragment to switch to
        Fragment runningOrderFragment = runningOrderFragmentFactoryLazy.getValue().newInstance();

        // safe switch to next fragment
        FragmentManagerExtensionKt.changeFragment(fragmentManager, runningOrderFragment);

    }

    /**
     * Method for factory instantiation (set args)
     */
    public static OrderDetailFragment newInstance(ArrayList<Equipment> equipmentList) {
        // Equipment list is serialized into the arguments, so onCreate can read it back after the
        // fragment is recreated.
        OrderDetailFragment detailsFragment = new OrderDetailFragment();
        Bundle args = new Bundle();

        args.putSerializable("equipment_list", equipmentList);

        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    public OrderDetailFragment(){
        // The parameter lambda calls getActivity only when the lazy is first resolved, so these
        // two must not be used before the fragment is attached to an activity.
        taskStateOwnerLazy = KoinJavaComponent.inject(TaskStateOwner.class, null, () -> DefinitionParametersKt.parametersOf(getActivity()));
        hardwareCheckLazy = KoinJavaComponent.inject(HardwareCheck.class,null,() -> DefinitionParametersKt.parametersOf(getActivity()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // Activity and application are cached for the navigation calls and for the site click
        // listener built in onCreateView.
        activity = getActivity();
        application = activity.getApplication();
        taskExtended = taskStateOwnerLazy.getValue().getSelectedTask();
        users = CustomerDataHolder.INSTANCE.getUsers();
        // Without a selected task the fragment leaves through the back action; task stays null and
        // onCreateView then returns the view without filling it.
        if (taskExtended == null) {
            activity.onBackPressed();
        } else {
            task = taskExtended.getTask();
        }

        if (getArguments() != null) {
            completeEquipments = (ArrayList<Equipment>) getArguments().getSerializable("equipment_list");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart and onStop, so team change events sent while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_detail, container, false);
        ButterKnife.bind(this, rootView);
        if (task == null) {
            return rootView;
        }

        // Lifts any ellipsis and line limit the layout may set, so the whole description is shown.
        tvDescription.setEllipsize(null);
        tvDescription.setMaxLines(Integer.MAX_VALUE);

        // define properties
        tvHeader.setText(task.getLabel());
        tvOrderType.setText(taskExtended.getOrderTypeLabel(getResources(), activity.getPackageName()));
        tvDescription.setText(task.getDescription());

        // Filling of the finished and total area views is done in renderAreaFraction.
        TaskKt.renderAreaFraction(task, layoutAreaFraction, textViewFinishedArea, textViewTotalArea, requireContext());

        // Set tvVineyard text to name of parcel if there is only one target site, otherwise set to number of target sites and make
        // clickable for more detailed information.
        if (taskExtended.getSites().size() == 1) {
            // With exactly one site its label is shown; any other count, zero included, shows the
            // count string and makes the label clickable.
            tvVineyard.setText(((Site) taskExtended.getSites().get(0)).getLabel());
        } else {
            tvVineyard.setText(getString(R.string.parcels, taskExtended.getSites().size()));
            tvVineyard.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_bg));
            tvVineyard.setClickable(true);
            // The click listener comes from Koin with the parameters false and the application;
            // the extended task is attached to the view as its tag.
            tvVineyard.setOnClickListener(KoinJavaComponent.inject(SiteLabelClickListener.class, null, () -> DefinitionParametersKt.parametersOf(false, application)).getValue());
            tvVineyard.setTag(taskExtended);
        }

        // format due date: show a message text depending on due date
        String dueDate;
        // getDateReadable compares the deadline with the current time; EXACT shows the date as
        // two-digit day and month with a four-digit year, EXACT_OUTDATED shows it in red, TODAY is
        // bold, YESTERDAY is red, and any other result leaves the field empty.
        TaskDeadlineEnum dateReadable = Helper.getDateReadable(task.getDeadlineDate(), new Date());
        if (dateReadable == TaskDeadlineEnum.EXACT) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            dueDate = formatter.format(task.getDeadlineDate());
            tvDueDate.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
        } else if (dateReadable == TaskDeadlineEnum.EXACT_OUTDATED) {
            tvDueDate.setTextColor(ContextCompat.getColor(activity, R.color.markerRed));
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
            dueDate = formatter.format(task.getDeadlineDate());
        } else if (dateReadable == TaskDeadlineEnum.TODAY) {
            tvDueDate.setTypeface(null, Typeface.BOLD);
            tvDueDate.setTextColor(activity.getResources().getColor(R.color.textColor));
            dueDate = activity.getString(R.string.date_today);
        } else if (dateReadable == TaskDeadlineEnum.TOMORROW) {
            dueDate = activity.getString(R.string.date_tomorrow);
            tvDueDate.setTextColor(ContextCompat.getColor(activity, R.color.textColor));
        } else if (dateReadable == TaskDeadlineEnum.YESTERDAY) {
            tvDueDate.setTextColor(ContextCompat.getColor(activity, R.color.markerRed));
            dueDate = activity.getString(R.string.date_yesterday);
        } else {
            dueDate = "";
        }
        tvDueDate.setText(dueDate);

        tvTempWorkerCount.setText(String.valueOf(taskExtended.getTempWorkerCount()));

        // hide or show buttons depending on if equipment is selected or not
        if (taskExtended.getEquipmentList().isEmpty()) {
            // there's no equipment --> show direct order start
            btnSelectEquipment.setVisibility(View.GONE);
            equipmentWrapper.setVisibility(View.GONE);
            btnRunningOrder.setVisibility(View.VISIBLE);
        } else {
            // show select equipment button first; running order has to wait
            btnSelectEquipment.setVisibility(View.VISIBLE);
            equipmentWrapper.setVisibility(View.VISIBLE);
            btnRunningOrder.setVisibility(View.GONE);
        }

        refreshEquipmentContent();

        btnSelectWorker.setOnClickListener(view -> {

            // load current TaskTeam for showing them in Popup. If there is none, create new one from selected order.
            int orderId = taskExtended.getTask().getId();
            int userId = settingsManagerLazy.getValue().getUserId();
            // The team is looked up by order id and the current user's id.
            TaskTeam currentTaskTeam = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(orderId, userId);

            if (currentTaskTeam != null) {
                // there is already a TaskTeam for this order in the local db: show this TaskTeam
                TaskTeamDialogBuilder.INSTANCE.showOverviewDialog(currentTaskTeam, view.getContext());

            } else {
                // there is no TaskTeam in the local db: create a new one from the current order
                TaskTeam taskTeam = new TaskTeam();
                taskTeam.setOrderId(taskExtended.getTask().getId());
                taskTeam.setSuperVisorId(settingsManagerLazy.getValue().getUserId());
                TaskTeamDialogBuilder.INSTANCE.showOverviewDialog(taskTeam, view.getContext());
            }
        });

        // show button and taskTeam content only if user has permission for it
        if (settingsManagerLazy.getValue().getUserInfo().hasPermission("BASE.CAN_HAVE_ROLE_SUPERVISOR")) {

            btnSelectWorker.setVisibility(View.VISIBLE);
            taskTeamWrapper.setVisibility(View.VISIBLE);
            refreshTaskTeamContent();
        } else {

            btnSelectWorker.setVisibility(View.GONE);
            taskTeamWrapper.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Event is triggered, after Supervisor changed the TaskTeam for the current order.
     * After this event is received, refreshTaskTeamContent() shows the new TaskTeam.
     *
     * @param event        Send info about changes in TaskTeam
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskTeamChanged(TaskTeamChangedEvent event) {

        // Events with isChanged false are ignored, so the list is rebuilt only for real changes.
        if (event.isChanged()) {
            Log.d(event.getClass().getSimpleName(), "" + event.isChanged());
            // Update UI with new TaskTeam
            refreshTaskTeamContent();
        }
    }

    /**
     * Refresh TaskTeam Content on Screen if called first time or event is triggered sign changes in TaskTeam.
     */
    private void refreshTaskTeamContent() {

        // Eight dp converted to pixels and truncated, used as top and bottom padding; at density
        // 2.0 this gives 16 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int spTypedPxValue = (int) px;

        // Clearing first keeps repeated refreshes from adding the names twice.
        taskTeamContent.removeAllViews();

        // load the TaskTeam of the current order
        int orderId = taskExtended.getTask().getId();
        int userId = settingsManagerLazy.getValue().getUserId();
        TaskTeam currentTaskTeam = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(orderId, userId);
        // names of the team members are taken from the global user list
        ArrayList<String> userNames = new ArrayList<>();

        // With no stored team the list stays empty; members not found in the global user list are
        // not shown.
        if (currentTaskTeam != null) {
            for (User u : users) {

                if (TaskTeamHelper.INSTANCE.containsUser(currentTaskTeam, u)) {

                    // Names are written as last name, comma, first name and then sorted without
                    // regard to case.
                    userNames.add(u.getLastname() + ", " + u.getFirstname());
                }
            }
            // sort alphabetically
            Collections.sort(userNames, String::compareToIgnoreCase);

            for (String u : userNames) {
                TextView tv = new TextView(taskTeamContent.getContext());
                tv.setText(u);
                tv.setPadding(0, spTypedPxValue, 0, spTypedPxValue);
                taskTeamContent.addView(tv);
                // Every name is followed by a divider and the last divider is removed afterwards;
                // three names give six children, then five. With no names the count is zero and
                // nothing is removed.
                taskTeamContent.addView(createDivider(taskTeamContent.getContext()));
            }
            // remove last divider
            if (taskTeamContent.getChildCount() != 0) {
                taskTeamContent.removeViewAt(taskTeamContent.getChildCount() - 1);
            }
        }
    }

    /**
     * Refresh Equipment Content on Screen
     */
    private void refreshEquipmentContent() {

        // Same eight dp padding as the team list, truncated to whole pixels.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        int spTypedPxValue = (int) px;

        equipmentContent.removeAllViews();

        ArrayList<String> equipments = new ArrayList<>();

        // Labels come from the task's own equipment list, not from completeEquipments.
        for (Equipment e : taskExtended.getEquipmentList()) {

            equipments.add(e.getLabel());
        }

        Collections.sort(equipments, String::compareToIgnoreCase);

        for (String e : equipments) {
            TextView tv = new TextView(equipmentContent.getContext());
            tv.setText(e);
            tv.setPadding(0, spTypedPxValue, 0, spTypedPxValue);
            equipmentContent.addView(tv);
            equipmentContent.addView(createDivider(equipmentContent.getContext()));
        }
        // remove last divider
        if (equipmentContent.getChildCount() != 0) {
            equipmentContent.removeViewAt(equipmentContent.getChildCount() - 1);
        }
    }

    private View createDivider(Context context) {

        View divider = new View(context);

        // divider is one dp high, but at least one pixel
        int height = (int) getResources().getDisplayMetrics().density;
        if (height < 1) {
            height = 1;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);

        divider.setLayoutParams(params);
        // Fixed opaque color as an ARGB literal, not taken from the theme.
        divider.setBackgroundColor(0xFFCCCCCC);

        return divider;
    }

    private void requestBackgroundPermission(int startType) {
        Log.d("Background", "Background requested");
        // The rationale is shown only if background location is not granted and no denial has been
        // stored; otherwise the chosen start goes on at once with GPS access.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && !PermissionBackgroundLocationStateRepository.INSTANCE.permissionBackgroundLocationIsDenied(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {

            AlertDialog.Builder builder = permissionDialogLazy.getValue().createRationaleDialog(getContext(), getString(R.string.permission_title_location_background), getString(R.string.permission_rationale_location_background));
            builder.setPositiveButton(getString(R.string.turn_on), (dialog, whichButton) -> {
                dialog.dismiss();
                // startType is passed as the request code, which onRequestPermissionsResult uses
                // to resume the same start path.
                requestPermissions(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, startType);
            });
            builder.setNegativeButton(getString(R.string.no_thanks), (dialog, whichButton) -> {
                // Declining stores a denial, so later starts skip this dialog, and the start still
                // goes on with hasPermission true.
                PermissionBackgroundLocationStateRepository.INSTANCE.savePermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION,true);
                if (startType == START_TYPE_NORMAL){
                    goToOrder(true);
                }else{
                    goToSelectEquipment(true);
                }
            });
            builder.setIcon(R.drawable.ic_location_on_lightblue_24dp);
            Log.d("Background", "Rationale");
            builder.create().show();
        } else {
            if (startType == START_TYPE_NORMAL) {
                goToOrder(true);
            } else {
                goToSelectEquipment(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial is stored only when background location was denied and Android no longer
        // reports a rationale to show; a denial that may still be asked about again is not stored.
        if (permissions.length > 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && grantResults[0] == PackageManager.PERMISSION_DENIED && ! ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
            PermissionBackgroundLocationStateRepository.INSTANCE.savePermissionState(Manifest.permission.ACCESS_BACKGROUND_LOCATION,true);
        }
        // Whatever the grant result, the start resumes with hasPermission true; request code 0
        // continues to the running order and any other code to equipment selection.
        if (requestCode == START_TYPE_NORMAL) {
            goToOrder(true);
        } else {
            goToSelectEquipment(true);
        }
    }
}
