/*
 * Connects SurveyFragment's sixteen view fields to the views of an inflated layout and later
 * releases them. There are twelve text views, a LinearLayout, an EditText, an ImageButton and a
 * Button. The constructor looks up each one by id in the given root view and assigns it to the
 * target. unbind clears all of them and allows one call per instance.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class SurveyFragment_ViewBinding implements Unbinder {
  private SurveyFragment target;

  /**
   * Each lookup throws an exception naming the field when its id is missing from source or has
   * another view type, so the layout must hold all sixteen ids with matching types.
   */
  public SurveyFragment_ViewBinding(SurveyFragment target, View source) {
    this.target = target;

    target.tvWinzer = Utils.findRequiredViewAsType(source, R.id.tv_winzer, "field 'tvWinzer'", TextView.class);
    target.tvWinzerId = Utils.findRequiredViewAsType(source, R.id.tv_winzer_id, "field 'tvWinzerId'", TextView.class);
    target.tvWine = Utils.findRequiredViewAsType(source, R.id.tv_wine, "field 'tvWine'", TextView.class);
    target.tvPlantedYear = Utils.findRequiredViewAsType(source, R.id.tv_planted_year, "field 'tvPlantedYear'", TextView.class);
    target.tvLage = Utils.findRequiredViewAsType(source, R.id.tv_lage, "field 'tvLage'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvSta = Utils.findRequiredViewAsType(source, R.id.tv_sta, "field 'tvSta'", TextView.class);
    target.tvZb = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'tvZb'", TextView.class);
    target.tvCultivationProgram = Utils.findRequiredViewAsType(source, R.id.tv_cultivation_program, "field 'tvCultivationProgram'", TextView.class);
    target.tvPlot = Utils.findRequiredViewAsType(source, R.id.tv_plot, "field 'tvPlot'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    // Bound as a LinearLayout, so the element with this id must be a LinearLayout or a subclass of
    // it.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_sv_content, "field 'llContent'", LinearLayout.class);
    target.tvNachbonitur = Utils.findRequiredViewAsType(source, R.id.tv_nachbonitur, "field 'tvNachbonitur'", TextView.class);
    // Typed as EditText and, on the next line, ImageButton; if the layout changes either element's
    // type, binding fails at runtime.
    target.etTotalScore = Utils.findRequiredViewAsType(source, R.id.et_total_score, "field 'etTotalScore'", EditText.class);
    target.ibEditRa = Utils.findRequiredViewAsType(source, R.id.ib_editRa, "field 'ibEditRa'", ImageButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save_bonitur, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SurveyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind again throws instead of repeating the nulling.
    this.target = null;

    // Nulling each field drops the target's references to the views; this list must name the same
    // fields as the constructor.
    target.tvWinzer = null;
    target.tvWinzerId = null;
    target.tvWine = null;
    target.tvPlantedYear = null;
    target.tvLage = null;
    target.tvArea = null;
    target.tvSta = null;
    target.tvZb = null;
    target.tvCultivationProgram = null;
    target.tvPlot = null;
    target.tvSite = null;
    target.llContent = null;
    target.tvNachbonitur = null;
    target.etTotalScore = null;
    target.ibEditRa = null;
    target.btnSave = null;
  }
}
