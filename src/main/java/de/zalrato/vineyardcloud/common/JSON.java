/*
 * Builds Gson serializers that pick a concrete model subclass from a discriminator field in
 * incoming JSON. The static builder maps equipment, order-data and rating-service base types to
 * their subtypes; it matches the discriminator text against a per-type table without regard to
 * case. Each JSON instance then adds java.util.Date and java.sql.Date adapters and keeps the
 * result. The two format setters change those adapter objects in place, so they affect the Gson
 * built when the instance was created. They have no effect on one supplied later through setGson.
 */
package de.zalrato.vineyardcloud.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import de.zalrato.vineyardcloud.boniturservice.model.CrossEffect;
import de.zalrato.vineyardcloud.boniturservice.model.DoubleEffect;
import de.zalrato.vineyardcloud.boniturservice.model.Effect;
import de.zalrato.vineyardcloud.boniturservice.model.ErtragFreyburgMetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.GenericQuestion;
import de.zalrato.vineyardcloud.boniturservice.model.GwfEffect;
import de.zalrato.vineyardcloud.boniturservice.model.IntEffect;
import de.zalrato.vineyardcloud.boniturservice.model.LaubwandFreyburgMetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.MetaInformation;
import de.zalrato.vineyardcloud.boniturservice.model.Question;
import de.zalrato.vineyardcloud.boniturservice.model.TriebanzahlFreyburgMetaInformation;
import de.zalrato.vineyardcloud.common.adapter.DateTypeAdapter;
import de.zalrato.vineyardcloud.common.adapter.SqlDateTypeAdapter;
import de.zalrato.vineyardcloud.equipmentservice.model.LiveData;
import de.zalrato.vineyardcloud.equipmentservice.model.Stats;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.EquipmentAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.MiscellaneousAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.SprayerAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaLiveData;
import de.zalrato.vineyardcloud.equipmentservice.model.vpa.VpaStats;
import de.zalrato.vineyardcloud.restclient.model.AdditionalOrderData;
import de.zalrato.vineyardcloud.restclient.model.BoniturOrderData;
import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderData;
import de.zalrato.vineyardcloud.restclient.model.PlantProtectionOrderData;

import io.gsonfire.GsonFireBuilder;
import io.gsonfire.TypeSelector;

import java.sql.Date;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Holds one configured Gson per instance, together with the two date adapters registered in it.
 */
public class JSON {
    /**
     * Starts as the Gson built by the instance initializer below; setGson can replace it.
     */
    private Gson gson;
    /**
     * Created before the initializer runs because field initializers and initializer blocks
     * execute in textual order, so the adapter exists when it is registered.
     */
    private DateTypeAdapter dateTypeAdapter = new DateTypeAdapter();
    private SqlDateTypeAdapter sqlDateTypeAdapter = new SqlDateTypeAdapter();

