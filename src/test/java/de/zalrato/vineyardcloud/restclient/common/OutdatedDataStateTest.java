package de.zalrato.vineyardcloud.restclient.common;

import static org.junit.Assert.assertEquals;

import de.zalrato.vineyardcloud.common.JSON;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import org.junit.Test;

/** The last-modified map the site map sync compares with is read in the API's date format. */
public class OutdatedDataStateTest {

    @Test
    public void lastModifiedDatesAreReadInTheApiFormat() throws Exception {
        OutdatedDataState state = new JSON().getGson()
                .fromJson("{\"lastModifiedById\":{\"2\":\"2026-12-14T16:28:38\"}}", OutdatedDataState.class);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+1"));
        assertEquals(format.parse("2026-12-14T16:28:38"), state.getLastModifiedById().get(2L));
    }
}
