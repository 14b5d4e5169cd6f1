/*
 * Lists each unsent bonitur record from the repository as pretty-printed JSON, with one TextView
 * per record. When the view is created it also writes the same records to a JSON file, and it
 * offers a button that saves screenshots of the whole list and of each entry. The repository is
 * queried twice per view creation: once for display and once inside saveUnsentBonitursToJSON. Each
 * TextView stores its record id as its tag, and the screenshot step uses that tag to name each
 * entry's image.
 */
package de.zalrato.vineyardcloud.fragment.bonitur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataDao
import de.zalrato.vineyardcloud.bonitur.db.BoniturDataRepository
import de.zalrato.vineyardcloud.exporter.file.json.JsonFileExporter
import de.zalrato.vineyardcloud.exporter.screenshot.Screenshot

class UnsentBoniturFragment : Fragment() {

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        val view: View = inflater.inflate(R.layout.unsent_bonitur_fragment, container, false)
        val unsentBoniturDaoList: List<BoniturDataDao> = BoniturDataRepository.getUnsentBoniturs()
        // This runs on every view creation, so each recreation of the view writes the export
        // again.
        saveUnsentBonitursToJSON()
        val mapper = ObjectMapper()
        for (boniturDao in unsentBoniturDaoList) {
            // Requires a non-null container; the `!!` throws if the view is inflated without a
            // parent.
            val textView = TextView(container!!.context)
            textView.text =
                mapper.writerWithDefaultPrettyPrinter().writeValueAsString(boniturDao.boniturData)
            // The id kept here later names that entry's screenshot in takeScreenshots.
            textView.tag = boniturDao.id
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.findViewById<LinearLayout>(R.id.ll_unsent_bonitur).addView(textView)
        }

        val fabTakeScreenshot =
            view.findViewById<FloatingActionButton>(R.id.screenshotBonitur)
        fabTakeScreenshot.visibility = View.VISIBLE
        fabTakeScreenshot.setOnClickListener {
            val linearLayout =
                view.findViewById<LinearLayout>(R.id.ll_unsent_bonitur)
            takeScreenshots(linearLayout)
        }

        return view
    }

    fun saveUnsentBonitursToJSON() {
        val unsentBoniturDaoList: List<BoniturDataDao> = BoniturDataRepository.getUnsentBoniturs()
        // With no unsent records, no file is written.
        if (unsentBoniturDaoList.isNotEmpty()) {
            val jsonFileExporter = JsonFileExporter("unsent_klassifizierungen", unsentBoniturDaoList)
            jsonFileExporter.write()
        }
    }

    private fun takeScreenshots(linearLayout: LinearLayout) {

        // The whole list is captured first under "komplett", then each child on its own, labelled
        // with the record id from its tag.
        Screenshot.takeScreenshotFromView(linearLayout, "Klassifizierung", "komplett")
        for (view in linearLayout.children) {
            Screenshot.takeScreenshotFromView(view, "Klassifizierung", view.tag.toString())
        }
    }


    companion object {
        fun newInstance(): UnsentBoniturFragment = UnsentBoniturFragment()
    }
}
