/*
 * Shows the customer's fertilization articles from CustomerDataHolder in a list the user can
 * search, sort, refresh and swipe. The fragment is subscribed to EventBus from onCreate until
 * onDestroy, and loadFromDb handles both the first load and later ResponseReceivedEvents for
 * articles. When the cache is empty and has never been updated, loadFromDb queues background jobs
 * for articles and article types instead of filling the adapter. Users with the matching
 * permission can create articles through the button or delete them by swiping left.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.FertArticlesAdapter
import de.zalrato.vineyardcloud.callback.SwipeToDeleteCallback
import de.zalrato.vineyardcloud.dialog.DeleteFertArticleDialog
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.GetFertArticleTypesJob
import de.zalrato.vineyardcloud.job.GetFertArticlesJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle
import de.zalrato.vineyardcloud.util.changeFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.jvm.JvmStatic

/**
 * Needs an activity whose application is VCApplication and a host of type ActivityHolderActivity,
 * because both are cast without checks.
 */
class FertArticleListFragment : Fragment() {
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    /**
     * The adapter is created on first use, normally in onViewCreated. It is then reused for the
     * fragment's lifetime, so events that arrive later still update the same instance.
     */
    private val adapter: FertArticlesAdapter by lazy { FertArticlesAdapter(context!!) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here and unregistering in onDestroy means events can arrive while no view
        // exists. The view?. lookups in loadFromDb then skip the UI updates, but the adapter still
        // gets the data.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fert_article_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The create button is shown only when the user has the create permission and is hidden
        // otherwise.
        if (app.settingsManager.userInfo.hasPermission("FERTILIZATION.CAN_CREATE_ARTICLE")) {
            view.findViewById<FloatingActionButton>(R.id.fab_create_fert_article).show()
            view.findViewById<FloatingActionButton>(R.id.fab_create_fert_article).setOnClickListener {
                (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
                    View.VISIBLE
                // A fresh article gets only the user's customer id before it is handed to
                // FertArticleFragment for editing.
                val newArticle = FertilizationArticle()
                newArticle.customerId = app.settingsManager.userInfo.customerId.toInt()
                requireActivity().supportFragmentManager.changeFragment(FertArticleFragment.newInstance(newArticle))
            }
        } else {
            view.findViewById<FloatingActionButton>(R.id.fab_create_fert_article).hide()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_fert_article_refresh_layout).setOnRefreshListener {
            view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = true
            // A manual refresh requeues both the articles job and the article types job, the same
            // pair that loadFromDb queues on an empty first load.
            app.jobManager.addJobInBackground(GetFertArticlesJob(getString(R.string.receiving_fert_articles)))
            app.jobManager.addJobInBackground(GetFertArticleTypesJob(getString(R.string.queue_title_receiving_fert_article_types)))
        }

        // Swipe options
        val swipeHandler = object : SwipeToDeleteCallback(context!!) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // A swipe always moves the row off screen, so each branch either opens the delete
                // dialog or calls notifyDataSetChanged to draw the row again.
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        // Delete
                        if (app.settingsManager.userInfo.hasPermission("FERTILIZATION.CAN_DELETE_ARTICLE")) {
                            DeleteFertArticleDialog(
                                activity as ActivityHolderActivity,
                                adapter,
                                adapter.items[viewHolder.adapterPosition] as FertilizationArticle
                            ).show()
                        } else {
                            Toast.makeText(context, R.string.missing_permission, Toast.LENGTH_SHORT).show()
                            // Without this redraw the row would stay swiped away even though
                            // nothing was deleted.
                            adapter.notifyDataSetChanged()
                        }
                    }

                    ItemTouchHelper.RIGHT -> {
                        // Just redraw here
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.rv_fert_articles))

        view.findViewById<RecyclerView>(R.id.rv_fert_articles).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_fert_articles)
            .addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        view.findViewById<RecyclerView>(R.id.rv_fert_articles).adapter = adapter

        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.fert_article_sorter)
        )
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        view.findViewById<Spinner>(R.id.sp_fert_article_sort).adapter = spinnerAdapter
        view.findViewById<Spinner>(R.id.sp_fert_article_sort).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position is the index of the chosen entry in the fert_article_sorter
                    // string array, and the adapter turns that index into a sort order.
                    adapter.sortBy(position)
                }
            }

        view.findViewById<EditText>(R.id.et_fert_article_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every text change, so each keystroke narrows the list by
                // label.
                adapter.filterByLabel(s.toString())
            }
        })
        // The first load is a direct call with a null response. It uses the cached list, or starts
        // a fetch if the list is empty and has never been updated.
        loadFromDb(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.FERT_ARTICLE, null))
    }

    override fun onResume() {
        super.onResume()
        activity!!.title = getString(R.string.fertilization_articles)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadFromDb(event: ResponseReceivedEvent) {
        // Only article events and article-post events pass this check, and all other response
        // types are ignored.
        if (event.responseHolderType != RESPONSE_HOLDER_TYPE.FERT_ARTICLE
            && event.responseHolderType != RESPONSE_HOLDER_TYPE.POST_FERT_ARTICLE
        ) {
            return
        }
        val items = CustomerDataHolder.fertArticleList

        // If the list is empty and getLastUpdated returns null, the data has never been fetched,
        // so the jobs are queued and the spinner keeps running. If the list is empty but the last
        // update is not null, the empty result is real and the "no articles" text is shown
        // instead.
        if (items.isEmpty() && app.getLastUpdated(RESPONSE_HOLDER_TYPE.FERT_ARTICLE) == null) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_fert_article_refresh_layout)?.isRefreshing = true
            app.jobManager.addJobInBackground(GetFertArticlesJob(getString(R.string.receiving_fert_articles)))
            app.jobManager.addJobInBackground(GetFertArticleTypesJob(getString(R.string.queue_title_receiving_fert_article_types)))
        } else {
            if (items.isEmpty()) {
                view?.findViewById<TextView>(R.id.tv_no_fert_articles)?.visibility = View.VISIBLE
            }
            // A non-empty list replaces the adapter's items, and the spinner stops.
            adapter.setItems(items)
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_fert_article_refresh_layout)?.isRefreshing = false
        }
        // Any event that carries a response stops the spinner, including the fetch branch above,
        // so a completed request never leaves it spinning.
        if (event.response != null) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_fert_article_refresh_layout)?.isRefreshing = false
        }
    }


    /**
     * The factory takes no arguments because the fragment reads everything it needs from
     * CustomerDataHolder and the application.
     */
    companion object {
        @JvmStatic
        fun newInstance() = FertArticleListFragment()
    }
}
