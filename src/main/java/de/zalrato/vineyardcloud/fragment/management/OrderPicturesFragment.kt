/*
 * Builds the picture grid from two index-aligned lists, imageUris for display and fileNames for
 * the zoom screen, which loadPicturesFromDb refills from scratch each time a FILE or FILE_DELETE
 * event arrives or a photo is added. Stored records come from the local response holder of the
 * user and order; waiting photos come from the parent OrdersFragment's imageUriList. A capture
 * passes through checkCameraPermission, openCamera and onActivityResult, with photoFile carrying
 * the target file from the camera start to its result. zoomedFileName links the last tapped
 * picture to a later FILE_DELETE event.
 */
package de.zalrato.vineyardcloud.fragment.management

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.activity.ImageZoomActivity
import de.zalrato.vineyardcloud.adapter.ImageGridViewAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.job.AddFileJob
import de.zalrato.vineyardcloud.job.GetFilesJob
import de.zalrato.vineyardcloud.permissions.PermissionDialog
import de.zalrato.vineyardcloud.restclient.model.Order
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.util.BaseConverter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import java.io.IOException

/**
 * Pictures of an order as a grid; a tap opens the picture in ImageZoomActivity. Users who may
 * upload files add photos from the camera. In the order editor (parent OrdersFragment) a photo
 * waits in the parent's image list until the order is saved; in the running order (no order
 * given, the active task's order is used) it is uploaded at once.
 */
class OrderPicturesFragment : Fragment() {

    /**
     * Resolved on first use, which needs the fragment to be attached to an activity.
     */
    private val app: VCApplication by lazy { requireActivity().application as VCApplication }
    /**
     * Koin builds it with the hosting activity as parameter, so it can only be used once the
     * fragment is attached.
     */
    private val taskStateOwner: TaskStateOwner by inject { parametersOf(requireActivity()) }
    private val permissionDialog: PermissionDialog by inject()
    /**
     * Null when neither an order nor an active task exists; then no stored files are loaded and
     * the add button shows only inside OrdersFragment.
     */
    private var orderId: Int? = null
    private var orderTitle: String? = null

    /**
     * Shown pictures; fileNames holds the name handed to ImageZoomActivity at the same index.
     */
    private val imageUris = ArrayList<Uri>()
    private val fileNames = ArrayList<String>()
    /**
     * Set just before the camera starts and read in onActivityResult, since the result intent is
     * not read for the photo.
     */
    private var photoFile: File? = null
    /**
     * Name of the last tapped picture; a FILE_DELETE event removes it from the parent's waiting
     * list.
     */
    private var zoomedFileName: String? = null

