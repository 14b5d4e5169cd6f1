/*
 * Shows one vineyard's fertilization data records in a list, with pull-to-refresh and, for users
 * with the create permission, a button that opens an editor for a new record. newInstance puts the
 * vineyard into the arguments, and onCreate reads it before the adapter is first used. Records
 * come from CustomerDataHolder. When that list is empty and no update time is recorded, loadFromDb
 * starts GetFertVineyardDataJob, and the ResponseReceivedEvent that follows runs loadFromDb again
 * to fill the adapter. Saved records arrive as SaveFertVineyardDataEvent and are merged into the
 * adapter's items.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.FertVineyardDataAdapter
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.event.SaveFertVineyardDataEvent
import de.zalrato.vineyardcloud.job.GetFertVineyardDataJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import de.zalrato.vineyardcloud.util.changeFragment
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmStatic

class SiteFertVineyardDataListFragment : Fragment() {

    private val app: VCApplication by lazy {
        activity!!.application as VCApplication
    }
    /**
     * Set in onCreate from the "item" argument, so any access before onCreate, or when no
     * arguments were passed, throws.
     */
    private lateinit var vineyard: Vineyard
    /**
     * Built on first use, which needs both an attached activity and the vineyard already set.
     */
    val adapter: FertVineyardDataAdapter by lazy {
        FertVineyardDataAdapter(activity!!, vineyard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is gone; loadFromDb then only updates the adapter.
        EventBus.getDefault().register(this)
        arguments?.let {
            vineyard = it.getSerializable("item") as Vineyard
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_site_fert_vineyard_data_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The create button is shown only with this permission. Otherwise it is hidden so it
        // cannot be clicked.
        if (app.settingsManager.getUserInfo().hasPermission("FERTILIZATION.CAN_CREATE_FERTILIZATION_VINEYARD_DATA")) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_fert_vineyard_data).show()
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_fert_vineyard_data)
                    .setOnClickListener {
                        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = ProgressBar.VISIBLE
                        // Opens the editor with a new, empty record whose vineyardId is already
                        // set, so it is saved against this vineyard. The holder activity's loading
                        // animation is shown first.
                        activity!!.supportFragmentManager.changeFragment(SiteFertVineyardDataFragment.newInstance(FertilizationVineyardData()
                                .apply {
                                    vineyardId = this@SiteFertVineyardDataListFragment.vineyard.id
                                }, vineyard))
                    }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_fert_vineyard_data).hide()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_fert_vineyard_data_refresh_layout).setOnRefreshListener {
            // Without a vineyard id there is nothing to fetch, so the spinner that the swipe
            // started is stopped at once.
            if(vineyard.id == null) {
                requireView().findViewById<SwipeRefreshLayout>(
                    R.id.swipe_fert_vineyard_data_refresh_layout
                )?.isRefreshing = false
            } else {
                requireView().findViewById<SwipeRefreshLayout>(
                    R.id.swipe_fert_vineyard_data_refresh_layout
                )?.isRefreshing = true
                // The job runs in the background. Its result comes back as a ResponseReceivedEvent
                // handled by loadFromDb, which stops the spinner.
                app.jobManager.addJobInBackground(GetFertVineyardDataJob(getString(R.string.receiving_fert_articles), vineyard as Site))
            }
        }

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.rv_fert_vineyard_data).layoutManager = layoutManager
        (requireView().findViewById<RecyclerView>(R.id.rv_fert_vineyard_data)).addItemDecoration(
                androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.rv_fert_vineyard_data).adapter = adapter
        // Calls the subscriber directly with a null response, so the initial load either shows
        // cached rows or starts the first fetch. Because the response is null, a spinner started
        // by that fetch keeps running.
        loadFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, null))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Shows the cached list, or requests it from the server if nothing has been loaded yet
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun loadFromDb(event: ResponseReceivedEvent) {
        // A POST_FERT_VINEYARD_DATA response also reloads the list from the holder.
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA || event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.POST_FERT_VINEYARD_DATA) {
            if (activity != null) {
                // The subscriber runs on a background thread, so all view and adapter work is
                // posted to the UI thread. The work is skipped when the fragment has no activity.
                activity!!.runOnUiThread {
                    vineyard.id?.let {
                        val data = CustomerDataHolder.getFertVineyardDataList(vineyard.id!!)

                        // A fetch starts only when the list is empty and no last-updated value
                        // exists. Once the value exists, an empty list goes to the else branch and
                        // shows the empty-state text instead of fetching again.
                        if (data.isNullOrEmpty() && app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.FERT_VINEYARD_DATA, vineyard.id)==null) {

                            view?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipe_fert_vineyard_data_refresh_layout
                            )?.isRefreshing = true

                            app.jobManager.addJobInBackground(
                                GetFertVineyardDataJob(
                                    getString(R.string.receiving_fert_periods),
                                    vineyard as Site
                                )
                            )
                        } else {

                            view?.findViewById<TextView>(R.id.tv_no_fert_vineyard_data)?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

                            adapter.setItems(data)
                            view?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipe_fert_vineyard_data_refresh_layout
                            )?.isRefreshing = false
                        }

                        // Any event that carries a server response stops the spinner, even if the
                        // branch above has just started it.
                        if (event.response != null) {
                            view?.findViewById<SwipeRefreshLayout>(
                                    R.id.swipe_fert_vineyard_data_refresh_layout
                            )?.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newItemInList(event: SaveFertVineyardDataEvent) {
        // Records are matched by id. For example, with items [A(id 1), B(id 2)], saving an edited
        // A gives [B, A'], so a replaced record moves to the end and a new record is appended.
        val item = adapter.items.find { it.id==event.item.id }

        // The copy is edited instead of the adapter's own list, then passed to setItems.
        val list = ArrayList<FertilizationVineyardData>(adapter.items)

        item?.let {
            list.remove(item)
        }

        list.add(event.item)
        adapter.setItems(list)
    }

    companion object {
        @JvmStatic
        fun newInstance(site: Site) =
                SiteFertVineyardDataListFragment().apply {
                    // The key "item" must match the one read in onCreate.
                    this.arguments = Bundle().apply {
                        putSerializable("item", site)
                    }
                }
    }
}
