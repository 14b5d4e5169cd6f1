/*
 * Keeps Bluetooth and GPS under watch, showing a non-cancellable error dialog while either is off,
 * and requests location permission through Dexter. checkBT and checkGps register a receiver for
 * state-change broadcasts. If the hardware is already off, each then runs its receiver once by
 * hand, so the dialog appears at once and is redone on every later change. Each receiver dismisses
 * its previous dialog before deciding anew, so at most one dialog per check stays open.
 * unregisterReceivers is the counterpart that releases the registrations.
 */
package de.zalrato.vineyardcloud.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.util.Log
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.callback.PermissionAction

class HardwareCheck(val activity: Activity, private val sm: SettingsManager) {
  private val btCheckReceiver: BroadcastReceiver
  private val gpsCheckReceiver: BroadcastReceiver
  private var btAlert: AlertDialog? = null
  private var gpsAlert: AlertDialog? = null

  private fun checkBluetoothStatus() {
    val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled) {
      // An empty Intent is enough because the receiver ignores its intent and re-reads the adapter
      // state itself.
      btCheckReceiver.onReceive(activity, Intent())
    }
  }

  fun checkBT() {
    activity.registerReceiver(
      btCheckReceiver,
      IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    )
    checkBluetoothStatus()
  }

  private fun checkGpsStatus() {
    val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    if (!statusOfGPS) {
      gpsCheckReceiver.onReceive(activity, Intent())
    }
  }

  fun checkGps() {
    activity.registerReceiver(
      gpsCheckReceiver,
      IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
    )
    checkGpsStatus()
  }

  fun unregisterReceivers() {
    try {
      // Android throws IllegalArgumentException for a receiver that is not registered; it is
      // ignored here.
      activity.unregisterReceiver(gpsCheckReceiver)
      activity.unregisterReceiver(btCheckReceiver)
    } catch (ignore: IllegalArgumentException) {
    }
  }

  fun requestLocationPermission(action: PermissionAction) {

    // Result codes: 1 = granted, 2 = denied, 3 = permanently denied
    val permListener: MultiplePermissionsListener = object : MultiplePermissionsListener {
      override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
          Log.d("Permission", "Permission granted")
          action.execute(1)
        } else {
          // Permanent denial is tested before plain denial. If one permission is permanently
          // denied and the other merely denied, 3 is reported.
          if (report.isAnyPermissionPermanentlyDenied) {
            Log.d("Permission", "Permission Permanently denied")
            action.execute(3)
          } else {
            Log.d("Permission", "Permission denied")
            action.execute(2)
          }
        }
      }

      override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
      ) {
        // The dialog cannot be cancelled, and OK resumes the paused request. Dexter then shows the
        // system prompt, and onPermissionsChecked still receives the outcome.
        AlertDialog.Builder(activity).setCancelable(false)
          .setTitle(activity.getString(R.string.permission_title_location))
          .setMessage(activity.getString(R.string.permission_rationale_location))
          .setPositiveButton(
            android.R.string.ok,
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
              token.continuePermissionRequest()
              dialog.dismiss()
            }).create().show()
      }
    }
    Dexter.withContext(activity)
      .withPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
      .withListener(permListener)
      .check()
  }

  /**
   * Returns the builder unbuilt; callers call show(), which creates and shows the dialog and
   * returns the AlertDialog kept for the next dismiss.
   */
  private fun getAlert(title: Int, message: Int): AlertDialog.Builder {
    val dialog = AlertDialog.Builder(activity)
    dialog.setMessage(message)
      .setTitle(title)
      .setIcon(android.R.drawable.ic_dialog_alert)
      .setCancelable(false)
    return dialog
  }

  init {
    btCheckReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        btAlert?.dismiss()
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Temporary workers never get the Bluetooth alert, and a device with no adapter (null)
        // counts as Bluetooth off.
        if (!sm.userInfo.isTemporaryWorker && (bluetoothAdapter == null || !bluetoothAdapter.isEnabled)) {
          //Disable Bluetooth Check in emulator
          if(Helper.isEmulator()) return
          btAlert = getAlert(R.string.message_error_error, R.string.message_error_missing_bt).show()
        }
      }
    }
    gpsCheckReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        gpsAlert?.dismiss()
        val locationManager =
          this@HardwareCheck.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider counts, so network-based location alone still shows the alert.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
          gpsAlert =
            getAlert(R.string.message_error_error, R.string.message_error_missing_gps).show()
        }
      }
    }
  }
}
