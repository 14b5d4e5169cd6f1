/*
 * Shows one order for creation or editing in a tabbed ViewPager and saves it through background
 * jobs. newInstance puts the serialized order and a start tab into the arguments. onCreate reads
 * them, registers with EventBus, finds or builds the extra order data, queues fetch jobs for
 * existing orders and works out the edit permission. onViewCreated wires the save button:
 * validate() checks the data and switches to the tab that needs attention, then CreateTempSiteJob
 * or PostOrderJob is queued and the fragment pops itself. Equipment and user events reload lists
 * from the local store and rebuild the tabs through initTabs.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity
import de.zalrato.vineyardcloud.adapter.OrdersTabPagerAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.CreateTempSiteJob
import de.zalrato.vineyardcloud.job.GetFilesJob
import de.zalrato.vineyardcloud.job.GetOrderCommentsJob
import de.zalrato.vineyardcloud.job.GetOrderPoisJob
import de.zalrato.vineyardcloud.job.PostOrderJob
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.model.SiteHandler
import de.zalrato.vineyardcloud.repository.OrderRepository
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData
import de.zalrato.vineyardcloud.restclient.model.User
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.Helper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Handles orders. Contains the tab view.
 * init with newInstance
 *
 */
class OrdersFragment : Fragment() {
    /**
     * Lazy because the activity is only reachable once the fragment is attached; the first use is
     * in onCreate, after attachment.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    private val settingsManager: SettingsManager by inject()
    private lateinit var order: Order
    private var selectedTab: Int = 0
    /**
     * Selects the save path (CreateTempSiteJob when true, PostOrderJob otherwise) and which
     * selected sites validate() keeps.
     */
    var useTempSite = false
    /**
     * Outline points of the temporary site; with useTempSite set, validate() needs at least three
     * of them, and the save handler relies on that for its non-null assertion.
     */
    var tempSiteLatLngList: ArrayList<LatLng>? = null
    var tempSiteId: Int? = null
    var imageUriList = ArrayList<String>()
    /**
     * Recomputed in onCreate for existing orders from the order type's modify permission; when
     * false the save button only leaves the screen.
     */
    var userCanEdit = true
    private var equipmentList: ArrayList<Equipment>? = null
    private var userList: ArrayList<User>? = null
    /**
     * Plant protection or fertilization details stored in the order; validate() checks them by
     * subtype, and both save jobs receive them.
     */
    var additionalOrderData: AdditionalOrderData? = null

