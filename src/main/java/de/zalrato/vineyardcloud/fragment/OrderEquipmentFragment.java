/*
 * Lists the equipment of the selected task in a RecyclerView, starts a QR scan for a chosen row,
 * and switches to the running-order screen. The constructor sets up lazy Koin injections,
 * newInstance puts the equipment list in the arguments, and onCreate restores that list and any
 * pending scan row. onCreateView builds the model from the selected task, the list and the
 * application, then creates the presenter and adapter. When the adapter asks for a scan, the row
 * is stored and ScanActivity is started; onActivityResult hands the scanned code and that row to
 * the presenter. The public methods show a toast or comment dialog, refresh the list, or move to
 * the running-order screen.
 */
package de.zalrato.vineyardcloud.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.activity.ScanActivity;
import de.zalrato.vineyardcloud.adapter.OrderEquipmentAdapter;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory;
import de.zalrato.vineyardcloud.task.TaskStateOwner;
import de.zalrato.vineyardcloud.task.taskEquipment.CommentDialog;
import de.zalrato.vineyardcloud.task.taskEquipment.OrderEquipmentModel;
import de.zalrato.vineyardcloud.task.taskEquipment.OrderEquipmentPresenter;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class OrderEquipmentFragment extends Fragment {

    // Request code for the QR scan activity
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.rv_order_equipment)
    RecyclerView rvEquipment;

    private OrderEquipmentAdapter orderEquipmentAdapter;
    private OrderEquipmentPresenter presenter;

    /**
     * Each Lazy is resolved on its first getValue call, not when it is assigned in the
     * constructor.
     */
    private Lazy<CommentDialog> commentDialog;
    private Lazy<TaskStateOwner> taskStateOwnerLazy;
    private Lazy<RunningOrderFragmentFactory> runningOrderFragmentFactoryLazy;

    private FragmentActivity activity;

    private ArrayList<Equipment> completeEquipments;

    /**
     * Row position waiting for a scan result; null until the first scan starts, and not cleared
     * after a result arrives.
     */
    private Integer scanningPosition;

    public OrderEquipmentFragment() {
        super();
        commentDialog = KoinJavaComponent.inject(CommentDialog.class);
        // The parameter lambda runs only on the first getValue, when the fragment is attached; in
        // the constructor getActivity would still return null.
        taskStateOwnerLazy = KoinJavaComponent.inject(
                TaskStateOwner.class,
                null,
                () -> DefinitionParametersKt.parametersOf(getActivity()));
        runningOrderFragmentFactoryLazy = KoinJavaComponent.inject(RunningOrderFragmentFactory.class);
    }

    /**
     * The list travels in the arguments bundle under "equipment_list", so it is available again
     * when the system recreates the fragment with the no-argument constructor.
     */
    public static OrderEquipmentFragment newInstance(ArrayList<Equipment> completeEquipments) {
        OrderEquipmentFragment fragment = new OrderEquipmentFragment();
        Bundle args = new Bundle();
        args.putSerializable("equipment_list", completeEquipments);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();

        // containsKey is checked because getInt returns 0 for a missing key, which would look like
        // a real row position.
        if (savedInstanceState != null && savedInstanceState.containsKey("scanning_position")) {
            scanningPosition = savedInstanceState.getInt("scanning_position");
        }

        if (getArguments() != null) {
            // Without arguments the list stays null and is passed to the model as null.
            completeEquipments = (ArrayList<Equipment>) getArguments().getSerializable("equipment_list");
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (scanningPosition != null) {
            outState.putInt("scanning_position", scanningPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lambda runs at getValue on the next line, so a selected task must be set in
        // TaskStateOwner before the view is created.
        Lazy<OrderEquipmentModel> model = KoinJavaComponent.inject(
                OrderEquipmentModel.class,
                null,
                () -> DefinitionParametersKt.parametersOf(
                                taskStateOwnerLazy.getValue().getSelectedTask().getTask(),
                                completeEquipments,
                                activity.getApplication()));

        presenter = new OrderEquipmentPresenter(model.getValue(), this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_equipment_list, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        rvEquipment.setLayoutManager(layoutManager);

        // The position is stored before the activity starts, so the result can be matched to its
        // row even after the fragment is recreated; Unit.INSTANCE satisfies the Kotlin function
        // type.
        orderEquipmentAdapter = new OrderEquipmentAdapter(presenter, commentDialog.getValue(), (position) -> {
            scanningPosition = position;
            startActivityForResult(new Intent(activity, ScanActivity.class), REQUEST_CODE);
            return Unit.INSTANCE;
        });

        rvEquipment.setAdapter(orderEquipmentAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvEquipment.getContext(),
                layoutManager.getOrientation());
        rvEquipment.addItemDecoration(dividerItemDecoration);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a "qr_code" extra are checked; resultCode is not.
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("qr_code")) {
            String qrCode = data.getExtras().getString("qr_code");
            VCMemoryLog.getInstance().v(
                    Helper.getLogTag(OrderEquipmentFragment.class, "ScanCode"),
                    String.format("Contents: %s", qrCode));
            // The row is the one that was last saved, so only one scan can be in progress at a
            // time; it is restored after the fragment is recreated.
            presenter.codeScanned(qrCode, scanningPosition);
        } else {
            // Results from other requests, and scans that return no code, go to the default
            // handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void showInvalidReplacementToast() {
        Toast.makeText(activity, R.string.message_error_not_a_valid_replacement, Toast.LENGTH_SHORT).show();
    }

    /**
     * The comment is shown in the shared CommentDialog, and function is passed through to it
     * unchanged.
     */
    public void showDialog(String comment, Function1<String, Unit> function) {
        commentDialog.getValue().show(comment, activity, function);
    }

    public void updateList() {
        // Rebinds every row rather than a single item.
        orderEquipmentAdapter.notifyDataSetChanged();
    }

    public void continueToSelectedTask() {
        TaskStateOwner taskStateOwner = taskStateOwnerLazy.getValue();

        // The selected task is read before it is cleared, so this order is required to promote it
        // to the active task.
        taskStateOwner.setCurrentActiveTask(taskStateOwner.getSelectedTask());
        taskStateOwner.setSelectedTask(null);

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The back stack is cleared first, so Back from the running-order screen does not return
        // to this list.
        FragmentManagerExtensionKt.clearBackStack(fragmentManager);
        FragmentManagerExtensionKt.changeFragment(
                fragmentManager,
                runningOrderFragmentFactoryLazy.getValue().newInstance());
    }
}
