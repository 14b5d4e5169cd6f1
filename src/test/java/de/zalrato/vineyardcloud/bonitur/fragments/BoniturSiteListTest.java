/*
 * Signs in as a rating account on RunningApp, opens the rating results from the drawer, and checks
 * the site list and the barcode dialog that a label tap opens. Each step waits through
 * running.waitFor, because screen changes and downloads finish asynchronously. The winery lookup
 * is awaited before the first tap, since the barcode text is built from it. setUp starts the app
 * fresh for each test, and tearDown closes it and always stops Koin.
 */
package de.zalrato.vineyardcloud.bonitur.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.navigation.NavigationView;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.RunningApp;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** For account 9 the drawer offers the rating results; the sites list shows and a site's barcode is generated. */
@RunWith(RobolectricTestRunner.class)
public class BoniturSiteListTest {

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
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
    public void sitesShowAndASitesBarcodeIsGenerated() {
        running.logIn("rater@rebland.example", "rater");
        NavigationView drawer = running.activity.findViewById(R.id.nav_view);
        // The results item must be visible for this account before it is triggered through the
        // menu.
        assertTrue(drawer.getMenu().findItem(R.id.nav_bonitur_results).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.nav_bonitur_results, 0);
        // Waits until the fragment is both the current screen and resumed, so its views exist
        // before rv_sites is looked up.
        running.waitFor(() -> running.screen() instanceof BoniturSiteListFragment && running.screen().isResumed());

        RecyclerView sites = running.activity.findViewById(R.id.rv_sites);
        // Both the four bound rows and one known label are awaited, so a half-filled list does not
        // pass.
        running.waitFor(() -> sites.getChildCount() == 4 && running.texts().contains("Am Sonnenhang"));
        assertEquals(4, sites.getAdapter().getItemCount());
        assertTrue(running.texts().contains("Kirchberg"));
        assertTrue(running.server.requests().contains("GET /api/v1/vineyards"));

        // the barcode's text is the site's winery and plot number
        running.waitFor(() -> CustomerDataHolder.INSTANCE.getWineryById(1) != null);
        sites.getChildAt(0).findViewById(R.id.tv_site_label).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The barcode text is the winery's label, a slash, then the plot's description.
        assertEquals("Weingut Sonnenhang/Flur 3 Nr. 112", ((TextView) dialog.findViewById(R.id.txtBarcode)).getText().toString());
        BitmapDrawable barcode = (BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imgBarOrQrCode)).getDrawable();
        assertNotNull(barcode.getBitmap());
        // 400 is the height the generated bitmap is expected to have.
        assertEquals(400, barcode.getBitmap().getHeight());
        dialog.findViewById(R.id.btnClose).performClick();
        // Closing first means the next getLatestDialog returns the new dialog rather than this
        // one.
        assertFalse(dialog.isShowing());

        // a site without plots: its winery and no plot number
        for (int i = 0; i < sites.getChildCount(); i++) {
            TextView label = sites.getChildAt(i).findViewById(R.id.tv_site_label);
            // Finds the row by its label text rather than by position, so the test does not depend
            // on row order.
            if ("Steinacker".contentEquals(label.getText())) label.performClick();
        }
        AlertDialog steinacker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(steinacker.isShowing());
        // The slash stays, with nothing after it, when the site has no plots.
        assertEquals("Weingut Sonnenhang/", ((TextView) steinacker.findViewById(R.id.txtBarcode)).getText().toString());
    }
}
