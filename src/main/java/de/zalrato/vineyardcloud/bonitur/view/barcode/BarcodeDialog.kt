/*
 * Shows a string as a CODE_128 barcode image together with its plain text in a dialog that cannot
 * be cancelled. Callers chain setContent before create, because create reads content both to draw
 * the bitmap and to fill the text view. Subclasses can override create or createBarcode to change
 * the dialog or the image.
 */
package de.zalrato.vineyardcloud.bonitur.view.barcode

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.common.BarAndQRCodeGenerator

open class BarcodeDialog {
    /**
     * This is lateinit, so calling create before setContent throws when content is first read.
     */
    private lateinit var content: String

    open fun create(context: Context): AlertDialog {
        val factory: LayoutInflater = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.dialog_barorqrcode, null)

        val alert = AlertDialog.Builder(context)
        alert.setView(view)
                .setTitle("Ergebnisse")
                .setCancelable(false)
        // The dialog is built before the views are wired so that the close listener can capture
        // it; since the dialog is not cancelable, that button is the way the user closes it.
        val dialog = alert.create()

        // Bildansicht aktualisieren
        val imgBarOrQrCode = view.findViewById<ImageView>(R.id.imgBarOrQrCode)
        imgBarOrQrCode.setImageBitmap(this.createBarcode())

        val txtBarcode = view.findViewById<TextView>(R.id.txtBarcode)
        txtBarcode.text = this.content

        // Button konfigurieren
        val btnClose = view.findViewById<Button>(R.id.btnClose)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }

    /**
     * Renders content at 400 by 400 pixels; the generator is configured through chained setters
     * before generate is called.
     */
    protected open fun createBarcode(): Bitmap {
        val barcode = BarAndQRCodeGenerator
                .setWidth(400)
                .setHeigth(400)
                .setType(BarcodeFormat.CODE_128)
                .generate(this.content)

        return barcode.bitmap
    }

    fun setContent(content: String): BarcodeDialog {
        this.content = content

        return this
    }
}
