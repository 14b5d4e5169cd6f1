/*
 * Wires the six views of an equipment row into the fields of OrderEquipmentAdapter.ViewHolder by
 * resource id, and clears them again on unbind. The constructor and unbind must be paired once:
 * unbind after a clear throws.
 */
package de.zalrato.vineyardcloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalrato.vineyardcloud.R;

public final class OrderEquipmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderEquipmentAdapter.ViewHolder target;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which fails with an exception naming
     * the field when the id is missing from source or the view has another type.
     */
    public OrderEquipmentAdapter$ViewHolder_ViewBinding(OrderEquipmentAdapter.ViewHolder target, View source) {
        this.target = target;
        this.target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        this.target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        this.target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        this.target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        this.target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        this.target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first; a null target means unbind already ran, so a second
        // call throws instead of passing silently.
        OrderEquipmentAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvComment = null;
        target.ivStatus = null;
        target.ivComment = null;
        target.ivScan = null;
        target.tvType = null;
        // Dropping target last marks this binding as cleared for the check above.
        this.target = null;
    }
}
