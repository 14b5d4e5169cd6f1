/*
 * Signs in as a manager and checks that the dashboard, the start screen, lists the orders from
 * running.server as cards. After a reload through the options menu it waits for the card count. It
 * then checks the first card's label, worker count and site count, and the order of all labels in
 * the adapter.
 */
package de.zalrato.vineyardcloud.fragment.management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.adapter.DashboardAdapter;
import de.zalrato.vineyardcloud.restclient.model.Order;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The manager's dashboard shows the orders from the stand-in with their workers and sites. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private RunningApp running;

    @Before
    public void setUp() throws Exception {
        running = new RunningApp();
        running.logIn("manager@sonnenhang.example", "manager");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void ordersFromTheStandInShowWithTheirWorkersAndSites() {
        // the manager's start screen, also offered in the drawer
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.nav_dashboard).isVisible());
        // The manager lands on the dashboard after sign-in without any navigation.
        assertTrue(running.screen() instanceof DashboardFragment);

        // the orders loaded at sign-in may be in before the screen listens: the manager reloads
        OrdersTest.settle(running);
        // Calls the fragment's menu handler with a RoboMenuItem carrying the reload id, as a tap
        // on the menu entry would.
        running.screen().onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        // all six seeded orders are open (status NONE): they come ordered by deadline
        await(() -> cards() != null && cards().getAdapter().getItemCount() == 7);
        RecyclerView cards = cards();
        assertEquals(7, cards.getAdapter().getItemCount());
        assertTrue(running.server.requests().contains("GET /api/v1/orders"));
        // Adapter items exist before the card views do, so the first card is read only once some
        // cards are laid out.
        running.waitFor(() -> cards.getChildCount() > 0);
        View first = cards.getChildAt(0);
        assertEquals("Laubschnitt mit VPA", text(first, R.id.tv_dashboard_order_label));
        // The counts are compared as the card's text, not as numbers.
        assertEquals("1", text(first, R.id.tv_user_count));
        assertEquals("1", text(first, R.id.tv_parcel_count));
        List<String> labels = new ArrayList<>();
        // Labels are taken from the adapter's items, so the order checked is the adapter's,
        // including cards not on screen.
        for (Order order : ((DashboardAdapter) cards.getAdapter()).getItems()) labels.add(order.getLabel());
        assertEquals(Arrays.asList("Laubschnitt mit VPA", "Rebschnitt Sonnenhang und Kirchberg",
                "Bonitur Kirchberg und M\u00fchlweg", "Mulchen M\u00fchlweg",
                "Ausbrechen Steinacker", "Pflanzenschutz Sonnenhang und Kirchberg", "Mulchen Kirchberg"), labels);
    }

    /** The cards of the dashboard shown now (sign-in may have shown the start screen more than once). */
    private RecyclerView cards() {
        // Returns null unless the current screen is a dashboard with a view, so callers test for
        // null first.
        return running.screen() instanceof DashboardFragment && running.screen().getView() != null
                ? running.screen().getView().findViewById(R.id.rv_dashboard) : null;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Up to a minute: after sign-in the job queue works through the start-up downloads first. */
    private void await(BooleanSupplier condition) {
        // Same three-round retry as the other tests, without an assertion of its own.
        for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) running.waitFor(condition);
    }
}