    /**
     * Builds a Gson builder that picks the concrete subclass for EquipmentAttributes, LiveData and
     * Stats from the JSON field "classType", for AdditionalOrderData from "dataType" and for the
     * rating service's Effect, MetaInformation and Question from "type". Date adapters are not
     * registered here, so callers of this static method get only the polymorphic handling.
     */
    public static GsonBuilder createGson() {
        // Each registerTypeSelector call returns the same fire builder, so the chain registers all
        // seven selectors on one builder.
        GsonFireBuilder fireBuilder = new GsonFireBuilder()
        .registerTypeSelector(EquipmentAttributes.class, new TypeSelector<EquipmentAttributes>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                // Keys are stored upper-cased, and the lookup upper-cases the incoming value too,
                // so matching ignores case: a classType of "vpaattributes" becomes "VPAATTRIBUTES"
                // and selects VpaAttributes.
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                classByDiscriminatorValue.put("VpaAttributes".toUpperCase(Locale.ROOT), VpaAttributes.class);
                classByDiscriminatorValue.put("SprayerAttributes".toUpperCase(Locale.ROOT), SprayerAttributes.class);
                classByDiscriminatorValue.put("MiscellaneousAttributes".toUpperCase(Locale.ROOT), MiscellaneousAttributes.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "classType")
                );
            }
        })
        .registerTypeSelector(LiveData.class, new TypeSelector<LiveData>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                // Only one subtype is listed, so any classType other than VpaLiveData, in any
                // case, makes deserialization throw IllegalArgumentException.
                classByDiscriminatorValue.put("VpaLiveData".toUpperCase(Locale.ROOT), VpaLiveData.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "classType")
                );
            }
        })
        .registerTypeSelector(Stats.class, new TypeSelector<Stats>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                classByDiscriminatorValue.put("VpaStats".toUpperCase(Locale.ROOT), VpaStats.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "classType")
                );
            }
        })
        .registerTypeSelector(AdditionalOrderData.class, new TypeSelector<AdditionalOrderData>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                // Order data uses the field "dataType" rather than "classType" to pick its
                // subtype.
                classByDiscriminatorValue.put("FertilizationOrderData".toUpperCase(Locale.ROOT), FertilizationOrderData.class);
                classByDiscriminatorValue.put("PlantProtectionOrderData".toUpperCase(Locale.ROOT), PlantProtectionOrderData.class);
                classByDiscriminatorValue.put("BoniturOrderData".toUpperCase(Locale.ROOT), BoniturOrderData.class);
                // Mapping the base type to itself lets a payload marked AdditionalOrderData
                // deserialize as the base class instead of failing the lookup.
                classByDiscriminatorValue.put("AdditionalOrderData".toUpperCase(Locale.ROOT), AdditionalOrderData.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "dataType")
                );
            }
        })
        .registerTypeSelector(Effect.class, new TypeSelector<Effect>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                // Effects carry their subtype name in the field "type". Each of the four names
                // maps to exactly one Effect class, and there is no base fallback.
                classByDiscriminatorValue.put("IntEffect".toUpperCase(Locale.ROOT), IntEffect.class);
                classByDiscriminatorValue.put("DoubleEffect".toUpperCase(Locale.ROOT), DoubleEffect.class);
                classByDiscriminatorValue.put("CrossEffect".toUpperCase(Locale.ROOT), CrossEffect.class);
                classByDiscriminatorValue.put("GwfEffect".toUpperCase(Locale.ROOT), GwfEffect.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "type")
                );
            }
        })
        .registerTypeSelector(MetaInformation.class, new TypeSelector<MetaInformation>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                classByDiscriminatorValue.put("ErtragFreyburgMetaInformation".toUpperCase(Locale.ROOT), ErtragFreyburgMetaInformation.class);
                classByDiscriminatorValue.put("LaubwandFreyburgMetaInformation".toUpperCase(Locale.ROOT), LaubwandFreyburgMetaInformation.class);
                classByDiscriminatorValue.put("TriebanzahlFreyburgMetaInformation".toUpperCase(Locale.ROOT), TriebanzahlFreyburgMetaInformation.class);
                // As with order data, the base MetaInformation name maps to the base class so
                // generic entries still deserialize.
                classByDiscriminatorValue.put("MetaInformation".toUpperCase(Locale.ROOT), MetaInformation.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "type")
                );
            }
        })
        .registerTypeSelector(Question.class, new TypeSelector<Question>() {
            @Override
            public Class getClassForElement(JsonElement readElement) {
                Map<String, Class> classByDiscriminatorValue = new HashMap<String, Class>();
                classByDiscriminatorValue.put("GenericQuestion".toUpperCase(Locale.ROOT), GenericQuestion.class);
                // "Question" maps to the base class and "GenericQuestion" to the subtype, both
                // read from the "type" field.
                classByDiscriminatorValue.put("Question".toUpperCase(Locale.ROOT), Question.class);
                return getClassByDiscriminator(
                        classByDiscriminatorValue,
                        getDiscriminatorValue(readElement, "type")
                );
            }
        });
        // Returns a plain GsonBuilder, not a Gson, so callers such as the instance initializer can
        // register more adapters before calling create().
        return fireBuilder.createGsonBuilder();
    }

    /**
     * Reads the named field from a JSON object as text and throws IllegalArgumentException when
     * the field is absent.
     */
    private static String getDiscriminatorValue(JsonElement readElement, String discriminatorField) {
        // getAsJsonObject throws if the element is not a JSON object, for example an array, so
        // selectors only work on object payloads.
        JsonElement element = readElement.getAsJsonObject().get(discriminatorField);
        if (null == element) {
            throw new IllegalArgumentException("missing discriminator field: <" + discriminatorField + ">");
        }
        // A numeric discriminator such as 5 comes back as the string "5", which then fails the
        // class lookup rather than this check.
        return element.getAsString();
    }

    /**
     * Looks up the upper-cased discriminator in the given table. An unknown name causes an
     * IllegalArgumentException that includes the name exactly as it was received.
     */
    private static Class getClassByDiscriminator(Map classByDiscriminatorValue, String discriminatorValue) {
        // Locale.ROOT keeps the upper-casing independent of the device language, so the keys built
        // with the same locale always line up.
        Class clazz = (Class) classByDiscriminatorValue.get(discriminatorValue.toUpperCase(Locale.ROOT));
        if (null == clazz) {
            throw new IllegalArgumentException("cannot determine model class of name: <" + discriminatorValue + ">");
        }
        return clazz;
    }

    {
        // Runs on every construction after the adapter fields above are set. It adds the date
        // adapters to the polymorphic builder and stores the resulting Gson.
        gson = createGson()
        .registerTypeAdapter(java.util.Date.class, dateTypeAdapter)
        .registerTypeAdapter(Date.class, sqlDateTypeAdapter)
        .create();
    }

    /**
     * Get Gson.
     * @return Gson
     */
    public Gson getGson() {
        // Returns whichever Gson was last set, either the initializer's or one passed to setGson.
        return gson;
    }

    /**
     * Set Gson.
     * @param gson Gson
     * @return JSON
     */
    public JSON setGson(Gson gson) {
        // The replacement is stored as given, so the date adapters held by this instance are not
        // attached to it.
        this.gson = gson;
        return this;
    }

    public JSON setDateFormat(DateFormat dateFormat) {
        // Mutates the adapter already registered in the initializer's Gson, so the new format
        // applies to that Gson without rebuilding it.
        dateTypeAdapter.setFormat(dateFormat);
        return this;
    }

    /**
     * Same as setDateFormat but for java.sql.Date values, through the separate SQL date adapter.
     */
    public JSON setSqlDateFormat(DateFormat dateFormat) {
        sqlDateTypeAdapter.setFormat(dateFormat);
        return this;
    }
}
