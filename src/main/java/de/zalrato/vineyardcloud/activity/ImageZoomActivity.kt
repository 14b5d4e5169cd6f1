/*
 * Shows one image from the launching intent's Uri with Glide and offers a delete button to users
 * who have delete permission. A file name that contains neither the package name nor a slash is
 * deleted through a background DeleteFileJob. Any other name, including null, removes the local
 * response holder keyed by the name's hash and posts a FILE_DELETE event. Both paths close the
 * screen.
 */
package de.zalrato.vineyardcloud.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.DeleteFileJob
import org.greenrobot.eventbus.EventBus

class ImageZoomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_zoom)
        // Without extras, no image is loaded and no button handler is set; only the title below is
        // applied.
        if (intent.extras != null) {
            val uri = intent.extras!!.getParcelable<Uri?>("image_uri")
            // getInt returns 0 when "order_id" is missing, and that 0 is then passed on as the
            // order id.
            val orderId = intent.extras!!.getInt("order_id")
            val fileName = intent.extras!!.getString("file_name")
            val imageView: ImageView = findViewById(R.id.iv_image)
            Glide.with(this).load(uri).into(imageView)

            /*
            * Set Delete image button
            */
            val ibDeleteImage: ImageButton = findViewById(R.id.ib_delete_image)
            ibDeleteImage.visibility = if ((application as VCApplication).settingsManager.userInfo.hasPermissionDeleteFile()) View.VISIBLE else View.GONE
            val deleteImageButton: ImageButton = findViewById(R.id.ib_delete_image)
            deleteImageButton.setOnClickListener {
                // For example, "scan.jpg" goes to the job, while a name containing "/" or the
                // package name takes the local branch.
                if (fileName != null && !fileName.contains(this.packageName) && !fileName.contains("/")) {
                    val jobManager = (application as VCApplication).jobManager
                    jobManager.addJobInBackground(DeleteFileJob(getString(R.string.delete_file), fileName, orderId))
                } else {
                    // The holder is found by the file name's hashCode, or by 0 when the name is
                    // null.
                    LocalFactory.getInstance().removeResponseHolder(Const.RESPONSE_HOLDER_TYPE.FILE, orderId, fileName?.hashCode() ?: 0)
                    EventBus.getDefault().post(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FILE_DELETE, null))
                }
                finish()
            }
        }
        // Runs with or without extras; a missing "order_title" gives null as the format argument.
        title = getString(R.string.pictures_for_order, intent.extras?.getString("order_title"))
    }
}
