/*
 * Checks two parts against the real VCApplication that Robolectric starts. First, SettingsManager
 * turns an access token built by TestTokens.token from a JSON claim set into UserInfo; each
 * setAccessToken replaces the user that the next getUserInfo reads. Second, TimeLogObservable and
 * TimeLogManager split milliseconds into hours, minutes and seconds. tearDown stops the global
 * Koin context so that the next test's application can start Koin afresh.
 */
package de.zalrato.vineyardcloud.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.TestTokens;
import de.zalrato.vineyardcloud.TimeLogManager;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.model.ElapsedTime;
import de.zalrato.vineyardcloud.model.TimeLogObservable;
import de.zalrato.vineyardcloud.model.UserInfo;
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettingsEffective;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the sign-in and the time log rest on: the token's claims and the elapsed-time split. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void accessTokenGivesTheUserItsClaimsAndExpiry() {
        SettingsManager settings = app().getSettingsManager();
        // exp is in seconds, one hour from now. UserInfo reports the expiry in milliseconds, hence
        // exp * 1000 below.
        long exp = System.currentTimeMillis() / 1000 + 3600;
        settings.setAccessToken(TestTokens.token("{\"userId\":7,\"email\":\"anna@example.org\",\"userType\":\"REGULAR\",\"customerId\":3,"
                + "\"customerLabel\":\"Weingut am Hang\",\"accountId\":5,\"exp\":" + exp + ",\"permissions\":[\"BASE.CAN_DO_ORDERS\","
                + "\"TIME_TRACKING.CAN_USE\",\"TIME_TRACKING.CAN_READ_OWN_TIME_LOGS\"]}"));
        UserInfo user = settings.getUserInfo();
        assertEquals(Integer.valueOf(7), user.getUserId());
        assertEquals("anna@example.org", user.getEmail());
        assertEquals(Long.valueOf(3), user.getCustomerId());
        assertEquals(Long.valueOf(5), user.getAccountId());
        assertEquals("Weingut am Hang", user.getCustomerLabel());
        assertEquals(Long.valueOf(exp * 1000), user.getExpirationTimestamp());
        assertTrue(user.isReadSuccessfully() && user.hasValidToken());
        assertTrue(user.hasPermissionCanDoOrders() && user.hasPermissionTimeLog());
        // No management permission is among the claims, so that flag stays false.
        assertFalse(user.hasPermissionManagement());

        // an expired token still names the user, who then needs a refresh
        settings.setAccessToken(TestTokens.token("{\"userId\":7,\"email\":\"anna@example.org\",\"userType\":\"REGULAR\",\"customerId\":3,"
                + "\"exp\":" + (exp - 7200) + "}"));
        assertTrue(settings.getUserInfo().isReadSuccessfully());
        assertFalse(settings.getUserInfo().hasValidToken());

        // a temporary worker signs in without an email and gets no order or time log rights
        settings.setAccessToken(TestTokens.token("{\"userId\":101,\"userType\":\"TEMPORARY\",\"customerId\":3,\"exp\":" + exp
                + ",\"permissions\":[\"BASE.CAN_DO_ORDERS\",\"TIME_TRACKING.CAN_USE\"]}"));
        UserInfo temporary = settings.getUserInfo();
        assertTrue(temporary.isTemporaryWorker() && temporary.isReadSuccessfully());
        // BASE.CAN_DO_ORDERS is in this token as in the regular one, yet hasPermissionCanDoOrders
        // is false, so the TEMPORARY type overrides that permission.
        assertFalse(temporary.hasPermissionCanDoOrders() || temporary.hasPermissionTimeLog());

        // A string that is not a token leaves isReadSuccessfully false rather than throwing from
        // getUserInfo.
        settings.setAccessToken("not a token");
        assertFalse(settings.getUserInfo().isReadSuccessfully());
    }

    @Test
    public void elapsedTimeIsSplitIntoHoursMinutesAndSeconds() {
        TimeLogManager timeLogs = app().getTimeLogManager();

        // 3 725 999 ms = 3 600 000 (1 h) + 120 000 (2 min) + 5 000 (5 s) + 999 ms. The leftover
        // milliseconds are dropped, not rounded up to 6 s.
        TimeLogObservable row = new TimeLogObservable("Rebschnitt", 3_725_999L);
        assertEquals(Arrays.asList(1L, 2L, 5L), Arrays.asList(row.getHours(), row.getMinutes(), row.getSeconds()));
        // the day's total keeps counting hours past a day
        ElapsedTime total = timeLogs.getOverallTime(Arrays.asList(row, new TimeLogObservable("PAUSE", 82_859_001L)));
        // 3 725 999 + 82 859 001 = 86 585 000 ms = 86 400 000 (24 h) + 180 000 (3 min) + 5 000 (5
        // s). Hours are not wrapped at 24, and the PAUSE row counts toward the total.
        assertEquals(Arrays.asList(24L, 3L, 5L), Arrays.asList(total.getHours(), total.getMinutes(), total.getSeconds()));

        // effectiveWorkingTime is read as minutes: 510 = 8 h 30 min, as the assert below shows.
        timeLogs.setTimeLogSettings(new TimeTrackingSettingsEffective().effectiveWorkingTime(510).effectiveEndTime("17:30"));
        assertEquals(Arrays.asList(8L, 30L, 0L), Arrays.asList(timeLogs.getWorkingTime().getHours(),
                timeLogs.getWorkingTime().getMinutes(), timeLogs.getWorkingTime().getSeconds()));
    }

    /**
     * The cast relies on Robolectric running the app's own application class, unlike the websocket
     * tests, which configure a plain Application.
     */
    private static VCApplication app() {
        return (VCApplication) RuntimeEnvironment.getApplication();
    }
}
