/*
 * Builds the photo section of a survey form and drives camera capture for it. The constructor
 * inflates the layout and, for an existing bonitur, shows the stored image URLs from the state
 * owner as thumbnails; tapping one opens a full-screen image dialog. checkingMissingPermissions
 * asks for the camera permission through Dexter and, once it is granted, openCameraIntent creates
 * a temporary JPEG and records its content URI and file under one new key in the caller's two
 * maps. It then hands the file map to the state owner and starts the camera, with the result
 * delivered to the given fragment.
 */
package de.zalrato.vineyardcloud.bonitur.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.bonitur.util.BoniturStateOwner;
import de.zalrato.vineyardcloud.boniturservice.model.Bonitur;
import de.zalrato.vineyardcloud.fragment.bonitur.GlideImageDialogFragment;
import de.zalrato.vineyardcloud.permissions.PermissionDialog;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class FilesView {

    private View view;
    private LinearLayout llFiles;
    private Context context;
    private FragmentActivity activity;
    /**
     * The caller's maps are held by reference, so entries added in openCameraIntent are visible to
     * the caller. The same key always pairs a file with its content URI.
     */
    private HashMap<Integer, File> files;
    private HashMap<Integer, Uri> imageURIs;
    private ImageButton addFile;
    /**
     * Koin resolves this on the first getValue call. With a non-null bonitur that call already
     * happens in the constructor.
     */
    private Lazy<BoniturStateOwner> boniturStateOwnerLazy = KoinJavaComponent.inject(BoniturStateOwner.class);
    private Lazy<PermissionDialog> permissionDialogLazy = KoinJavaComponent.inject(PermissionDialog.class);

    /**
     * Request code that the fragment's activity-result callback receives for the camera capture.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    public FilesView(FragmentActivity activity, LayoutInflater inflater, ViewGroup container, Bonitur bonitur, HashMap<Integer, Uri> imageURIs, HashMap<Integer, File> files) {
        this.activity = activity;
        this.context = container.getContext();
        this.imageURIs = imageURIs;
        this.files = files;
        // Must run before showOldFiles, which looks up sv_old_files and ll_old_files inside this
        // view.
        this.view = createView(inflater, container);
        if (bonitur != null) {
            showOldFiles(boniturStateOwnerLazy.getValue().getFilesForBonitur(bonitur.getId()), inflater);
        }
    }

    private View createView(LayoutInflater inflater, ViewGroup container) {
        View questionsFilesView = inflater.inflate(R.layout.question_files, container, false);
        addFile = questionsFilesView.findViewById(R.id.ib_add_file);
        llFiles = questionsFilesView.findViewById(R.id.ll_files);
        return questionsFilesView;
    }

    /**
     * The listener runs asynchronously after Dexter has checked CAMERA, so the camera opens later,
     * not inside this call. If the permission is denied but not permanently, and no rationale is
     * requested, nothing happens here.
     */
    public void checkingMissingPermissions(Fragment fragment) {
        MultiplePermissionsListener permissions = new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    Log.d("Permission", "Permission granted");
                    openCameraIntent(fragment);
                } else if (report.isAnyPermissionPermanentlyDenied()) {
                    Log.d("Permission", "Permission Permanently denied");
                    permissionDialogLazy.getValue()
                            .createPermanentlyDeniedDialog(activity, activity.getString(R.string.permission_title_camera), activity.getString(R.string.permission_denied_camera))
                            .show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                Log.d("Permission", "Permission rationale");
                // The token goes to the rationale dialog so it can continue or cancel the pending
                // permission request.
                permissionDialogLazy.getValue()
                        .createRationaleDialog(activity, activity.getString(R.string.permission_title_camera), activity.getString(R.string.permission_rationale_camera), token)
                        .show();
            }
        };

        Dexter.withContext(context)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(permissions)
                .check();
    }

    /**
     * With null or no URLs the old-files scroll view keeps the visibility set in its layout.
     * Otherwise every URL becomes one thumbnail in ll_old_files, loaded by Glide from the parsed
     * Uri.
     */
    private void showOldFiles(String[] urls, LayoutInflater layoutInflater) {
        if (urls == null || urls.length == 0) {
            return;
        }

        view.findViewById(R.id.sv_old_files).setVisibility(View.VISIBLE);
        LinearLayout container = view.findViewById(R.id.ll_old_files);

        for (String url : urls) {
            View imageTile = layoutInflater.inflate(R.layout.question_files_image_thumb, container, false);
            ImageView imageView = imageTile.findViewById(R.id.iv_image);
            Glide.with(context).load(Uri.parse(url)).into(imageView);

            imageView.setOnClickListener(view -> {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment fragment = GlideImageDialogFragment.newInstance(url);
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // add rather than replace keeps the form under the dialog, and the back-stack
                // entry lets Back close it.
                transaction.add(android.R.id.content, fragment).addToBackStack(null).commit();
            });
            container.addView(imageTile);
        }
    }

    /**
     * Does nothing if no app can handle image capture, and returns silently if the file can't be
     * created. Both maps and the state owner are updated before the camera is launched.
     */
    private void openCameraIntent(Fragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                return;
            }

            if (photoFile != null) {
                // The authority is the package name plus ".provider". getUriForFile throws
                // IllegalArgumentException if the file lies outside the paths that provider
                // declares.
                Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", photoFile);
                // The next key follows the highest one in use, so it stays unique after a photo is
                // removed. For example, with keys 0 and 2 left the next photo gets 3.
                Integer key = imageURIs.isEmpty() ? 0 : Collections.max(imageURIs.keySet()) + 1;

                imageURIs.put(key, photoURI);
                files.put(key, photoFile);
                boniturStateOwnerLazy.getValue().setFiles(files);

                // EXTRA_OUTPUT makes the camera write the full image to this URI instead of
                // returning a small thumbnail in the result.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    /**
     * createTempFile inserts random characters between the prefix and ".jpg", so two photos taken
     * in the same millisecond still get distinct names. The directory is the app-specific external
     * pictures folder.
     */
    private File createImageFile() throws IOException {
        String timeStamp = System.currentTimeMillis() + "";
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public ImageButton getAddFileView() {
        return addFile;
    }

    /**
     * This class adds no children to this container; it only exposes it.
     */
    public LinearLayout getFilesView() {
        return llFiles;
    }

    public View getLayout() {
        return view;
    }
}
