/*
 * Renders a view onto a white bitmap and writes it as a lossless PNG into a vineyardcloud folder
 * on external storage, creating the folder when it is missing.
 */
package de.zalrato.vineyardcloud.exporter.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View

import java.io.File
import java.io.FileOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Saves what a view shows as PNG under the external storage directory, next to the JSON exports.
 */
object Screenshot {

    /**
     * The file is named type_name_timestamp.png, e.g. "Klassifizierung_komplett_2021_03_05_14_02_09.png".
     * The view is drawn at its laid-out size, so a list inside a scroll view is captured whole.
     */
    fun takeScreenshotFromView(view: View, type: String, name: String) {
        // maxOf guards a view that is not laid out yet: createBitmap rejects a zero width or
        // height, so a 0x0 view gives a 1x1 image.
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)

        val datestring = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy_MM_dd_HH_mm_ss"))
        val destination = File(Environment.getExternalStorageDirectory().toString() + File.separator + "vineyardcloud")
        destination.mkdirs()
        val file = File(destination, type + "_" + name + "_" + datestring + ".png")
        // use closes the stream even if compress throws; the quality of 100 has no effect on
        // lossless PNG.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
