/*
 * Shows a drawable resource, chosen by its integer id, in a dialog without a title bar and closes
 * it with a close button. The id travels under the "ID" argument from newInstance to onCreate.
 * onCreate also keeps the application object, and onCreateView uses it to load the drawable into
 * the shared info_dialog layout.
 */
package de.zalrato.vineyardcloud.fragment.bonitur;

import android.app.Dialog;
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
import de.zalrato.vineyardcloud.VCApplication;

public class InfoDialogFragment extends DialogFragment {

    private VCApplication app;
    private int resId;

    @BindView(R.id.iv_info_image) ImageView imageView;
    @BindView(R.id.btn_close_dialog) Button btnClose;

    public static InfoDialogFragment newInstance(int id) {
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        // Has to match the key read in onCreate; as an argument, the id is restored when the
        // fragment is recreated.
        args.putInt("ID", id);

        infoDialogFragment.setArguments(args);
        return infoDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken in onCreate while the fragment is attached, so onCreateView can resolve the
        // drawable without going through the activity again.
        app = (VCApplication) getActivity().getApplication();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            resId = arguments.getInt("ID");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_dialog, container, false);
        ButterKnife.bind(this, view);

        // The drawable is resolved through the application context, so the application's resources
        // and theme apply rather than those of the dialog.
        imageView.setImageDrawable(app.getDrawable(resId));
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
