/*
 * Shows the comments of an order as list rows, each with its text, time, author name and a round
 * badge of the comment type's initial. Rows read directly from the items list by position, and the
 * author is looked up by user id in the shared CustomerDataHolder.userMap. The comment type label
 * is resolved once per bind and then used both as the type text and for the badge letter.
 */
package de.zalrato.vineyardcloud.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.amulyakhare.textdrawable.TextDrawable

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.Comment
import de.zalrato.vineyardcloud.util.Helper

import java.text.DateFormat
import java.util.Locale

class OrderCommentsAdapter(
    val app: VCApplication,
    val items: ArrayList<Comment> = ArrayList())
    : RecyclerView.Adapter<OrderCommentsAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val tvComment = v.findViewById<TextView>(R.id.tv_order_comment)
        val tvDateTime = v.findViewById<TextView>(R.id.tv_date_time)
        val tvAuthor= v.findViewById<TextView>(R.id.tv_author)
        val tvCommentType = v.findViewById<TextView>(R.id.tv_order_comment_type)
        val ivCircleInitials = v.findViewById<ImageView>(R.id.iv_comment_circle_initials)
    }

    /**
     * Created once per adapter with the device locale at that moment, so every row shares one
     * medium-date, short-time formatter.
     */
    val format = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): OrderCommentsAdapter.ViewHolder {
        val view = LayoutInflater.from(app).inflate(R.layout.item_order_comment, parent, false)

        return OrderCommentsAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, pos: Int) {
        val item = items[pos]
        // When no user matches item.userId, user is null and both name arguments below are passed
        // as null.
        val user = CustomerDataHolder.userMap[item.userId]
        val commentTypeString = Helper.getStringWithPrefix(app, "comment_type_", item.commentType.value)

        // The text row is hidden both when the description is null and when it is empty.
        viewHolder.tvComment.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewHolder.tvComment.text = item.description
        viewHolder.tvDateTime.text = format.format(item.timestamp)
        viewHolder.tvAuthor.text = app.getString(R.string.user_name_formatting, user?.lastname, user?.firstname)
        viewHolder.tvCommentType.text = commentTypeString
        // Takes the first character of the type label and upper-cases it, so a label like "note"
        // gives a green "N" badge; this needs a non-empty label.
        viewHolder.ivCircleInitials.setImageDrawable(TextDrawable.builder().buildRound(commentTypeString.substring(0, 1).toUpperCase(), Color.GREEN))

        // Attaches the bound Comment to the row view as its tag.
        viewHolder.itemView.tag = item
    }
}
