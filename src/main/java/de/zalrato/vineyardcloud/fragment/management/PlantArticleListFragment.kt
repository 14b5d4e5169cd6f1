/*
 * Shows the customer's plant protection articles in a sortable, filterable list with
 * pull-to-refresh and swipe-to-delete. Data comes from the shared CustomerDataHolder list:
 * loadFromDb renders it when the view is set up and again on each matching ResponseReceivedEvent
 * posted over EventBus. When nothing has ever been loaded, it queues background jobs to fetch
 * articles and article types, and their responses later come back through the same event handler.
 * The fragment is registered on the bus from onCreate until onDestroy, so events can arrive while
 * no view exists.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.PlantArticlesAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeletePlantArticleDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetPlantArticleTypesJob
import de.zalrato.vineyardcloud.job.GetPlantArticlesJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionArticle
import de.zalrato.vineyardcloud.util.changeFragment
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlantArticleListFragment : Fragment() {

    /**
     * Lazy so the activity is read on first use, which must happen while the fragment is attached
     * or the non-null assertion throws.
     */
    private val app: VCApplication by lazy { activity!!.application as VCApplication }
    /**
     * One adapter instance is shared by the list, the swipe callback, the sort spinner, the search
     * field and the delete dialog.
     */
    private val adapter by lazy { PlantArticlesAdapter(context!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_plant_article_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The create button is shown only for users holding the create permission and is hidden
        // for everyone else.
        if (app.settingsManager.userInfo.hasPermission("PLANT_PROTECTION.CAN_CREATE_ARTICLE")) {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_plant_article).show()
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_plant_article).setOnClickListener {
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility = View.VISIBLE
                // A new article starts with only the current user's customer id set, converted to
                // Int, and is handed to the detail fragment for editing.
                val article = PlantProtectionArticle().apply {
                    this.customerId = app.settingsManager.userInfo.customerId.toInt()
                }
                activity!!.supportFragmentManager.changeFragment(
                    PlantArticleFragment.newInstance(article)
                )
            }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab_create_plant_article).hide()
        }

        // Pull-to-refresh re-queues both fetch jobs; the spinner is cleared later in loadFromDb
        // when an event carrying a response arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_plant_article_refresh_layout).setOnRefreshListener {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
            app.jobManager.addJobInBackground(GetPlantArticlesJob(getString(R.string.receiving_plant_articles)))
            app.jobManager.addJobInBackground(GetPlantArticleTypesJob(getString(R.string.queue_title_receiving_plant_article_types)))
        }

        val swipeCallback = object : SwipeToDeleteCallback(context!!) {
            // A swipe visually removes the row, so every branch that does not delete calls
            // notifyDataSetChanged to redraw the row in place.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        // Delete
                        if (app.settingsManager.userInfo.hasPermission("PLANT_PROTECTION.CAN_DELETE_ARTICLE")) {
                            // adapterPosition indexes the adapter's current items, which may be
                            // sorted or filtered, so the cast picks the article the user actually
                            // swiped.
                            val article =
                                adapter.items[viewHolder.adapterPosition] as PlantProtectionArticle
                            // The dialog receives the adapter so it can update the list itself
                            // once the user confirms or cancels.
                            DeletePlantArticleDialog(
                                activity as ActivityHolderActivity,
                                adapter,
                                article
                            ).show()
                        } else {
                            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT)
                                .show()
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Right swipes have no action and only restore the row.
                    ItemTouchHelper.RIGHT -> {
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
        val swipeTouchHelper = ItemTouchHelper(swipeCallback)
        swipeTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.rv_plant_articles))

        val layoutMn = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_plant_articles).layoutManager = layoutMn
        requireView().findViewById<RecyclerView>(R.id.rv_plant_articles).addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )
        requireView().findViewById<RecyclerView>(R.id.rv_plant_articles).adapter = adapter

        // Inside this block the name adapter refers to the spinner's ArrayAdapter, which shadows
        // the fragment's article adapter.
        ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.plant_article_sorter)
        ).also { adapter ->
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // Apply the adapter to the spinner
            requireView().findViewById<Spinner>(R.id.sp_plant_article_sort).adapter = adapter
        }
        requireView().findViewById<Spinner>(R.id.sp_plant_article_sort).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The selected position i is passed straight to sortBy, so the order of
                    // entries in the plant_article_sorter array must match the sort modes the
                    // adapter expects.
                    adapter.sortBy(i)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {
                }
            }

        requireView().findViewById<EditText>(R.id.et_plant_article_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The list is filtered on every keystroke; an empty field passes an empty
                    // string.
                    adapter.filterByLabel(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
        )

        // The list is rendered once at setup by calling the handler directly with a PLANT_ARTICLE
        // event and a null response, so this call never reaches the response-based refresh reset
        // at the end of loadFromDb.
        loadFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE, null))
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume so it is restored when returning from the detail
        // fragment.
        activity!!.title = getString(R.string.plant_protection_articles)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onCreate and stops events from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadFromDb(event: ResponseReceivedEvent) {
        // Events can arrive before onCreateView or after the view is destroyed; without this guard
        // the requireView calls below would throw.
        if (view == null) return

        // Only article list and article post responses are relevant here; every other response
        // type is ignored.
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE &&
            event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.POST_PLANT_ARTICLE
        ) {
            return
        }
        val plantArticles = CustomerDataHolder.plantArticleList
        // An empty list with no recorded update time means no fetch has ever completed. For
        // example, on first open the list is empty and getLastUpdated returns null, so both jobs
        // are queued. If a later fetch returns zero articles, a timestamp exists, so the else
        // branch shows the empty-state text instead of fetching again.
        if (plantArticles.isEmpty() && app.getLastUpdated(Const.RESPONSE_HOLDER_TYPE.PLANT_ARTICLE) == null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_plant_article_refresh_layout)?.isRefreshing =
                true
            app.jobManager.addJobInBackground(GetPlantArticlesJob(getString(R.string.receiving_plant_articles)))
            app.jobManager.addJobInBackground(GetPlantArticleTypesJob(getString(R.string.queue_title_receiving_plant_article_types)))
        } else {
            if (plantArticles.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tv_no_plant_articles).visibility = View.VISIBLE
            }
            adapter.setItems(plantArticles)
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_plant_article_refresh_layout)?.isRefreshing =
                false
        }
        // A non-null response marks a finished request, so the refresh spinner stops even when the
        // branch above just queued new jobs.
        if (event.response != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_plant_article_refresh_layout)?.isRefreshing =
                false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PlantArticleListFragment {
            return PlantArticleListFragment()
        }
    }
}
