package de.zalrato.vineyardcloud;

import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stand-in server (see README: not one of the tests, surefire's default
 * names don't match it). Shows the first screen; given -Duser and -Dpassword it logs in through the login screen and
 * shows the start screen that user gets. Each screen: its texts printed, a screenshot in target/app-start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private RunningApp running;

    @Test
    public void start() throws Exception {
        running = new RunningApp();
        System.out.println("Stand-in server: " + running.server.baseUrl());
        show("1-start");
        String user = System.getProperty("user");
        if (user != null) {
            running.logIn(user, System.getProperty("password", ""));
            show("2-" + user.replaceAll("\\W", "_"));
        }
        System.out.println("Requests the stand-in received: " + running.server.requests());
    }

    private void show(String name) throws Exception {
        File png = new File("target/app-start/" + name + ".png");
        running.screenshot(png);
        System.out.println("Screen: " + running.screen().getClass().getSimpleName() + ", screenshot " + png);
        for (String text : running.texts()) System.out.println("  " + text);
    }

    @After
    public void tearDown() {
        if (running != null) running.close();
        GlobalContextKt.stopKoin();
    }
}
