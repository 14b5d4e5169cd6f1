/*
 * Shows the details of the currently active task and ties that task to background jobs and bus
 * events while the screen is in use. onCreate takes the active task from the task state owner and
 * the presenter from a Koin scope named in the arguments. onCreateView fills the header views and,
 * for bonitur and plant protection orders, adds their handler views and queues jobs that fetch
 * survey, bonitur and file data. Those jobs answer through EventBus, and the subscriber methods,
 * active only between onStart and onStop, store the results in the bonitur state owner and refresh
 * the views. Comments, pause and resume, reload and cancellation all go through the shared local
 * factory and job manager, and cancelling clears the active task and returns to the task list.
 */
package de.zalrato.vineyardcloud.fragment.runningorder;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.TimeLogManager;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.FileRepresentationDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Survey;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.db.workstate.WorkStateRepository;
import de.zalrato.vineyardcloud.event.BoniturDoneEvent;
import de.zalrato.vineyardcloud.event.BoniturFilesReceivedEvent;
import de.zalrato.vineyardcloud.event.PauseEndEvent;
import de.zalrato.vineyardcloud.event.PauseStartEvent;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.event.StartSyncEvent;
import de.zalrato.vineyardcloud.event.VineyardChangedEvent;
import de.zalrato.vineyardcloud.event.VineyardListChangedEvent;
import de.zalrato.vineyardcloud.event.VineyardStatusChangedEvent;
import de.zalrato.vineyardcloud.fragment.TaskListFragment;
import de.zalrato.vineyardcloud.job.AddStatusJob;
import de.zalrato.vineyardcloud.job.GetBoniturFilesJob;
import de.zalrato.vineyardcloud.job.GetBoniturJob;
import de.zalrato.vineyardcloud.job.GetGwfCalculationEntriesJob;
import de.zalrato.vineyardcloud.job.GetSurveyJob;
import de.zalrato.vineyardcloud.job.PersistTaskListJob;
import de.zalrato.vineyardcloud.job.PostUserOrderLiveDataJob;
import de.zalrato.vineyardcloud.listener.SiteLabelClickListener;
import de.zalrato.vineyardcloud.location.LocationStateOwner;
import de.zalrato.vineyardcloud.model.BoniturOrderDataHandler;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.model.PlantProtectionHandler;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.TaskKt;
import de.zalrato.vineyardcloud.restclient.model.BoniturOrderSiteData;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionPayload;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.task.TaskListFetcher;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.task.runningTask.RunningTaskPresenter;
import de.zalrato.vineyardcloud.util.DialogHelper;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;
import de.zalrato.vineyardcloud.util.VineyardsDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.core.scope.Scope;
import org.koin.java.KoinJavaComponent;

/**
 * onCreateView dereferences taskExtended without a null check, so an active task must exist in the
 * task state owner when this fragment is created.
 */
