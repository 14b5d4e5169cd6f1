/*
 * Builds the Android view for a survey-type task: it loads the user's wineries and customers from
 * local storage, narrows the customers to those owning a winery of one of the task's vineyards,
 * and offers them in a spinner headed by a no-filter entry. Choosing a customer stores it as the
 * filter and posts a VineyardListChangedEvent. refreshBoniturList then lists one button per
 * vineyard that is neither finished nor already surveyed and that passes the filter, and each
 * button opens a SurveyFragment for its vineyard. getView must run before refreshBoniturList,
 * because it sets the context and the inflated view that the list uses.
 */
package de.zalrato.vineyardcloud.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.adapter.CustomerAdapter;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.common.StringUtil;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER;
import de.zalrato.vineyardcloud.event.VineyardListChangedEvent;
import de.zalrato.vineyardcloud.fragment.bonitur.SurveyFragment;
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.BoniturOrderData;
import de.zalrato.vineyardcloud.restclient.model.BoniturOrderSiteData;
import de.zalrato.vineyardcloud.restclient.model.Customer;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.restclient.model.Winery;
import de.zalrato.vineyardcloud.util.BaseConverter;
import de.zalrato.vineyardcloud.util.FragmentManagerExtensionKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

public class BoniturOrderDataHandler implements Serializable {

    private static final long serialVersionUID = 1L;
    private TaskExtended taskExtended;
    private String surveyId;
    private List<BoniturOrderSiteData> siteData;

    private ArrayList<Winery> wineries;
    private ArrayList<Customer> customers;
    /**
     * Current spinner choice. A null value or the entry with id -1 lets every vineyard through
     * isInCustomer.
     */
    private Customer customerFilter;
    private Context context;
    private FragmentActivity activity;
    private View boniturView;

