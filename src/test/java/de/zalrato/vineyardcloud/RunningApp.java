package de.zalrato.vineyardcloud;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.activity.ActivityHolderActivity;
import de.zalrato.vineyardcloud.fragment.LoginFragment;
import de.zalrato.vineyardcloud.stubs.server.StubServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app as Android starts it, under Robolectric: with the stand-in server pointed at (StandInBackend), the launcher
 * activity is started. logIn types into the login screen and clicks as a person would.
 */
public final class RunningApp {

    public final StubServer server;
    public final VCApplication app;
    public final ActivityHolderActivity activity;
    private final StandInBackend backend = new StandInBackend();
    private final ActivityController<ActivityHolderActivity> controller;

    public RunningApp() throws IOException {
        server = backend.server;
        app = backend.app;
        controller = Robolectric.buildActivity(ActivityHolderActivity.class).setup();
        activity = controller.get();
        waitFor(() -> screen() != null);
    }

    /** Types user and password into the login screen, clicks the button and waits until an answer is shown. */
    public void logIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_login_email)).setText(user);
        ((EditText) activity.findViewById(R.id.et_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        boolean asked = !user.trim().isEmpty() && !password.isEmpty();
        waitFor(() -> !asked || ShadowToast.getLatestToast() != null
                || (screen() != null && !(screen() instanceof LoginFragment) && screen().isResumed()));
    }

    /** The fragment shown in the activity's container. */
    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until the condition holds (or 20 s pass); background threads post to it meanwhile. */
    public void waitFor(BooleanSupplier condition) {
        StandInBackend.waitFor(condition);
    }

    /**
     * Swipes the list's row at this position as ItemTouchHelper reports a finished swipe. The row is laid out and swiped
     * with no idling in between, so the position the caller has just read still names the row: a download finishing in
     * an idle sets a list again, in a new order.
     */
    public void swipe(RecyclerView list, int position, int direction) throws ReflectiveOperationException {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row at " + position);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i))).onSwiped(holder, direction);
            }
        }
        waitFor(() -> true);
    }

    /** The texts a person sees: the window's, then those of an open dialog. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) view;
            if (layout.getHint() != null) texts.add(layout.getHint().toString());
            if (layout.getError() != null) texts.add(layout.getError().toString());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the window (and an open dialog over it, centred as the window manager places it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((window.getWidth() - dialogView.getWidth()) / 2f, (window.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The access token the stand-in issues for this user's sign-in. */
    public String token(String user, String password) throws IOException {
        return backend.token(user, password);
    }

    /** A request to the stand-in under the manager's sign-in, as the back office would send it. */
    public void asManager(String method, String path, String json) throws IOException {
        backend.asManager(method, path, json);
    }

    /** A request to the stand-in as another user's app or the back office would send it; it must answer 200. */
    public JsonObject call(String method, String path, String json, String token) throws IOException {
        return backend.call(method, path, json, token);
    }

    /** Ends the activity (it leaves the event bus), the job queue's consumers and the stand-in. */
    public void close() {
        controller.pause().stop().destroy();
        backend.close();
    }

    /** Receives the failures of the event bus's handlers, which the bus catches and reports as events. */
    public static class FailureCatcher {
        public final List<Throwable> received = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            received.add(event.throwable);
        }
    }
}
