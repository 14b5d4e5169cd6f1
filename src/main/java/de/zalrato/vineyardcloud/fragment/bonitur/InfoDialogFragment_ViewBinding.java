/*
 * Connects InfoDialogFragment's image view and close button to an inflated layout by id and
 * releases them in unbind, which may run once per instance.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class InfoDialogFragment_ViewBinding implements Unbinder {
  private InfoDialogFragment target;

  public InfoDialogFragment_ViewBinding(InfoDialogFragment target, View source) {
    this.target = target;

    // Throws when an id is missing from source or maps to a view of another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'imageView'", ImageView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close_dialog, "field 'btnClose'", Button.class);
  }

  @Override
  public void unbind() {
    InfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of running again.
    this.target = null;

    target.imageView = null;
    target.btnClose = null;
  }
}
