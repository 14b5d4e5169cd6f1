/*
 * Fills a grid with image cells, one per Uri in the given list, and loads each image through
 * Glide. A recycled ImageView is reused as it is; only newly created views get their size,
 * cropping and padding set.
 */
package de.zalrato.vineyardcloud.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide

import java.util.ArrayList

class ImageGridViewAdapter(val context: Context, private val glideRequestBuilderList: ArrayList<Uri>): BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val imageView: ImageView

        if (convertView == null) {
            imageView = ImageView(context)
            // These sizes are raw pixels, not dp, so cells appear smaller on denser screens.
            imageView.layoutParams = ViewGroup.LayoutParams(500, 500)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setPadding(16, 16, 16, 16)
        } else {
            imageView = convertView as ImageView
        }

        Glide.with(context)
            .load(getItem(position) as Uri)
            .into(imageView)

        return imageView
    }

    override fun getItem(position: Int): Any {
        return glideRequestBuilderList[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return glideRequestBuilderList.size
    }
}
