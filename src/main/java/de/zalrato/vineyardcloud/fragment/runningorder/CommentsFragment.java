/*
 * Shows the comments of the currently active task as a vertical list with dividers. onCreate reads
 * the active task from the injected task state owner. onCreateView binds the views, sets up the
 * RecyclerView and loads that task's comments from the local factory. setUserVisibleHint reloads
 * the list whenever the fragment becomes visible after the adapter exists. onCreate has to run
 * before onCreateView, because the task id used for the query comes from the task read there.
 */
package de.zalrato.vineyardcloud.fragment.runningorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.adapter.CommentsAdapter;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.task.TaskStateOwner;

import kotlin.Lazy;

import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

public class CommentsFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and package-private so the binding class can
     * assign it; it is null before that call.
     */
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    private CommentsAdapter commentsAdapter;

    private TaskExtended taskExtended;

    /**
     * Resolved only on the first getValue call. The parameter lambda calls requireActivity, so the
     * value may only be read while the fragment is attached; onCreate is the first reader.
     */
    private Lazy<TaskStateOwner> taskStateOwnerLazy = KoinJavaComponent.inject(TaskStateOwner.class, null,
        () -> DefinitionParametersKt.parametersOf(requireActivity()));

    private Lazy<LocalFactory> localFactoryLazy = KoinJavaComponent.inject(LocalFactory.class);

    public static CommentsFragment newInstance() {
        return new CommentsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task is read once, so this fragment instance keeps querying comments for the task
        // that was active when it was created.
        taskExtended = taskStateOwnerLazy.getValue().getActiveTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rocomments, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(requireActivity());

        rvComments.setLayoutManager(llm);

        // The divider takes its orientation from the layout manager, so the separators follow the
        // list direction.
        DividerItemDecoration did = new DividerItemDecoration(rvComments.getContext(), llm.getOrientation());

        rvComments.addItemDecoration(did);

        // Only the task id is passed as a filter and the other three arguments are null;
        // setUserVisibleHint repeats this exact query so both paths show the same set.
        commentsAdapter = new CommentsAdapter(localFactoryLazy.getValue().getComments(null, taskExtended.getTask().getId(),
            null, null));

        rvComments.setAdapter(commentsAdapter);

        return view;
    }

    /**
     * This hook can fire before onCreateView has run, when commentsAdapter is still null; the
     * reload is then skipped, as onCreateView loads the comments itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && commentsAdapter != null) {
            // The adapter is non-null only after onCreateView, which always runs after onCreate,
            // so taskExtended is already set when this reload runs.
            commentsAdapter.updateComments(localFactoryLazy.getValue().getComments(null, taskExtended.getTask().getId(),
                null, null));
        }
    }
}
