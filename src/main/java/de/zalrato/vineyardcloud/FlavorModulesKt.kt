/*
 * Declares the vineyardCloud Koin module, created lazily and without overriding other definitions.
 * It keeps one task provider, builds the vineyards service, task-list presenter and running-order
 * fragment factory afresh on each request, and ties a running-task presenter to the VPA
 * running-order fragment's scope.
 */
@file:JvmName("FlavorModulesKt")

package de.zalrato.vineyardcloud

import de.zalrato.vineyardcloud.fragment.VpaRunningOrderFragment
import de.zalrato.vineyardcloud.fragment.VpaRunningOrderView
import de.zalrato.vineyardcloud.fragment.runningorder.RunningOrderFragmentFactory
import de.zalrato.vineyardcloud.fragment.runningorder.VpaRunningOrderFragmentFactory
import de.zalrato.vineyardcloud.fragment.tasklist.TaskListPresenter
import de.zalrato.vineyardcloud.fragment.tasklist.TaskProvider
import de.zalrato.vineyardcloud.fragment.tasklist.VineyardTaskListPresenter
import de.zalrato.vineyardcloud.fragment.tasklist.VineyardTaskProvider
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.task.runningTask.RunningTaskPresenter
import de.zalrato.vineyardcloud.task.runningTask.VineyardRunningTaskPresenter
import de.zalrato.vineyardcloud.task.runningTask.VpaProcessor
import de.zalrato.vineyardcloud.vpa.vpaModule

import org.koin.core.qualifier.named
import org.koin.dsl.module

val vineyardCloud = module(createdAtStart = false, override = false) {

    // the combined lists are not used
    plus(appModule)
    plus(vpaModule)

    single<TaskProvider> {
        VineyardTaskProvider()
    }

    // Each injection resolves ApiClient from the graph and has it create a VineyardsApi
    // implementation.
    factory<VineyardsApi> {
        val apiClient = get<ApiClient>()
        apiClient.createService(VineyardsApi::class.java)
    }

    factory<TaskListPresenter> {

        // All six constructor arguments are resolved by type, so each needs a definition in a
        // loaded module.
        VineyardTaskListPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )

    }


    factory<RunningOrderFragmentFactory> {
        VpaRunningOrderFragmentFactory()
    }

    scope(named<VpaRunningOrderFragment>()) {

        // The view is not in the graph, so callers must pass it as a parameter when resolving
        // within this scope.
        scoped<RunningTaskPresenter> { (view: VpaRunningOrderView) ->
            VineyardRunningTaskPresenter(
                get<TaskStateOwner>(),
                get<VpaProcessor>(),
                view
            )
        }
    }

}
