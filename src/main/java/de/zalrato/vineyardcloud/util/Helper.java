/*
 * Stateless static utilities; the only shared state they touch is the process-wide default locale
 * that switchLanguage changes. getStringWithPrefix and getDrawableWithPrefix find resources by a
 * name built at runtime, and getOrderTypeLabel and DialogHelper's messages build on them.
 * getStartOfDay feeds getDateReadable, decodeToken turns a login token into a UserInfo through
 * getClaim, and isPositionInSite tests a coordinate against a site outline.
 */
package de.zalrato.vineyardcloud.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.model.ElapsedTime;
import de.zalrato.vineyardcloud.model.TaskDeadlineEnum;
import de.zalrato.vineyardcloud.model.UserInfo;
import de.zalrato.vineyardcloud.model.WorkerTypeEnum;
import de.zalrato.vineyardcloud.restclient.model.OrderType;
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared across the app: log tags, resource lookups by name, dates, token
 * decoding and device checks.
 */
public class Helper {

    /**
     * 86,400,000 ms, the length of a day without a clock change.
     */
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    /**
     * Tag for log entries, e.g. "[VC]SettingsManager-AccessLogin".
     */
    public static String getLogTag(Class<?> clazz, String method) {
        return Const.TAG_APPLICATION + clazz.getSimpleName() + "-" + method;
    }

    /**
     * Looks up the string resource named prefix + value as it is (e.g. fert_vineyard_data_soil_type_sL),
     * else in lower case, e.g. "poi_type_category_" and "TREE" give poi_type_category_tree. Without
     * such a resource the value itself is returned, and "" for a null value.
     */
    public static String getStringWithPrefix(Context context, String prefix, String value) {
        if (value == null) {
            return "";
        }
        // getIdentifier returns 0 when no resource has that name; that 0 triggers the lower-case
        // retry and then the raw-value fallback.
        int id = context.getResources().getIdentifier(prefix + value, "string", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier((prefix + value).toLowerCase(Locale.ROOT), "string", context.getPackageName());
        }
        // With no matching resource the value itself is shown, e.g. "TREE" stays "TREE".
        return id == 0 ? value : context.getString(id);
    }

    /**
     * Looks up the drawable resource named prefix + name in lower case, falling back to the given
     * drawable when there is none.
     */
    public static Drawable getDrawableWithPrefix(Context context, String prefix, String name, @DrawableRes int fallback) {
        // Only the lower-case name is tried, and fallback must name an existing drawable, because
        // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id.
        int id = context.getResources().getIdentifier((prefix + name).toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id == 0 ? fallback : id);
    }

    /**
     * Built-in types (no customer id) are shown through their "order_type_" string resource,
     * customer types by their own label; no type gives "".
     */
    public static String getOrderTypeLabel(Context context, OrderType orderType) {
        if (orderType == null) {
            return "";
        }
        if (orderType.getCustomerId() == null) {
            return getStringWithPrefix(context, "order_type_", orderType.getLabel());
        }
        return orderType.getLabel();
    }

