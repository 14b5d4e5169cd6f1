/*
 * Fills the PERSONAL_STATUS table through DaoSession with fourteen rows and reads them back
 * through LocalFactory.getStatusListHolder. That call splits the signed-in user's unsent rows into
 * order statuses and site statuses, each paired with the UserOrderStatus or UserSiteStatus built
 * from it. The test then acknowledges the first batch the way the sync does and checks that the
 * next call returns only what remains. The access token decides whose rows are picked, so it is
 * set before anything is read.
 */
package de.zalrato.vineyardcloud.util;

import static org.junit.Assert.assertEquals;

import de.zalrato.vineyardcloud.TestTokens;
import de.zalrato.vineyardcloud.VCApplication;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.DaoSession;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The status sync's batches: the user's ten oldest unsent statuses, order statuses apart from site statuses. */
@RunWith(RobolectricTestRunner.class)
public class StatusListHolderTest {

    private static final int USER = 31;

    @After
    public void tearDown() {
        GlobalContextKt.stopKoin();
    }

    @Test
    public void pendingStatusesAreBatchedOldestFirstByOrderAndSite() {
        ((VCApplication) RuntimeEnvironment.getApplication()).getSettingsManager().setAccessToken(TestTokens.worker(USER));
        // Both objects come from Koin as the application set it up; tearDown stops Koin
        // afterwards.
        DaoSession db = KoinJavaComponent.get(DaoSession.class);
        LocalFactory local = KoinJavaComponent.get(LocalFactory.class);
        long now = System.currentTimeMillis();
        // twelve unsent statuses, oldest first: order starts (no site) and site finishes by turns
        for (int i = 0; i < 12; i++) {
            // Odd i are site statuses with site id 100 + i (101, 103 … 111); even i are order
            // starts with a null site.
            boolean site = i % 2 == 1;
            // Timestamps run from now - 12 s for i = 0 to now - 1 s for i = 11, so insertion order
            // is also age order.
            db.getPERSONAL_STATUSDao().insert(new PERSONAL_STATUS(null, USER, 40, site ? 100 + i : null,
                    site ? "FINISH" : "START", new Date(now - (12 - i) * 1000L), false));
        }
        // older still, but sent already or another user's
        db.getPERSONAL_STATUSDao().insert(new PERSONAL_STATUS(null, USER, 40, null, "PAUSE", new Date(now - 60_000), true));
        db.getPERSONAL_STATUSDao().insert(new PERSONAL_STATUS(null, USER + 1, 40, null, "PAUSE", new Date(now - 60_000), false));

        StatusListHolder batch = local.getStatusListHolder();
        // The ten oldest of the twelve are i = 0 to 9: five site ids from 101 to 109 and five
        // order starts. i = 10 and 11 wait for the next batch.
        assertEquals(Arrays.asList(101, 103, 105, 107, 109), siteIds(batch.getUserVineyardStatusList()));
        assertEquals(5, batch.getUserOrderStatusList().size());
        for (int i = 0; i < 5; i++) {
            UserOrderStatus order = batch.getUserOrderStatusList().get(i);
            assertEquals(UserOrderStatus.TriggerEnum.START, order.getTrigger());
            assertEquals(Integer.valueOf(USER), order.getUserId());
            // Each REST object carries the timestamp or site id of the local row at the same
            // index, so the local and REST lists stay parallel.
            assertEquals(batch.getLocalOrderStatusList().get(i).getTimestamp(), order.getTimestamp());
            UserSiteStatus site = batch.getUserVineyardStatusList().get(i);
            assertEquals(UserSiteStatus.TriggerEnum.FINISH, site.getTrigger());
            assertEquals(batch.getLocalVineyardStatusList().get(i).getVineyard_id(), site.getSiteId());
        }

        // once the server took the batch (site statuses deleted, order statuses marked), the rest follows
        local.deletePersonalStates(batch.getLocalVineyardStatusList());
        local.updatePersonalSyncStatus(true, batch.getLocalOrderStatusList());
        StatusListHolder next = local.getStatusListHolder();
        // Only i = 11 (site 111) and i = 10 (an order start) remain.
        assertEquals(Arrays.asList(111), siteIds(next.getUserVineyardStatusList()));
        assertEquals(1, next.getUserOrderStatusList().size());
    }

    private static List<Integer> siteIds(List<UserSiteStatus> statuses) {
        List<Integer> ids = new ArrayList<>();
        for (UserSiteStatus status : statuses) {
            ids.add(status.getSiteId());
        }
        return ids;
    }
}
