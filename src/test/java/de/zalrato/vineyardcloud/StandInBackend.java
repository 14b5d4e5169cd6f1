package de.zalrato.vineyardcloud;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.data.RemoteFactory;
import de.zalrato.vineyardcloud.db.tenantconfiguration.TenantConfigurationRepository;
import de.zalrato.vineyardcloud.equipmentservice.db.equipment.EquipmentRepository;
import de.zalrato.vineyardcloud.model.CustomerDataHolder;
import de.zalrato.vineyardcloud.model.SiteHandler;
import de.zalrato.vineyardcloud.restclient.api.AuthApi;
import de.zalrato.vineyardcloud.restclient.model.LoginData;
import de.zalrato.vineyardcloud.restclient.model.LoginResult;
import de.zalrato.vineyardcloud.stubs.server.StubServer;
import de.zalrato.vineyardcloud.sync.SiteMapDataMapper;
import de.zalrato.vineyardcloud.util.AuthHelper;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import kotlin.LazyKt;
import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import sun.misc.Unsafe;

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
        rebind(CustomerDataHolder.class, true);
        rebind(EquipmentRepository.class, false);
        rebind(TenantConfigurationRepository.class, false);
        rebind(SiteMapDataMapper.class, false);
        rebind(AuthHelper.class, false);
        // the app's caches subscribe to the event bus once, when first used; close() leaves them on the bus it forgot
        for (Object cache : new Object[] {CustomerDataHolder.INSTANCE, SiteHandler.INSTANCE}) {
            if (!EventBus.getDefault().isRegistered(cache)) EventBus.getDefault().register(cache);
        }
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

    /** The access token the stand-in issues for this user's sign-in. */
    public String token(String user, String password) throws IOException {
        return call("POST", "api/v1/auth/login", "{\"username\":\"" + user + "\",\"password\":\"" + password + "\"}", null)
                .get("accessToken").getAsString();
    }

    /** A request to the stand-in under the manager's sign-in, as the back office would send it. */
    public void asManager(String method, String path, String json) throws IOException {
        call(method, path, json, token("manager@sonnenhang.example", "manager"));
    }

    /** A request to the stand-in as another user's app or the back office would send it; it must answer 200. */
    public JsonObject call(String method, String path, String json, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("auth", token);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(method + " /" + path + ": " + c.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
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

    /**
     * Ends the job queue's consumers and the stand-in, and lets the next test's application start with an empty event
     * bus as a new process would (no sticky events, no subscribers, no main-thread delivery left pending).
     */
    public void close() {
        app.getJobManager().stop();
        server.stop();
        forgetInstance(EventBus.class, "defaultInstance");
    }

    /**
     * Kotlin objects' `by inject()` properties keep the Koin of the test that first used them (a stopped Koin: "No
     * definition found"); in a new process they resolve from the running one, so they are bound to this test's Koin.
     * With caches, the object's cached lists are emptied too (CustomerDataHolder).
     */
    private static void rebind(Class<?> object, boolean caches) {
        try {
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            for (Field field : object.getDeclaredFields()) {
                Object value;
                String name = field.getName();
                if (name.endsWith("$delegate")) {
                    String property = name.substring(0, name.length() - "$delegate".length());
                    Class<?> type = object.getDeclaredMethod("get" + Character.toUpperCase(property.charAt(0)) + property.substring(1)).getReturnType();
                    value = LazyKt.lazy(() -> KoinJavaComponent.get(type, null, null));
                } else if (caches && !Modifier.isFinal(field.getModifiers())) {
                    value = null;
                } else {
                    continue;
                }
                if (Modifier.isStatic(field.getModifiers())) {
                    unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), value);
                } else {
                    unsafe.putObject(object.getField("INSTANCE").get(null), unsafe.objectFieldOffset(field), value);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetInstance(Class<?> singleton) {
        forgetInstance(singleton, "instance");
    }

    private static void forgetInstance(Class<?> singleton, String field) {
        try {
            Field instance = singleton.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
