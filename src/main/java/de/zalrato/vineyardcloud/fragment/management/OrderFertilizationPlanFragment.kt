/*
 * Shows a fertilization plan for one order: the order arrives through the fragment arguments, the
 * fertilizer articles come from the parent OrdersFragment, and the vineyard list is fetched from
 * the API. Once the response arrives, the vineyards are filtered to those the order contains and
 * their net area is computed. Per-hectare amounts for ingredient ids 2 and 1 are then fed into an
 * OrderFertilizationPlanAdapter. When the fragment becomes visible again after that load, the same
 * calculation is repeated against the current sites, and a toast warns if their ids no longer
 * match the set captured in onCreate. onCreate must run before the request callbacks or the
 * visibility hook use order and additionalOrderData.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.OrderFertilizationPlanAdapter
import de.zalrato.vineyardcloud.extensions.round
import de.zalrato.vineyardcloud.model.UserOrderStatusEnum
import de.zalrato.vineyardcloud.repository.FertilizationArticleRepository
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.VineyardsApi
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Vineyard
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderFertilizationPlanFragment : Fragment(), KoinComponent {


    internal val app: VCApplication by lazy {
        requireActivity().application as VCApplication
    }
    /**
     * Throws ClassCastException if the fragment is not hosted as a child of an OrdersFragment; it
     * is first read in onCreate.
     */
    private val ordersFragment: OrdersFragment by lazy {
        parentFragment as OrdersFragment
    }
    lateinit var order: Order

    private lateinit var additionalOrderData: FertilizationOrderData

    /**
     * Holds every fetched vineyard, not only the order's; it stays null until the vineyard request
     * succeeds with a body, and while null setUserVisibleHint does nothing.
     */
    var sites: Collection<Vineyard>? = null

    /**
     * Copy of the order's site ids taken in onCreate, used as the baseline for the changed-sites
     * warning.
     */
    private lateinit var initialSiteIds: Set<Int>

    /**
     * Per-hectare values from the first load; they are passed as both the initial and the current
     * values to the adapter.
     */
    var initialN = 0.0

    var initialP2O5 = 0.0


    companion object {
        @JvmStatic
        fun newInstance(order: Order) =
            OrderFertilizationPlanFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("arg_order", order)
                    }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments is null, order and initialSiteIds stay uninitialized and any later
            // access to them throws.
            order = (it.getSerializable("arg_order") as Order)
            initialSiteIds = HashSet(order.siteIds)
        }
        // The parent's data must be a FertilizationOrderData, otherwise this cast throws;
        // getIngredientPerHa reads the field set here.
        additionalOrderData = ordersFragment.additionalOrderData as FertilizationOrderData

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_order_fertilization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request runs again each time the view is recreated, replacing sites and the adapter.
        performVineyardRequest()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            sites?.let {
                // requireView throws if the view has been destroyed by the time the hint arrives.
                val view = requireView()
                val adapter = view.findViewById<RecyclerView>(R.id.rv_fertilization_plan).adapter
                val fertilizationPlanAdapter = adapter as? OrderFertilizationPlanAdapter
                val filterSites = it.filter { orderContains(site = it) }

                val actualArea = OrderRepository.calculateNetArea(filterSites)
                val newN = getIngredientPerHa(actualArea, 2)
                val newP2O5 = getIngredientPerHa(actualArea, 1)

                fertilizationPlanAdapter?.thisN = newN
                fertilizationPlanAdapter?.thisP2O5 = newP2O5
                fertilizationPlanAdapter?.replaceItems(filterSites)


                // Warn when the order's sites differ from those it was opened with
                val oldSiteIds = initialSiteIds
                val newSiteIds = filterSites.map { site -> site.id }
                // Both sides are sets, so order and duplicates are ignored: a baseline of {3, 5}
                // against [5, 3] shows no toast, while against [3] it does. Comparing the Set to
                // the List directly would never be equal.
                if (oldSiteIds != newSiteIds.toHashSet()) {
                    Toast.makeText(
                        activity,
                        R.string.message_warning_fertilization_plan_sites_changed,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }

    private fun performVineyardRequest() {
        val activityHolderActivity = activity as? ActivityHolderActivity
        // The spinner is only found when the host activity is an ActivityHolderActivity; otherwise
        // every spinner call is skipped.
        val progressBar = activityHolderActivity?.findViewById<ProgressBar>(R.id.loading_animation)
        progressBar?.visibility = View.VISIBLE

        val apiClient: ApiClient by inject()
        apiClient.createService(VineyardsApi::class.java)
            .getVineyardsUsingGET(
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null
            )
            .enqueue(
                object : Callback<List<Vineyard>> {
                    override fun onFailure(call: Call<List<Vineyard>>, t: Throwable) {
                        val progressBar =
                            activityHolderActivity?.findViewById<ProgressBar>(R.id.loading_animation)
                        progressBar?.visibility = View.GONE
                        // The warning is skipped if the view has already been destroyed when the
                        // callback arrives.
                        view?.findViewById<View>(R.id.offline_warning)?.visibility =
                            View.VISIBLE
                    }

                    override fun onResponse(
                        call: Call<List<Vineyard>>,
                        response: Response<List<Vineyard>>
                    ) {
                        val progressBar =
                            activityHolderActivity?.findViewById<ProgressBar>(R.id.loading_animation)
                        progressBar?.visibility = View.GONE
                        // A null body, as Retrofit returns for unsuccessful status codes, leaves
                        // sites and the adapter unchanged and shows no offline warning.
                        response.body()?.let { apiSites ->
                            sites = apiSites
                            val filterSites =
                                apiSites.filter { orderContains(site = it) }.toMutableList()
                            val actualArea = OrderRepository.calculateNetArea(filterSites)
                            initialN = getIngredientPerHa(actualArea, 2)
                            initialP2O5 = getIngredientPerHa(actualArea, 1)
                            // The layout manager is attached before the adapter; both lookups are
                            // skipped if the view is already gone.
                            view?.findViewById<RecyclerView>(R.id.rv_fertilization_plan)
                                ?.layoutManager = LinearLayoutManager(context)
                            // N and P2O5 are passed twice, so the initial and current values start
                            // equal; later visibility updates change only thisN and thisP2O5. The
                            // last argument is true only when the order's status equals the
                            // FINISHED value.
                            view?.findViewById<RecyclerView>(R.id.rv_fertilization_plan)?.adapter =
                                OrderFertilizationPlanAdapter(
                                    app,
                                    filterSites,
                                    initialN,
                                    initialP2O5,
                                    initialN,
                                    initialP2O5,
                                    (order.status == UserOrderStatusEnum.FINISHED.value)
                                )

                        }
                    }
                }
            )
    }

    /**
     * Adds up, over all articles and every ingredient of theirs with the given id, article amount
     * times the unit normalization factor times the ingredient amount. Each product is divided by
     * totalArea and rounded to four decimals before it is added. Example: amount 100, factor 1 and
     * ingredient amount 0.2 over 4.0 ha gives 20 / 4 = 5.0. With no matching ingredient the result
     * is 0.0, and a zero area gives an infinite or NaN quotient.
     */
    fun getIngredientPerHa(totalArea: Double, ingredientId: Int): Double {
        return additionalOrderData.articles.fold(0.0) { acc, article ->
            var value = acc
            val amount = article.amount
            article.article.ingredients.forEach { ingredient ->
                if (ingredient.ingredient.id == ingredientId) {
                    val articleNormalization = FertilizationArticleRepository.getNormalizationFactor(article.article.unit, ingredient.unit)
                    val totalAmount = amount * articleNormalization * ingredient.amount
                    value += round(totalAmount / totalArea, 4)
                }
            }
            value
        }
    }


    /**
     * Reads order.siteIds at call time, unlike initialSiteIds, which is the snapshot from
     * onCreate.
     */
    internal fun orderContains(site: Vineyard): Boolean {
        return order.siteIds.contains(site.id)
    }

}
