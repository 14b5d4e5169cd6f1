/*
 * Computes plant-protection spraying figures for one task and shows them in an inflated layout. A
 * handler is built through forTask only when the task's additional data is plant-protection order
 * data, and the order's articles are wrapped into one list that both article adapters share.
 * getView binds the layout, fills the sprayer and jet figures and runs calculateRatios. After
 * that, onCapacityChanged, vineyardChanged and updateBrothLeftover refresh bound views;
 * vineyardChanged reads them without a null check, so getView must have run first. Area, broth and
 * leftover figures are built from getArea, getBrothAmount and a per-site steep multiplier.
 */
package de.zalrato.vineyardcloud.model;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.adapter.PlantProtectionArticleAdapter;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfiguration;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfigurationRepository;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.SprayerAttributes;
import de.zalrato.vineyardcloud.listener.ChooseParcelClickListener;
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderDataArticle;
import de.zalrato.vineyardcloud.restclient.model.Plot;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.VineyardExtended;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlantProtectionHandler implements Serializable {

	private static final long serialVersionUID = -8738303380573753472L;

	/**
	 * Wrapped copies of the order's articles. The same list instance goes to both adapters, so a
	 * ratio set by calculateRatios shows in both lists.
	 */
	private final List<ExtendedPlantProtectionOrderDataArticle> articleList = new ArrayList<>();
	private PlantProtectionOrderData data;
	private TaskExtended taskExtended;
	private Double neededSpray = 0.0;
	/**
	 * Null until getView creates it; onCapacityChanged returns early while either adapter is still
	 * null.
	 */
	private PlantProtectionArticleAdapter adapter;
	private PlantProtectionArticleAdapter adapterSteep;

	/**
	 * This and the following view fields are filled by ButterKnife.bind in getView and set back to
	 * null by the binding's unbind, so they are null outside that span.
	 */
	@BindView(R.id.rv_articles)
	RecyclerView rvArticles;

	@BindView(R.id.et_capacity)
	EditText etCapacity;

	@BindView(R.id.rv_articles_steep)
	RecyclerView rvArticlesSteep;

	@BindView(R.id.ll_articles_steep)
	LinearLayout llArticlesSteep;

	@BindView(R.id.tv_jets_count)
	TextView tvJetsCount;

	@BindView(R.id.tv_speed)
	TextView tvSpeed;

	@BindView(R.id.tv_jet_output)
	TextView tvJetOutput;

	@BindView(R.id.tv_total_amount_water)
	TextView tvTotalAmountOfWater;

	@BindView(R.id.tv_jet_pressure)
	TextView tvJetPressure;

	@BindView(R.id.tv_total_jet_output)
	TextView tvTotalJetOutput;

	@BindView(R.id.tv_needed_volume_for_parcel)
	TextView tvNeededVolumeForParcel;

	@BindView(R.id.tv_vineyard_label)
	TextView tvVineyardLabel;

	@BindView(R.id.btn_select_vineyard)
	Button btnSelectVineyard;

	@BindView(R.id.ll_jet_pressure)
	LinearLayout llJetPressure;

	@BindView(R.id.tv_total_brooth_leftover)
	TextView tvTotalBroothLeftOver;

	@BindView(R.id.tv_sprayer_brooth_leftover)
	TextView tvSprayerBroothLeftOver;

	@BindView(R.id.ll_sprayer_leftover)
	LinearLayout llSprayerLeftOver;

	/**
	 * Returns null when the additional data is not PlantProtectionOrderData, including when it is
	 * null, since instanceof is false for null; callers must check the result.
	 */
	public static PlantProtectionHandler forTask(TaskExtended taskExtended) {

		final AdditionalOrderData additionalOrderData = taskExtended.getTask().getAdditionalData();

		if (additionalOrderData instanceof PlantProtectionOrderData) {

			return new PlantProtectionHandler((PlantProtectionOrderData) additionalOrderData, taskExtended);
		}

		return null;
	}

	private PlantProtectionHandler(PlantProtectionOrderData data, TaskExtended taskExtended) {

		this.data = data;

		this.taskExtended = taskExtended;

		initArticleList();
	}

	/**
	 * Clearing first means a repeated call rebuilds the list instead of appending duplicates.
	 */
	private void initArticleList() {

		articleList.clear();

		for (PlantProtectionOrderDataArticle articleExtended : data.getArticles()) {

			articleList.add(new ExtendedPlantProtectionOrderDataArticle(articleExtended));
		}
	}

	/**
	 * Picks one of six formulas from calculation method, area method and whether any herbicide
	 * article exists. Only the LWF branch uses foliage height; only the non-LWF herbicide branches
	 * use spray bandwidth. The net (non-GROSS) branches use the vineyard's strike length or own
	 * area instead of summing plots.
	 */
	public Double getArea(VineyardExtended vineyardExtended) {

		Double area = 0d;

		if (data.getCalculationMethod().equals(PlantProtectionOrderData.CalculationMethodEnum.LWF)) {

			if (data.getAreaMethod().equals(PlantProtectionOrderData.AreaMethodEnum.GROSS)) {

				for (Plot plot : vineyardExtended.getPlots()) {

					area += plot.getArea().doubleValue();
				}

				// Evaluated left to right as (area / workingArea) * foliageHeight * 2; plots of
				// 0.5 and 0.3, working area 2 and foliage height 1.2 give 0.8 / 2 * 1.2 * 2 =
				// 0.96.
				area = area / data.getWorkingArea() * data.getFoliageHeight() * 2;
			} else {

				// Strike length 5000 with foliage height 1.2 gives 5000 * 1.2 * 2 / 10000 = 1.2.
				area = vineyardExtended.getTotalStrikeLength() * data.getFoliageHeight() * 2 / 10000;
			}
		} else {

			if (data.getAreaMethod().equals(PlantProtectionOrderData.AreaMethodEnum.GROSS)) {

				if (hasHerbicideArticles()) {

					for (Plot plot : vineyardExtended.getPlots()) {

						area += plot.getArea().doubleValue();
					}

					area = area * data.getSprayBandwidth() / data.getWorkingArea();
				} else {

					for (Plot plot : vineyardExtended.getPlots()) {

						area += plot.getArea().doubleValue();
					}
				}
			} else {

				if (hasHerbicideArticles()) {

					area = vineyardExtended.getTotalStrikeLength() * data.getSprayBandwidth() / 10000;
				} else {

					area = vineyardExtended.getArea();
				}
			}
		}

		return area;
	}

	/**
	 * Checks the raw order articles rather than articleList, and stops at the first article whose
	 * type label equals "HERBICIDE".
	 */
	private boolean hasHerbicideArticles() {

		for (PlantProtectionOrderDataArticle plantProtectionOrderDataArticle : data.getArticles()) {

			if (plantProtectionOrderDataArticle.getArticle().getType().getLabel().equals("HERBICIDE")) {

				return true;
			}
		}

		return false;
	}

	/**
	 * Planned water plus, per wrapped article, amountPerArea times normalizationFactor, times
	 * baseExpenditure when that article's flag is true. Water 400 and one article of 2 × 1 with
	 * base expenditure 1.5 give 400 + 3 = 403.
	 */
	public Double getBrothAmount() {

		Double brothAmount = 0d;

		brothAmount += data.getPlannedAmountOfWater();

		for (ExtendedPlantProtectionOrderDataArticle extendedArticle : articleList) {

			if (extendedArticle.getArticle() == null) {

				continue;
			}

			Double amount = extendedArticle.getArticle().getAmountPerArea() * extendedArticle.getArticle().getArticle().getNormalizationFactor();

			// A null flag counts as false; checking null first avoids unboxing a null Boolean.
			if (extendedArticle.getArticle().getUseBaseExpenditure() != null && extendedArticle.getArticle().getUseBaseExpenditure()) {

				amount *= data.getBaseExpenditure();
			}

			brothAmount += amount;
		}

		return brothAmount;
	}

	public View getView(Context context) {

		Resources res = context.getResources();

		// Each call inflates a fresh view with no parent and builds new adapters, so earlier views
		// stop being refreshed.
		View extendedView = LayoutInflater.from(context).inflate(R.layout.additionaldata_plant_protection, null);

		// Must come before any bound field below is used; it also attaches the text watcher that
		// calls onCapacityChanged.
		ButterKnife.bind(this, extendedView);

		adapter = new PlantProtectionArticleAdapter(articleList, false);

		adapterSteep = new PlantProtectionArticleAdapter(articleList, true);

		rvArticles.setAdapter(adapter);

		rvArticlesSteep.setAdapter(adapterSteep);

		final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

		final LinearLayoutManager layoutManagerSteep = new LinearLayoutManager(context);

		rvArticles.setLayoutManager(layoutManager);

		rvArticles.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));

		rvArticlesSteep.setLayoutManager(layoutManagerSteep);

		rvArticlesSteep.addItemDecoration(new DividerItemDecoration(context, layoutManagerSteep.getOrientation()));

		// The steep list is shown only when a tenant configuration exists and its steep flag is
		// true; a missing configuration or a null flag hides it.
		final TenantConfiguration tenantConfiguration = TenantConfigurationRepository.INSTANCE.get();
		if (tenantConfiguration == null) {
			llArticlesSteep.setVisibility(View.GONE);
			rvArticlesSteep.setVisibility(View.GONE);
		} else if (tenantConfiguration.getUseSteepForPlantProtection() == null || !tenantConfiguration.getUseSteepForPlantProtection()) {
			llArticlesSteep.setVisibility(View.GONE);
			rvArticlesSteep.setVisibility(View.GONE);
		}

		tvJetsCount.setText(res.getString(R.string.plant_protection_jets_count_x, data.getOpenJetsCount()));
		tvSpeed.setText(res.getString(R.string.plant_protection_speed_x, data.getSpeed()));
		tvJetOutput.setText(res.getString(R.string.plant_protection_jet_output_x, data.getOutputPerMin()));
		tvTotalAmountOfWater.setText(res.getString(R.string.total_amount_of_water_x, data.getTotalAmountOfWater()));
		// Open jets times output per minute, e.g. 4 jets at 1.5 give 6.0.
		tvTotalJetOutput.setText(res.getString(R.string.jet_output_total_x, data.getOpenJetsCount() * data.getOutputPerMin()));

		if (data.getJetPressure() != null) {
			tvJetPressure.setText(res.getString(R.string.jet_pressure_x, data.getJetPressure()));
		}

		// Hides the whole pressure row when no pressure is set, since its text was left unfilled
		// above.
		llJetPressure.setVisibility(data.getJetPressure() == null ? View.GONE : View.VISIBLE);

		tvTotalBroothLeftOver.setText(res.getString(R.string.plant_protection_total_brooth_leftover_x, getBrothLeftOver()));

		btnSelectVineyard.setOnClickListener(new ChooseParcelClickListener(taskExtended));

		// Holds the sprayer leftover, not the capacity; it is null unless exactly one sprayer is
		// attached, and then the row is hidden.
		final Double sprayerCapacity = getSprayerLeftOver();

		if (sprayerCapacity != null) {

			tvSprayerBroothLeftOver.setText(res.getString(R.string.plant_protection_total_brooth_leftover_x, sprayerCapacity));
		} else {

			llSprayerLeftOver.setVisibility(View.GONE);
		}

		// String.valueOf on a null Double returns "null", so the comparison below detects that no
		// single sprayer capacity exists.
		final String sprayerCapacityString = String.valueOf(getSprayerCapacity());

		if (!sprayerCapacityString.equals("null")) {

			// Adapters already exist here, so this setText fires onCapacityChanged and the ratios
			// are recalculated once before the explicit call below.
			etCapacity.setText(sprayerCapacityString);

			//disable editing if sprayer capacity was set
			etCapacity.setEnabled(false);
		}

		// With an empty capacity field the typed capacity counts as 0, so every article ratio
		// becomes 0.
		calculateRatios();

		return extendedView;
	}

	/**
	 * Only a VineyardExtended current site updates the label and needed volume; any other site
	 * leaves both views unchanged.
	 */
	public void vineyardChanged() {

		final Site currentSite = taskExtended.getCurrentSite();

		if (currentSite instanceof VineyardExtended) {

			Resources resources = tvVineyardLabel.getResources();
			// A null application makes getSteepInfoText read the steep label from the view's
			// resources.
			tvVineyardLabel.setText(currentSite.getLabel() + getSteepInfoText(currentSite, null, resources));

			// Area × broth amount × steep multiplier, e.g. 1.2 × 403 × 1.25 = 604.5.
			tvNeededVolumeForParcel.setText(
					tvNeededVolumeForParcel.getResources().getString(
							R.string.plant_protection_needed_volume_for_parcel_x,
							getArea((VineyardExtended) currentSite) * getBrothAmount() * getSteepMultiplyer(currentSite)
					)
			);
		}
	}

	/**
	 * Called through the binding's watcher after every edit, including programmatic setText.
	 */
	@OnTextChanged(value = R.id.et_capacity, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void onCapacityChanged(Editable editable) {

		if (adapter == null || adapterSteep == null) {

			return;
		}

		String value = editable.toString();

		calculateRatios();

		adapter.notifyDataSetChanged();

		adapterSteep.notifyDataSetChanged();
	}

	/**
	 * Scales each article by typed capacity divided by planned water. Capacity 1000 against
	 * planned 400 gives a ratio of 2.5, so an article of 2 × 1 gets 5, or 7.5 with base
	 * expenditure 1.5. Text that does not parse is logged and counts as 0.
	 */
	private void calculateRatios() {

		Double userGivenCapacity = 0d;

		if (!etCapacity.getText().toString().isEmpty()) {

			try {
				userGivenCapacity = Double.valueOf(etCapacity.getText().toString());
			} catch (NumberFormatException e) {
				VCMemoryLog.getInstance().i(Helper.getLogTag(PlantProtectionHandler.class, "calculateRatios"), "invalid Number given");
			}
		}

		final Double calculatedCapacity = data.getPlannedAmountOfWater();

		final Double ratio = userGivenCapacity / calculatedCapacity;

		for (ExtendedPlantProtectionOrderDataArticle extendedArticle : articleList) {

			final Double amount = extendedArticle.getArticle().getAmountPerArea() * extendedArticle.getArticle().getArticle().getNormalizationFactor();
			Double calculatedAmount = amount * ratio;

			if (extendedArticle.getArticle().getUseBaseExpenditure() != null && extendedArticle.getArticle().getUseBaseExpenditure()) {
				calculatedAmount *= data.getBaseExpenditure();
			}

			extendedArticle.setRatio(calculatedAmount);
		}
	}

	/**
	 * Sums area × broth × steep multiplier over sites unfinished regarding other users; each site
	 * must be a VineyardExtended or the cast throws ClassCastException.
	 */
	private Double getBrothLeftOver() {

		double neededSpray = 0;

		for (Site site : taskExtended.getUnfinishedSitesRegardingOtherUsers()) {

			neededSpray += getArea((VineyardExtended) site) * getBrothAmount() * getSteepMultiplyer(site);
		}

		return neededSpray;
	}

	/**
	 * Sums getArea over every vineyard of the task, with no steep multiplier, so each must be a
	 * VineyardExtended.
	 */
	public Double getTotalArea() {

		Double totalArea = 0d;

		for (final Site site : taskExtended.getTask().getVineyards()) {

			totalArea += getArea((VineyardExtended) site);
		}

		return totalArea;
	}

	/**
	 * Uses the sites unfinished ignoring other users, a different list from the one
	 * getBrothLeftOver uses.
	 */
	public Double getUnsprayedArea() {

		Double unsprayedArea = 0d;
		neededSpray = unsprayedArea;

		for (final Site site : taskExtended.getUnfinishedSitesIgnoringOtherUsers()) {

			unsprayedArea += getArea((VineyardExtended) site);
		}

		return unsprayedArea;
	}

	/**
	 * Total 5.0 with 1.8 unsprayed gives 3.2.
	 */
	public Double getSprayedArea() {

		return getTotalArea() - getUnsprayedArea();
	}

	/**
	 * If the unsprayed amount fits in one tank, the broth leftover is returned; otherwise the
	 * tank's current fill is derived from the sprayed amount. Capacity 1000 with 2300 sprayed
	 * gives 1000 - 300 = 700. Returns null without a single sprayer.
	 */
	public Double getSprayerLeftOver() {

		final Double sprayedAmount = getSprayedAmount();
		final Double unsprayedAmount = getUnsprayedAmount();
		final Double sprayerCapacity = getSprayerCapacity();

		if (sprayerCapacity != null) {

			if (unsprayedAmount <= sprayerCapacity) {

				return getBrothLeftOver();
			} else {

				return sprayerCapacity - (sprayedAmount % sprayerCapacity);
			}
		} else {

			return null;
		}
	}

	/**
	 * Unlike getBrothLeftOver, no steep multiplier is applied here.
	 */
	public Double getSprayedAmount() {

		return getSprayedArea() * getBrothAmount();
	}

	public Double getUnsprayedAmount() {

		return getUnsprayedArea() * getBrothAmount();
	}

	/**
	 * The guard allows calls before getView or after unbind without touching unbound views.
	 */
	public void updateBrothLeftover() {

		if (tvTotalBroothLeftOver == null || tvTotalBroothLeftOver.getResources() == null) {
			return;
		}
		Resources res = tvTotalBroothLeftOver.getResources();
		tvTotalBroothLeftOver.setText(res.getString(R.string.plant_protection_total_brooth_leftover_x, getBrothLeftOver()));
		tvSprayerBroothLeftOver.setText(res.getString(R.string.plant_protection_total_brooth_leftover_x, getSprayerLeftOver()));
	}

	/**
	 * Collects equipment whose category label is SPRAYER or DISPENSER and returns it only when
	 * exactly one matches; zero or several give null.
	 */
	private Equipment getSprayer() {

		final List<Equipment> sprayers = new ArrayList<>();

		for (final Equipment equipment : taskExtended.getEquipmentList()) {

			// you can't be sure that type has equipmentCategory!
			if (equipment.getType() != null && equipment.getType().getCategory() != null && ("SPRAYER".equals(equipment.getType().getCategory().getLabel()) || "DISPENSER".equals(equipment.getType().getCategory().getLabel()))) {
				sprayers.add(equipment);
			}
		}

		if (sprayers.size() == 1) {

			return sprayers.get(0);
		} else {

			return null;
		}
	}

	public Double getSprayerCapacity() {

		Equipment sprayer = getSprayer();

		if (sprayer == null) {
			//can't deduce capacity unless exactly one sprayer is attached
			return null;
		}

		Double sprayerCapacity = null;

		// Assumes the matched equipment's attributes are SprayerAttributes, dispensers included;
		// other types make the cast throw ClassCastException.
		final SprayerAttributes attributes = (SprayerAttributes) sprayer.getAttributes();

		try {

			sprayerCapacity = attributes.getCapacity().getValue().doubleValue();
		} catch (NumberFormatException e) {

			VCMemoryLog.getInstance().e(Helper.getLogTag(PlantProtectionHandler.class, "getSprayerCapacity"), "Sprayer capacity could not be converted to double value");
		}

		return sprayerCapacity;
	}

	public Integer getOrderId() {

		return data.getOrderId();
	}

	public Integer getUserId() {

		return taskExtended.userId;
	}

	/**
	 * Same result as getSprayerCapacity.
	 */
	public Double getCapacity() {
		return getSprayerCapacity();
	}

	/**
	 * A steep site under a tenant that enables steep gets 1.25, so 800 becomes 1000; otherwise the
	 * factor is 1.
	 */
	public Double getSteepMultiplyer(Site site) {

		return useSteepForGivenSite(site) ? 1.25 : 1d;
	}

	/**
	 * The application is preferred when non-null, so resources must be non-null when application
	 * is null; the result is " (label)" for steep sites and an empty string otherwise.
	 */
	public String getSteepInfoText(Site site, Application application, Resources resources) {

		String steepLabel;

		if (application == null) {

			steepLabel = resources.getText(R.string.steep).toString();
		} else {

			steepLabel = application.getText(R.string.steep).toString();
		}

		return useSteepForGivenSite(site) ? " (" + steepLabel + ")" : "";
	}

	/**
	 * True only when both the tenant flag and the site flag are true; null in either counts as
	 * false. The configuration is re-read on every call.
	 */
	private Boolean useSteepForGivenSite(Site site) {

		boolean tenantConfigUsesSteep = false;

		final TenantConfiguration tenantConfiguration = TenantConfigurationRepository.INSTANCE.get();

		if (tenantConfiguration != null && tenantConfiguration.getUseSteepForPlantProtection() != null && tenantConfiguration.getUseSteepForPlantProtection()) {

			tenantConfigUsesSteep = true;
		}

		boolean siteIsSteep = site.getSteep() != null ? site.getSteep() : false;

		return tenantConfigUsesSteep && siteIsSteep;
	}
}
