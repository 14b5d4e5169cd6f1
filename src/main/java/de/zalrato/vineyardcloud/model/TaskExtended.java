/*
 * Wraps a REST task whose sites are vineyards and supplies the base class with site lists, beacon
 * labels, outline points and task-specific display text. It also renders fertilization articles
 * into a grouped list and restores additional order data cached in shared preferences. It keeps a
 * plant-protection work state up to date by subtracting the broth used per finished site from the
 * stored sprayer leftover. Methods read the inherited task, total area and user id, and write
 * results through WorkStateRepository.
 */
package de.zalrato.vineyardcloud.model;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.adapter.FertilizationArticleAdapter;
import de.zalrato.vineyardcloud.comparator.FertilizationTypeComparator;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.ProfilePreferenceDataStore;
import de.zalrato.vineyardcloud.db.workstate.WorkStateRepository;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.BeaconExtended;
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticle;
import de.zalrato.vineyardcloud.restclient.model.FertilizationArticleType;
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData;
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderDataArticle;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaskExtended extends BaseTaskExtended {

    public TaskExtended() {
        super();
    }

    public TaskExtended(de.zalrato.vineyardcloud.restclient.model.Task task, float totalArea,
                        int totalWine, Integer userId, List<Equipment> equipment) {
        super(userId, totalArea, totalWine, task, equipment);
    }

    @Override
    @Nullable
    public List<Site> getSites() {
        // Copies the task's vineyards into a new list, so callers can change the returned list
        // without touching the task.
        return new ArrayList<>(task.getVineyards());
    }

    @Override
    @Nullable
    public String getWineThirdOfSite() {
        //assume we have only one site
        return task.getVineyards().get(0).getWineThird();
    }

    @Override
    public void showAdditionalData(@NonNull ViewGroup container) {
        AdditionalOrderData additionalOrderData = getTask().getAdditionalData();

        // Only fertilization data is rendered; any other additional data type leaves the container
        // unchanged.
        if (additionalOrderData instanceof FertilizationOrderData) {
            FertilizationOrderData fertilizationOrderData = (FertilizationOrderData) additionalOrderData;

            //sort by type
            Collections.sort(fertilizationOrderData.getArticles(), new FertilizationTypeComparator());

            //generate groups by type
            List<FertilizationOrderDataArticle> sortedList = new ArrayList<>();
            FertilizationArticleType currentType = null;
            for (FertilizationOrderDataArticle tmp : fertilizationOrderData.getArticles()) {
                // A header row is a new article that holds only the type. For types A, A, B the
                // list becomes header A, a1, a2, header B, b1, which is five rows.
                if (sortedList.isEmpty() || !tmp.getArticle().getType().equals(currentType)) {
                    //add header
                    FertilizationOrderDataArticle header = new FertilizationOrderDataArticle();
                    FertilizationArticle article = new FertilizationArticle();
                    article.setType(tmp.getArticle().getType());
                    header.setArticle(article);

                    sortedList.add(header);
                    currentType = tmp.getArticle().getType();
                }

                //generate groups
                sortedList.add(tmp);
            }

            //FertilizationOrderData
            FertilizationArticleAdapter fertilizationArticleAdapter = new FertilizationArticleAdapter(sortedList, getTotalArea());

            // The view is inflated without a parent and then appended, so each call adds another
            // article list to the container.
            View additionaldata = LayoutInflater.from(container.getContext()).inflate(R.layout.additionaldata_fertilization, null);
            RecyclerView rvSites = additionaldata.findViewById(R.id.rv_articles);
            rvSites.setAdapter(fertilizationArticleAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(container.getContext());
            rvSites.setLayoutManager(linearLayoutManager);
            // The divider follows the layout manager's orientation.
            rvSites.addItemDecoration(new DividerItemDecoration(container.getContext(), linearLayoutManager.getOrientation()));
            container.addView(additionaldata);
        }
    }

    @Override
    public void addAdditionaldata(@NonNull SharedPreferences preferences, @NonNull Gson gson) {
        //get cached additional data
        VCMemoryLog.getInstance().v(Helper.getLogTag(SettingsManager.class, "CurrentTask"),
                String.format("Got currentTask '%s' with id=%s", getTask().getLabel(), getTask().getId()));
        AdditionalOrderData additionalOrderData = getTask().getAdditionalData();

        // Cached data is used only if the task already has additional data, because that object's
        // data type decides which class the JSON is parsed into.
        if (additionalOrderData != null) {
            // A missing key gives the empty default, so the task keeps its current data.
            String additionalData = preferences.getString("current_addditional_order_data", "");

            if (!additionalData.isEmpty() && !additionalData.equalsIgnoreCase("null")) {
                // If the data type is neither of the two known names, the existing object is
                // written back unchanged.
                if (additionalOrderData.getDataType().equals("PlantProtectionOrderData")) {
                    additionalOrderData = gson.fromJson(additionalData, PlantProtectionOrderData.class);
                }
                else if (additionalOrderData.getDataType().equals("FertilizationOrderData")) {
                    additionalOrderData = gson.fromJson(additionalData, FertilizationOrderData.class);
                }

                //fill with cached data
                getTask().setAdditionalData(additionalOrderData);
            }
        }
    }

    @Override
    public String changeMessageForAdditionalData(@Nullable Site vineyard, @NonNull String extraInfo, Application application) {
        // Text is appended only when forTask returns a handler. The amount is area × broth amount
        // × steep multiplier; for example, 0.5 × 400 × 1.2 gives 240, formatted with the litre
        // unit string. The steep info text is appended after it.
        PlantProtectionHandler plantProtectionOrderData = PlantProtectionHandler.forTask(this);
        if(plantProtectionOrderData != null) {
            extraInfo += "\n" + application.getString(R.string.plant_protection_needed_brooth_per_parcel_x_x,
                    plantProtectionOrderData.getArea((de.zalrato.vineyardcloud.restclient.model.VineyardExtended) vineyard) * plantProtectionOrderData.getBrothAmount() * plantProtectionOrderData.getSteepMultiplyer(vineyard),
                    application.getString(R.string.unit_l));
            extraInfo += plantProtectionOrderData.getSteepInfoText(vineyard, application, null);
        }

        return extraInfo;
    }

    @Override
    @Nullable
    public String getShowPathString(@NonNull Application application, @NonNull SettingsManager settingsManager, @NonNull JobManager jobManager, @NonNull LocalFactory localFactory) {
        // The profile preference "show_path" defaults to true and picks between the two texts.
        ProfilePreferenceDataStore dataStore = new ProfilePreferenceDataStore(application,
                settingsManager, jobManager, localFactory);
        String showPath = application.getString(dataStore.getBoolean("show_path", true)
                ? R.string.show_path : R.string.do_not_show_path);

        // Plant protection and fertilization orders replace the preference text with the forced
        // text.
        if(task.getAdditionalData() instanceof PlantProtectionOrderData || task.getAdditionalData() instanceof FertilizationOrderData) {
            //path is always shown for plant protection and fertilization orders
            showPath = application.getString(R.string.forced_show_path);
        }

        return showPath;
    }

    @Override
    @NonNull
    public List<BeaconExtended> getBeaconsBySiteId(Integer siteId) {
        // The site must belong to this task; the result of getSiteById is cast and used without a
        // null check.
        return ((de.zalrato.vineyardcloud.restclient.model.VineyardExtended) getSiteById(siteId)).getBeacons();
    }

    @Override
    protected List<String> getAllBeacons() {
        // Collects labels from every beacon of every vineyard in order, keeping duplicates.
        List<String> beaconList = new ArrayList<>();

        for (de.zalrato.vineyardcloud.restclient.model.VineyardExtended vineyard : task.getVineyards()) {
            for (BeaconExtended beacon : vineyard.getBeacons()) {
                beaconList.add(beacon.getLabel());
            }
        }

        return beaconList;
    }

    @Override
    @NonNull
    public List<SitePolygonPoint> getOutlinePointsForSite(@NonNull Site site) {
        List<SitePolygonPoint> list = new ArrayList<>();
        de.zalrato.vineyardcloud.restclient.model.VineyardExtended vineyard = (de.zalrato.vineyardcloud.restclient.model.VineyardExtended) getSiteById(site.getId());
        // An unknown site id gives an empty list rather than null. The points are copied, so the
        // vineyard's own list is not shared.
        if (vineyard != null) {
            list.addAll(vineyard.getOutlinePoints());
        }
        return list;
    }

    /**
     * fill temporary sites with meaningful labels
     *
     * @param tmpTask Task to add labels
     */
    public static void setTempSiteLabels(Task tmpTask, String tmpLabel) {
        // Changes the task in place. Only null labels are replaced, so empty labels stay, and
        // every unlabelled site gets the same label.
        for (Site v : tmpTask.getVineyards()) {
            if (v.getLabel() == null) {
                v.setLabel(tmpLabel);
            }
        }
    }

    /**
     * update local work state with the sprayer left over and the worked area
     */
    public void updateWorkstate(@NonNull Site site) {
        WorkStateRepository dbWorkstate = WorkStateRepository.INSTANCE;

        PlantProtectionHandler plantProtectionOrderData = PlantProtectionHandler.forTask(this);
        // Leftover and area sum are read per task id and user id.
        double sprayerLeftOver = (double) dbWorkstate.getSprayerLeftOver(task.getId(), userId);
        double areaSum = dbWorkstate.getLastSavedArea(task.getId(), userId);

        double warningStateValue = sprayerLeftOver;
        // Without a handler the leftover is saved unchanged but the area still grows. For example,
        // with leftover 500, area 0.5, broth 400 and multiplier 1, the new leftover is 300; an
        // area sum of 1.2 plus a site area of 0.5 saves 1.7.
        if(plantProtectionOrderData != null) {
            warningStateValue -= plantProtectionOrderData.getArea((de.zalrato.vineyardcloud.restclient.model.VineyardExtended) site) * plantProtectionOrderData.getBrothAmount() * plantProtectionOrderData.getSteepMultiplyer(site);
        }
        dbWorkstate.saveSprayerLeftOver(task.getId(), userId, warningStateValue, areaSum + site.getArea());
    }
}
