/*
 * Shows one image in a dialog without a title bar and closes it with a button. Glide loads the
 * image from a URI string given at creation. newInstance stores the string under the "IMAGE"
 * argument key and onCreate reads it back. onCreateView inflates the info_dialog layout, which the
 * other dialogs share, binds it and starts the load.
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

import com.bumptech.glide.Glide;

import de.zalrato.vineyardcloud.R;

public class GlideImageDialogFragment extends DialogFragment {

    private String imagePath;

    @BindView(R.id.iv_info_image) ImageView imageView;
    @BindView(R.id.btn_close_dialog) Button btnClose;

    public static GlideImageDialogFragment newInstance(String path) {
        GlideImageDialogFragment glideImageDialogFragment = new GlideImageDialogFragment();
        Bundle args = new Bundle();
        // The key has to match the one read in onCreate; because it is stored as an argument, the
        // path is restored when the fragment is recreated.
        args.putString("IMAGE", path);

        glideImageDialogFragment.setArguments(args);
        return glideImageDialogFragment;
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

        // The string is parsed as a URI, so it needs a scheme such as content or file. Glide loads
        // it asynchronously and puts the result into imageView.
        Glide.with(getContext())
                .load(Uri.parse(imagePath))
                .into(imageView);
        btnClose.setOnClickListener(v -> dismiss());

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here because a window feature has to be set before the dialog's content view
        // is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
}
