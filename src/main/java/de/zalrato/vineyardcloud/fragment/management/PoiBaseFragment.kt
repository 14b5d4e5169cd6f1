/*
 * Shows one point of interest for editing and writes the user's choices back into it. The item
 * comes from the "poi" argument in onCreate, so it must be set there before the view is built,
 * bound to the layout and changed by the listeners. A color picker sets its color and a seek bar
 * starts at its rotation. An icon row per category lists the POI types, and tapping an icon sets
 * the item's type and moves the highlight to that icon.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.databinding.FragmentPoiBaseBinding
import de.zalrato.vineyardcloud.model.CustomerDataHolder
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest
import de.zalrato.vineyardcloud.util.Helper

import top.defaults.colorpicker.ColorPickerView

class PoiBaseFragment : Fragment() {
    /**
     * Set in onCreate from the argument that newInstance stores. It is read or written by every
     * view callback, so it fails as uninitialised if the fragment is built without newInstance.
     */
    private lateinit var item: PointOfInterest

    private val app: VCApplication by lazy {
        activity!!.application as VCApplication
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            item = it.getSerializable("poi") as PointOfInterest
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentPoiBaseBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_poi_base,
                container,
                false
            )
        val view: View = binding.root
        // Gives the layout's bindings the same item object that the picker and the icon clicks
        // change.
        binding.vm = item

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Store the picked color as #RRGGBB, dropping the alpha byte
        requireView().findViewById<ColorPickerView>(R.id.cp_poi_color).subscribe { color, _, _ ->
            val hexColor = Integer.toHexString(color)
            // Example: opaque red 0xFFFF0000 gives "ffff0000", and removing the first two
            // characters leaves "#ff0000".
            item.color = "#${hexColor.substring(2)}"
        }

        requireView().findViewById<ColorPickerView>(R.id.cp_poi_color).setInitialColor(
            if(item.color == null){
                // A POI without a stored color starts the picker at the markerRed resource.
                ContextCompat.getColor(context!!, R.color.markerRed)
            } else {
                Color.parseColor(item.color)
            }
        )

        // A missing rotation starts at 0. Otherwise the value goes through toInt, because SeekBar
        // progress is an Int.
        requireView().findViewById<SeekBar>(R.id.sb_poi_rotation).progress = if(item.rotation == null) {
            0
        } else{
            item.rotation!!.toInt()
        }

        requireView().findViewById<SeekBar>(R.id.sb_poi_rotation).setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Only the label follows the slider. This listener never writes to item.rotation.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    requireView().findViewById<TextView>(R.id.tv_poi_rotation).text = progress.toString()
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) { }

                override fun onStopTrackingTouch(seekBar: SeekBar) { }
            }
        )

        // Sorting by the localized category name puts types of the same category next to each
        // other. The loop below needs that, because it starts a new heading whenever the category
        // changes.
        val poiTypeHolder = CustomerDataHolder.poiTypesList.sortedBy {
            Helper.getStringWithPrefix(context, "poi_type_category_", it.category)
        }

        // One heading plus a horizontally scrolling icon row per category
        var cat: String? = ""
        // Only a placeholder. It is replaced as soon as a category differs from the empty start
        // value, so icons go into the current category's row.
        var linearLayout = LinearLayout(context)
        for (poiType in poiTypeHolder) {
            // Adds a heading and a new scrolling row for each category. A category that shows up
            // again after another one would get a second heading.
            if (cat != poiType.category) {
                cat = poiType.category
                val catTextView = TextView(context)

                catTextView.setPadding(0, 15,0, 0)

                catTextView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )

                catTextView.text = Helper.getStringWithPrefix(context, "poi_type_category_", poiType.category)

                requireView().findViewById<LinearLayout>(R.id.ll_icon_container).addView(catTextView)

                val horizontalScrollView = HorizontalScrollView(context)
                linearLayout = LinearLayout(context)
                linearLayout.setOrientation(LinearLayout.HORIZONTAL)
                // The row is the scroll view's only child, and deselectImages reads it with
                // getChildAt(0).
                horizontalScrollView.addView(linearLayout);

                requireView().findViewById<LinearLayout>(R.id.ll_icon_container).addView(horizontalScrollView)
            }

            val iconImageView = ImageView(context)
            val iconLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            iconLp.setMargins(15,15, 15, 15)
            iconImageView.layoutParams = iconLp

            // For example, iconName "tree" is looked up with prefix "ic_" as "tree_black_48dp",
            // and the broken-image drawable is passed as the last argument.
            iconImageView.setImageDrawable(Helper.getDrawableWithPrefix(context,"ic_", "${poiType.iconName}_black_48dp", R.drawable.ic_broken_image_24dp ))
            // Selection updates the model first, then clears every highlight, then marks the
            // tapped icon, so exactly one icon stays highlighted.
            iconImageView.setOnClickListener {
                item.type = poiType
                deselectImages()
                it.setBackgroundColor(ContextCompat.getColor(context!!, R.color.primary))
            }
            // Highlights the icon of the type the item already has, matched by id.
            if(poiType.id == item.type.id)
                iconImageView.setBackgroundColor(ContextCompat.getColor(context!!, R.color.primary))

            iconImageView.tag = poiType

            linearLayout.addView(iconImageView)
        }
    }

    /**
     * Goes through the icon container and skips the heading TextViews. For each
     * HorizontalScrollView it makes every icon in its single LinearLayout transparent.
     */
    private fun deselectImages(){
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.ll_icon_container).childCount ){
            val view = requireView().findViewById<LinearLayout>(R.id.ll_icon_container).getChildAt(i)

            if(view is HorizontalScrollView){
                for (x in 0 until (view.getChildAt(0) as LinearLayout).childCount){
                    (view.getChildAt(0) as LinearLayout).getChildAt(x).setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(item: PointOfInterest) =
            PoiBaseFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("poi", item)
                }
            }
    }
}