public class DetailsFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the Koin scope id; onCreate reads it back to
     * look up the presenter in that scope.
     */
    private static final String PRESENTER_SCOPE_ID = "presenterScopeId";

    private FragmentActivity activity;
    private Application application;

    @BindView(R.id.txtHeadline)
    TextView tvHeader;
    @BindView(R.id.txtVineyard)
    TextView vineyard;
    @BindView(R.id.txtDescription)
    TextView tvDescription;
    @BindView(R.id.txtDueDate)
    TextView dueDate;
    @BindView(R.id.ll_data_container)
    LinearLayout llAdditionalData;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_tmp_worker_count)
    TextView tempWorkerCount;
    @BindView(R.id.btnCancel)
    ImageButton btnCancel;
    @BindView(R.id.btnComment)
    ImageButton btnComment;
    @BindView(R.id.tv_show_path_status)
    TextView tvShowPathStatus;
    @BindView(R.id.task_remaining_area)
    LinearLayout layoutAreaFraction;
    @BindView(R.id.task_finished_area_value)
    TextView textViewFinishedArea;
    @BindView(R.id.task_total_area_value)
    TextView textViewTotalArea;

    /**
     * Each Lazy resolves its dependency from Koin on the first getValue. The task state owner is
     * built with the activity as parameter, and the lambda reads the activity field only at that
     * moment, so the first getValue must come after onCreate assigns activity, as it does there.
     */
    private Lazy<TaskStateOwner> taskStateOwnerLazy = KoinJavaComponent.inject(TaskStateOwner.class, null,
            () -> DefinitionParametersKt.parametersOf(activity));
    private Lazy<SettingsManager> settingsManagerLazy = KoinJavaComponent.inject(SettingsManager.class);
    private Lazy<JobManager> jobManagerLazy = KoinJavaComponent.inject(JobManager.class);
    private Lazy<TimeLogManager> timeLogManagerLazy = KoinJavaComponent.inject(TimeLogManager.class);
    private Lazy<LocationStateOwner> locationStateOwnerLazy = KoinJavaComponent.inject(LocationStateOwner.class);
    private Lazy<LocalFactory> localFactoryLazy = KoinJavaComponent.inject(LocalFactory.class);
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private Lazy<ResponseHolderWrapper> responseHolderWrapperLazy = KoinJavaComponent.inject(ResponseHolderWrapper.class);
    private Lazy<TaskListFetcher> taskListFetcherLazy = KoinJavaComponent.inject(TaskListFetcher.class);

    /**
     * Active task taken in onCreate; onResponseRecievedChanged swaps its inner Task for a newer
     * copy, and pause, restart, comments and cancellation all act on it.
     */
    private TaskExtended taskExtended;

    /**
     * Non-null only when PlantProtectionHandler.forTask finds plant protection data in
     * onCreateView; every use checks for null.
     */
    private PlantProtectionHandler plantProtectionHandler;

    /**
     * Non-null only for bonitur orders, as decided by BoniturOrderDataHandler.forTask in
     * onCreateView; the bonitur subscribers check for null before using it.
     */
    private BoniturOrderDataHandler boniturOrderDataHandler;

    /**
     * Set only when arguments are present; onVineyardsDialogPositiveClick calls it without a null
     * check, so the fragment must be made through newInstance.
     */
    private RunningTaskPresenter presenter;

    @OnClick(R.id.btnComment)
    public void onBtnCommentClick(View view) {
        showDialog(view.getContext());
    }

    @OnClick(R.id.btnCancel)
    public void onBtnCancelClick(View view) {
        // The dialog calls onVineyardsDialogPositiveClick with the chosen site when the user
        // confirms, which cancels the whole task.
        new VineyardsDialog(view.getContext(), taskExtended, this::onVineyardsDialogPositiveClick);
    }

    /**
     * The scope id goes into the arguments rather than a field, so it is still there when the
     * system recreates the fragment and onCreate runs again.
     */
    public static DetailsFragment newInstance(String presenterScopeId) {
        DetailsFragment detailsFragment = new DetailsFragment();

        Bundle args = new Bundle();
        args.putString(PRESENTER_SCOPE_ID, presenterScopeId);
        detailsFragment.setArguments(args);

        return detailsFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // findItem expects the reload item to exist in the menu inflated by the host; this
        // fragment only makes it visible, and onOptionsItemSelected handles its click.
        menu.findItem(R.id.action_reload).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getScope looks up an existing scope by id, so a scope with that id must have been
            // created before this fragment is.
            Scope presenterScope = KoinJavaComponent.getKoin().getScope(bundle.getString(PRESENTER_SCOPE_ID));
            presenter = presenterScope.get(RunningTaskPresenter.class);
        }

        activity = getActivity();
        application = activity.getApplication();
        taskExtended = taskStateOwnerLazy.getValue().getActiveTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup createdView, Bundle savedInstanceState) {
        // Requesting the options menu here makes onCreateOptionsMenu run, so the reload action
        // appears.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_rodetails, createdView, false);
        ButterKnife.bind(this, view);

        // Clearing the ellipsize and lifting the line limit lets the full description show,
        // however long it is.
        tvDescription.setEllipsize(null);
        tvDescription.setMaxLines(Integer.MAX_VALUE);

        Task task = taskExtended.getTask();

        tvHeader.setText(task.getLabel());

        List<Site> taskSites = taskExtended.getSites();
        // With exactly one site its label is shown directly; with any other count, zero included,
        // the label becomes a bordered, clickable count built from the parcels string, and the
        // injected listener reads the task from the view's tag.
        if (taskSites.size() == 1) {
            vineyard.setText(taskSites.get(0).getLabel());
        } else {
            vineyard.setBackground(ContextCompat.getDrawable(activity, R.drawable.border_bg));
            vineyard.setText(getString(R.string.parcels, taskSites.size()));
            vineyard.setClickable(true);
            vineyard.setOnClickListener(KoinJavaComponent.inject(SiteLabelClickListener.class, null, () -> DefinitionParametersKt.parametersOf(true, application)).getValue());
            vineyard.setTag(taskExtended);
        }

        tvDescription.setText(task.getDescription());
        tvOrderType.setText(taskExtended.getOrderTypeLabel(getResources(), activity.getPackageName()));
        tempWorkerCount.setText(String.valueOf(taskExtended.getTempWorkerCount()));

        // DUE DATE
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        // The pattern gives a two-digit day and month and a four-digit year separated by dots,
        // using the default locale.
        dueDate.setText(sdf.format(task.getDeadlineDate()));

        // Create a BoniturOrderHandler and add all necessary Views if we have a Bonitur Order
        boniturOrderDataHandler = BoniturOrderDataHandler.forTask(taskExtended, activity);
        // Bonitur orders need the survey and each site's bonitur with its image files. These jobs
        // run in the background, and their results come back through the ResponseReceivedEvent and
        // BoniturFilesReceivedEvent subscribers below, which receive them only once onStart has
        // registered this fragment.
        if (boniturOrderDataHandler != null) {
            // Only for the account id 9 are the calculation entries of the current year fetched as
            // well.
            if (settingsManagerLazy.getValue().getUserInfo().getAccountId() == 9L) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
                String dateTime = dateFormat.format(Calendar.getInstance().getTime());
                // Formatting today as year-month-day with the root locale and splitting on the
                // dash leaves the four-digit year as the first part.
                String year = dateTime.split("-")[0];
                jobManagerLazy.getValue().addJobInBackground(new GetGwfCalculationEntriesJob(getString(R.string.receiving_gwf_calculation_entries), year));
            }
            // Only call the job to load the Survey if it was not already loaded
            if (boniturStateOwnerLazy.getValue().getSurvey() == null || !Objects.equals(boniturStateOwnerLazy.getValue().getSurvey().getId(), boniturOrderDataHandler.getSurveyId())) {
                // The survey job is skipped when the stored survey already has this order's survey
                // id; Objects.equals also treats two null ids as equal.
                jobManagerLazy.getValue().addJobInBackground(new GetSurveyJob(getString(R.string.queue_title_receiving_survey), boniturOrderDataHandler.getSurveyId()));
            }

            for (BoniturOrderSiteData siteData : boniturOrderDataHandler.getSiteData()) {
                // Sites whose bonitur id is already in the state owner's list are skipped, so
                // opening the same order again does not queue the fetches a second time. For each
                // new id, both the bonitur and its files are requested, with the id appended to
                // the queue titles.
                if (!boniturStateOwnerLazy.getValue().alreadyInList(siteData.getBoniturId())) {
                    jobManagerLazy.getValue().addJobInBackground(new GetBoniturJob(getString(R.string.queue_title_receiving_bonitur) + " " + siteData.getBoniturId(), siteData.getBoniturId()));
                    jobManagerLazy.getValue().addJobInBackground(new GetBoniturFilesJob(getString(R.string.queue_title_receiving_bonitur_files) + " " + siteData.getBoniturId(), siteData.getBoniturId()));
                }
            }

            // The bonitur view is added first, so it sits above the plant protection view and the
            // task's own additional data until onVineyardStatusChanged rebuilds it at the end of
            // the container.
            llAdditionalData.addView(boniturOrderDataHandler.getView(llAdditionalData.getContext()));
        }
        // Returns null when the task has no plant protection data, which leaves every plant
        // protection branch in this fragment inactive.
        plantProtectionHandler = PlantProtectionHandler.forTask(taskExtended);
        // Task has plant protection data from user
        if (plantProtectionHandler != null) {
            llAdditionalData.addView(plantProtectionHandler.getView(llAdditionalData.getContext()));
        }

        // Show additional data
        taskExtended.showAdditionalData(llAdditionalData);

        // Update the fraction of the task
        TaskKt.renderAreaFraction(task, layoutAreaFraction, textViewFinishedArea, textViewTotalArea, requireContext());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // On each start the broth leftover is recomputed and sent as live data for this task, so
        // the server gets the current sprayer leftover whenever the screen comes back into view.
        if (plantProtectionHandler != null) {
            plantProtectionHandler.updateBrothLeftover();
            PlantProtectionPayload payload = new PlantProtectionPayload();
            payload.setSprayerLeftOver(plantProtectionHandler.getSprayerLeftOver());

            jobManagerLazy.getValue().addJobInBackground(new PostUserOrderLiveDataJob(getString(R.string.queue_title_post_user_order_live_data, taskExtended.getTask().getLabel()), taskExtended.getTask().getId(), payload));
        }

        // Registering here and unregistering in onStop limits every subscriber below to the
        // started state; a sticky VineyardChangedEvent or BoniturDoneEvent posted while the
        // fragment was stopped is delivered right at this call.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering first stops event delivery before the plant protection values are read.
        EventBus.getDefault().unregister(this);

        if (plantProtectionHandler != null) {
            Double spentBroth = WorkStateRepository.INSTANCE.getSprayerLeftOver(plantProtectionHandler.getOrderId(), plantProtectionHandler.getUserId());
            Double inRoot = plantProtectionHandler.getSprayerLeftOver();
            Double sprayedArea = plantProtectionHandler.getSprayedArea();
            Double doses = null;
            if (spentBroth > 0) {
                if (spentBroth > inRoot) {
                    doses = spentBroth - inRoot;
                } else {
                    doses = inRoot;
                }
            }
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismissing the comment dialog here keeps it from outliving the fragment's window.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reload) {
            // The fetch answers through a callback, which hands the returned list to a job that
            // persists it; returning true marks the reload item as handled.
            taskListFetcherLazy.getValue().fetchTaskList((response) -> {
                // The application context is used, as the reply may arrive after the fragment has
                // been detached.
                jobManagerLazy.getValue().addJobInBackground(new PersistTaskListJob(response, application.getString(R.string.queue_title_receiving_task_list)));
                return Unit.INSTANCE;
            });
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * AlertDialog for the creation of comments
     */
    private AlertDialog alertDialog;

    private void showDialog(Context context) {
        // Only one comment dialog exists at a time: an open one is dismissed before the field is
        // replaced.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        VCMemoryLog.getInstance().d(Helper.getLogTag(DetailsFragment.class, "getDialog"), String.format("commentType=%s...", CommentTypeEnum.COMMENT_ORDER));

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        String title = DialogHelper.getDialogTitle(context, CommentTypeEnum.COMMENT_ORDER);
        // Title and message are set only when the helper returns non-empty text, so an empty
        // string leaves the dialog without that part.
        if (!title.isEmpty()) {
            alert.setTitle(title);
        }
        // The same cancelable flag decides below whether a Cancel button is added, so a dialog
        // that cannot be dismissed by the back key also has no Cancel button.
        alert.setCancelable(DialogHelper.getDialogCancelable(CommentTypeEnum.COMMENT_ORDER));

        String message = DialogHelper.getDialogMessage(context, CommentTypeEnum.COMMENT_ORDER);
        if (!message.isEmpty()) {
            alert.setMessage(message);
        }

        // add EditText
        final EditText input = new EditText(context);
        input.setVisibility(View.VISIBLE);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        // reject input containing surrogate characters (e.g. emoji)
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Any surrogate char in the inserted range makes the filter return an empty string,
            // which drops the whole insertion. Pasting letters with one emoji among them therefore
            // inserts nothing, while returning null keeps the input as typed.
            for (int charIdx = start; charIdx < end; charIdx++) {
                int type = Character.getType(source.charAt(charIdx));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            return null;
        };
        input.setFilters(new InputFilter[]{filter});
        alert.setView(input);

        // add OK button
        alert.setPositiveButton(DialogHelper.getDialogPositiveText(context, CommentTypeEnum.COMMENT_ORDER), null);

        // add Cancel button
        if (DialogHelper.getDialogCancelable(CommentTypeEnum.COMMENT_ORDER)) {
            alert.setNegativeButton(DialogHelper.getDialogNegativeText(context, CommentTypeEnum.COMMENT_ORDER), null);
        }

        alertDialog = alert.create();
        alertDialog.setOnShowListener(dialog -> {
            // The positive button exists only once the dialog is shown, which is why it is fetched
            // inside the show listener.
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                String message1 = input.getText().toString().trim();
                // The input is always visible here, so the check comes down to whether the trimmed
                // text is shorter than MINIMAL_COMMENT_LENGTH. If it is, the error is shown and
                // the dialog stays open.
                if (input.getVisibility() == View.VISIBLE && message1.length() < Const.MINIMAL_COMMENT_LENGTH) {
                    input.setError(getString(R.string.enter_at_least_3_characters));
                } else {
                    // The comment is tied to the site whose area contains the last known location
                    // and stored through the local factory with the application context; only
                    // after that is the dialog closed.
                    COMMENT comment1 = localFactoryLazy.getValue().createCommentEntry(
                            taskExtended.getTask().getId(), CommentTypeEnum.COMMENT_ORDER, message1,
                            taskExtended.getSiteIdWithPositionInside(locationStateOwnerLazy.getValue().getLastLocation()));
                    localFactoryLazy.getValue().addComment(Collections.singletonList(comment1), comment1.getMessage(), application);
                    alertDialog.dismiss();
                }
            });
        });

        alertDialog.show();
    }

    /**
     * ####### EVENTS #######
     */

    /**
     * Every time we get a response, we check if it is for the surveys. If so, we add the survey to
     * the BoniturStateOwner.
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSurveyResponse(ResponseReceivedEvent responseReceivedEvent) {
        // The bus hands every ResponseReceivedEvent to all three subscribers of that type, so each
        // one returns early unless the holder type is its own; on that basis the body is cast to
        // Survey.
        if (!responseReceivedEvent.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.SURVEY)) {
            return;
        }
        boniturStateOwnerLazy.getValue().addSurvey((Survey) responseReceivedEvent.getResponse().body());
    }

    /**
     * Every time we get a response, we check if it is for the Boniturs.
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBoniturResponse(ResponseReceivedEvent responseReceivedEvent) {
        // The bonitur goes into the same list that alreadyInList checks in onCreateView, so a
        // later visit to this order skips its fetch.
        if (!responseReceivedEvent.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.BONITUR)) {
            return;
        }
        boniturStateOwnerLazy.getValue().addBoniturToList((Bonitur) responseReceivedEvent.getResponse().body());
    }

    /**
     * Every time we get a response, we check if it is for the BoniturFiles.
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetBoniturFilesResponse(BoniturFilesReceivedEvent responseReceivedEvent) {
        if (!responseReceivedEvent.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.BONITUR_FILES)) {
            return;
        }
        // The download links are kept in response order, index by index, and each image is
        // preloaded into Glide's cache so later display need not wait for the network. An empty
        // list stores an empty array for the bonitur.
        List<FileRepresentationDTO> files = (List<FileRepresentationDTO>) responseReceivedEvent.getResponse().body();
        String[] images = new String[files.size()];
        int counter = 0;
        for (FileRepresentationDTO imageFile : files) {
            images[counter] = imageFile.getDownloadLink();
            Glide.with(getContext()).load(Uri.parse(imageFile.getDownloadLink())).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            counter++;
        }
        boniturStateOwnerLazy.getValue().addImagesOfBonitur(responseReceivedEvent.getBoniturId(), images);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVineyardChanged(VineyardChangedEvent event) {
        // As a sticky subscriber this also runs at registration with the last posted vineyard
        // change, so the handler also sees a change made while the fragment was stopped.
        if (plantProtectionHandler != null) {
            plantProtectionHandler.vineyardChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBoniturDone(final BoniturDoneEvent event) {
        // Removing the sticky event first means each bonitur completion is handled once, instead
        // of being delivered again at the next registration.
        EventBus.getDefault().removeStickyEvent(BoniturDoneEvent.class);

        // A time log for the site worked on is added under that site's cost center, and the
        // bonitur list is then refreshed to show the finished entry.
        Integer costCenterId = timeLogManagerLazy.getValue().getCostCenterIdForSite(event.getWorkedOnSite());
        timeLogManagerLazy.getValue().addTimeLog(costCenterId, null, event.getWorkedOnSite().getId(), true, taskExtended);
        if (boniturOrderDataHandler != null) {
            boniturOrderDataHandler.refreshBoniturList();
        }
    }

    /**
     * Refreshes the bonitur list if the list of vineyards changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVineyardListChanged(VineyardListChangedEvent event) {
        // The list is refreshed only when the event reports an actual change and this is a bonitur
        // order.
        if (boniturOrderDataHandler != null && event.isChanged()) {
            boniturOrderDataHandler.refreshBoniturList();
        }
    }

    /**
     * On a vineyard status change, posts the current plant protection live data and rebuilds the bonitur view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVineyardStatusChanged(VineyardStatusChangedEvent event) {
        if (plantProtectionHandler != null) {
            // This is the same live data post as in onStart, so a status change also reports the
            // current sprayer leftover.
            plantProtectionHandler.updateBrothLeftover();
            PlantProtectionPayload payload = new PlantProtectionPayload();
            payload.setSprayerLeftOver(plantProtectionHandler.getSprayerLeftOver());

            jobManagerLazy.getValue().addJobInBackground(new PostUserOrderLiveDataJob(getString(R.string.queue_title_post_user_order_live_data, taskExtended.getTask().getLabel()), taskExtended.getTask().getId(), payload));
        }

        if (boniturOrderDataHandler != null) {
            // Update Bonitur View
            View viewToDelete = llAdditionalData.findViewById(R.id.sv_bonitur_data);
            llAdditionalData.removeView(viewToDelete);
            llAdditionalData.addView(boniturOrderDataHandler.getView(llAdditionalData.getContext()));
        }
    }

    /**
     * Every time a response is received, we look up the current task again.
     * If it is found, render the bar for the area distribution again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResponseRecievedChanged(ResponseReceivedEvent event) {
        // Runs for every ResponseReceivedEvent, whatever its type. When the stored responses hold
        // a copy of this task for the current user, the task is replaced and the finished and
        // total area are drawn again; otherwise nothing changes.
        Task updatedTask = responseHolderWrapperLazy.getValue().findTaskForUserById(
                settingsManagerLazy.getValue().getUserId(),
                taskExtended.getTask().getId());

        if (updatedTask != null) {
            taskExtended.setTask(updatedTask);

            TaskKt.renderAreaFraction(taskExtended.getTask(), layoutAreaFraction, textViewFinishedArea, textViewTotalArea, requireContext());
        }
    }

    /**
     * Restarts the task when a pause ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseEnd(PauseEndEvent event) {
        // Resuming is delegated to the task with the last known location, so its record carries
        // where the user was at that moment.
        LatLng lastLocation = locationStateOwnerLazy.getValue().getLastLocation();
        LocalFactory localFactory = localFactoryLazy.getValue();
        taskExtended.restart(lastLocation, localFactory, application, jobManagerLazy.getValue());
    }

    /**
     * Pauses the task when a pause starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseStart(PauseStartEvent event) {
        // Pausing is delegated to the task in the same way as resuming, with the last known
        // location and the shared job manager.
        LatLng lastLocation = locationStateOwnerLazy.getValue().getLastLocation();
        LocalFactory localFactory = localFactoryLazy.getValue();
        taskExtended.pause(lastLocation, localFactory, application, jobManagerLazy.getValue());
    }

    private void onVineyardsDialogPositiveClick(Site vineyard) {
        // The order of steps matters. The presenter cleanup and the closing of open time logs for
        // the chosen site run first, then cancelTask records the cancellation. Only then is the
        // active task in the state owner cleared and the back stack emptied before the task list
        // is shown.
        presenter.cleanUpVpa();
        timeLogManagerLazy.getValue().finishTheUnfinished(timeLogManagerLazy.getValue().getCostCenterIdForSite(vineyard), vineyard.getId());
        cancelTask();
        taskStateOwnerLazy.getValue().setCurrentActiveTask(null);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentManagerExtensionKt.clearBackStack(fragmentManager);
        FragmentManagerExtensionKt.changeFragment(fragmentManager, TaskListFragment.newInstance());
    }

    private void cancelTask() {
        // Clean up bonitur order
        boniturStateOwnerLazy.getValue().clearFinishedBoniturOrder();

        LocalFactory localFactory = localFactoryLazy.getValue();
        Integer taskId = taskExtended.getTask().getId();

        // The cancel comment carries no message and is tied to the site containing the last known
        // location; it is stored locally before the CANCEL status job is queued.
        LatLng titel = locationStateOwnerLazy.getValue().getLastLocation();
        COMMENT comment = localFactory.createCommentEntry(
                taskId, CommentTypeEnum.CANCELLED, null,
                taskExtended.getSiteIdWithPositionInside(titel));
        localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), application);

        jobManagerLazy.getValue().addJobInBackground(
                new AddStatusJob(taskId, null,
                        UserOrderStatus.TriggerEnum.CANCEL.name()));

        // A sync is requested after the comment and status are queued, and the task's GPS logs for
        // this user are deleted last.
        EventBus.getDefault().post(new StartSyncEvent(null));

        localFactory.deleteGpsLogs(taskId, settingsManagerLazy.getValue().getUserId(), true);
    }
}