    companion object {
        private const val REQUEST_TAKE_PHOTO = 1

        @JvmStatic
        fun newInstance(order: Order?): OrderPicturesFragment {
            val fragment = OrderPicturesFragment()
            val args = Bundle()
            // A null order is stored as well and selects the running-order branch in onCreate.
            args.putSerializable(Const.ARG_ORDER, order)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val order = arguments?.getSerializable(Const.ARG_ORDER) as Order?
        if (order != null) {
            // The order editor already queues the file list of a saved order.
            orderId = order.id
            orderTitle = order.label
        } else {
            val task = taskStateOwner.activeTask?.task
            // Without an active task orderId stays null and no file list is fetched.
            orderId = task?.id
            orderTitle = task?.label
            orderId?.let {
                // Queued in the background; the grid is rebuilt whenever a FILE event later
                // arrives.
                app.jobManager.addJobInBackground(GetFilesJob(getString(R.string.receiving_pictures, orderTitle), it))
            }
        }

        // Registered until onDestroy, so a picture deleted in ImageZoomActivity is still heard of.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_pictures, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gridView = view.findViewById<GridView>(R.id.gv_pictures)
        // The adapter gets imageUris itself; loadPicturesFromDb refills that same list in place
        // and then notifies the adapter, so the list must never be replaced by a new one.
        gridView.adapter = ImageGridViewAdapter(requireContext(), imageUris)
        gridView.setOnItemClickListener { _, _, position, _ ->
            zoomedFileName = fileNames[position]
            val intent = Intent(requireContext(), ImageZoomActivity::class.java)
            intent.putExtra(Const.ARG_IMAGE_URI, imageUris[position])
            intent.putExtra(Const.ARG_ORDER_ID, orderId ?: 0)
            intent.putExtra(Const.ARG_FILE_NAME, fileNames[position])
            intent.putExtra(Const.ARG_ORDER_TITLE, orderTitle)
            startActivity(intent)
        }

        val fabAddPicture = view.findViewById<FloatingActionButton>(R.id.fab_add_picture)
        // Photos of the running order need its id for the upload.
        fabAddPicture.visibility = if (app.settingsManager.userInfo.hasPermissionUploadFile() && (orderId != null || parentFragment is OrdersFragment)) View.VISIBLE else View.GONE
        fabAddPicture.setOnClickListener { checkCameraPermission() }

        // Fills the grid from local data right away, with a synthetic FILE event whose response is
        // null, before any job reports back.
        loadPicturesFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FILE, null))
    }

    /**
     * Stored files of the order (placeholders of uploads still running carry their local path and
     * no download URL), then the photos waiting for the order to be saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadPicturesFromDb(event: ResponseReceivedEvent) {
        // Other response types are ignored; only the event's type is read, never its data.
        if (event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.FILE && event.responseHolderType != Const.RESPONSE_HOLDER_TYPE.FILE_DELETE) return

        val ordersFragment = parentFragment as? OrdersFragment
        // A waiting photo deleted in ImageZoomActivity only has to leave the parent's list.
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.FILE_DELETE) {
            zoomedFileName?.let { ordersFragment?.imageUriList?.remove(it) }
        }

        // The removal above runs before this return, so the parent's list is updated even without
        // a view; this method can run before onCreateView or after the view is gone, since the
        // subscription spans onCreate to onDestroy.
        val gridView = view?.findViewById<GridView>(R.id.gv_pictures) ?: return

        // Both lists are rebuilt from scratch each time, so repeated events never duplicate
        // entries.
        imageUris.clear()
        fileNames.clear()
        orderId?.let {
            val files = BaseConverter.responseHolderFileListToFileList(
                LocalFactory.getInstance().getResponseHolder(app.settingsManager.userId, Const.RESPONSE_HOLDER_TYPE.FILE, it))
            for (file in files) {
                // A record whose download URL is null or empty is shown from its filename as a
                // local file; otherwise the URL is loaded.
                imageUris.add(if (file.downloadURL.isNullOrEmpty()) Uri.fromFile(File(file.filename)) else Uri.parse(file.downloadURL))
                fileNames.add(file.filename)
            }
        }
        // Waiting photos follow the stored ones; their file name is their absolute path, which is
        // the value the FILE_DELETE branch removes.
        ordersFragment?.imageUriList?.forEach {
            imageUris.add(Uri.fromFile(File(it)))
            fileNames.add(it)
        }
        (gridView.adapter as ImageGridViewAdapter).notifyDataSetChanged()
    }

    /**
     * Opens the camera only with the CAMERA permission; a denial that is not permanent ends without
     * a dialog, so the user has to tap again.
     */
    private fun checkCameraPermission() {
        Dexter.withContext(requireContext())
            .withPermissions(Manifest.permission.CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                    if (report.areAllPermissionsGranted()) {
                        openCamera()
                    } else if (report.isAnyPermissionPermanentlyDenied) {
                        permissionDialog.createPermanentlyDeniedDialog(requireActivity(), getString(R.string.permission_title_camera), getString(R.string.permission_denied_camera)).show()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
                    permissionDialog.createRationaleDialog(requireActivity(), getString(R.string.permission_title_camera), getString(R.string.permission_rationale_camera), token).show()
                }
            })
            .check()
    }

    /**
     * The photo is written to a new file in the app's own pictures folder, which needs no storage
     * permission.
     */
    private fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without an app that can take pictures nothing happens.
        if (takePictureIntent.resolveActivity(requireActivity().packageManager) == null) return

        val file = try {
            // The time stamp in the prefix and createTempFile's own random part keep names apart;
            // on IOException the capture is silently not started.
            File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        } catch (e: IOException) {
            return
        }
        photoFile = file
        // The authority must match the FileProvider declared for the app, otherwise getUriForFile
        // throws.
        val photoUri = FileProvider.getUriForFile(requireActivity().applicationContext, requireActivity().packageName + ".provider", file)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val file = photoFile
        // A cancelled capture or a missing file falls through to super.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && file != null) {
            val ordersFragment = parentFragment as? OrdersFragment
            if (ordersFragment != null) {
                // PostOrderJob uploads the list once the order is saved.
                ordersFragment.imageUriList.add(file.absolutePath)
                // Adding to the parent's list posts no event, so the grid is refreshed directly.
                loadPicturesFromDb(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.FILE, null))
            } else {
                // The job's placeholder record and FILE event bring the photo into the grid.
                app.jobManager.addJobInBackground(AddFileJob(getString(R.string.uploading_image, orderTitle), file.absolutePath, orderId!!))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
