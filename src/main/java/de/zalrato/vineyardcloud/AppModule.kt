package de.zalrato.vineyardcloud

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.widget.EditText
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner
import de.zalrato.vineyardcloud.bonitur.util.QuestionViewFactory
import de.zalrato.vineyardcloud.boniturservice.restclient.BoniturClient
import de.zalrato.vineyardcloud.data.JsonParser
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.data.ResponseHolderWrapper
import de.zalrato.vineyardcloud.db.DaoSession
import de.zalrato.vineyardcloud.equipmentservice.api.EquipmentApi
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.equipmentservice.restclient.EquipmentApiClient
import de.zalrato.vineyardcloud.listener.SiteLabelClickListener
import de.zalrato.vineyardcloud.location.LocationStateOwner
import de.zalrato.vineyardcloud.permissions.PermissionDialog
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.OrdersApi
import de.zalrato.vineyardcloud.restclient.model.Task
import de.zalrato.vineyardcloud.task.TaskListFetcher
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.task.taskEquipment.CommentDialog
import de.zalrato.vineyardcloud.task.taskEquipment.CommentPlacer
import de.zalrato.vineyardcloud.task.taskEquipment.CommentValidator
import de.zalrato.vineyardcloud.task.taskEquipment.EquipmentCommentValidator
import de.zalrato.vineyardcloud.task.taskEquipment.OrderEquipmentModel
import de.zalrato.vineyardcloud.task.taskEquipment.OrderEquipmentModelImpl
import de.zalrato.vineyardcloud.task.taskEquipment.TaskCommentPlacer
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.JsonHelper
import de.zalrato.vineyardcloud.util.softKeys.SoftKeys
import de.zalrato.vineyardcloud.util.softKeys.SoftKeysImpl
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Koin module with the dependencies of the app
 */
@JvmField
val appModule = module {

    // Services

    /**
     * Api client for cloud rest service
     */
    single { ApiClient() }

    /**
     * Api client for bonitur service
     */
    single { BoniturClient() }

    /**
     * Api client for equipment service
     */
    single { EquipmentApiClient() }

    /**
     * Shared [BoniturStateOwner] instance
     */
    single { BoniturStateOwner() }

    // Factories

    /**
     * Factory to create the views for bonitur questions
     */
    single { QuestionViewFactory() }

    // Settings

    /**
     * SharedPreferences from the current default shared preferences object provided by the context
     */
    factory { PreferenceManager.getDefaultSharedPreferences(get() as Context) }

    /**
     * SettingsManager for managing access to shared preferences
     */
    single { SettingsManager(get()) }

    // Util

    /**
     * Shared [PermissionDialog] instance
     */
    single { PermissionDialog() }

    // One database session for the whole app, built from the context. Every DAO user shares it.
    single { DBFactory.getSession(get()) }

    /**
     * JobManager for background jobs
     */
    single {
        // The queue uses the default configuration. Because it is a single, all background jobs
        // share one JobManager.
        val context = get<Context>()
        val config = Configuration.Builder(context)
            .build()
        JobManager(config)
    }

    /**
     * TimeLogManager
     */
    single { TimeLogManager(get(), get(), get<Context>().resources) }

    // Local
    /**
     * Default EventBus class from event bus package
     */
    single { EventBus.getDefault() }

    /**
     * LocalFactory built from location state, database session, settings and job manager
     */
    single { LocalFactory(get(), get(), get(), get()) }

    /**
     * TaskStateOwner for the given activity
     */
    single { (activity: Activity) ->
        TaskStateOwner(
            get(),
            get { parametersOf(activity.application) },
            get(),
            get(),
            activity
        )
    }

    /**
     * Api Call for orders
     */
    factory { get<ApiClient>().createService(OrdersApi::class.java) }

    /**
     * Api Call for equipment
     */
    factory { get<EquipmentApiClient>().createService(EquipmentApi::class.java) }

    /**
     * Creates a new Fetcher
     */
    factory { TaskListFetcher(get()) }

    /**
     * Soft key handler instance
     */
    factory { SoftKeysImpl(get()) as SoftKeys }

    // Shared validator, registered under the CommentValidator interface so consumers resolve it by
    // that type.
    single { EquipmentCommentValidator() as CommentValidator }

    /**
     * Factory for creating new [EditText] views
     */
    factory { (it: Context) -> EditText(it) }

    /**
     * Factory for creating new [AlertDialog.Builder]
     */
    factory { (it: Context) -> AlertDialog.Builder(it) }

    /**
     * [CommentDialog] titled with the comment string
     */
    factory {
        // Gets its remaining dependencies by type. The title string is read from resources each
        // time a dialog is created.
        CommentDialog(
            get(),
            get(),
            get<Context>().getString(R.string.comment)
        )
    }

    // Wraps the JsonHelper object, so every parser instance shares the same helper.
    factory { JsonParser(JsonHelper) }

    /**
     * ResponseHolderWrapper built from the local factory and the json parser
     */
    factory { ResponseHolderWrapper(get(), get()) }

    /**
     * Proxy for the location state
     */
    single { LocationStateOwner() }

    // Takes the task id and a ContextWrapper as parameters, so every resolution builds a new
    // placer bound to that task. Callers must pass both values in this order.
    factory { (id: Int, context: ContextWrapper) ->
        TaskCommentPlacer(get(), id, context) as CommentPlacer
    }

    // Receives the parameters (task, equipments, context) in this order. The comment placer is
    // resolved with the task id and the same context, so the model and its placer always refer to
    // the same task.
    factory { (task: Task, equipments: List<Equipment>, context: ContextWrapper) ->
        OrderEquipmentModelImpl(
            equipments,
            task.assignedEquipments,
            get { parametersOf(task.id, context) }
        ) as OrderEquipmentModel
    }

    // Declared as factory, so every resolution builds a new HardwareCheck bound to the activity
    // passed in.
    factory { (activity: Activity) ->
        HardwareCheck(
            activity,
            get()
        )
    }

    // Parameters are (isBonitur, context) in this order. The remaining dependencies are resolved
    // by type from this module.
    factory { (isBonitur: Boolean, context: Application) ->
        SiteLabelClickListener(
            isBonitur,
            get(),
            get(),
            context,
            get(),
            get()
        )
    }
}