    /**
     * Resolved through Koin only when first read, which happens in isBoniturAlreadyDone.
     */
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);

    public BoniturOrderDataHandler(TaskExtended task, String surveyId, List<BoniturOrderSiteData> siteData, FragmentActivity activity) {
        this.taskExtended = task;
        this.surveyId = surveyId;
        this.siteData = siteData;
        this.activity = activity;

        VCApplication app = (VCApplication) activity.getApplication();
        List<RESPONSE_HOLDER> wineriesHolders = LocalFactory.getInstance().getResponseHolder(app.getSettingsManager().getUserId(), Const.RESPONSE_HOLDER_TYPE.WINERY, null);
        wineries = (ArrayList<Winery>) BaseConverter.Companion.responseHolderToWineryList(wineriesHolders);
        List<RESPONSE_HOLDER> customersHolders = LocalFactory.getInstance().getResponseHolder(app.getSettingsManager().getUserId(), Const.RESPONSE_HOLDER_TYPE.CUSTOMERS, null);
        customers = (ArrayList<Customer>) BaseConverter.Companion.responseHolderToCustomerList(customersHolders);
        // Must follow the two loads above: filterCustomerList reads the full customer field and,
        // through isInCustomer, the winery list, and only then does its result replace the field.
        customers = filterCustomerList(task.getTask().getVineyards());
        // id -1 marks the "no filter" entry
        Customer noFilterC = new Customer();
        noFilterC.setLabel(activity.getString(R.string.no_customer_filter));
        noFilterC.setId(-1);
        customers.add(0, noFilterC);
    }

    /**
     * Returns null when the task's additional data is not BoniturOrderData, so callers must check
     * the result before calling getView.
     */
    public static BoniturOrderDataHandler forTask(TaskExtended extended, FragmentActivity activity) {
        AdditionalOrderData orderData = extended.getTask().getAdditionalData();
        if (orderData instanceof BoniturOrderData) {
            return new BoniturOrderDataHandler(extended, ((BoniturOrderData) orderData).getSurveyId(), ((BoniturOrderData) orderData).getSiteDataList(), activity);
        } else {
            return null;
        }
    }

    public View getView(Context context) {
        this.context = context;

        boniturView = LayoutInflater.from(context).inflate(R.layout.additionaldata_bonitur, null);

        Spinner spCustomer = boniturView.findViewById(R.id.sp_customer);
        spCustomer.setAdapter(new CustomerAdapter(activity, android.R.layout.simple_spinner_item, customers));
        spCustomer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                Customer item = (Customer) adapter.getAdapter().getItem(position);
                // Posts only on a real change. While customerFilter is still null, any selection,
                // including the first one, is stored and announced.
                if (customerFilter == null || !customerFilter.equals(item)) {
                    customerFilter = item;
                    EventBus.getDefault().post(new VineyardListChangedEvent(true));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                customerFilter = null;
                EventBus.getDefault().post(new VineyardListChangedEvent(true));
            }
        });

        refreshBoniturList();

        return boniturView;
    }

    public void refreshBoniturList() {

        LinearLayout llContent = boniturView.findViewById(R.id.ll_sv_content);
        llContent.removeAllViews();

        List<VineyardExtended> vineyards = taskExtended.getTask().getVineyards();
        // Sorts the task's own vineyard list in place, so the new order remains for anything else
        // reading that list.
        Collections.sort(vineyards,
                (first, second) -> sortVineyardByPlot(first, second));

        for (VineyardExtended vineyard : vineyards) {
            // A vineyard gets a button only when its status is not finished, its survey is not
            // recorded as done, and its winery belongs to the chosen customer.
            if (isVineyardUnfinished(vineyard.getId()) && !isBoniturAlreadyDone(vineyard.getId())) {
                if (isInCustomer(vineyard.getWineryId(), customerFilter)) {
                    Button b = new Button(context);
                    // The label is the first plot's label plus the vineyard label, e.g. "4-12 -
                    // North", or just the vineyard label when the vineyard has no plots.
                    b.setText(vineyard.getPlots().isEmpty() ? vineyard.getLabel() : vineyard.getPlots().get(0).getLabel() + " - " + vineyard.getLabel());
                    b.setOnClickListener(v -> {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        FragmentManagerExtensionKt.clearBackStack(fm);
                        FragmentManagerExtensionKt.changeFragment(fm, SurveyFragment.newInstance(vineyard.getId()));
                    });

                    llContent.addView(b);
                }
            }
        }
    }

    // Plot labels of the form "a-b" are compared as zero-padded "b-a"
    private int sortVineyardByPlot(VineyardExtended first, VineyardExtended second) {

        // Only the first plot's label counts. A vineyard without plots compares as the empty
        // string and so sorts before those with labels.
        String compareVineyard = second.getPlots().isEmpty() ? "" : second.getPlots().get(0).getLabel();
        if (compareVineyard.contains("-")) {
            String[] compareLabels = compareVineyard.split("-");
            // Only the first two dash-separated parts are used: they are swapped, and each is
            // padded with padLeftZeros to width 15. So "2-10" becomes "…10-…2" and "3-9" becomes
            // "…09-…3", and "3-9" sorts first because its padded second part is smaller.
            compareVineyard = StringUtil.INSTANCE.padLeftZeros(compareLabels[1], 15) + "-" + StringUtil.INSTANCE.padLeftZeros(compareLabels[0], 15);
        }

        String originalVineyard = first.getPlots().isEmpty() ? "" : first.getPlots().get(0).getLabel();
        if (originalVineyard.contains("-")) {
            String[] originalLabels = originalVineyard.split("-");
            originalVineyard = StringUtil.INSTANCE.padLeftZeros(originalLabels[1], 15) + "-" + StringUtil.INSTANCE.padLeftZeros(originalLabels[0], 15);
        }

        // Ignoring case makes letters in plot labels compare equal regardless of upper or lower
        // case.
        return originalVineyard.compareToIgnoreCase(compareVineyard);
    }

    private boolean isVineyardUnfinished(int id) {
        UserVineyardStatusEnum status = taskExtended.getVineyardStatus(id);
        // Any other status, including a null one, counts as unfinished.
        return !(status == UserVineyardStatusEnum.FINISHED || status == UserVineyardStatusEnum.FINISHED_BY_OTHER_USER);
    }

    private boolean isInCustomer(int wineryId, Customer customer) {
        // A null customer or the id -1 entry matches every winery.
        if (customer == null || customer.getId() == -1) {
            return true;
        }

        for (Winery winery : wineries) {
            // Matches when some loaded winery has this id and belongs to the customer. A winery id
            // missing from the loaded list never matches a real customer.
            if (winery.getId().equals(wineryId) && winery.getCustomerId().equals(customer.getId())) {
                return true;
            }
        }

        return false;
    }

    private ArrayList<Customer> filterCustomerList(List<VineyardExtended> vineyards) {

        // Keeps each customer at most once, in loaded order, if at least one of the given
        // vineyards lies in one of its wineries. With no vineyards the result is empty, and only
        // the no-filter entry added later remains.
        ArrayList<Customer> filteredList = new ArrayList<>();
        for (Customer customer : customers) {
            for (VineyardExtended vineyard : vineyards) {
                if (isInCustomer(vineyard.getWineryId(), customer)) {
                    filteredList.add(customer);
                    break;
                }
            }
        }
        return filteredList;
    }

    private boolean isBoniturAlreadyDone(int vineyardId) {
        return boniturStateOwnerLazy.getValue().isBoniturOfVineyardDone(vineyardId);
    }

    public String getSurveyId() {
        return surveyId;
    }

    public List<BoniturOrderSiteData> getSiteData() {
        return siteData;
    }
}
