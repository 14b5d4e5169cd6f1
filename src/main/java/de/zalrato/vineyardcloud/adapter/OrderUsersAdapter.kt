/*
 * Lists the customer's active users as checkbox rows and keeps the order's assignedUserIds in step
 * with the boxes as they are ticked and unticked. The user list is filtered once and then sorted
 * in init. Each bound row stores its user in the row view's tag, and the checkbox listener reads
 * the user back from there. A checkbox is enabled only for users holding the permission labelled
 * CAN_DO_ORDERS.
 */
package de.zalrato.vineyardcloud.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.Permission
import de.zalrato.vineyardcloud.restclient.model.User

class OrderUsersAdapter constructor(
        val app: VCApplication,
        val order: Order
) : RecyclerView.Adapter<OrderUsersAdapter.UserViewHolder>() {
    /**
     * The list is built on first access, which happens in init, and is never refreshed afterwards.
     */
    private val items: ArrayList<User> by lazy {
        CustomerDataHolder.users.filter { it.isActive }.toCollection(ArrayList<User>())
    }
    private var canDoOrderPermission : Permission?

    init {
        // Assigned users first, then alphabetically by last name
        items.sortWith(compareBy({ it.id !in order.assignedUserIds }, { it.lastname.toLowerCase() }))
        // This takes the first module whose permission list contains a CAN_DO_ORDERS label, and
        // the next line pulls that permission out of it.
        val moduleEntry = CustomerDataHolder.modules?.find { it. permissionsList?.permissions?.any { it.label == "CAN_DO_ORDERS" } ?: false }
        canDoOrderPermission = moduleEntry?.permissionsList?.permissions?.find { it.label == "CAN_DO_ORDERS" }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(app).inflate(R.layout.item_order_user, parent, false)
        return UserViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = items[position]
        // The tag is set before isChecked changes below, because changing isChecked fires the
        // listener, which reads the user from this tag.
        holder.itemView.tag = user

        holder.tvUserName.text = app.getString(R.string.user_name_formatting, user.lastname, user.firstname)
        holder.cbUser.isChecked = order.assignedUserIds?.contains(user.id) ?: false

        holder.cbUser.isEnabled = user.permissionIds.contains(canDoOrderPermission?.id)

        // The circle shows the uppercased first letter of the last name, or nothing when the last
        // name is empty.
        val drawable = TextDrawable.builder().buildRound(if (user.lastname.isNotEmpty()) user.lastname.substring(0, 1).toUpperCase() else "",
                ContextCompat.getColor(app, if (user.isActive) R.color.vineyard_finished else R.color.vineyard_redo)
        )
        holder.ivCircleInitials.setImageDrawable(drawable)
    }

    inner class UserViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        val tvUserName: TextView = view.findViewById(R.id.tv_user_name)
        val cbUser: CheckBox = view.findViewById(R.id.cb_user)
        val ivCircleInitials: ImageView = view.findViewById(R.id.iv_circle_initials)

        init {
            cbUser.setOnCheckedChangeListener { _, isChecked ->
                val user = itemView.tag as User
                if (isChecked) {
                    // This check keeps the id list free of duplicates, even when the listener runs
                    // again after the box is re-checked.
                    if (user.id !in order.assignedUserIds) {
                        order.assignedUserIds.add(user.id)
                    }
                } else {
                    // A user who still has equipment assigned cannot be unassigned
                    if (order.assignedEquipments.none { it.userId == user.id }) {
                        order.assignedUserIds.remove(user.id)
                    }
                    else {
                        Toast.makeText(view.context, view.context.getString(R.string.user_has_at_least_one_equipment), Toast.LENGTH_SHORT).show()
                        // Re-checking the box fires the listener again with isChecked true, and
                        // that pass leaves the already present id alone.
                        cbUser.isChecked = true
                    }
                }
            }
        }
    }
}
