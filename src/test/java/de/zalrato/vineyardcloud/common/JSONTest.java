/*
 * Checks two things about the shared JSON's Gson. First, date parsing and formatting must give the
 * same results when many threads use one instance at once. Second, the EquipmentAttributes type
 * field must still select its subclass under a Turkish default locale. The concurrency test builds
 * its expected values on one thread and then compares every threaded round trip against them.
 */
package de.zalrato.vineyardcloud.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.EquipmentAttributes;
import de.zalrato.vineyardcloud.equipmentservice.model.equipmentAttributes.VpaAttributes;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.junit.Test;

/** The REST clients share one JSON: the job queue's threads read and write dates through it at the same time. */
public class JSONTest {

    @Test
    public void datesReadOnSeveralThreadsAtOnceComeOutRight() throws Exception {
        JSON json = new JSON();
        String[] texts = {"\"2026-03-10T08:15:00\"", "\"2027-11-28T23:59:59\"", "\"2025-01-01T00:00:00\""};
        Date[] expected = new Date[texts.length];
        // The expected dates come from this same Gson on one thread, so the test checks agreement
        // under concurrency rather than any particular time zone.
        for (int i = 0; i < texts.length; i++) expected[i] = json.getGson().fromJson(texts[i], Date.class);
        ExecutorService threads = Executors.newFixedThreadPool(6);
        try {
            List<Future<Integer>> runs = new ArrayList<>();
            for (int t = 0; t < 6; t++) {
                int shift = t;
                runs.add(threads.submit((Callable<Integer>) () -> {
                    for (int n = 0; n < 5000; n++) {
                        // Each thread starts at a different text because of its shift, so threads
                        // parse different strings at the same moment; for example thread 4 at n =
                        // 0 uses index 1.
                        int i = (n + shift) % texts.length;
                        assertEquals(texts[i], expected[i], json.getGson().fromJson(texts[i], Date.class));
                        // Formatting must give back the exact quoted input, so a date must
                        // round-trip without loss.
                        assertEquals(texts[i], json.getGson().toJson(expected[i]));
                    }
                    return 0;
                }));
            }
            // get rethrows a failed assertion from a pool thread as an ExecutionException, which
            // fails the test; without it, failures inside the pool would go unseen.
            for (Future<Integer> run : runs) run.get();
        } finally {
            threads.shutdownNow();
        }
    }

    /** On a device set to Turkish, where "i" upper-cases to a dotted capital, a type name still picks its class. */
    @Test
    public void typeNamesPickTheirClassUnderATurkishLocale() {
        Locale before = Locale.getDefault();
        // The old default is saved first and restored in finally, so later tests never inherit the
        // Turkish locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            EquipmentAttributes attributes = new JSON().getGson().fromJson("{\"classType\":\"VpaAttributes\"}", EquipmentAttributes.class);
            assertTrue(attributes instanceof VpaAttributes);
        } finally {
            Locale.setDefault(before);
        }
    }
}
