/*
 * Edits further attributes of one site. The Vineyard from the fragment arguments is bound to the
 * layout through data binding. The listeners set in onViewCreated write the stick distance, lane
 * width, slope and steep flag back into that same object. onResume brings the steep checkbox in
 * line with the object's current value.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.databinding.FragmentSiteOtherBinding
import de.zalrato.vineyardcloud.restclient.model.Site
import de.zalrato.vineyardcloud.restclient.model.Vineyard

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_site_other.*

class SiteOtherFragment : Fragment() {

    private lateinit var site: Vineyard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            site = it.getSerializable(ARG_ITEM) as Vineyard
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding: FragmentSiteOtherBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_site_other, container, false)

        val view = binding.root
        // The binding gets the site before the view is returned, so the fields show its stored
        // values.
        binding.site = site

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sb_site_stickdistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Progress below 50 shows 50 but leaves stickDistance unchanged. At progress 30
                // the label reads 50 and the site keeps its old value; at 70 both become 70.
                if (i < 50) {
                    tv_stickdistance.text = 50.toString()
                } else {
                    tv_stickdistance.text = i.toString()
                    site.stickDistance = i
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        et_site_lane_width.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied field keeps the last lane width. Text that is not a number, such as a
                // lone "-", sets it to null.
                if (s.toString().length > 0) {
                    site.laneWidth = s.toString().toFloatOrNull()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        et_site_slope.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.toString().length > 0) {
                    // toIntOrNull gives null for a decimal such as 12.5, so the slope becomes null
                    // in that case.
                    site.slope = s.toString().toIntOrNull()
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        cb_steep.setOnClickListener {
            // A null flag becomes true on the first click, and each later click inverts it.
            if (site.steep == null) {
                site.steep = true
            } else {
                site.steep = !site.steep!!
            }
        }

    }

    override fun onResume() {
        super.onResume()
        val cb = cb_steep

        // clicking twice leaves the value unchanged but refreshes the checkbox
        if (site.steep != null) {
            cb.performClick()
            cb.performClick()
        }
    }

    companion object {
        private val ARG_ITEM = "item"

        /**
         * The site travels as a Serializable under ARG_ITEM and is read back in onCreate.
         */
        @JvmStatic
        fun newInstance(site: Site): SiteOtherFragment {
            val fragment = SiteOtherFragment()
            val args = Bundle()
            args.putSerializable(ARG_ITEM, site)
            fragment.arguments = args
            return fragment
        }
    }
}
