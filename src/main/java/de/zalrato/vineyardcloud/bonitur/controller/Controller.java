/*
 * Base for the controllers that wire the bottom box of a Bonitur screen. It holds the activity,
 * task and vineyard given at construction. It also holds Koin-injected collaborators that
 * subclasses use when the action button submits a Bonitur.
 */
package de.zalrato.vineyardcloud.bonitur.controller;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory;
import de.zalrato.vineyardcloud.location.LocationStateOwner;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public abstract class Controller {

    /**
     * Each Lazy resolves its Koin binding on the first getValue() call, not when the controller is
     * constructed.
     */
    protected Lazy<BoniturStateOwner> boniturStateOwnerLazy =
            KoinJavaComponent.inject(BoniturStateOwner.class);
    protected Lazy<LocalFactory> localFactoryLazy =
            KoinJavaComponent.inject(LocalFactory.class);
    protected Lazy<LocationStateOwner> locationStateOwnerLazy =
            KoinJavaComponent.inject(LocationStateOwner.class);
    protected Lazy<JobManager> jobManagerLazy =
            KoinJavaComponent.inject(JobManager.class);
    protected Lazy<RunningOrderFragmentFactory> runningOrderFragmentFactoryLazy =
            KoinJavaComponent.inject(RunningOrderFragmentFactory.class);

    /**
     * Set once by the constructor and shared with subclasses; the activity supplies the fragment
     * manager for navigation.
     */
    protected FragmentActivity activity;
    protected TaskExtended taskExtended;
    protected VineyardExtended vineyardExtended;

    public Controller(FragmentActivity activity, TaskExtended taskExtended, VineyardExtended vineyardExtended) {
        super();
        this.activity = activity;
        this.taskExtended = taskExtended;
        this.vineyardExtended = vineyardExtended;
    }

    /**
     * Does nothing by default, so a controller that does not override it leaves the total field
     * and button unconfigured.
     */
    public void setupBottomBox(Context context, EditText etTotalScore, Button btnAktion,
                               Bonitur bonitur, boolean nachBonitur) {

    }


}
