/*
 * Each test starts a fresh, logged-out RunningApp whose launcher shows LoginFragment, and drives
 * the login form through logIn. Outcomes are checked on the screen shown afterwards and on the
 * test server's request log. The role decides where a successful login lands: managers on the
 * dashboard, workers on the task list.
 */
package de.zalrato.vineyardcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;
import de.zalrato.vineyardcloud.fragment.LoginFragment;
import de.zalrato.vineyardcloud.fragment.TaskListFragment;
import de.zalrato.vineyardcloud.fragment.management.DashboardFragment;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in through the login screen the launcher activity shows when logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Request log entries have the form "METHOD path"; contains only checks that at least one
     * login call was made.
     */
    private static final String LOGIN = "POST /api/v1/auth/login";

    private RunningApp running;

    @Before
    public void setUp() throws IOException {
        running = new RunningApp();
    }

    @After
    public void tearDown() {
        if (running != null) running.close();
        GlobalContextKt.stopKoin();
    }

    @Test
    public void managerLandsOnTheDashboard() {
        assertTrue(running.screen() instanceof LoginFragment);
        running.logIn("manager@sonnenhang.example", "manager");
        assertTrue(running.screen() instanceof DashboardFragment);
        assertTrue(running.server.requests().contains(LOGIN));
        // The manager account's user id as stored in the settings after login.
        assertEquals(Integer.valueOf(1), running.app.getSettingsManager().getUserInfo().getUserId());
    }

    @Test
    public void workerLandsOnTheTaskList() {
        running.logIn("worker@sonnenhang.example", "worker");
        assertTrue(running.screen() instanceof TaskListFragment);
        assertTrue(running.server.requests().contains(LOGIN));
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() {
        running.logIn("worker@sonnenhang.example", "harvest");
        // A rejected password shows only the generic error toast, and the login screen stays.
        assertEquals(running.app.getString(R.string.message_error_error), ShadowToast.getTextOfLatestToast());
        assertTrue(running.screen() instanceof LoginFragment);
        assertTrue(running.server.requests().contains(LOGIN));
    }

    @Test
    public void emptyPasswordIsRequiredAndNothingIsSent() {
        running.logIn("worker@sonnenhang.example", "");
        TextInputLayout password = running.activity.findViewById(R.id.til_login_password);
        assertEquals(running.app.getString(R.string.message_error_field_required), String.valueOf(password.getError()));
        assertTrue(running.screen() instanceof LoginFragment);
        // Validation in the form stops an empty password before any request is sent.
        assertFalse(running.server.requests().contains(LOGIN));
    }
}
