/*
 * End-to-end check through RunningApp: log in as a worker, accept the privacy prompt, start an
 * order, then use the drawer. PrivacyGateTest's helpers clear local state before and after, so
 * stored orders or privacy answers from other tests don't leak in. Koin is stopped in finally so
 * that a failing close doesn't break the next test.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import com.google.android.material.navigation.NavigationView;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/** With a running order whose site has an emergency number, the drawer offers the call and opens the dialler. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCallTest {

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        PrivacyGateTest.forgetLocalState();
        running = new RunningApp();
        running.logIn("worker@sonnenhang.example", "worker");
    }

    @After
    public void tearDown() {
        try {
            if (running != null) running.close();
            PrivacyGateTest.forgetLocalState();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void runningOrderWithANumberOffersTheCall() {
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        MenuItem emergency = drawer.getMenu().findItem(R.id.nav_item_emergency);
        // Hidden before any order runs, which shows that visibility follows the running order.
        assertFalse(emergency.isVisible());

        // order 1 works the site "Am Sonnenhang", whose emergency number is +49 112
        PrivacyGateTest.answerPrivacy(running, AlertDialog.BUTTON_POSITIVE);
        // The privacy question is answered before the order starts; once the order runs, the item
        // must be visible.
        PrivacyGateTest.startOrder(running, PrivacyGateTest.ORDER_1);
        assertTrue(emergency.isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_item_emergency, 0);

        // Robolectric records the started intent instead of launching it. ACTION_DIAL only opens
        // the dialler with the number filled in, without placing a call, and the tel: data carries
        // the number unencoded.
        Intent dial = shadowOf(running.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+49 112", dial.getData().toString());
    }
}
