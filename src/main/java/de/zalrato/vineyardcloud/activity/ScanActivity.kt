/*
 * Scans QR codes with the camera and hands the first decoded value back to the caller as the
 * "qr_code" extra with result code 1. If camera permission is already granted, onCreate builds the
 * detector and camera source at once; otherwise it asks for the permission.
 * onRequestPermissionsResult then either builds and starts the scanner or closes the screen.
 * Preview starts when the surface is created and stops when it is destroyed.
 */
package de.zalrato.vineyardcloud.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.util.Helper
import java.io.IOException

class ScanActivity : AppCompatActivity() {
    /**
     * Assigned only in setupScanner; the surface callbacks that use it are registered there after
     * the assignment, so they never see it unset.
     */
    private lateinit var cameraSource: CameraSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan)

        // Check permission
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            setupScanner()
        } else {
            requestCameraPermission()
        }
    }

    private fun requestCameraPermission() {
        // The request code 1 must match the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            1 // Request code
        )
    }

    private fun setupScanner() {
        val barcodeDetector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.QR_CODE)
            .build()

        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setRequestedPreviewSize(640, 480)
            .setAutoFocusEnabled(true)
            .build()

        val surfaceView = findViewById<SurfaceView>(R.id.camera_view)
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                try {
                    // The permission is checked again here because starting the camera needs it;
                    // without it, the preview stays off.
                    if (ActivityCompat.checkSelfPermission(
                            this@ScanActivity,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        return
                    }
                    cameraSource.start(surfaceView.holder)
                } catch (e: IOException) {
                    // A start failure is only logged, which leaves the screen without a preview
                    // and without scanning.
                    Log.d(Helper.getLogTag(ScanActivity::class.java, "ScanCode"), e.message.toString())
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                cameraSource.stop()
            }

            override fun surfaceChanged(
                p0: SurfaceHolder,
                p1: Int,
                p2: Int,
                p3: Int
            ) { /* Empty */ }

        })

        barcodeDetector.setProcessor(object : Detector.Processor<Barcode> {
            override fun release() { /* Empty */ }
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.detectedItems
                // Any frame with at least one QR code ends the scan, and only the first item's
                // displayValue is returned.
                if (barcodes.size() > 0) {

                    val intent = Intent().apply {
                        putExtra("qr_code", barcodes.valueAt(0).displayValue)
                    }
                    // The result code is 1, not RESULT_OK (-1), so the caller must compare against
                    // 1.
                    setResult(1, intent)

                    finish()
                }
            }
        })
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) { // Match with the code used in requestCameraPermission()
            // grantResults is empty when the request was interrupted, which is handled like a
            // denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setupScanner()
                try {
                    // A callback added in setupScanner is only called for surfaces created after
                    // it is added, so the camera is also started here directly.
                    cameraSource.start(findViewById<SurfaceView>(R.id.camera_view).holder)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: SecurityException) {
                    // Request camera permission
                    requestCameraPermission()
                }
            } else {
                // Finishing without setResult gives the caller RESULT_CANCELED and no "qr_code"
                // extra.
                finish()
            }
        }
    }
}
