/*
 * Builds and runs the screen where a survey is filled in for one vineyard of the active task.
 * onCreate finds the vineyard whose id matches the "VINEYARD" argument and resolves a controller
 * for the survey. It then registers a new BoniturDTO as the active bonitur, prefilled with the
 * answers of an earlier bonitur if there is one. onCreateView fills the content layout in a fixed
 * order: one view per question, the state handler, a comment field wired to that handler, the
 * files area, an optional signing question and an info view. While the fragment is started,
 * EventBus events push server responses, meta information and signatures into the matching
 * question views and into the shared BoniturStateOwner.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.bonitur.controller.Controller;
import de.zalrato.vineyardcloud.bonitur.controller.FreyburgController;
import de.zalrato.vineyardcloud.bonitur.controller.GwfController;
import de.zalrato.vineyardcloud.bonitur.gwf.GwfCalculationEntryRepository;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.bonitur.util.ControllerFactory;
import de.zalrato.vineyardcloud.bonitur.util.QuestionViewFactory;
import de.zalrato.vineyardcloud.bonitur.view.CommentView;
import de.zalrato.vineyardcloud.bonitur.view.ErtragFreyburgView;
import de.zalrato.vineyardcloud.bonitur.view.FilesView;
import de.zalrato.vineyardcloud.bonitur.view.LaubwandFreyburgView;
import de.zalrato.vineyardcloud.bonitur.view.QuestionView;
import de.zalrato.vineyardcloud.bonitur.view.SiteGwfView;
import de.zalrato.vineyardcloud.bonitur.view.TriebanzahlFreyburgView;
import de.zalrato.vineyardcloud.bonitur.view.signing.SigningQuestion;
import de.zalrato.vineyardcloud.bonitur.view.state.FreyburgStateHandler;
import de.zalrato.vineyardcloud.bonitur.view.state.LauffenerStateHandler;
import de.zalrato.vineyardcloud.bonitur.view.state.LauffenerVollernterStateHandler;
import de.zalrato.vineyardcloud.bonitur.view.state.StateHandler;
import de.zalrato.vineyardcloud.boniturservice.model.Answer;
import de.zalrato.vineyardcloud.boniturservice.model.AnswerDTO;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.boniturservice.model.BoniturDTO;
import de.zalrato.vineyardcloud.boniturservice.model.CrossEffect;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;
import de.zalrato.vineyardcloud.boniturservice.model.IntEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.boniturservice.model.Survey;
import de.zalrato.vineyardcloud.db.TaskTeam;
import de.zalrato.vineyardcloud.db.TaskTeamWorker;
import de.zalrato.vineyardcloud.dialog.UpdateLaneWidthDialog;
import de.zalrato.vineyardcloud.event.BoniturSignatureDoneEvent;
import de.zalrato.vineyardcloud.event.MetaInformationEvent;
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent;
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.Customer;
import de.zalrato.vineyardcloud.restclient.model.Plot;
import de.zalrato.vineyardcloud.restclient.model.User;
import de.zalrato.vineyardcloud.restclient.model.Vineyard;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.restclient.model.Winery;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.task.TaskTeamRepository;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class SurveyFragment extends Fragment {

    /**
     * Request code passed to startActivityForResult in openCameraIntent and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private FragmentActivity activity;

    /**
     * Created in onCreate for the current vineyard; the lane width it changes comes back as a
     * LANE_WIDTH ResponseReceivedEvent handled in onUpdateLaneWidthResponse.
     */
    private UpdateLaneWidthDialog alertDialog;

    /**
     * The fields bound with BindView are null until ButterKnife.bind runs in onCreateView, so
     * every method that touches them must run after that call.
     */
    @BindView(R.id.btn_save_bonitur)
    Button btnSave;
    @BindView(R.id.ib_editRa)
    ImageButton ibEditRa;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_lage)
    TextView tvLage;
    @BindView(R.id.tv_plot)
    TextView tvPlot;
    @BindView(R.id.tv_wine)
    TextView tvWine;
    @BindView(R.id.tv_winzer)
    TextView tvWinzer;
    @BindView(R.id.tv_sta)
    TextView tvSta;
    @BindView(R.id.tv_zb)
    TextView tvZb;
    @BindView(R.id.tv_winzer_id)
    TextView tvWinzerId;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_planted_year)
    TextView tvPlantedYear;
    @BindView(R.id.tv_nachbonitur)
    TextView tvNachbonitur;
    @BindView(R.id.tv_cultivation_program)
    TextView tvCultivationProgram;

    /**
     * Every generated view is appended here in onCreateView, so the order of the addView calls is
     * the order on screen.
     */
    @BindView(R.id.ll_sv_content)
    LinearLayout llContent;
    /**
     * Thumbnail row taken from the FilesView; onActivityResult adds one thumbnail for each photo
     * it keeps.
     */
    private LinearLayout llFiles;


    /**
     * Passed to every question view and to the controller's bottom box, so all of them work on the
     * same total score field.
     */
    @BindView(R.id.et_total_score)
    EditText etTotalScore;

    /**
     * Chosen by ControllerFactory from the survey's view controller value; its concrete type sets
     * the Freyburg flag for question views and the GWF layout of the top box.
     */
    private Controller controller;
    private Survey survey;
    private TaskExtended taskExtended;
    private VineyardExtended vineyardExtended;

    /**
     * Holds the value stored under "VINEYARD"; onCreate compares it with each vineyard's id, not
     * with a list index, and it stays 0 when no arguments are set.
     */
    private int vineyardListPos;

    /**
     * Koin resolves this on the first getValue and passes the activity as a parameter at that
     * moment, so it must not be read before onCreate assigns activity.
     */
    private final Lazy<TaskStateOwner> taskStateOwnerLazy = KoinJavaComponent.inject(TaskStateOwner.class, null, () -> DefinitionParametersKt.parametersOf(activity));

    /**
     * Shared holder for the bonitur in progress: the survey, the earlier bonitur, the active DTO,
     * score views, user names, files and signatures all pass through it.
     */
    private final Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    private final Lazy<QuestionViewFactory> questionViewFactoryLazy = KoinJavaComponent.inject(QuestionViewFactory.class);

    private final Lazy<SettingsManager> settingsManagerLazy = KoinJavaComponent.inject(SettingsManager.class);

    private final Lazy<RunningOrderFragmentFactory> runningOrderFragmentFactoryLazy = KoinJavaComponent.inject(RunningOrderFragmentFactory.class);

    private ArrayList<Winery> wineries = new ArrayList<>();

    private ArrayList<Customer> customers = new ArrayList<>();

    /**
     * Set in onCreate when an earlier bonitur exists for this vineyard, before onCreateView and
     * setupTopBoxView read it.
     */
    private boolean isNachboniturView = false;

    /**
     * Filled by the question views during prepareView; the event handlers look up the Freyburg and
     * GWF views here by response type and cast them to their concrete classes.
     */
    private HashMap<Const.RESPONSE_HOLDER_TYPE, QuestionView> complexQuestions = new HashMap<>();

    /**
     * Question views keyed by question id; used to find effected question views while building,
     * and to resync meta information after a lane width change.
     */
    private HashMap<String, QuestionView> questionViews = new HashMap<>();

    private Bonitur oldBonitur;

    private SigningQuestion signingQuestion = null;

    /**
     * imageURIs and files use the same integer key for each photo slot; openCameraIntent assigns
     * the key and every removal deletes it from both maps.
     */
    private HashMap<Integer, Uri> imageURIs = new HashMap<>();

    private HashMap<Integer, File> files = new HashMap<>();

    /**
     * Collects signature files in the order their events arrive; the whole list is handed to the
     * state owner after each addition.
     */
    private ArrayList<File> signatures = new ArrayList<>();

    /**
     * onCreate reads the stored value back and matches it against vineyard ids.
     */
    public static SurveyFragment newInstance(int vineyardPos) {
        SurveyFragment fragment = new SurveyFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("VINEYARD", vineyardPos);
        fragment.setArguments(arguments);
        return fragment;
    }


    public SurveyFragment() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so the Subscribe methods below run only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Clears the active bonitur registered in onCreate together with closing the lane width
        // dialog.
        alertDialog.dismiss();
        boniturStateOwnerLazy.getValue().unsetActiveBonitur();

        super.onDestroy();
    }

    public void abortBonitur() {
        // On yes, closes the lane width dialog, clears the active bonitur, empties the back stack
        // and shows a new running order fragment; on no only the confirmation dialog closes.
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.abort_bonitur_title))
                .setMessage(getString(R.string.abort_bonitur_message))
                .setPositiveButton(getString(android.R.string.yes), (dialog, which) -> {
                    alertDialog.dismiss();
                    boniturStateOwnerLazy.getValue().unsetActiveBonitur();

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    // The back stack is cleared before the new fragment is shown, so back
                    // navigation does not lead into the aborted survey.
                    FragmentManagerExtensionKt.clearBackStack(fragmentManager);
                    FragmentManagerExtensionKt.changeFragment(fragmentManager, runningOrderFragmentFactoryLazy.getValue().newInstance());
                }).setNegativeButton(getString(android.R.string.no), (dialog, which) -> dialog.dismiss()).create().show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vineyardListPos = bundle.getInt("VINEYARD");
        }

        this.activity = getActivity();
        VCApplication app = (VCApplication) activity.getApplication();

        // The active task must already be set in TaskStateOwner; its vineyards are searched for
        // the matching id.
        taskExtended = taskStateOwnerLazy.getValue().getActiveTask();

        List<VineyardExtended> vineyards = taskExtended.getTask().getVineyards();
        // Sorts case-insensitively by label, treating a null label as "", so labels "b", null, "A"
        // end up as null, "A", "b"; the lookup below matches by id, so the order only decides
        // which duplicate wins.
        Collections.sort(vineyards, (o1, o2) -> Objects.toString(o1.getLabel(), "").compareToIgnoreCase(Objects.toString(o2.getLabel(), "")));
        // If several vineyards share the id, the last one in sorted order is kept because the loop
        // does not stop at the first match.
        for (VineyardExtended site : vineyards) {
            if (site.getId() == vineyardListPos) {
                vineyardExtended = site;
            }
        }

        survey = boniturStateOwnerLazy.getValue().getSurvey();

        // The controller and the earlier bonitur both depend on vineyardExtended, so they must be
        // resolved after the lookup above.
        controller = ControllerFactory.resolveViewController(survey.getViewController(), activity, taskExtended, vineyardExtended);
        // Null when the state owner holds no earlier bonitur for this vineyard; that null decides
        // between a first and a repeat bonitur below.
        oldBonitur = boniturStateOwnerLazy.getValue().getOldBoniturBySiteId(vineyardExtended.getId());

        alertDialog = new UpdateLaneWidthDialog(getContext(), vineyardExtended);

        wineries = CustomerDataHolder.INSTANCE.getWineriesList();
        customers = CustomerDataHolder.INSTANCE.getCustomers(app);

        // A new DTO always starts with the Ablehnung, Nachbonitur and WineryClosed flags false;
        // only the answers depend on an earlier bonitur.
        BoniturDTO boniturDTO = new BoniturDTO();
        boniturDTO.setSurveyId(survey.getId());
        boniturDTO.setVineyardId(vineyardExtended.getId().longValue());
        boniturDTO.setIsAblehnung(false);
        boniturDTO.setIsNachbonitur(false);
        boniturDTO.setIsWineryClosed(false);

        if (oldBonitur != null) {
            List<AnswerDTO> answers = new ArrayList<>();
            // Copies the override effect, question id and value of each earlier answer into a new
            // AnswerDTO, so the new bonitur starts with the previous answers.
            for(Answer answer : oldBonitur.getAnswerList()) {
                AnswerDTO dto = new AnswerDTO();
                dto.setOverrideEffect(answer.getOverrideEffect());
                dto.setQuestionId(answer.getQuestion().getId());
                dto.setValue(answer.getValue());
                answers.add(dto);
            }
            boniturDTO.setAnswers(answers);
            isNachboniturView = true;
        }

        // Registered before any view is built; onDestroy and abortBonitur unset it again.
        boniturStateOwnerLazy.getValue().setActiveBonitur(boniturDTO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View layout = inflater.inflate(R.layout.fragment_survey, container, false);
        // Binding must come before setupTopBoxView and setupBottomBoxView, which write into the
        // bound views.
        ButterKnife.bind(this, layout);

        setupTopBoxView();
        setupBottomBoxView();

        // Cleared first so the state owner only collects score views built in this pass, one per
        // question in survey order.
        boniturStateOwnerLazy.getValue().clearTvScores();
        for (int i = 0; i < survey.getQuestionList().size(); i++) {

            Question currentQuestion = survey.getQuestionList().get(i);
            // At this point questionViews only contains views of questions earlier in the list, so
            // only those can be found as the effected question view.
            QuestionView effectedQuestionView = questionViewFactoryLazy.getValue().resolveEffectedQuestionView(currentQuestion, questionViews);
            boolean isFreyburgController = controller instanceof FreyburgController;

            QuestionView questionView = questionViewFactoryLazy.getValue().resolveQuestionView(currentQuestion.getUi(), activity, inflater, effectedQuestionView, etTotalScore, tvZb, isFreyburgController, currentQuestion, container, vineyardExtended);
            // prepareView receives the repeat flag, the earlier answer's value for this question
            // id and complexQuestions, which the event handlers later read.
            questionView.prepareView(isNachboniturView, boniturStateOwnerLazy.getValue().getValueOfAnswer(oldBonitur, survey.getQuestionList().get(i).getId()), complexQuestions);
            // Keyed by question id; a repeated id replaces the earlier entry.
            questionViews.put(currentQuestion.getId(), questionView);
            boniturStateOwnerLazy.getValue().addTvScoreToList(questionView.getTvScore());
            llContent.addView(questionView.getLayout());
        }
        Log.d("TvScores", boniturStateOwnerLazy.getValue().getTvScores().toString());

        // create and add the spezific state handler
        StateHandler stateHandlerLayout = questionViewFactoryLazy.getValue().resolveStateHandlerView(survey.getStateHandler(), activity, inflater, container);
        // Some handlers have no layout; then nothing is added for the state handler.
        if (stateHandlerLayout.getLayout() != null) {
            llContent.addView(stateHandlerLayout.getLayout());
        }

        // create and add the comment field
        CommentView commentView = new CommentView(inflater, container, oldBonitur);

        // check which handler is active and connect the comment editField to the handler
        if (stateHandlerLayout instanceof FreyburgStateHandler) {
            FreyburgStateHandler stateHandler = (FreyburgStateHandler) stateHandlerLayout;
            // Each branch hands the same comment input and error view to that handler's listeners;
            // a handler of any other type gets no comment wiring.
            stateHandler.getNachboniturClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
            stateHandler.getAblehnungClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
        } else if (stateHandlerLayout instanceof LauffenerStateHandler) {
            LauffenerStateHandler stateHandler = (LauffenerStateHandler) stateHandlerLayout;
            stateHandler.getNachboniturClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
            stateHandler.getAblehnungClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
        } else if (stateHandlerLayout instanceof LauffenerVollernterStateHandler) {
            LauffenerVollernterStateHandler stateHandler = (LauffenerVollernterStateHandler) stateHandlerLayout;
            stateHandler.getSuitableClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
            stateHandler.getNachboniturClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
            stateHandler.getAblehnungClickListener().setCommentInput(commentView.getCommentInput(), commentView.getErrorView());
        }
        llContent.addView(commentView.getLayout());

        // Receives the same imageURIs and files maps that openCameraIntent and onActivityResult
        // update.
        FilesView filesView = new FilesView(this.activity, inflater, container, oldBonitur, imageURIs, this.files);
        filesView.getAddFileView().setOnClickListener(view1 -> filesView.checkingMissingPermissions(SurveyFragment.this));

        llFiles = filesView.getFilesView();
        llContent.addView(filesView.getLayout());


        // collect user names to display in signature pad
        ArrayList<String> usernames = new ArrayList<>();
        // The logged-in user, when known, is always the first name in the list.
        User loggedUser = CustomerDataHolder.INSTANCE.getUserById(settingsManagerLazy.getValue().getUserId());
        if (loggedUser != null) {
            usernames.add(loggedUser.getFirstname() + " " + loggedUser.getLastname());
        }

        TaskTeam taskTeamByOrderId = TaskTeamRepository.INSTANCE.getTaskTeamByOrderId(taskExtended.getTask().getId(), settingsManagerLazy.getValue().getUserId());

        // With a team that has no workers, the placeholder "Unterschrift" is added; otherwise one
        // name per worker whose user is known, so logged user A and workers X (known) and Y
        // (unknown) give [A, X].
        if (taskTeamByOrderId != null) {
            if (taskTeamByOrderId.workers.isEmpty()) {
                usernames.add("Unterschrift");
            }
            for (TaskTeamWorker worker : taskTeamByOrderId.workers) {
                User user = CustomerDataHolder.INSTANCE.getUserById(worker.getUserId());
                if (user != null)
                    usernames.add(user.getFirstname() + " " + user.getLastname());
            }
        }

        boniturStateOwnerLazy.getValue().setUsernames(usernames);

        // A null needsSigning value is treated as false, so no signing question is shown.
        if (survey.getNeedsSigning() != null && survey.getNeedsSigning()) {
            signingQuestion = new SigningQuestion(inflater, container, usernames);
            llContent.addView(signingQuestion.getLayout());
        }

        // Added last so it sits below every other view in the content layout.
        View infoSite = inflater.inflate(R.layout.info_movement, container, false);
        llContent.addView(infoSite);


        return layout;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not read; whether a photo was taken is judged only by the size of the file
        // prepared in openCameraIntent.
        if (requestCode == REQUEST_TAKE_PHOTO) {

            // Camera intent runs through onActivityResult but the user can quit the view without taking a photo
            // This is to check if the file is null and nothing is on it the files and the Bitmap are getting deleted, so the Image can't be saved anywhere
            final int imageKey = Collections.max(files.keySet());
            // createImageFile leaves an empty file on disk, so a length of 0 means the camera
            // wrote nothing; the slot is dropped from both maps and the state owner is updated.
            if (files.get(imageKey).length() <= 0) {
                imageURIs.remove(imageKey);
                files.remove(imageKey);
                boniturStateOwnerLazy.getValue().setFiles(this.files);
                return;
            }

            ImageView imageView;
            ImageButton ibtnRemoveFile;

            LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
            // here comes the view with the small pic in the fileLayout
            View thumbnail = inflater.inflate(R.layout.question_files_image_thumb_icon, llFiles, false);
            imageView = thumbnail.findViewById(R.id.image_view_thumb);
            // Shows the photo through the content URI stored under the same key as its file.
            imageView.setImageURI(imageURIs.get(imageKey));

            // If the user clicks on the layout where the thumbnail is it goes inside the ImageDialogFragment (Bigger Image)
            imageView.setOnClickListener(imageView2 -> {

                // Here we get the path of the image so we can pull it out of the local storage
                String imagePath = files.get(imageKey).getPath();
                // Getting the fragment manager so we can start a new fragment
                FragmentManager fm = activity.getSupportFragmentManager();
                // ImageDialogFragment overlays the whole screen
                ImageDialogFragment imageDialogFragment = ImageDialogFragment.newInstance(imagePath);
                // beginTransaction because we are switching views
                FragmentTransaction transaction = fm.beginTransaction();
                // The dialog fragment is added over android.R.id.content and put on the back
                // stack, so back closes it and returns to the survey.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // we need the content id because we want to change the entire screen
                transaction.add(android.R.id.content, imageDialogFragment).addToBackStack(null).commit();
            });

            ibtnRemoveFile = thumbnail.findViewById(R.id.ib_delete);
            ibtnRemoveFile.setImageResource(R.drawable.ic_delete_forever_black_24dp);
            // The listener captures imageKey, so it deletes the right slot even after more photos
            // were added; both maps lose the key before the state owner receives the updated
            // files.
            ibtnRemoveFile.setOnClickListener(button -> {
                // The two id's should have the same key
                imageURIs.remove(imageKey);
                files.remove(imageKey);
                boniturStateOwnerLazy.getValue().setFiles(this.files);
                llFiles.removeView(thumbnail);
            });

            // tag the thumbnail with its image file
            thumbnail.setTag(files.get(imageKey));

            // Added only after the delete and preview listeners are set up.
            llFiles.addView(thumbnail);
        }
    }

    private void setupTopBoxView() {
        // A label such as "12 - Name" is split on " - ", with "Name" in tvWinzer and "12" in
        // tvWinzerId; without the separator the whole label goes to tvWinzer and tvWinzerId is
        // left unchanged.
        Winery winery = CustomerDataHolder.INSTANCE.getWineryById(vineyardExtended.getBusinessId());
        if (winery != null && winery.getLabel().contains(" - ")) {
            String[] token = winery.getLabel().split(" - ");
            tvWinzer.setText(token[1]);
            tvWinzerId.setText(token[0]);
        } else if (winery != null) {
            tvWinzer.setText(winery.getLabel());
        }
        tvWine.setText(vineyardExtended.getWineType());

        if (vineyardExtended.getPlantedDate() != null) {
            // The year is read through a GregorianCalendar in the default time zone.
            Date myDate = vineyardExtended.getPlantedDate();
            Calendar cal = new GregorianCalendar();
            cal.setTime(myDate);
            int pYear = cal.get(Calendar.YEAR);
            tvPlantedYear.setText(String.valueOf(pYear));
        } else {
            tvPlantedYear.setText("");
        }

        tvLage.setText(vineyardExtended.getWineLocation());
        tvArea.setText(calcBruttoArea(vineyardExtended));

        // Stick distance is divided by 100 before formatting, so 120 gives "1.20 m"; the comma is
        // replaced because DecimalFormat uses the default locale's decimal separator.
        String staString = "";
        if (vineyardExtended.getStickDistance() != null)
            staString = new DecimalFormat("0.00").format(vineyardExtended.getStickDistance() / 100.0) + " m";
        tvSta.setText(staString.replace(',', '.'));

        // Lane width is formatted without scaling, so 2.5 gives "2.50 m".
        String zbString = "";
        if (vineyardExtended.getLaneWidth() != null)
            zbString = new DecimalFormat("0.00").format(vineyardExtended.getLaneWidth()) + " m";
        tvZb.setText(zbString.replace(',', '.'));

        tvPlot.setText(getPlotLabels(vineyardExtended));
        tvSite.setText(vineyardExtended.getLabel());

        // For a repeat bonitur the lane width edit button is hidden and the Nachbonitur label
        // shown; otherwise the button opens the lane width dialog.
        if (isNachboniturView) {
            ibEditRa.setVisibility(View.GONE);
            tvNachbonitur.setVisibility(View.VISIBLE);
        } else {
            ibEditRa.setVisibility(View.VISIBLE);
            ibEditRa.setOnClickListener(view -> alertDialog.show());

        }
        // Runs after the branch above, so for a GwfController the edit button is hidden even when
        // that branch made it visible.
        if (controller instanceof GwfController) {
            tvCultivationProgram.setVisibility(View.VISIBLE);
            tvCultivationProgram.setText(GwfCalculationEntryRepository.INSTANCE.findByCultivationProgram(vineyardExtended.getCultivationProgram()));
            ibEditRa.setVisibility(View.GONE);
        }

    }

    private void setupBottomBoxView() {
        if (controller != null) {
            // Hands the total score field, save button, earlier bonitur and repeat flag to the
            // controller.
            controller.setupBottomBox(getContext(), etTotalScore, btnSave, oldBonitur, isNachboniturView);
        }
    }

    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no activity on the device handles the capture intent.
        if (pictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;

            try {
                // On an IOException photoFile stays null and the camera is not started.
                photoFile = createImageFile();
            } catch (IOException ex) {
            }

            if (photoFile != null) {
                // The URI authority is the package name plus ".provider", built from the app's
                // FileProvider.
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), this.requireActivity().getPackageName() + ".provider", photoFile);


                // image uri and file share the same key
                int imageMapCount = imageURIs.isEmpty() ? 0 : Collections.max(imageURIs.keySet()) + 1;
                imageURIs.put(imageMapCount, photoURI);

                files.put(imageMapCount, photoFile);

                // Both maps and the state owner are updated before the camera starts, which is why
                // onActivityResult must drop the slot when no photo was taken.
                boniturStateOwnerLazy.getValue().setFiles(this.files);

                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(pictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    private File createImageFile() throws IOException {

        long timeStamp = System.currentTimeMillis();
        String imageFileName = "" + timeStamp;
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile creates an empty file immediately, named "JPEG_" plus the millisecond
        // time, some random characters and ".jpg", in the app's external pictures directory.
        File image = File.createTempFile("JPEG_" + imageFileName + "_", ".jpg", storageDir);
        return image;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLaneWidthResponse(ResponseReceivedEvent event) {
        // Every ResponseReceivedEvent reaches both subscribers for that type, so each one filters
        // by response holder type.
        if (event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.LANE_WIDTH)) {
            // The lane width is read from the Vineyard body and formatted the same way as in
            // setupTopBoxView.
            double laneWithd = ((Vineyard) event.getResponse().body()).getLaneWidth().floatValue();
            String zbString = new DecimalFormat("0.00").format(laneWithd) + " m";
            tvZb.setText(zbString.replace(',', '.'));

            for (QuestionView q : questionViews.values()) {
                // Each question view resyncs its meta information after the lane width change.
                q.syncMetaInformation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetQuestionResponse(ResponseReceivedEvent event) {
        // A Laubwand effect is applied to its view first, and then the Ertrag view resyncs its
        // meta information.
        if (event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.QUESTION_LAUBWAND_FREYBURG)) {
            IntEffect effect = (IntEffect) event.getResponse().body();
            LaubwandFreyburgView view = (LaubwandFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_LAUBWAND_FREYBURG);
            view.changeValuesInView(effect);
            ((ErtragFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG)).syncMetaInformation();
        } else if (event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG)) {
            CrossEffect effect = (CrossEffect) event.getResponse().body();
            ErtragFreyburgView view = (ErtragFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG);
            // With an override value, it is recorded against the effected question's id, then
            // evaluated against the Laubwand score view; a non-null result is pushed into the
            // Laubwand view as an IntEffect.
            if (effect.getOverrideValue() != null) {
                String overrideQuestionId = view.getQuestion().getEffectedQuestion().getId();
                boniturStateOwnerLazy.getValue().addOverrideEffectToAnswer(overrideQuestionId, effect.getOverrideValue());

                LaubwandFreyburgView overridenQuestionView = (LaubwandFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_LAUBWAND_FREYBURG);
                Integer overrideEffectValue = view.evaluateOverrideEffect(effect.getOverrideValue(), overridenQuestionView.getTvScore());
                if (overrideEffectValue != null) {
                    IntEffect overrideEffect = new IntEffect();
                    overrideEffect.setValue(overrideEffectValue);
                    overridenQuestionView.changeValuesInView(overrideEffect);
                }
            }
            // The cross effect is always applied to the Ertrag view, after any override has been
            // handled.
            view.changeValuesInView(effect);
        } else if (event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.QUESTION_TRIEBZAHL_FREYBURG)) {
            IntEffect effect = (IntEffect) event.getResponse().body();
            ((TriebanzahlFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_TRIEBZAHL_FREYBURG)).changeValuesInView(effect);
        } else if (event.getResponseHolderType().equals(Const.RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF)) {
            GwfEffect effect = (GwfEffect) event.getResponse().body();
            SiteGwfView view = (SiteGwfView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_SITE_GWF);
            view.changeValuesInView(effect);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMetaInformation(MetaInformationEvent event) {
        // The same lookup and cast as in onGetQuestionResponse; a Laubwand meta change also
        // resyncs the Ertrag view.
        if (event.getType() == Const.RESPONSE_HOLDER_TYPE.META_LAUBWAND_FREYBURG) {
            LaubwandFreyburgView view = (LaubwandFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_LAUBWAND_FREYBURG);
            view.changeMetaInformation(event.getMetaInformation());
            ((ErtragFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG)).syncMetaInformation();
        } else if (event.getType() == Const.RESPONSE_HOLDER_TYPE.META_ERTRAG_FREYBURG) {
            ErtragFreyburgView view = (ErtragFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_ERTRAG_FREYBURG);
            view.changeMetaInformation(event.getMetaInformation());
        } else if (event.getType() == Const.RESPONSE_HOLDER_TYPE.META_TRIEBZAHL_FREYBURG) {
            TriebanzahlFreyburgView view = (TriebanzahlFreyburgView) complexQuestions.get(Const.RESPONSE_HOLDER_TYPE.QUESTION_TRIEBZAHL_FREYBURG);
            view.changeMetaInformation(event.getMetaInformation());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoniturSignatureDone(BoniturSignatureDoneEvent event) {
        // The signature file is added before the state owner receives the list, and the signing
        // question, when shown, marks the signer as done.
        signatures.add(event.getSignature());
        boniturStateOwnerLazy.getValue().setSignatures(signatures);
        if (signingQuestion != null) {
            signingQuestion.finishSignature(event.getUsername());
        }
    }

    private String calcBruttoArea(VineyardExtended vineyardExtended) {
        // Without plots, the area is multiplied by 10000 and shown in square metres, so an area of
        // 0.25 gives "2500.0 m²".
        if (vineyardExtended.getPlots().isEmpty()) {
            return vineyardExtended.getArea() * 10000.0 + " m\u00B2";
        } else {
            // With plots, their BigDecimal areas are summed and shown in hectares: 0.12 and 0.3
            // give "0.42 ha".
            BigDecimal bruttoArea = new BigDecimal("0.0");

            for (Plot p : vineyardExtended.getPlots()) {
                bruttoArea = bruttoArea.add(p.getArea());
            }
            return bruttoArea.toString() + " ha";
        }
    }

    /**
     * Appends ", " after each label, so plots A and B give "A, B, " and no plots give "".
     */
    private String getPlotLabels(VineyardExtended vineyardExtended) {
        StringBuilder plots = new StringBuilder();
        for (Plot plot : vineyardExtended.getPlots()) {
            plots.append(plot.getLabel()).append(", ");
        }

        return plots.toString();
    }
}