    companion object {
        @JvmStatic
        fun newInstance(order: Order, selectedTab: Int): OrdersFragment {
            val fragment = OrdersFragment()

            val args = Bundle()
            // The keys "arg_order" and "arg_selected_tab" must match the ones read in onCreate.
            args.putSerializable("arg_order", order)
            // Passing 99 makes initTabs open the last tab, whatever the tab count.
            args.putInt("arg_selected_tab", selectedTab)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // order is lateinit, so the fragment must come from newInstance; without arguments,
            // the next access to order throws UninitializedPropertyAccessException.
            order = it.getSerializable("arg_order") as Order
            selectedTab = it.getInt("arg_selected_tab")
        }
        // Paired with the unregister in onDestroy, so loadDataFromDb keeps getting events for the
        // whole fragment lifetime, including while no view exists.
        EventBus.getDefault().register(this)

        order.id?.let { orderId ->
            additionalOrderData = CustomerDataHolder.getOrderData(orderId).firstOrNull {
                it.orderId == orderId
            } ?: run {
                //If no data could be found or order data is missing get/init empty data object
                var orderData: AdditionalOrderData? = null

                // The two type checks run one after the other, so an order matching both ends up
                // with FertilizationOrderData, and one matching neither leaves additionalOrderData
                // null.
                if (OrderRepository.orderIsPlantProtection(app, order)) {
                    val plantProtectionOrderData = PlantProtectionOrderData()
                    plantProtectionOrderData.dataType = "PlantProtectionOrderData"
                    plantProtectionOrderData.orderId = orderId
                    orderData = plantProtectionOrderData
                }

                if (OrderRepository.orderIsFertilization(app, order)) {
                    val fertilizationOrderData = FertilizationOrderData()
                    fertilizationOrderData.dataType = "FertilizationOrderData"
                    fertilizationOrderData.orderId = orderId
                    // Fertilization data starts with an empty article list, so the articles tab
                    // can add entries to it.
                    fertilizationOrderData.articles = ArrayList()
                    orderData = fertilizationOrderData
                }

                orderData
            }
        }

        order.id?.let {
            // Queued only for orders that already have an id; a new order has no server-side POIs,
            // comments or files to fetch.
            app.jobManager.addJobInBackground(GetOrderPoisJob("${getString(R.string.queue_title_receiving_order_poi)}${order.label}", it))
            app.jobManager.addJobInBackground(GetOrderCommentsJob("${getString(R.string.queue_title_receiving_order_comments)}", it))
            app.jobManager.addJobInBackground(GetFilesJob(getString(R.string.receiving_pictures, order.label), it))
            //Check permission to modify order
            val user = app.settingsManager.userInfo
            // A missing order type gives a null permission argument, and the result then depends
            // on hasPermission.
            val orderType = CustomerDataHolder.orderTypesList.firstOrNull {
                it.id == order.typeId
            }
            userCanEdit = user.hasPermission(orderType?.permissionModify)
        }
        // Also reapplied in onResume, so the title comes back after another screen changes it.
        requireActivity().title = if (order.id == null) {
            getString(R.string.new_order)
        } else {
            order.label
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the layout; the tabs are built in onViewCreated through initTabs.
        return inflater.inflate(R.layout.fragment_orders2, container, false) as ViewGroup
    }

    /**
     * Returns false at the first problem in the plant protection or fertilization data, after
     * switching to the tab that has to be fixed. Type, label and deadline are all checked so their
     * errors show together. The site checks run only if those three pass.
     */
    private fun validate() : Boolean {
        var validation = true
        when {
            // Drop the selected sites that don't fit the chosen site mode (temporary or regular)
            else -> {
                // Mutates order.siteIds. Example: useTempSite true and siteIds [4, 7], where 4 is
                // a regular site and 7 a temporary one, leaves [7]. Ids that SiteHandler doesn't
                // know are kept.
                val siteList = SiteHandler.getSites(app).filter {
                    order.siteIds.contains(it.id)
                }
                if (useTempSite) {
                    order.siteIds.removeAll(siteList.filter {
                        it.isIsTemporary != true
                    }.map {
                        it.id
                    })
                } else {
                    order.siteIds.removeAll(siteList.filter {
                        it.isIsTemporary == true
                    }.map {
                        it.id
                    })
                }
            }
        }
        view?.let { view ->
            view.findViewById<TextInputLayout?>(R.id.til_order_type).error = null
            view.findViewById<TextInputLayout?>(R.id.til_order_label).error = null
            view.findViewById<TextInputLayout?>(R.id.til_order_description).error = null
            view.findViewById<TextInputLayout?>(R.id.til_order_deadline).error = null
            // The adapter maps a tab fragment's class name to the page index used to jump there;
            // the current item is passed along with it.
            val adapter = (view.findViewById<ViewPager>(R.id.vp_tabs).adapter as OrdersTabPagerAdapter)
            additionalOrderData?.let { additionalOrderData ->
                when (additionalOrderData) {
                    is PlantProtectionOrderData -> {
                        if(additionalOrderData.articles.isNullOrEmpty()) {
                            view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                OrderPlantProtectionFragment::class.java.simpleName,
                                view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                            )
                            Toast.makeText(context, getString(R.string.add_articles_first), Toast.LENGTH_LONG).show()
                            return false
                        } else {
                            // True if any article still lacks amountPerArea; the user is then sent
                            // back to the articles tab.
                            if (!additionalOrderData.articles.none { article ->
                                    article.amountPerArea == null
                                }
                            ) {
                                view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                    OrderPlantProtectionFragment::class.java.simpleName,
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                )
                                Toast.makeText(context, getString(R.string.enter_all_article_amounts), Toast.LENGTH_LONG).show()
                                return false
                            } else {
                                // The remaining plant protection fields live on the second plant
                                // protection tab and are checked in a fixed order; the first
                                // missing one decides the message and ends validation.
                                if (additionalOrderData.calculationMethod == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_calculation_method), Toast.LENGTH_LONG).show()
                                    return false
                                }
                                if (additionalOrderData.areaMethod == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_area_method), Toast.LENGTH_LONG).show()
                                    return false
                                }
                                if (additionalOrderData.plannedAmountOfWater == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_planned_amount_of_water), Toast.LENGTH_LONG).show()
                                    return false
                                }
                                if (additionalOrderData.baseExpenditure == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_data), Toast.LENGTH_LONG).show()
                                    return false
                                }
                                if (additionalOrderData.openJetsCount == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_data), Toast.LENGTH_LONG).show()
                                    return false
                                }
                                if (additionalOrderData.speed == null) {
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                        OrderPlantProtection2Fragment::class.java.simpleName,
                                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                    )
                                    Toast.makeText(context, getString(R.string.missing_data), Toast.LENGTH_LONG).show()
                                    return false
                                }
                            }
                        }
                    }
                    is FertilizationOrderData -> {
                        if (additionalOrderData.articles.isNullOrEmpty()) {
                            // True when siteIds is null or empty. Without sites the user goes to
                            // the sites tab first; otherwise to the fertilization articles tab.
                            if(order.siteIds?.isNullOrEmpty() != false) {
                                view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                    OrderSitesFragment::class.java.simpleName,
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                )
                                Toast.makeText(activity, R.string.please_select_at_least_one_parcel, Toast.LENGTH_SHORT).show()
                            } else {
                                view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                                    OrderFertilizationArticlesFragment::class.java.simpleName,
                                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                                )
                                Toast.makeText(context, getString(R.string.add_articles_first), Toast.LENGTH_LONG).show()
                            }
                            return false
                        }
                    }
                }
            }

            when {
                // Type, label and deadline sit on the first tab, so each failure jumps to page 0
                // and sets the field's error without returning.
                order.typeId == null ->  {
                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = 0
                    view.findViewById<TextInputLayout?>(R.id.til_order_type).error = getString(R.string.enter_order_type)
                    validation = false
                }
            }

            when {
                order.label.isNullOrEmpty()  -> {
                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = 0
                    view.findViewById<TextInputLayout?>(R.id.til_order_label).error = getString(R.string.enter_label)
                    validation = false
                }
            }
            when {
                order.deadlineDate == null -> {
                    view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = 0
                    view.findViewById<TextInputLayout?>(R.id.til_order_deadline).error = getString(R.string.enter_deadline)
                    validation = false
                }
            }

            if (validation) {
                // A temporary site needs at least three outline points; an absent list fails the
                // same way.
                if (useTempSite) {
                    tempSiteLatLngList?.let {
                        if (it.size < 3) {
                            Toast.makeText(context, getString(R.string.enter_a_temporary_site), Toast.LENGTH_LONG).show()
                            validation = false
                        }
                    } ?: let {
                        Toast.makeText(context, getString(R.string.enter_a_temporary_site), Toast.LENGTH_LONG).show()
                        validation = false
                    }
                }
                if (!useTempSite) {
                    // For regular sites, after the filtering at the top of the method, at least
                    // one site id must remain.
                    if (order.siteIds?.isNullOrEmpty() != false) {
                        view.findViewById<ViewPager>(R.id.vp_tabs).currentItem = adapter.getItemId(
                            OrderSitesFragment::class.java.simpleName,
                            view.findViewById<ViewPager>(R.id.vp_tabs).currentItem
                        )
                        Toast.makeText(context, getString(R.string.please_select_at_least_one_parcel), Toast.LENGTH_LONG).show()
                        validation = false
                    }
                }
            }
        } ?: let {
            validation = false
        }
        return validation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read-only mode: the save button becomes a back button, and a toast names the order type
        // the user may not modify.
        if (!userCanEdit) {
            view.findViewById<AppCompatButton>(R.id.btn_save).text = getString(R.string.back_to_order_list)

            val orderType = CustomerDataHolder.orderTypesList.firstOrNull {
                it.id == order.typeId
            }
            Toast.makeText(context, getString(R.string.missing_permission_modify_order,
                Helper.getOrderTypeLabel(context, orderType)), Toast.LENGTH_LONG).show()
        }
        view.findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            // The && short-circuits, so validate(), which may also change siteIds and switch tabs,
            // runs only for users who may edit.
            if (userCanEdit && view?.let { validate() } == true) {
                if (useTempSite) {
                    app.jobManager.addJobInBackground(
                        CreateTempSiteJob(
                            getString(R.string.saving_order, order.label),
                            tempSiteLatLngList!!,
                            order,
                            tempSiteId,
                            imageUriList,
                            additionalOrderData
                        )
                    )
                } else {
                    app.jobManager.addJobInBackground(
                        PostOrderJob(
                            getString(R.string.saving_order, order.label),
                            order,
                            imageUriList,
                            additionalOrderData
                        )
                    )
                }
                // The toast appears as soon as the job is queued; the save runs in the background.
                Toast.makeText(context, getString(R.string.data_saved), Toast.LENGTH_SHORT).show()
                val fm = requireActivity().supportFragmentManager
                val ft = fm.beginTransaction()
                // Removes this fragment and then pops the back stack right away, so the previous
                // screen is shown again.
                ft.remove(this)
                ft.commit()
                fm.popBackStackImmediate()
            } else if (!userCanEdit){
                // For users without edit rights the button just closes the screen without
                // validating or saving.
                val fm = requireActivity().supportFragmentManager
                val ft = fm.beginTransaction()
                ft.remove(this)
                ft.commit()
                fm.popBackStackImmediate()
            }
        }

        var responseHolderType = Const.RESPONSE_HOLDER_TYPE.ORDER_DATA
        if (OrderRepository.orderIsPlantProtection(app, order)
        ) {
            loadDataFromDb(ResponseReceivedEvent(responseHolderType, null))
        }

        // Builds the pager now; equipment or user events arriving later rebuild it.
        initTabs()

        (activity as ActivityHolderActivity).findViewById<ProgressBar>(R.id.loading_animation).visibility =
            View.GONE
    }

    override fun onResume() {
        super.onResume()
        requireActivity().title = if (order.id == null) {
            getString(R.string.new_order)
        } else {
            order.label
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy, not onDestroyView, means events can still arrive without a
        // view; initTabs then does nothing.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the handler call initTabs, which touches views, from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadDataFromDb(respReceivedEvent: ResponseReceivedEvent) {
        // Only EQUIPMENT and USERS events are handled; any other response type falls through both
        // branches and changes nothing.
        when {
            (respReceivedEvent.responseHolderType == Const.RESPONSE_HOLDER_TYPE.EQUIPMENT) -> {
                // The list is read again from the local store for the current user instead of
                // being taken from the event. The cast throws if the converter returns a list that
                // isn't an ArrayList.
                equipmentList = BaseConverter.responseHolderOrderEquipmentListToEquipmentList(
                    LocalFactory.getInstance().getResponseHolder(
                        app.settingsManager.userId,
                        Const.RESPONSE_HOLDER_TYPE.EQUIPMENT,
                        null
                    )
                ) as ArrayList<Equipment>
                initTabs()
            }
            (respReceivedEvent.responseHolderType == Const.RESPONSE_HOLDER_TYPE.USERS) -> {
                userList = BaseConverter.responseHolderUserListToUserList(
                    LocalFactory.getInstance().getResponseHolder(
                        app.settingsManager.userId,
                        Const.RESPONSE_HOLDER_TYPE.USERS,
                        null
                    )
                ) as ArrayList<User>
                initTabs()
            }
        }
    }

    /**
     * Each call makes a new adapter for childFragmentManager and replaces the old one. Because of
     * view?.let, calls before the view exists or after it is destroyed do nothing.
     */
    fun initTabs() {
        // Initalisiere ViewPager und TabLayout
        view?.let {
            val adapter = OrdersTabPagerAdapter(
                childFragmentManager,
                requireActivity() as ActivityHolderActivity,
                order,
                settingsManager
            )

            it.findViewById<ViewPager>(R.id.vp_tabs).adapter = adapter

            // Keeps up to nine pages on each side of the current one alive, so tab fragments keep
            // their inputs while the user switches tabs.
            it.findViewById<ViewPager>(R.id.vp_tabs).offscreenPageLimit = 9

            // Setze angeklickten Tab
            val selectedTab = when (selectedTab) {
                // Example: with adapter.count 6, a requested tab of 99 opens page 5, the last one.
                99 -> adapter.count - 1
                else -> selectedTab
            }
            it.findViewById<ViewPager>(R.id.vp_tabs).currentItem = selectedTab

            // Links the tab strip to the pager; the pager's adapter supplies the tab titles.
            it.findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(it.findViewById<ViewPager>(R.id.vp_tabs))
        }
    }
}
