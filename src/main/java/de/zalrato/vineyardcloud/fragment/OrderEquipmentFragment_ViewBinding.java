/*
 * Binds the equipment RecyclerView of the order-equipment layout to the fragment's rvEquipment
 * field; unbind sets the field to null again and throws IllegalStateException when called a second
 * time.
 */
package de.zalrato.vineyardcloud.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public class OrderEquipmentFragment_ViewBinding implements Unbinder {
  private OrderEquipmentFragment target;

  public OrderEquipmentFragment_ViewBinding(OrderEquipmentFragment target, View source) {
    this.target = target;

    target.rvEquipment = Utils.findRequiredViewAsType(source, R.id.rv_order_equipment, "field 'rvEquipment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderEquipmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the field is cleared, which makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.rvEquipment = null;
  }
}
