package de.zalrato.vineyardcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.RemoteFactory;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.restclient.api.AuthApi;
import de.zalrato.vineyardcloud.restclient.model.LoginData;
import de.zalrato.vineyardcloud.restclient.model.LoginResult;
import de.zalrato.vineyardcloud.stubs.server.StubServer;
import java.io.IOException;
import java.util.function.BooleanSupplier;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;

/**
 * The application Robolectric created (VCApplication with its Koin modules) with its three REST clients pointed at the
 * stand-in server (stubs/server, seeded), and a user signed in as LoginFragment does it: the tokens from auth/login
 * stored in SettingsManager. No activity is started.
 */
public final class StandInBackend {

    public final StubServer server = new StubServer();
    public final VCApplication app;

    public StandInBackend() throws IOException {
        app = (VCApplication) RuntimeEnvironment.getApplication();
        // Robolectric keeps static fields from test to test; in a new process these singletons start empty.
        forgetInstance(RemoteFactory.class);
        forgetInstance(LocalFactory.class);
        reinject(CustomerDataHolder.INSTANCE);
        String base = server.start("stubs/server/seed.json");
        // VCApplication set the services' base URLs on the clients' adapter builders; every service is built at call time.
        app.getApiClient().getAdapterBuilder().baseUrl(base + "api/v1/");
        app.getBoniturClient().getAdapterBuilder().baseUrl(base + "bonitur/");
        app.getEquipmentApiClient().getAdapterBuilder().baseUrl(base + "equipment/api/");
    }

    /** Signs in through the app's AuthApi and keeps the tokens as LoginFragment does. */
    public StandInBackend logIn(String email, String password) throws IOException {
        LoginData data = new LoginData();
        data.setUsername(email);
        data.setPassword(password);
        Response<LoginResult> response = app.getApiClient().createService(AuthApi.class).loginUsingPOST(data).execute();
        if (!response.isSuccessful()) throw new IOException("login failed: " + response.code());
        app.getSettingsManager().setAccessToken(response.body().getAccessToken());
        app.getSettingsManager().setString("refresh_token", response.body().getRefreshToken());
        return this;
    }

    /** Runs the main looper until the condition holds (or 20 s pass); background threads post to it meanwhile. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Ends the job queue's consumers and the stand-in. */
    public void close() {
        app.getJobManager().stop();
        server.stop();
    }

    /** A Kotlin object injected its Koin singletons once, from the first test's Koin: it gets the current ones. */
    private static void reinject(Object holder) {
        try {
            for (java.lang.reflect.Field delegate : holder.getClass().getDeclaredFields()) {
                if (!delegate.getName().endsWith("$delegate")) continue;
                delegate.setAccessible(true);
                Object lazy = delegate.get(holder);
                java.lang.reflect.Field value = lazy.getClass().getDeclaredField("_value");
                value.setAccessible(true);
                Object old = value.get(lazy);
                if (!old.getClass().getName().startsWith("kotlin.")) value.set(lazy, KoinJavaComponent.get(old.getClass()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetInstance(Class<?> singleton) {
        try {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
