/*
 * Collects a handwritten signature for one user in a dialog that cannot be cancelled. The dialog
 * hosts a SigningView labelled with the username, and the clear button wipes the drawn stroke.
 * Submit checks for a stroke, snapshots the view into a bitmap, and writes it as a PNG temp file.
 * It then posts a BoniturSignatureDoneEvent with that file and the username on the default
 * EventBus and dismisses the dialog.
 */
package de.zalrato.vineyardcloud.bonitur.view.signing

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.event.BoniturSignatureDoneEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import org.greenrobot.eventbus.EventBus

class SigningDialog {

    fun create(context: Context, username: String): AlertDialog {
        val factory: LayoutInflater = LayoutInflater.from(context)
        val view = factory.inflate(R.layout.singing_dialog, null)

        val alert = AlertDialog.Builder(context)
        alert.setView(view)
                .setTitle("Unterschrift")
                .setCancelable(false)
        val dialog = alert.create()

        val signingView = view.findViewById<SigningView>(R.id.signingView)
        signingView.userName = username

        val ibClear = view.findViewById<ImageButton>(R.id.ib_clear)
        ibClear.setOnClickListener{
            signingView.clearSignature()
        }

        val tvSubmit = view.findViewById<TextView>(R.id.tv_submit)
        tvSubmit.setOnClickListener {
            // With no stroke, hasSignature turns the view red and the dialog stays open, so
            // nothing is posted.
            if (signingView.hasSignature()) {
                val image = this.viewToBitmap(signingView)
                val file = this.bitmapToFile(image)
                // The file is null if writing failed, and the event is still posted.
                EventBus.getDefault().post(BoniturSignatureDoneEvent(file, username))
                dialog.dismiss()
            }
        }

        return dialog
    }

    private fun viewToBitmap(view: SigningView): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The view is laid out again at its current bounds before it is drawn into the
        // bitmap-backed canvas, so the snapshot also holds the baseline and the name.
        view.layout(view.left, view.top, view.right, view.bottom)
        view.draw(canvas)
        return bitmap
    }

    private fun bitmapToFile(bitmap: Bitmap): File? {
        try {
            // createTempFile adds its own unique part after this prefix and puts the file in the
            // default temporary directory.
            val fileName = "PNG_" + System.currentTimeMillis() + "_"
            val myFile = File.createTempFile(fileName, ".png")

            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG,100,bos)
            val bitmapdata = bos.toByteArray()

            var fos = FileOutputStream(myFile)
            fos.write(bitmapdata)
            fos.flush()
            fos.close()

            return myFile
        }catch (e: Exception) {
            Log.e("Save Signature", e.localizedMessage ?: "Could not save Signature")
        }
        return null
    }
}
