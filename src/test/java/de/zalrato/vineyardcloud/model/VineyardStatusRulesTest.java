/*
 * Builds order 7 from task-list JSON with a chosen finish strategy and user statuses for each
 * parcel. It then checks how TaskExtended turns these into each parcel's status for user ME,
 * whether the order counts as finished, and the sticky OrderFinishedEvent it posts on the default
 * EventBus. As the assertions show, a status of 1 stands for finished and 2 for redo.
 * updateVineyardStatus takes fresh statuses together with a set of parcel ids whose finish is
 * pending.
 */
package de.zalrato.vineyardcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.zalrato.vineyardcloud.event.OrderFinishedEvent;
import de.zalrato.vineyardcloud.restclient.model.SiteStatusObject;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.util.JsonHelper;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RobolectricTestRunner;

/**
 * The parcel status rules the running order (jobs B4, B5) rests on: another user's finish counts for the worker only
 * under the ANY strategy, a pending finish counts as done, and the order finishes once no parcel is open.
 */
@RunWith(RobolectricTestRunner.class)
public class VineyardStatusRulesTest {

    /**
     * The user id passed to TaskExtended; statuses under this id are the worker's own, and any
     * other id is another user.
     */
    private static final int ME = 2;

    @After
    public void tearDown() {
        // The OrderFinishedEvent is sticky; left on the default bus, later tests would see it.
        EventBus.getDefault().removeAllStickyEvents();
        GlobalContextKt.stopKoin();
    }

    @Test
    public void anotherUsersFinishCountsOnlyUnderAny() {
        // parcel 1 was finished by user 9; I finish parcel 2
        TaskExtended all = task("all", "[{\"id\":9,\"status\":1}]", "[]");
        assertEquals(UserVineyardStatusEnum.FINISHED_BY_OTHER_USER, all.getVineyardStatus(1));
        all.setVineyardStatus(2, UserVineyardStatusEnum.FINISHED, CommentTypeEnum.FINISHED_VINEYARD_MANUAL);
        // Under ALL, parcel 1 still counts as open for me, so finishing parcel 2 does not finish
        // the order.
        assertFalse(all.getFinished());
        assertTrue(all.isSiteUnfinishedWithRegardToOtherUsers(all.getSiteById(1)));

        TaskExtended any = task("any", "[{\"id\":9,\"status\":1}]", "[]");
        // Under ANY, user 9's finish closes parcel 1 for everyone, so my finish of parcel 2 closes
        // the last open parcel and finishes the order.
        assertFalse(any.isSiteUnfinishedWithRegardToOtherUsers(any.getSiteById(1)));
        any.setVineyardStatus(2, UserVineyardStatusEnum.FINISHED, CommentTypeEnum.FINISHED_VINEYARD_AUTO);
        assertTrue(any.getFinished());
        OrderFinishedEvent finished = EventBus.getDefault().getStickyEvent(OrderFinishedEvent.class);
        // The event carries the comment type given to setVineyardStatus and the parcel finished
        // last.
        assertEquals(CommentTypeEnum.FINISHED_VINEYARD_AUTO, finished.getCommentTypeEnum());
        assertEquals(Integer.valueOf(2), finished.getLastFinishedSite().getId());
    }

    @Test
    public void redoStaysOpenUnderAllAndAPendingFinishCountsAsDone() {
        String redoAndOtherFinished = "[{\"id\":" + ME + ",\"status\":2},{\"id\":9,\"status\":1}]";
        // Same statuses, different strategy: under ALL my own REDO wins over user 9's finish, and
        // under ANY the other user's finish wins.
        assertEquals(UserVineyardStatusEnum.REDO, task("all", redoAndOtherFinished, "[]").getVineyardStatus(1));
        assertEquals(UserVineyardStatusEnum.FINISHED_BY_OTHER_USER, task("any", redoAndOtherFinished, "[]").getVineyardStatus(1));

        TaskExtended task = task("all", "[]", "[]");
        // Parcel 1 has no user status from the server but is in the pending set; parcel 2 has my
        // status 1.
        task.updateVineyardStatus(statuses("[{\"id\":1,\"userStatus\":[]},{\"id\":2,\"userStatus\":[{\"id\":" + ME + ",\"status\":1}]}]"),
                Collections.singleton(1));
        assertEquals(UserVineyardStatusEnum.FINISH_PENDING, task.getVineyardStatus(1));
        assertEquals(UserVineyardStatusEnum.FINISHED, task.getVineyardStatus(2));
        // A FINISH_PENDING parcel is not reported as unfinished, so both parcels count as done.
        assertTrue(task.getUnfinishedSitesIgnoringOtherUsers().isEmpty());
    }

    /** Order 7 with parcels 1 and 2 and the users' statuses on each, as the task list delivers it. */
    private static TaskExtended task(String finishStrategy, String site1Users, String site2Users) {
        // The parcel ids appear alike in siteIds, vineyards and siteStatus; site1Users and
        // site2Users are spliced in as raw JSON arrays.
        String json = "{\"id\":7,\"label\":\"Rebschnitt\",\"finishStrategy\":\"" + finishStrategy + "\",\"siteIds\":[1,2],"
                + "\"type\":{\"id\":3,\"label\":\"Rebschnitt\"},"
                + "\"vineyards\":[" + vineyard(1) + "," + vineyard(2) + "],"
                + "\"siteStatus\":[{\"id\":1,\"userStatus\":" + site1Users + "},{\"id\":2,\"userStatus\":" + site2Users + "}]}";
        Task task = JsonHelper.INSTANCE.getGson().fromJson(json, Task.class);
        // The task is built with no equipment list.
        return new TaskExtended(task, 0f, 0, ME, null);
    }

    private static String vineyard(int id) {
        return "{\"id\":" + id + ",\"label\":\"Parzelle " + id + "\",\"area\":0.5,\"beacons\":[],"
                + "\"outlinePoints\":[{\"lat\":49.86,\"lon\":8.06}]}";
    }

    private static List<SiteStatusObject> statuses(String json) {
        // The TypeToken subclass keeps the generic List<SiteStatusObject> type for Gson, which a
        // plain class literal would lose.
        return JsonHelper.INSTANCE.getGson().fromJson(json, new com.google.gson.reflect.TypeToken<List<SiteStatusObject>>() {}.getType());
    }
}