    /**
     * Midnight at the start of the given day in the default time zone.
     */
    public static Date getStartOfDay(Date date) {
        // A fresh Calendar in the default time zone, so the given Date is left unchanged.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Classifies a deadline by calendar days relative to now; null for a null deadline.
     */
    public static TaskDeadlineEnum getDateReadable(Date deadline, Date now) {
        if (deadline == null) {
            return null;
        }
        // Rounded, so a day of 23 or 25 hours around a clock change still counts as one day.
        long days = Math.round((getStartOfDay(deadline).getTime() - getStartOfDay(now).getTime()) / (double) MILLIS_PER_DAY);
        // Example: a deadline tomorrow at 18:00 and now today at 09:00 both truncate to midnight,
        // so the starts are 86,400,000 ms apart, days is 1 and the result is TOMORROW; a deadline
        // two days back gives -2 and EXACT_OUTDATED.
        if (days == 0) {
            return TaskDeadlineEnum.TODAY;
        } else if (days == -1) {
            return TaskDeadlineEnum.YESTERDAY;
        } else if (days == 1) {
            return TaskDeadlineEnum.TOMORROW;
        }
        return days < 0 ? TaskDeadlineEnum.EXACT_OUTDATED : TaskDeadlineEnum.EXACT;
    }

    public static ElapsedTime getElapsedTime(long millis) {
        // Example: 3,725,999 ms gives 3725 s, which is 1 h, 2 min and 5 s; the leftover
        // milliseconds are dropped, and hours are not capped at 24.
        long seconds = millis / 1000;
        return new ElapsedTime(seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Reads the claims of the access token (a JWT) into a UserInfo: userId, email, userType
     * ("REGULAR" or "TEMPORARY"), customerId, customerLabel, accountId, permissions (names) and
     * exp (seconds since the epoch). Missing claims and an unreadable token give 0, "" or an
     * empty list, which UserInfo.isReadSuccessfully rejects.
     */
    public static UserInfo decodeToken(String token) {
        JsonObject claims = new JsonObject();
        try {
            // A token without a dot makes parts[1] throw ArrayIndexOutOfBoundsException, and a
            // null token throws NullPointerException; both are caught below and leave claims
            // empty.
            String[] parts = token.split("\\.");
            // JWT segments use the URL-safe alphabet without padding, hence these flags.
            byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            JsonObject decoded = new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), JsonObject.class);
            // Gson returns null for an empty payload, in which case claims stays the empty object.
            if (decoded != null) {
                claims = decoded;
            }
        } catch (RuntimeException e) {
            VCMemoryLog.getInstance().e(getLogTag(Helper.class, "decodeToken"), "Token could not be decoded", e);
        }

        ArrayList<String> permissions = new ArrayList<>();
        // This loop runs outside the try, so a permission element that is an object or an array
        // throws out of decodeToken.
        if (claims.has("permissions") && claims.get("permissions").isJsonArray()) {
            for (JsonElement permission : claims.getAsJsonArray("permissions")) {
                permissions.add(permission.getAsString());
            }
        }
        // The arguments go in the order flag, email, userId, customerId, accountId, customerLabel,
        // expiry and permissions. A non-numeric id or exp throws NumberFormatException out of the
        // method. exp is in seconds and becomes milliseconds here, e.g. 1,000,000 becomes
        // 1,000,000,000.
        return new UserInfo(
                WorkerTypeEnum.TEMPORARY.name().equals(getClaim(claims, "userType", "")),
                getClaim(claims, "email", ""),
                Integer.parseInt(getClaim(claims, "userId", "0")),
                Long.parseLong(getClaim(claims, "customerId", "0")),
                Long.parseLong(getClaim(claims, "accountId", "0")),
                getClaim(claims, "customerLabel", ""),
                Long.parseLong(getClaim(claims, "exp", "0")) * 1000,
                permissions
        );
    }

    /**
     * The claim as text; the default when it is missing or null.
     */
    private static String getClaim(JsonObject claims, String name, String defaultValue) {
        // getAsString also accepts JSON numbers, so a userId sent as 42 or as "42" yields the same
        // text.
        return claims.has(name) && !claims.get(name).isJsonNull() ? claims.get(name).getAsString() : defaultValue;
    }

    /**
     * Ray casting test of the position against the site outline; false without an outline of at
     * least three points.
     */
    public static boolean isPositionInSite(LatLng position, List<SitePolygonPoint> outline) {
        if (position == null || outline == null || outline.size() < 3) {
            return false;
        }
        // Latitude serves as y and longitude as x. Each edge that crosses the point's latitude
        // east of the point flips the flag, so an odd number of crossings means inside. Example:
        // for the unit square and the point (0.5, 0.5), only the edge at longitude 1 counts, so
        // the result is true.
        boolean inside = false;
        // j starts at the last point, so the first edge runs from the last point to the first and
        // the outline closes.
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double latI = outline.get(i).getLat().doubleValue();
            double lonI = outline.get(i).getLon().doubleValue();
            double latJ = outline.get(j).getLat().doubleValue();
            double lonJ = outline.get(j).getLon().doubleValue();
            // The first test is true only when the edge spans the latitude, which rules out
            // horizontal edges and so a zero divisor below.
            if ((latI > position.latitude) != (latJ > position.latitude)
                    && position.longitude < (lonJ - lonI) * (position.latitude - latI) / (latJ - latI) + lonI) {
                inside = !inside;
            }
        }
        return inside;
    }

    /**
     * Applies the language (a tag such as "de") to the resources of the given context; an empty
     * language keeps the current one.
     */
    public static void switchLanguage(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return;
        }
        // setLanguageTag throws IllformedLocaleException for a malformed tag.
        Locale locale = new Locale.Builder().setLanguageTag(language).build();
        // The new default also affects all later locale-dependent formatting in the process, not
        // just this context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // After this, strings looked up through this context's resources, e.g. by
        // getStringWithPrefix, come in the new language.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * True as soon as any one of these build properties matches a known emulator pattern.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
