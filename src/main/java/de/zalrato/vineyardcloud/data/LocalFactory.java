/*
 * Wraps the local greenDAO session with queries, inserts, updates and deletes for comments, GPS
 * logs, personal status entries and response holders. Most finders and deleters take nullable
 * filters: each non-null argument adds an equality condition, and null leaves that column
 * unfiltered. New comments, GPS logs and holders are stamped with the current user id from the
 * settings manager. New comments and GPS logs also start as unsynced. Unsynced status entries are
 * read out in small batches for upload, and their synced flag is written back afterwards. Comments
 * handed to addComment are stored locally and also queued as a background job. A single shared
 * instance is resolved from Koin on first use of getInstance.
 */
package de.zalrato.vineyardcloud.data;

import android.content.ContextWrapper;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.Const;
import de.zalrato.vineyardcloud.R;
import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.db.COMMENTDao;
import de.zalrato.vineyardcloud.db.DaoSession;
import de.zalrato.vineyardcloud.db.GPS_LOG;
import de.zalrato.vineyardcloud.db.GPS_LOGDao;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUS;
import de.zalrato.vineyardcloud.db.PERSONAL_STATUSDao;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDER;
import de.zalrato.vineyardcloud.db.RESPONSE_HOLDERDao;
import de.zalrato.vineyardcloud.job.AddCommentJob;
import de.zalrato.vineyardcloud.location.LocationStateOwner;
import de.zalrato.vineyardcloud.model.CommentTypeEnum;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserSiteStatus;
import de.zalrato.vineyardcloud.util.BaseConverter;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.JsonHelper;
import de.zalrato.vineyardcloud.util.StatusListHolder;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

import org.greenrobot.greendao.query.QueryBuilder;
import org.koin.java.KoinJavaComponent;

/**
 * Depends on the DAO session, settings, job manager and location owner passed into the
 * constructor. It holds no state of its own beyond these.
 */
@Singleton
public class LocalFactory {

    /**
     * Cached after the first getInstance call and never reset, so later calls return the same
     * object.
     */
    private static LocalFactory instance;
    private final DaoSession daoSession;
    private final SettingsManager settingsManager;
    private final JobManager jobManager;
    private final LocationStateOwner locationStateOwner;

    /**
     * Public so the dependency container can build it. getInstance then caches whatever instance
     * Koin supplies.
     */
    public LocalFactory(LocationStateOwner locationStateOwner, DaoSession daoSession, SettingsManager settingsManager, JobManager jobManager) {
        this.daoSession = daoSession;
        this.settingsManager = settingsManager;
        this.jobManager = jobManager;
        this.locationStateOwner = locationStateOwner;
    }

    /**
     * Synchronized so that two threads racing on first use both see one Koin lookup and the same
     * cached instance.
     */
    public static synchronized LocalFactory getInstance() {
        if (instance == null) {
            instance = KoinJavaComponent.<LocalFactory>inject(LocalFactory.class).getValue();
        }
        return instance;
    }

    /**
     * Deletes comments matching every non-null filter together. With all four arguments null the
     * builder has no conditions, so every comment is removed.
     */
    public void deleteComments(Integer orderId, Integer userId, Integer vineyardId, Boolean synced) {
        COMMENTDao commentDAO = daoSession.getCOMMENTDao();
        QueryBuilder<COMMENT> commentQueryBuilder = commentDAO.queryBuilder();
        if (orderId != null) {
            commentQueryBuilder = commentQueryBuilder.where(COMMENTDao.Properties.Order_id.eq(orderId));
        }
        if (userId != null) {
            commentQueryBuilder = commentQueryBuilder.where(COMMENTDao.Properties.User_id.eq(userId));
        }
        if (synced != null) {
            commentQueryBuilder = commentQueryBuilder.where(COMMENTDao.Properties.Synced.eq(synced));
        }
        if (vineyardId != null) {
            commentQueryBuilder = commentQueryBuilder.where(COMMENTDao.Properties.Vineyard_id.eq(vineyardId));
        }

        // Loads the matching entities first, then deletes them all in one transaction, so either
        // all are removed or none are.
        commentDAO.deleteInTx(commentQueryBuilder.build().list());
    }

