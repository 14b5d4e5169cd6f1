/*
 * Base for the app's confirm dialogs: construction builds and creates an AlertDialog from resource
 * ids that subclasses supply, with both buttons reporting to this object. show() displays it and
 * then runs doAfterShow, and onClick routes presses to positiveClick or negativeClick.
 */
package de.zalrato.vineyardcloud.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater

abstract class AbstractDialog(
    val context: Context,
    private val cancelable: Boolean = false
) : DialogInterface.OnClickListener {

    val builder = AlertDialog.Builder(context)
    lateinit var dialog: AlertDialog

    open val title: Int? = null
    open val view: Int? = null

    abstract val message: Int
    abstract val positiveText: Int
    abstract val negativeText: Int?
    abstract fun positiveClick()

    /**
     * Runs during base construction, so subclass overrides are read before subclass initializers
     * run; an override backed by an initializer is still unassigned here, so values should come
     * from getters.
     */
    init {
        initBuilder()
    }

    private fun initBuilder() {
        builder.setCancelable(cancelable)

        view?.let {
            builder.setView(LayoutInflater.from(context).inflate(it, null))
        }

        title?.let { builder.setTitle(it) }
        // Subclasses overwrite this unformatted message with formatted text in doAfterShow, once
        // the dialog is showing.
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(positiveText), this)
        negativeText?.let { builder.setNegativeButton(context.getString(it), this) }
        dialog = builder.create()
    }

    fun show() {
        dialog.show()
        doAfterShow()
    }

    open fun doAfterShow() {
        // can be overridden for stuff that will be done after show, like setting text etc
    }

    open fun negativeClick() {
        dialog.dismiss()
    }

    final override fun onClick(dialog: DialogInterface?, which: Int) {
        // Neutral and any other button values are ignored.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> positiveClick()
            DialogInterface.BUTTON_NEGATIVE -> negativeClick()
        }
    }

}
