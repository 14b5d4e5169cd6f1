/*
 * Signs in as a manager and drives the app's cyclic order template screens end to end under
 * Robolectric. The list, reached from the drawer, must show the one seeded template, and the empty
 * form must flag each required field. A filled form must reach running.server with the chosen
 * values. Swiping a row right must reopen the template for an edit posted under its id, and
 * swiping left must delete it after a confirmation dialog. Helpers pick spinner entries by text,
 * tick site rows after forcing a layout, find adapter positions by label and retry waitFor.
 */
package de.zalrato.vineyardcloud.fragment.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.adapter.CyclicOrdersAdapter;
import java.io.IOException;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The manager lists, creates, edits and deletes cyclic order templates; the form's required fields. */
@RunWith(RobolectricTestRunner.class)
public class CyclicOrdersTest {

    /**
     * Harness holding the app, its activity and the server that records requests, built anew for
     * each test.
     */
    private RunningApp running;

    @Before
    public void setUp() throws Exception {
        running = new RunningApp();
        running.logIn("manager@sonnenhang.example", "manager");
    }

    @After
    public void tearDown() {
        // try/finally so the global Koin context is stopped even if closing the app throws.
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void createEditAndDeleteATemplate() throws Exception {
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_order_templates, 0);
        running.waitFor(() -> running.screen() instanceof CyclicOrderListFragment);
        RecyclerView list = running.activity.findViewById(R.id.rv_orders);
        // the templates loaded at sign-in
        OrdersTest.settle(running);
        await(() -> position(list, "Mulchen monatlich") >= 0);
        // Before anything is created, only the seeded template is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        // saved empty, every required field says so
        running.activity.findViewById(R.id.fab).performClick();
        running.waitFor(() -> running.screen() instanceof CyclicOrderFragment);
        View form = running.screen().getView();
        OrdersTest.withoutErrorIcons(form);
        form.findViewById(R.id.btn_save).performClick();
        // Placed after the click so whatever waitFor runs before returning happens before the
        // form's errors are read.
        running.waitFor(() -> true);
        assertEquals(running.app.getString(R.string.enter_order_type), error(form, R.id.til_order_type));
        assertEquals(running.app.getString(R.string.enter_label), error(form, R.id.til_order_label));
        // The four scheduling fields share one generic message, while type and label each have
        // their own.
        for (int field : new int[]{R.id.til_first_deadline_date, R.id.til_interval, R.id.til_repitition_unit, R.id.til_creation_gap}) {
            assertEquals(running.app.getString(R.string.enter_value), error(form, field));
        }
        // The refused save leaves the form on screen.
        assertTrue(running.screen() instanceof CyclicOrderFragment);

        choose(form.findViewById(R.id.sp_order_type), "Laubschnitt");
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Laubschnitt Kirchberg");
        // check() lays the site list out first so its rows exist to be ticked.
        check(form.findViewById(R.id.rv_order_sites), "Kirchberg");
        // The first deadline is set three months ahead of today through the date picker the field
        // opens, which ShadowDialog reports as the latest dialog.
        Calendar deadline = Calendar.getInstance();
        deadline.add(Calendar.MONTH, 3);
        form.findViewById(R.id.et_first_deadline_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(deadline.get(Calendar.YEAR), deadline.get(Calendar.MONTH), deadline.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ((EditText) form.findViewById(R.id.et_interval)).setText("2");
        choose(form.findViewById(R.id.sp_repitition_unit), "Monate");
        ((EditText) form.findViewById(R.id.et_creation_gap)).setText("1");
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save).performClick();
        running.waitFor(() -> running.screen() instanceof CyclicOrderListFragment);

        // One seeded template plus the new one; the new one is the second document and is read by
        // index.
        await(() -> running.server.collection("cyclicOrders").size() == 2);
        JsonObject created = running.server.collection("cyclicOrders").get(1);
        assertEquals("Laubschnitt Kirchberg", created.get("label").getAsString());
        // The chosen type and the ticked site are sent as ids, and the unit shown as Monate is
        // sent as months.
        assertEquals(4, created.get("typeId").getAsInt());
        assertEquals("[2]", created.get("siteIds").toString());
        assertEquals(2, created.get("repetitionInterval").getAsInt());
        assertEquals("months", created.get("repetitionUnit").getAsString());
        assertEquals(1, created.get("creationGap").getAsInt());

        // swipe right opens it again; the changed label is sent under its id
        RecyclerView orders = running.activity.findViewById(R.id.rv_orders);
        await(() -> position(orders, "Laubschnitt Kirchberg") >= 0);
        running.swipe(orders, position(orders, "Laubschnitt Kirchberg"), ItemTouchHelper.RIGHT);
        running.waitFor(() -> running.screen() instanceof CyclicOrderFragment && running.screen().getView() != null);
        form = running.screen().getView();
        ((EditText) form.findViewById(R.id.et_order_label)).setText("Laubschnitt Kirchberg oben");
        running.waitFor(() -> true);
        form.findViewById(R.id.btn_save).performClick();
        // The edit is posted to the template's id path, and the server updates the second document
        // in place rather than adding one.
        await(() -> running.server.requests().contains("POST /api/v1/cyclicorders/2"));
        assertEquals("Laubschnitt Kirchberg oben", running.server.collection("cyclicOrders").get(1).get("label").getAsString());

        // swipe left asks first, then deletes
        running.waitFor(() -> running.screen() instanceof CyclicOrderListFragment);
        RecyclerView again = running.activity.findViewById(R.id.rv_orders);
        await(() -> position(again, "Laubschnitt Kirchberg oben") >= 0);
        running.swipe(again, position(again, "Laubschnitt Kirchberg oben"), ItemTouchHelper.LEFT);
        // The left swipe opens a confirmation dialog, which must be showing before its positive
        // button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> running.server.requests().contains("DELETE /api/v1/cyclicorders/2"));
        // After the delete only the seeded template is left.
        assertEquals(1, running.server.collection("cyclicOrders").size());
    }

    /**
     * Returns null when the layout shows no error, so assertEquals against a message fails instead
     * of throwing.
     */
    private static String error(View form, int layoutId) {
        CharSequence error = ((TextInputLayout) form.findViewById(layoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** Picks the spinner entry with this text, as a tap in its drop-down does. */
    private void choose(Spinner spinner, String text) {
        // Matches on String.valueOf of each item, so an item's toString must equal the visible
        // text; a missing entry fails with AssertionError.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                running.waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Ticks the check box of the site row with this label. */
    private void check(RecyclerView list, String label) {
        // Measured and laid out at a fixed 1000 by 2000 pixels so the RecyclerView creates its row
        // views; without a layout pass getChildCount reports none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = null;
        // Only rows laid out within that area are searched, and the last row with the label wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_order_site_label);
            if (label.equals(text.getText().toString())) row = list.getChildAt(i);
        }
        assertNotNull(label + " not listed", row);
        row.findViewById(R.id.cb_site).performClick();
        running.waitFor(() -> true);
    }

    private static int position(RecyclerView orders, String label) {
        // Searches the adapter's items rather than views, so rows outside the visible area count;
        // returns -1 when no item has the label.
        CyclicOrdersAdapter adapter = (CyclicOrdersAdapter) orders.getAdapter();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (label.equals(adapter.getItems().get(i).getLabel())) return i;
        }
        return -1;
    }

    /** Up to a minute: the job queue may still work through the start-up downloads. */
    private void await(BooleanSupplier condition) {
        // Retries waitFor up to three times but asserts nothing, so a condition still false shows
        // up in the assertions that follow.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
