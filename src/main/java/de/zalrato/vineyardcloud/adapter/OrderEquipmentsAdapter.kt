/*
 * Shows every customer equipment as a row with a label, a round initial badge, a checkbox and a
 * user spinner, and writes the user assignments chosen in those rows straight into the order's
 * assignedEquipments list. The constructor builds one spinner list from the order's assigned
 * users, plus a map from spinner position to user id, and every row shares both. Binding checks
 * and preselects rows from the assignments that existed when the adapter was built, while the
 * checkbox and spinner listeners change the order as the user edits it.
 */
package de.zalrato.vineyardcloud.adapter

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments
import de.zalrato.vineyardcloud.restclient.model.User

import java.util.Locale
import java.util.UUID

class OrderEquipmentsAdapter(val app: VCApplication, val order: Order) :
    RecyclerView.Adapter<OrderEquipmentsAdapter.EquipmentViewHolder>() {

    private val items: List<Equipment> by lazy {
        CustomerDataHolder.equipments
    }

    private val userList: ArrayList<User> by lazy {
        CustomerDataHolder.users
    }
    /**
     * The cast does not copy, so this is the same list object that the row listeners change
     * through order.assignedEquipments.
     */
    private val assignedEquipment = order.assignedEquipments as ArrayList<OrderAssignedEquipments>?
    private val assignedEquipmentIds = arrayListOf<UUID>()

    // Maps the spinner position to the id of the user shown there
    private val userSpIdToUserId = SparseIntArray()

    /**
     * A single spinner adapter is handed to every view holder, so all rows offer the same user
     * choices.
     */
    private var adapter: ArrayAdapter<String>

    init {
        assignedEquipment?.forEach { assignedEquipmentIds.add(it.equipmentUuid) }

        val userNames = mutableListOf<String>()
        // Position 0 is the "not assigned" entry, which has no user id in userSpIdToUserId.
        userNames.add(app.getString(R.string.not_assigned))

        userList.forEach {
            if (order.assignedUserIds.contains(it.id)) {
                userNames.add(
                    app.getString(
                        R.string.user_name_formatting,
                        it.lastname,
                        it.firstname
                    )
                )
                // For example, if users 7 and 9 are assigned to the order, the spinner reads [not
                // assigned, user 7, user 9] and the map holds 1→7 and 2→9.
                userSpIdToUserId.put(userNames.size - 1, it.id!!)
            }
        }

        adapter = ArrayAdapter(app, android.R.layout.simple_spinner_item, userNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    class EquipmentViewHolder(
        val view: View,
        userAdapter: ArrayAdapter<String>,
        val order: Order,
        val userSpIdToUserId: SparseIntArray,
        val assignedEquipment: ArrayList<OrderAssignedEquipments>?
    ) : RecyclerView.ViewHolder(view) {

        val tvEquipmentsLabel: TextView = view.findViewById(R.id.tv_order_equipment_label)
        val spUser: Spinner = view.findViewById(R.id.sp_user)
        val ivCircleInitials: ImageView = view.findViewById(R.id.iv_circle_order_equipment_initials)
        val cbEquipment: CheckBox = view.findViewById(R.id.cb_equipment)

        // Counts selection events so the initial automatic spinner selection is ignored
        var check = 0

        init {
            spUser.adapter = userAdapter
            cbEquipment.setOnCheckedChangeListener { _, isChecked ->
                spUser.visibility = if (isChecked) View.VISIBLE else View.GONE
                // Unchecking removes the equipment's assignment from the order, while checking
                // only reveals the spinner and adds nothing until a user is picked.
                if (!isChecked) {
                    val colRemove = assignedEquipment?.firstOrNull {
                        it.equipmentUuid == (itemView.tag as Equipment).uuid
                    }
                    colRemove?.let {
                        order.assignedEquipments.remove(it)
                    }
                }
            }
            spUser.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                    check++
                    if (check > 1 && position > 0) {
                        val selectedEquipment = itemView.tag as Equipment
                        val assList = order.assignedEquipments.filter {
                            it.equipmentUuid == selectedEquipment.uuid
                        }
                        // An existing entry for this equipment is updated in place, so the order
                        // keeps at most one entry per equipment added this way.
                        val userAssignedEquipments =
                            if (assList.isEmpty()) OrderAssignedEquipments() else assList.first()
                        userAssignedEquipments.equipmentUuid = selectedEquipment.uuid
                        userAssignedEquipments.userId = userSpIdToUserId[position]
                        if (assList.isEmpty()) {
                            order.assignedEquipments.add(userAssignedEquipments)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EquipmentViewHolder {
        val view = LayoutInflater.from(app)
            .inflate(R.layout.item_order_equipment, parent, false)

        return EquipmentViewHolder(
            view,
            adapter,
            order,
            userSpIdToUserId,
            assignedEquipment
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EquipmentViewHolder, position: Int) {
        val currentEquipment = items[position]
        holder.tvEquipmentsLabel.text = currentEquipment.label
        holder.itemView.tag = currentEquipment
        // The row is checked only if the equipment had an assignment when the adapter was built.
        holder.cbEquipment.isChecked = assignedEquipmentIds.contains(currentEquipment.uuid)
        holder.spUser.visibility =
            if (assignedEquipmentIds.contains(currentEquipment.uuid)) View.VISIBLE else View.GONE

        // The badge shows the uppercased first character of the label, so "tractor" gives "T", and
        // a null or empty label gives an empty badge.
        val drawable = TextDrawable.builder().buildRound(
            if (currentEquipment.label != null && currentEquipment.label!!.isNotEmpty()) currentEquipment.label?.substring(
                0,
                1
            )?.uppercase(Locale.getDefault()) else "",
            ContextCompat.getColor(app, R.color.vineyard_finished)
        )
        holder.ivCircleInitials.setImageDrawable(drawable)

        holder.itemView.tag = currentEquipment
        // Maps user ids to users so each assignment's userId can be turned back into the same name
        // string the spinner shows.
        val mapList = userList.associateBy { it.id }
        assignedEquipment?.forEach {
            if (it.equipmentUuid == currentEquipment.uuid) {
                val userName = app.getString(
                    R.string.user_name_formatting,
                    mapList[it.userId]?.lastname,
                    mapList[it.userId]?.firstname
                )
                // The spinner holds only strings, so the matching row is found by comparing
                // formatted names. The first match wins, and the return ends the whole bind once a
                // selection is made.
                for (x in 0 until holder.spUser.count) {
                    if (holder.spUser.getItemAtPosition(x).toString() == userName) {
                        holder.spUser.setSelection(x)
                        return
                    }
                }
            }
        }
    }

}
