/*
 * Draws the feedback for horizontal swipes on RecyclerView rows and leaves the action to
 * subclasses. onChildDraw paints a coloured strip exactly as wide as the swipe distance on the
 * side the row has uncovered, adds the delete icon for left swipes, and then lets ItemTouchHelper
 * move the row.
 */
package de.zalrato.vineyardcloud.callback

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import de.zalrato.vineyardcloud.R

/**
 * Swipe handling for list rows: a swipe to the left shows a red background with a delete icon, a
 * swipe to the right the primary colour. Subclasses decide in onSwiped what a direction does.
 */
abstract class SwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * getDrawable can return null, so the icon is nullable and is skipped when missing.
     */
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_delete_forever_black_24dp)
    private val deleteColor = ContextCompat.getColor(context, R.color.markerRed)
    private val openColor = ContextCompat.getColor(context, R.color.primary)
    private val background = ColorDrawable()

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // The drag directions are 0 in the constructor, so rows are never dragged and this method
        // only has to refuse.
        return false
    }

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        if (dX < 0) {
            background.color = deleteColor
            // dX is negative here, so the strip runs leftwards from the right edge; with right at
            // 1080 and dX at -300 it covers 780 to 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(canvas)
            deleteIcon?.let {
                // Centres the icon vertically and uses the same gap from the right edge; for
                // example, a 120 pixel row and a 48 pixel icon give a margin of 36.
                val margin = (itemView.height - it.intrinsicHeight) / 2
                val top = itemView.top + margin
                it.setBounds(itemView.right - margin - it.intrinsicWidth, top, itemView.right - margin, top + it.intrinsicHeight)
                it.draw(canvas)
            }
        } else if (dX > 0) {
            background.color = openColor
            background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
            background.draw(canvas)
        }
        // A dX of exactly 0 draws nothing; the super call is still needed so the row itself
        // follows the finger.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
