/*
 * Before each test, starts ControllerStandIn on the device HTTP and websocket ports, so the
 * IRestAuthentication taken from Koin reaches it; afterwards the device is stopped, and Koin with
 * it. getSessionIdAsync returns a coroutine Deferred. done() polls isCompleted instead of
 * awaiting, so plain Java can read either the id or the failure.
 */
package de.zalrato.vineyardcloud.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.StandInBackend;
import de.zalrato.vineyardcloud.stubs.server.ControllerStandIn;
import java.io.IOException;
import java.util.Collections;
import kotlinx.coroutines.Deferred;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/**
 * The controller's session login as the app resolves it (Koin's IRestAuthentication) against the controller stand-in:
 * the m2m password gives a session id; a refused password and an unreachable controller end in an error, the case in
 * which the running order asks whether to retry.
 */
@RunWith(RobolectricTestRunner.class)
public class RestAuthenticationTest {

    private ControllerStandIn device;
    private IRestAuthentication authentication;

    @Before
    public void setUp() throws IOException {
        // The constructor's argument is the password this device accepts; the test below shows
        // another password is answered with 403.
        device = new ControllerStandIn("m2m-0001").start(ControllerStandIn.DEVICE_HTTP_PORT, ControllerStandIn.DEVICE_WS_PORT);
        authentication = KoinJavaComponent.get(IRestAuthentication.class);
    }

    @After
    public void tearDown() {
        try {
            device.stop();
        } finally {
            GlobalContextKt.stopKoin();
        }
    }

    @Test
    public void m2mPasswordGivesASessionId() {
        Deferred<String> session = done(authentication.getSessionIdAsync("m2m-0001"));
        // A session id is 32 lower-case hex characters; on failure the message shows the id
        // received.
        assertTrue(session.getCompleted(), session.getCompleted().matches("[0-9a-f]{32}"));
        // logins lists the password of every login the device received, so exactly one request was
        // made.
        assertEquals(Collections.singletonList("m2m-0001"), device.logins());
    }

    @Test
    public void refusedPasswordAndUnreachableControllerFail() {
        // A refused login completes the Deferred with an IOException whose message carries the
        // status code, not with an empty id.
        Throwable refused = done(authentication.getSessionIdAsync("m2m-9999")).getCompletionExceptionOrNull();
        assertTrue(String.valueOf(refused), refused instanceof IOException && refused.getMessage().contains("403"));

        device.stop();
        Throwable unreachable = done(authentication.getSessionIdAsync("m2m-0001")).getCompletionExceptionOrNull();
        assertTrue(String.valueOf(unreachable), unreachable instanceof IOException);
    }

    /**
     * Returns only after the Deferred has finished, successfully or not, because getCompleted and
     * getCompletionExceptionOrNull may only be called then; if waitFor gives up, the assert fails
     * the test.
     */
    private static <T> Deferred<T> done(Deferred<T> deferred) {
        assertTrue(StandInBackend.waitFor(deferred::isCompleted));
        return deferred;
    }
}
