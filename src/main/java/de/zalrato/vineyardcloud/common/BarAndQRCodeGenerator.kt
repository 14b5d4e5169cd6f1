/*
 * Keeps one shared width, height and format, and generate turns text into a black-and-white bitmap
 * from those settings. All callers share this state, so settings left by one caller apply to the
 * next.
 */
package de.zalrato.vineyardcloud.common

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

/**
 * Renders text as a barcode or QR code bitmap. Size and type are set first, then generate fills
 * bitmap, e.g. BarAndQRCodeGenerator.setWidth(400).setHeigth(400).setType(BarcodeFormat.CODE_128)
 * .generate(text).bitmap.
 */
object BarAndQRCodeGenerator {
    private var codeWidth = 0
    private var codeHeight = 0
    private var codeType = BarcodeFormat.QR_CODE

    /**
     * Reading bitmap before the first successful generate throws, because it is lateinit.
     */
    lateinit var bitmap: Bitmap
        private set

    fun setWidth(width: Int): BarAndQRCodeGenerator {
        codeWidth = width
        return this
    }

    fun setHeigth(height: Int): BarAndQRCodeGenerator {
        codeHeight = height
        return this
    }

    fun setType(type: BarcodeFormat): BarAndQRCodeGenerator {
        codeType = type
        return this
    }

    fun generate(content: String): BarAndQRCodeGenerator {
        // encode throws on content the format cannot hold, which leaves bitmap as it was.
        val matrix = MultiFormatWriter().encode(content, codeType, codeWidth, codeHeight)
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                // Pixels are stored row by row, so in a matrix 400 wide the point at x 3, y 2 goes
                // to index 803.
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bitmap = Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        return this
    }
}
