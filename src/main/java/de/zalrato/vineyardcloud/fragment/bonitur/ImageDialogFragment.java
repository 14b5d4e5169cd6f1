/*
 * Shows an image read from a local file path in a dialog without a title bar and closes it with a
 * close button. The path travels under the "IMAGE" argument from newInstance to onCreate.
 * onCreateView inflates the shared info_dialog layout and sets the image. Unlike
 * GlideImageDialogFragment, the string here is a plain file system path, not a URI.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.zalrato.vineyardcloud.R;

import java.io.File;

public class ImageDialogFragment extends DialogFragment {

    private String imagePath;

    @BindView(R.id.iv_info_image) ImageView imageView;
    @BindView(R.id.btn_close_dialog) Button btnClose;

    public static ImageDialogFragment newInstance(String path) {
        ImageDialogFragment imageDialogFragment = new ImageDialogFragment();
        Bundle args = new Bundle();
        // Has to match the key read in onCreate; as an argument, the path is restored when the
        // fragment is recreated.
        args.putString("IMAGE", path);

        imageDialogFragment.setArguments(args);
        return imageDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            imagePath = arguments.getString("IMAGE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_dialog, container, false);
        ButterKnife.bind(this, view);

        File file = new File(imagePath);
        imageView.setImageURI(Uri.fromFile(file));
        btnClose.setOnClickListener(v -> dismiss());

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Set before the dialog's content view is attached, as window features require.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