    /**
     * Builds a comment without saving it. It is marked unsynced, owned by the current user, and
     * placed at the last known location.
     */
    public COMMENT createCommentEntry(int orderId, CommentTypeEnum commentType, String message, Integer vineyardId) {
        COMMENT commentEntry = new COMMENT();
        commentEntry.setType(commentType.name());
        commentEntry.setMessage(message);
        // Stored in milliseconds, unlike the GPS log timestamp, which is in seconds.
        commentEntry.setTimestamp(System.currentTimeMillis());
        commentEntry.setOrder_id(orderId);
        commentEntry.setUser_id(settingsManager.getUserId());
        commentEntry.setSynced(false);
        commentEntry.setVineyard_id(vineyardId);
        commentEntry.setLatitude(locationStateOwner.getLastLat());
        commentEntry.setLongitude(locationStateOwner.getLastLon());

        return commentEntry;
    }

    /**
     * Sets the synced flag on each given status entry and updates it one row at a time. An update
     * that throws is logged, and the loop moves on to the next entry, so the list can end up
     * partly updated.
     */
    public void updatePersonalSyncStatus(boolean synced, List<PERSONAL_STATUS> localPersonalStatusList) {
        String logTag = Helper.getLogTag(LocalFactory.class, "updatePersonalSyncStatus");
        VCMemoryLog.getInstance().d(
                logTag,
                String.format(
                        "Updating %s PERSONAL_STATUS entries to synched=%s",
                        localPersonalStatusList.size(),
                        synced
                )
        );
        for (PERSONAL_STATUS localPersonalStatus : localPersonalStatusList) {

            VCMemoryLog.getInstance().d(
                    logTag,
                    String.format(
                            "Setting %s with id=%s of userId=%s and orderId=%s to synched=%s...",
                            localPersonalStatus.getStatus(),
                            localPersonalStatus.getId(),
                            localPersonalStatus.getUser_id(),
                            localPersonalStatus.getOrder_id(),
                            synced
                    )
            );

            try {
                localPersonalStatus.setSynced(synced);
                // Each update is its own write, not one transaction, which is what allows the
                // per-entry error handling below.
                daoSession.getPERSONAL_STATUSDao().update(localPersonalStatus);

                VCMemoryLog.getInstance().d(
                        logTag,
                        String.format(
                                "PERSONAL_STATUS %s with id=%s of userId=%s and orderId=%s and vineyardId=%s has been successfully set synched=%s",
                                localPersonalStatus.getStatus(),
                                localPersonalStatus.getId(),
                                localPersonalStatus.getUser_id(),
                                localPersonalStatus.getOrder_id(),
                                localPersonalStatus.getVineyard_id(),
                                synced
                        )
                );
            } catch (Exception e) {
                VCMemoryLog.getInstance().e(
                        logTag,
                        String.format(
                                "Error %s occurred on updatePersonalSyncStatus(%s synched=%s): %s",
                                e.getClass().getSimpleName(),
                                localPersonalStatus.getStatus(),
                                synced,
                                e.getMessage()
                        ),
                        e
                );
            }
        }
    }

    /**
     * Unlike the personal status variant, this sets the flag on every entry in memory first. It
     * then writes them in a single transaction, so a failure stops all of the updates rather than
     * only one.
     */
    public void updateLocationSyncStatus(boolean synced, List<GPS_LOG> gpsLogList) {
        GPS_LOGDao localGpsDao = daoSession.getGPS_LOGDao();

        for (GPS_LOG gpsLog : gpsLogList) {
            gpsLog.setSynced(synced);
        }

        localGpsDao.updateInTx(gpsLogList);
    }

    /**
     * Returns the comments matching all non-null filters, newest first.
     */
    public List<COMMENT> getComments(Integer userId, Integer orderId, String type, Boolean synced) {
        COMMENTDao commentDAO = daoSession.getCOMMENTDao();
        QueryBuilder<COMMENT> commentQueryBuilder = commentDAO.queryBuilder();

        if (userId != null) {
            // where adds the condition to this same builder, so the result need not be reassigned,
            // unlike the style used in the other methods.
            commentQueryBuilder.where(COMMENTDao.Properties.User_id.eq(userId));
        }

        if (orderId != null) {
            commentQueryBuilder.where(COMMENTDao.Properties.Order_id.eq(orderId));
        }

        if (type != null) {
            commentQueryBuilder.where(COMMENTDao.Properties.Type.eq(type));
        }

        if (synced != null) {
            commentQueryBuilder.where(COMMENTDao.Properties.Synced.eq(synced));
        }

        commentQueryBuilder.orderDesc(COMMENTDao.Properties.Timestamp);

        return commentQueryBuilder.build().list();
    }

