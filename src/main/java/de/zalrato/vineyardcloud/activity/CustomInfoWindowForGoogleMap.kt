/*
 * Gives Google Maps one inflated view showing a marker's title and snippet. Both callbacks refill
 * and return that same instance, and because getInfoWindow returns it (never null), the map uses
 * it as the whole window and does not ask getInfoContents.
 */
package de.zalrato.vineyardcloud.activity

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import de.zalrato.vineyardcloud.R

class CustomInfoWindowForGoogleMap(context: Context) : GoogleMap.InfoWindowAdapter {
    var mContext: Context = context
    /**
     * The cast throws a ClassCastException for a context that is not an Activity; the view is
     * inflated once and reused for every marker.
     */
    var mWindow = (context as Activity).layoutInflater.inflate(R.layout.activity_user_info, null)

    private fun rendowWindowText(marker: Marker, view: View) {
        val tvTitle: TextView = view.findViewById(R.id.activity_user_info_title)
        val tvSnippet: TextView = view.findViewById(R.id.activity_user_info_snippet)
        Log.d("MARKER", marker.toString())
        tvTitle.text = marker.title
        tvSnippet.text = marker.snippet
    }

    override fun getInfoContents(marker: Marker): View {
        rendowWindowText(marker, mWindow)
        return mWindow
    }

    override fun getInfoWindow(marker: Marker): View? {
        rendowWindowText(marker, mWindow)
        return mWindow
    }


}
