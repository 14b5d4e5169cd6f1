/*
 * Connects a PlantProtectionHandler to the views of its inflated layout. The constructor finds
 * each required view by id, casts it and assigns it to the handler's field, and attaches a
 * TextWatcher to the capacity field that forwards after-change events to onCapacityChanged. unbind
 * undoes this by nulling every field and removing the watcher, and a second unbind throws.
 */
package de.zalrato.vineyardcloud.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class PlantProtectionHandler_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private PlantProtectionHandler target;

	/**
	 * Kept as a plain View so unbind can remove the watcher from the same view it was added to.
	 */
	private View etCapacityView;
	private TextWatcher etCapacityTextWatcher;

	public PlantProtectionHandler_ViewBinding(final PlantProtectionHandler target, View source) {
		this.target = target;

		target.rvArticles = Utils.findRequiredViewAsType(source, R.id.rv_articles, "field 'rvArticles'", RecyclerView.class);
		// The message names both the field and the listener method, for the error ButterKnife
		// throws when the id is missing from the layout.
		this.etCapacityView = Utils.findRequiredView(source, R.id.et_capacity, "field 'etCapacity' and method 'onCapacityChanged'");
		// Casts the view found above instead of searching again, so field and listener refer to
		// the same EditText.
		target.etCapacity = Utils.castView(this.etCapacityView, R.id.et_capacity, "field 'etCapacity'", EditText.class);

		// Only afterTextChanged forwards, so the handler sees each edit once, after the text has
		// been updated.
		this.etCapacityTextWatcher = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				target.onCapacityChanged(editable);
			}
		};

		((TextView) this.etCapacityView).addTextChangedListener(etCapacityTextWatcher);

		// The remaining views are looked up the same way; any missing id or wrong type stops the
		// constructor with an exception.
		target.rvArticlesSteep = Utils.findRequiredViewAsType(source, R.id.rv_articles_steep, "field 'rvArticlesSteep'", RecyclerView.class);
		target.llArticlesSteep = Utils.findRequiredViewAsType(source, R.id.ll_articles_steep, "field 'llArticlesSteep'", LinearLayout.class);
		target.tvJetsCount = Utils.findRequiredViewAsType(source, R.id.tv_jets_count, "field 'tvJetsCount'", TextView.class);
		target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
		target.tvJetOutput = Utils.findRequiredViewAsType(source, R.id.tv_jet_output, "field 'tvJetOutput'", TextView.class);
		target.tvTotalAmountOfWater = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_water, "field 'tvTotalAmountOfWater'", TextView.class);
		target.tvJetPressure = Utils.findRequiredViewAsType(source, R.id.tv_jet_pressure, "field 'tvJetPressure'", TextView.class);
		target.tvTotalJetOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_jet_output, "field 'tvTotalJetOutput'", TextView.class);
		target.tvNeededVolumeForParcel = Utils.findRequiredViewAsType(source, R.id.tv_needed_volume_for_parcel, "field 'tvNeededVolumeForParcel'", TextView.class);
		target.tvVineyardLabel = Utils.findRequiredViewAsType(source, R.id.tv_vineyard_label, "field 'tvVineyardLabel'", TextView.class);
		target.btnSelectVineyard = Utils.findRequiredViewAsType(source, R.id.btn_select_vineyard, "field 'btnSelectVineyard'", Button.class);
		target.llJetPressure = Utils.findRequiredViewAsType(source, R.id.ll_jet_pressure, "field 'llJetPressure'", LinearLayout.class);
		target.tvTotalBroothLeftOver = Utils.findRequiredViewAsType(source, R.id.tv_total_brooth_leftover, "field 'tvTotalBroothLeftOver'", TextView.class);
		target.tvSprayerBroothLeftOver = Utils.findRequiredViewAsType(source, R.id.tv_sprayer_brooth_leftover, "field 'tvSprayerBroothLeftOver'", TextView.class);
		target.llSprayerLeftOver = Utils.findRequiredViewAsType(source, R.id.ll_sprayer_leftover, "field 'llSprayerLeftOver'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		PlantProtectionHandler target = this.target;
		// Only the first unbind succeeds; any later call throws, since target is nulled right
		// after this check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling these fields makes the null guard in updateBrothLeftover skip work after
		// unbinding.
		target.rvArticles = null;
		target.etCapacity = null;
		target.rvArticlesSteep = null;
		target.llArticlesSteep = null;
		target.tvJetsCount = null;
		target.tvSpeed = null;
		target.tvJetOutput = null;
		target.tvTotalAmountOfWater = null;
		target.tvJetPressure = null;
		target.tvTotalJetOutput = null;
		target.tvNeededVolumeForParcel = null;
		target.tvVineyardLabel = null;
		target.btnSelectVineyard = null;
		target.llJetPressure = null;
		target.tvTotalBroothLeftOver = null;
		target.tvSprayerBroothLeftOver = null;
		target.llSprayerLeftOver = null;

		((TextView) this.etCapacityView).removeTextChangedListener(etCapacityTextWatcher);
		// The watcher has been removed above, so the EditText no longer calls into the handler
		// once these references are dropped.
		etCapacityTextWatcher = null;
		etCapacityView = null;
	}
}