    /**
     * Returns GPS logs matching the non-null filters, oldest capture first. A non-null limit caps
     * the count.
     */
    public List<GPS_LOG> getGpsPositions(Integer orderId, Integer workerId, Integer masterWorkerId, Boolean synced, Integer limit) {
        GPS_LOGDao gpsLogDAO = daoSession.getGPS_LOGDao();
        QueryBuilder<GPS_LOG> gpsLogQueryBuilder = gpsLogDAO.queryBuilder();

        if (workerId != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Worker_id.eq(workerId));
        }

        if (orderId != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Order_id.eq(orderId));
        }

        if (masterWorkerId != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Master_worker_id.eq(masterWorkerId));
        }

        if (synced != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Synced.eq(synced));
        }

        if (limit != null) {
            // SQL applies ORDER BY before LIMIT whatever order the builder calls come in. A limit
            // of 50 therefore yields the 50 earliest captured matching rows.
            gpsLogQueryBuilder = gpsLogQueryBuilder.limit(limit);
        }

        gpsLogQueryBuilder = gpsLogQueryBuilder.orderAsc(GPS_LOGDao.Properties.Captured_date);

        return gpsLogQueryBuilder.build().list();
    }

    /**
     * Builds an unsaved, unsynced GPS entry for the current user and master worker. It records
     * both an epoch-seconds timestamp and the capture Date.
     */
    private GPS_LOG createGpsLogEntry(Integer orderId, Double latitude, Double longitude, Double altitude) {
        GPS_LOG gpsEntry = new GPS_LOG();
        gpsEntry.setOrder_id(orderId);
        gpsEntry.setWorker_id(settingsManager.getUserId());
        gpsEntry.setMaster_worker_id(settingsManager.getMasterWorkerId());
        // Integer division drops the milliseconds: 12345 ms becomes 12 s.
        gpsEntry.setTimestamp(System.currentTimeMillis() / 1000);
        gpsEntry.setCaptured_date(new Date());
        gpsEntry.setLatitude(latitude);
        gpsEntry.setLongitude(longitude);
        gpsEntry.setAltitude(altitude);
        gpsEntry.setSynced(false);

        return gpsEntry;
    }

    /**
     * Same filter-then-bulk-delete pattern as deleteComments. All-null arguments delete every
     * personal status entry.
     */
    public void deletePersonalStates(Integer orderId, Integer userId, Integer vineyardId, Boolean synced) {
        PERSONAL_STATUSDao personalStatusDAO = daoSession.getPERSONAL_STATUSDao();
        QueryBuilder<PERSONAL_STATUS> statusQueryBuilder = personalStatusDAO.queryBuilder();

        if (orderId != null) {
            statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Order_id.eq(orderId));
        }

        if (userId != null) {
            statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.User_id.eq(userId));
        }

        if (vineyardId != null) {
            statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Vineyard_id.eq(vineyardId));
        }

        if (synced != null) {
            statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Synced.eq(synced));
        }

        personalStatusDAO.deleteInTx(statusQueryBuilder.build().list());
    }

    /**
     * Deletes exactly the given entities in one transaction, for callers that already hold them,
     * such as the lists from getStatusListHolder.
     */
    public void deletePersonalStates(List<PERSONAL_STATUS> personalStatusList) {
        PERSONAL_STATUSDao personalStatusDAO = daoSession.getPERSONAL_STATUSDao();

        personalStatusDAO.deleteInTx(personalStatusList);
    }

    /**
     * There is no vineyard or master worker filter here. All-null arguments remove every GPS log.
     */
    public void deleteGpsLogs(Integer orderId, Integer workerId, Boolean synced) {
        GPS_LOGDao gpsLogDAO = daoSession.getGPS_LOGDao();
        QueryBuilder<GPS_LOG> gpsLogQueryBuilder = gpsLogDAO.queryBuilder();

        if (synced != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Synced.eq(synced));
        }

        if (orderId != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Order_id.eq(orderId));
        }

        if (workerId != null) {
            gpsLogQueryBuilder = gpsLogQueryBuilder.where(GPS_LOGDao.Properties.Worker_id.eq(workerId));
        }

        deleteGpsLogs(gpsLogQueryBuilder.build().list());
    }

    private void deleteGpsLogs(List<GPS_LOG> list) {
        daoSession.getGPS_LOGDao().deleteInTx(list);
    }

    /**
     * Stores the comments locally marked as synced, then queues one background job carrying all of
     * them. An empty list returns before anything is written or queued.
     */
    public void addComment(List<COMMENT> commentList, String commentTypeName, ContextWrapper contextWrapper) {
        if (commentList.isEmpty()) {
            return;
        }

        COMMENTDao commentDAO = daoSession.getCOMMENTDao();

        for (COMMENT comment : commentList) {
            comment.setSynced(true);
            // Inserts one row per comment outside a transaction, so an exception partway through
            // leaves the earlier comments stored and no job queued.
            commentDAO.insert(comment);
        }

        String finalTypeName = commentTypeName;
        // Without an explicit name, a title is derived only when the first comment has no message.
        // Its type is lower-cased and looked up as a string resource, so a type ABC looks up
        // comment_type_abc.
        if (finalTypeName == null) {
            COMMENT firstComment = commentList.get(0);
            if (firstComment.getMessage() == null) {
                int resId = contextWrapper.getResources().getIdentifier(
                        "comment_type_" + firstComment.getType().toLowerCase(),
                        "string",
                        contextWrapper.getPackageName()
                );
                // getIdentifier returns 0 when no resource exists, in which case the raw type text
                // is used as the title.
                if (resId == 0) {
                    finalTypeName = firstComment.getType();
                } else {
                    finalTypeName = contextWrapper.getString(resId);
                }
            }
        }

        // The job gets its own list, so later additions to or removals from the caller's list do
        // not change which comments it carries.
        ArrayList<COMMENT> addCommentJobList = new ArrayList<>(commentList);
        String commentType =
                contextWrapper.getString(
                        R.string.queue_title_comment_add_x,
                        finalTypeName
                );

        // Queues the job without blocking the caller; the upload runs later on the job manager's
        // threads.
        jobManager.addJobInBackground(
                new AddCommentJob(addCommentJobList, commentType)
        );
    }

    /**
     * Creates an unsynced entry stamped with the current time and saves it immediately.
     */
    public void addGpsLog(Integer orderId, Double latitude, Double longitude, Double altitude) {
        GPS_LOG gpsEntry = createGpsLogEntry(orderId, latitude, longitude, altitude);
        daoSession.getGPS_LOGDao().insert(gpsEntry);
    }

    /**
     * Collects the distinct vineyard ids of the current user's unsynced entries with the given
     * order and status. An order-level entry has a null vineyard id, so it puts null into the set.
     */
    public Set<Integer> vineyardsWithStatusPending(
            Integer orderId,
            String status
    ) {
        PERSONAL_STATUSDao personalStatusDAO = daoSession.getPERSONAL_STATUSDao();
        QueryBuilder<PERSONAL_STATUS> statusQueryBuilder = personalStatusDAO.queryBuilder();
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Synced.eq(false));
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.User_id.eq(settingsManager.getUserId()));
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Order_id.eq(orderId));
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Status.eq(status));

        List<PERSONAL_STATUS> personalStatusList = statusQueryBuilder.build().list();
        Set<Integer> idList = new HashSet<>();
        for (PERSONAL_STATUS personalStatus : personalStatusList) {
            idList.add(personalStatus.getVineyard_id());
        }

        return idList;
    }

    public StatusListHolder getStatusListHolder() {
        PERSONAL_STATUSDao personalStatusDAO = daoSession.getPERSONAL_STATUSDao();
        QueryBuilder<PERSONAL_STATUS> statusQueryBuilder = personalStatusDAO.queryBuilder();
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.Synced.eq(false));
        statusQueryBuilder = statusQueryBuilder.where(PERSONAL_STATUSDao.Properties.User_id.eq(settingsManager.getUserId()));
        statusQueryBuilder = statusQueryBuilder.orderAsc(PERSONAL_STATUSDao.Properties.Timestamp);
        // Takes at most the 10 oldest unsynced entries per call, so callers draining a larger
        // backlog must call again after these are marked synced.
        statusQueryBuilder = statusQueryBuilder.limit(10);

        List<PERSONAL_STATUS> personalStatusList = statusQueryBuilder.build().list();

        List<UserOrderStatus> userOrderStatusList = new ArrayList<>();
        List<UserSiteStatus> userVineyardStatusList = new ArrayList<>();
        List<PERSONAL_STATUS> localOrderStatusList = new ArrayList<>();
        List<PERSONAL_STATUS> localVineyardStatusList = new ArrayList<>();

        // A null vineyard id marks an order-level status; any other value is vineyard-level. Of 10
        // rows with 3 null ids, 3 go to the order lists and 7 to the vineyard lists.
        for (PERSONAL_STATUS localStatus : personalStatusList) {
            if (localStatus.getVineyard_id() == null) {
                userOrderStatusList.add(BaseConverter.Companion.localStatusToUserOrderStatus(localStatus));
                localOrderStatusList.add(localStatus);
            } else {
                userVineyardStatusList.add(BaseConverter.Companion.localStatusToUserVineyardStatus(localStatus));
                localVineyardStatusList.add(localStatus);
            }
        }

        // The local entity lists are returned alongside the converted ones, so the same rows can
        // later be passed to updatePersonalSyncStatus or deleted.
        return new StatusListHolder(userOrderStatusList, userVineyardStatusList, localOrderStatusList, localVineyardStatusList);
    }

    /**
     * User and type are always filtered on. The order id is matched only when it is non-null, and
     * the rows come back in no set order.
     */
    public List<RESPONSE_HOLDER> getResponseHolder(Integer userId, Const.RESPONSE_HOLDER_TYPE responseHolderType, Integer orderId) {
        RESPONSE_HOLDERDao holderDao = daoSession.getRESPONSE_HOLDERDao();
        QueryBuilder<RESPONSE_HOLDER> holderQueryBuilder = holderDao.queryBuilder();

        holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.User_id.eq(userId));
        holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.Type.eq(responseHolderType.name()));
        if (orderId != null) {
            holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.Order_id.eq(orderId));
        }

        return holderQueryBuilder.build().list();
    }

    /**
     * Serializes data with JsonHelper's Gson, not the JSON class above, and stores it with its
     * type, optional subtype, order, entity, current user and creation time.
     */
    public void addResponseHolder(
            Const.RESPONSE_HOLDER_TYPE responseHolderType,
            Const.RESPONSE_HOLDER_TYPE subHolderType,
            Object data,
            Integer orderId,
            Integer entityId
    ) {
        RESPONSE_HOLDERDao holderDao = daoSession.getRESPONSE_HOLDERDao();
        RESPONSE_HOLDER holder = new RESPONSE_HOLDER();
        holder.setType(responseHolderType.name());
        // The subtype is optional and is stored as null when absent.
        holder.setSub_type(subHolderType != null ? subHolderType.name() : null);
        holder.setOrder_id(orderId);
        holder.setEntity_id(entityId);
        holder.setJson(JsonHelper.INSTANCE.getGson().toJson(data));
        holder.setUser_id(settingsManager.getUserId());
        holder.setTimestamp(new Date());
        holderDao.insert(holder);
    }

    /**
     * Deletes at most one holder matching the type, the entity and, when given, the order. The
     * user is not part of the match.
     */
    public void removeResponseHolder(
            Const.RESPONSE_HOLDER_TYPE responseHolderType,
            Integer orderId,
            Integer entityId
    ) {

        RESPONSE_HOLDERDao holderDao = daoSession.getRESPONSE_HOLDERDao();
        QueryBuilder<RESPONSE_HOLDER> holderQueryBuilder = holderDao
                .queryBuilder()
                .where(RESPONSE_HOLDERDao.Properties.Type.eq(responseHolderType.name()));

        // A null entity id is matched with IS NULL, because an equality test against null would
        // match no rows in SQL.
        if (entityId == null) {
            holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.Entity_id.isNull());
        } else {
            holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.Entity_id.eq(entityId));
        }

        // Adding more conditions after limit is fine, since the SQL still filters before limiting.
        // With no ordering, which of several matching rows is removed is not fixed.
        holderQueryBuilder.limit(1);

        if (orderId != null) {
            holderQueryBuilder.where(RESPONSE_HOLDERDao.Properties.Order_id.eq(orderId));
        }

        // An empty result deletes nothing, so removing an absent holder is harmless.
        List<RESPONSE_HOLDER> responseHolders = holderQueryBuilder.list();
        if (!responseHolders.isEmpty()) {
            RESPONSE_HOLDER responseHolder = responseHolders.get(0);
            holderDao.delete(responseHolder);
        }
    }
}
