/*
 * Tracks one work order for the current user, keyed by the sites (vineyards) it covers, and keeps
 * a per-site status map built from server status lists and local status changes. Bulk updates go
 * through updateVineyardStatus, single changes through setVineyardStatus; both write
 * vineyardStatusMap and post VineyardStatusChangedEvent on the default EventBus, and the order is
 * marked finished once no site remains open for this user under the task's finish strategy.
 * Pausing and restarting write a local break comment and queue an AddStatusJob. Subclasses supply
 * the sites, beacons, outlines and extra data that the site lookups and position checks here rely
 * on.
 */
package de.zalrato.vineyardcloud.model;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Predicate;
import com.google.gson.Gson;

import de.zalrato.vineyardcloud.SettingsManager;
import de.zalrato.vineyardcloud.data.LocalFactory;
import de.zalrato.vineyardcloud.db.COMMENT;
import de.zalrato.vineyardcloud.equipmentservice.model.Equipment;
import de.zalrato.vineyardcloud.event.OrderFinishedEvent;
import de.zalrato.vineyardcloud.event.TaskAttributesChanged;
import de.zalrato.vineyardcloud.event.VineyardChangedEvent;
import de.zalrato.vineyardcloud.event.VineyardStatusChangedEvent;
import de.zalrato.vineyardcloud.event.VineyardStatusChangedEvent.VineyardStatusChange;
import de.zalrato.vineyardcloud.job.AddStatusJob;
import de.zalrato.vineyardcloud.restclient.model.BeaconExtended;
import de.zalrato.vineyardcloud.restclient.model.OrderAssignedEquipments;
import de.zalrato.vineyardcloud.restclient.model.PointOfInterest;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.SitePolygonPoint;
import de.zalrato.vineyardcloud.restclient.model.SiteStatusObject;
import de.zalrato.vineyardcloud.restclient.model.Task;
import de.zalrato.vineyardcloud.restclient.model.UserOrderStatus;
import de.zalrato.vineyardcloud.restclient.model.UserStatusObject;
import de.zalrato.vineyardcloud.util.Helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTaskExtended implements Comparable<BaseTaskExtended>, Serializable {

    /**
     * Fixed so that serialized instances keep matching this class when it changes.
     */
    private static final long serialVersionUID = 440668375898373579L;

    protected Task task;
    protected Boolean isFinished;
    protected Boolean isPaused;
    protected int tempWorkerCount;
    protected float distance;
    protected boolean isPositionInVineyard;
    protected Integer userId;
    /**
     * Sum of the non-null areas of the sites found at construction; it starts at zero and is not
     * recomputed when setSiteList replaces the list.
     */
    private Double totalArea = 0.0;
    protected List<String> allBeaconsList;
    /**
     * Beacon labels seen so far, grouped by site id; each list is created on first access through
     * getSeenBeacons(Integer).
     */
    private SparseArray<List<String>> seenBeacons = new SparseArray<>();
    private List<PointOfInterest> pois;
    /**
     * Current status of each site, keyed by site id; all finish checks, filters and change events
     * read from this map.
     */
    private SparseArray<UserVineyardStatusEnum> vineyardStatusMap = new SparseArray<>();
    private List<Site> siteList;
    private List<Equipment> equipmentList = new ArrayList<>();
    private Site currentSite;

    BaseTaskExtended() {}

    /**
     * getAllBeacons and getSites are abstract and run here, before a subclass's own field
     * initializers and constructor body, so implementations must work with only what this
     * constructor has set, chiefly task and userId.
     */
    BaseTaskExtended(Integer userId, float distance, int tempWorkerCount, Task task, List<Equipment> equipmentList) {
        this.isPaused = false;
        this.userId = userId;
        this.distance = distance;
        this.tempWorkerCount = tempWorkerCount;
        this.task = task;
        this.isFinished = false;
        this.isPositionInVineyard = false;
        if (equipmentList != null) {
            this.setTaskEquipments(equipmentList);
        }
        // Cached once; later calls to getBeacons read this list, not getAllBeacons.
        this.allBeaconsList = this.getAllBeacons();

        this.siteList = this.getSites();
        for (Site site : siteList) {
            if (site != null) {
                if (site.getArea() != null) { this.totalArea += site.getArea(); }
                // Seeds the status map from the task's site status with no pending finishes and no
                // event posted. It runs once per non-null site, but later passes change nothing,
                // because updateStatusIfChanged skips statuses that are equal.
                updateVineyardStatus(task.getSiteStatus(), new HashSet<>(), false);
            }
        }
    }

    public Double getTotalArea() { return this.totalArea; }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public Task getTask() {
        return this.task;
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public int getTempWorkerCount() { return this.tempWorkerCount; }

    public boolean isPositionInVineyard() {
        return this.isPositionInVineyard;
    }

    public void setPositionInVineyard(boolean positionInVineyard) {
        this.isPositionInVineyard = positionInVineyard;
    }

    public Boolean getPaused() {
        return this.isPaused;
    }

    public void setPaused(Boolean paused) {
        this.isPaused = paused;
    }

    public Boolean getFinished() {
        return this.isFinished;
    }

    public void setFinished(Boolean finished) {
        this.isFinished = finished;
    }

    public List<PointOfInterest> getPois() {
        return this.pois;
    }

    public void setPois(List<PointOfInterest> poiList) {
        this.pois = poiList;
        // The true flag is passed as-is to listeners of TaskAttributesChanged.
        EventBus.getDefault().post(new TaskAttributesChanged(this, true));
    }

    /**
     * A null filter returns the cached list itself, not a copy; any other filter returns a new
     * list of the entries equal to it, so the result holds only repeats of that one label.
     */
    public List<String> getBeacons(String beaconFilter) {

        if (beaconFilter == null && this.allBeaconsList != null) {
            return this.allBeaconsList;
        } else {
            List<String> filteredBeaconList = new ArrayList<>();

            for (String beacon : this.allBeaconsList) {
                if (beacon.equals(beaconFilter)) {
                    filteredBeaconList.add(beacon);
                }
            }

            return filteredBeaconList;
        }
    }

    //sorting time order. if time is equal, order by alphabet
    @Override
    public int compareTo(BaseTaskExtended taskE) {
        // Earlier deadlines sort first, for example deadlines 1000 and 2000 give -1; equal
        // deadlines fall back to a case-insensitive label comparison, so "apple" and "Apple"
        // compare as 0.
        if (getTask().getDeadlineDate().getTime() == taskE.getTask().getDeadlineDate().getTime()) {
            return (getTask().getLabel().compareToIgnoreCase(taskE.getTask().getLabel()));
        } else if (getTask().getDeadlineDate().getTime() > taskE.getTask().getDeadlineDate().getTime()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Records the new status and posts its change event even when the order is already finished;
     * only the completion check is skipped in that case.
     */
    public synchronized void setVineyardStatus(Integer siteId, UserVineyardStatusEnum status, CommentTypeEnum commentType) {
        postVinyardStatusChangeEvent(siteId, status);
        if (getFinished()) return;
        finishIfAllVineyardsAreFinished(siteId, commentType);
    }

    public void postVinyardStatusChangeEvent(Integer siteId, UserVineyardStatusEnum status) {
        // The old value is read before the put, so a first status for a site is reported with a
        // null previous status.
        VineyardStatusChange vineyardStatusChange = new VineyardStatusChange(vineyardStatusMap.get(siteId), status);
        vineyardStatusMap.put(siteId, status);
        SparseArray<VineyardStatusChange> vineyardStatusChangeMap = new SparseArray<>();
        vineyardStatusChangeMap.put(siteId, vineyardStatusChange);
        EventBus.getDefault().post(new VineyardStatusChangedEvent(vineyardStatusChangeMap));
    }

    public void finishIfAllVineyardsAreFinished(Integer siteId, CommentTypeEnum commentType) {
        // Any site still open for this user stops the check. An empty map passes straight through
        // and marks the order finished.
        for (int i = 0; i < vineyardStatusMap.size(); i++) {
            UserVineyardStatusEnum status = vineyardStatusMap.valueAt(i);
            if (isStatusUnfinishedWithRegardToOtherUsers(status)) return;
        }
        isFinished = true;
        // Sticky, so subscribers that register later still receive the finish, with the site that
        // triggered it attached.
        EventBus.getDefault().postSticky(new OrderFinishedEvent(commentType, getSiteById(siteId)));
    }

    public synchronized void updateVineyardStatus(List<SiteStatusObject> sitesStatus, Set<Integer> siteIdsWithPendingFinish) {
        updateVineyardStatus(sitesStatus, siteIdsWithPendingFinish, true);
    }

    /**
     * casePostEvent is false only when called from the constructor, so seeding the map posts
     * nothing.
     */
    private synchronized void updateVineyardStatus(List<SiteStatusObject> sitesStatus, Set<Integer> siteIdsWithPendingFinish, Boolean casePostEvent) {
        SparseArray<VineyardStatusChange> vineyardStatusChangeMap = new SparseArray<>();
        SiteStatusObject siteStatusTmp;

        Set<Integer> previousVineyardIds = new HashSet<>();
        Set<Integer> updatedVineyardIds = new HashSet<>();

        for (int i = 0; i < vineyardStatusMap.size(); i++) {
            previousVineyardIds.add(vineyardStatusMap.keyAt(i));
        }
        for (int i = 0; i < sitesStatus.size(); i++) {
            siteStatusTmp = sitesStatus.get(i);
            Integer siteId = siteStatusTmp.getId();
            // A site counts as pending only if its id is in siteIdsWithPendingFinish, which
            // overrides any computed status except FINISHED.
            UserVineyardStatusEnum status = calculateVineyardStatus(siteStatusTmp.getUserStatus(), siteIdsWithPendingFinish.contains(siteId));
            updateStatusIfChanged(siteId, status, vineyardStatusChangeMap);
            updatedVineyardIds.add(siteId);
        }
        // Sites that were in the map but are absent from the new list are treated as finished.
        // Example: map {1: NONE, 2: REDO}, list holds only site 1 with own status FINISHED; both
        // sites become FINISHED and both appear in the one event.
        previousVineyardIds.removeAll(updatedVineyardIds);
        for (Integer deletedVineyardIds : previousVineyardIds) {
            updateStatusIfChanged(deletedVineyardIds, UserVineyardStatusEnum.FINISHED, vineyardStatusChangeMap);
        }

        // One combined event carries every changed site; nothing is posted when no status changed.
        if (vineyardStatusChangeMap.size() > 0 && casePostEvent) {
            EventBus.getDefault().post(new VineyardStatusChangedEvent(vineyardStatusChangeMap));
        }
    }

    private void updateStatusIfChanged(Integer siteId, UserVineyardStatusEnum status, SparseArray<VineyardStatusChange> vineyardStatusChangeMap) {
        UserVineyardStatusEnum currentStatus = vineyardStatusMap.get(siteId);
        // Enum constants compare by identity, so a repeated identical status adds no entry to the
        // change map.
        if (currentStatus != status) {
            VineyardStatusChange vineyardStatusChange = new VineyardStatusChange(currentStatus, status);
            vineyardStatusMap.put(siteId, status);
            vineyardStatusChangeMap.put(siteId, vineyardStatusChange);
        }
    }

    /**
     * Starts from the user's own status, with NONE as the fallback passed to valueOf, then looks
     * at the other users' entries for this site.
     */
    private UserVineyardStatusEnum calculateVineyardStatus(List<UserStatusObject> usersStatusPerVineyard, Boolean isFinishPending) {
        UserVineyardStatusEnum result = UserVineyardStatusEnum.valueOf(getOwnStatus(usersStatusPerVineyard), UserVineyardStatusEnum.NONE);
        Task.FinishStrategyEnum finishStrategy = task.getFinishStrategy();
        for (UserStatusObject userStatusObject : usersStatusPerVineyard) {
            // Only other users who have FINISHED count; the user's own entry is skipped by id.
            if (!userId.equals(userStatusObject.getId()) && userStatusObject.getStatus().equals(UserVineyardStatusEnum.FINISHED.getValue())) {
                // A finish by someone else replaces NONE, and also REDO when the strategy is ANY.
                // Example: own REDO, strategy ANY, another user FINISHED gives
                // FINISHED_BY_OTHER_USER, which becomes FINISH_PENDING if the site is pending.
                if (    result == UserVineyardStatusEnum.NONE ||
                        (result == UserVineyardStatusEnum.REDO && finishStrategy == Task.FinishStrategyEnum.ANY)
                    ) {
                    result = UserVineyardStatusEnum.FINISHED_BY_OTHER_USER;
                }
            }
        }
        if (result != UserVineyardStatusEnum.FINISHED && isFinishPending) {
            return UserVineyardStatusEnum.FINISH_PENDING;
        } else {
            return result;
        }
    }

    public void pause(LatLng lastKnownLastLng, LocalFactory localFactory, ContextWrapper contextWrapper, JobManager jobManager) {
        // Marked paused before the BREAK_START comment is written, whereas restart writes
        // BREAK_END first and unpauses afterwards.
        this.setPaused(true);
        // Null when the position lies in none of the cached sites; that null is passed on as the
        // comment's vineyard id.
        Integer vineyardId = getSiteIdWithPositionInside(lastKnownLastLng);
        COMMENT comment = localFactory.createCommentEntry(this.task.getId(), CommentTypeEnum.BREAK_START, null, vineyardId);
        localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), contextWrapper);
        // Queued in the background, so the server status is sent by the job after this method
        // returns.
        jobManager.addJobInBackground(new AddStatusJob(this.task.getId(), null, UserOrderStatus.TriggerEnum.PAUSE.name()));
    }

    public void restart(LatLng lastKnownLastLng, LocalFactory localFactory, ContextWrapper contextWrapper, JobManager jobManager) {
        Integer vineyardId = getSiteIdWithPositionInside(lastKnownLastLng);
        COMMENT comment = localFactory.createCommentEntry(this.task.getId(), CommentTypeEnum.BREAK_END, null, vineyardId);
        localFactory.addComment(Collections.singletonList(comment), comment.getMessage(), contextWrapper);
        this.setPaused(false);
        jobManager.addJobInBackground(new AddStatusJob(this.task.getId(), null, UserOrderStatus.TriggerEnum.START.name()));
    }

    public boolean isSiteUnfinishedWithRegardToOtherUsers(Site site) {
        UserVineyardStatusEnum vineyardStatus = vineyardStatusMap.get(site.getId());
        return isStatusUnfinishedWithRegardToOtherUsers(vineyardStatus);
    }

    private boolean isStatusUnfinishedWithRegardToOtherUsers(UserVineyardStatusEnum vineyardStatus) {
        // FINISHED and FINISH_PENDING always count as done. FINISHED_BY_OTHER_USER counts as done
        // only under the ANY strategy. Any other status, including null for a site missing from
        // the map, stays open.
        return !isFinishedStatus(vineyardStatus)
                && (getTask().getFinishStrategy() != Task.FinishStrategyEnum.ANY
                || vineyardStatus != UserVineyardStatusEnum.FINISHED_BY_OTHER_USER);
    }

    public boolean isSiteFinishedIgnoringOtherUsers(Site site) {
        UserVineyardStatusEnum vineyardStatus = vineyardStatusMap.get(site.getId());
        return isFinishedStatus(vineyardStatus);
    }

    private boolean isFinishedStatus(UserVineyardStatusEnum status) {
        return status == UserVineyardStatusEnum.FINISHED || status == UserVineyardStatusEnum.FINISH_PENDING;
    }

    public SparseArray<UserVineyardStatusEnum> getVineyardStatusMap() {
        // The live map is returned, so callers that change it also change the finish checks and
        // filters.
        return vineyardStatusMap;
    }

    public UserVineyardStatusEnum getVineyardStatus(Integer vineyardId) {
        return vineyardStatusMap.get(vineyardId);
    }

    public synchronized void setFinishedStatusByUserStatus(List<UserStatusObject> usersStatus) {
        // Once finished, the order stays finished; later status lists cannot reopen it.
        if (isFinished) return;
        // A missing own entry yields null, which does not equal the FINISHED value, so the order
        // stays unfinished.
        isFinished = UserOrderStatusEnum.FINISHED.getValue().equals(getOwnStatus(usersStatus));
        if (isFinished) {
            EventBus.getDefault().postSticky(new OrderFinishedEvent(CommentTypeEnum.FINISHED_AUTO));
        } else {
            // Clears any sticky finish event posted earlier, so late subscribers do not see a
            // stale finish.
            EventBus.getDefault().removeStickyEvent(OrderFinishedEvent.class);
        }
    }

    private Integer getOwnStatus(List<UserStatusObject> usersStatus) {
        // The first entry whose id matches userId wins; null means the user has no entry in the
        // list.
        for (UserStatusObject s : usersStatus) {
            if (userId.equals(s.getId())) {
                return s.getStatus();
            }
        }
        return null;
    }

    public void addSeenBeacon(Integer siteId, String beaconId) {
        // The list is a plain list, so the same beacon added twice for a site is stored twice.
        getSeenBeacons(siteId).add(beaconId);
    }

    public boolean isBeaconSeen(String beaconId) {
        for (int a=0;a<this.seenBeacons.size();a++) {
            int key = this.seenBeacons.keyAt(a);
            // Scans every site's list, so a beacon seen at any site counts.
            if (this.seenBeacons.get(key).contains(beaconId)) return true;
        }
        return false;
    }

    public List<String> getSeenBeacons(){
        // Concatenates all sites' lists into a new list; a beacon seen at two sites appears twice.
        List<String> allBeacons = new ArrayList<>();
        for (int a=0;a<this.seenBeacons.size();a++){
            int key = this.seenBeacons.keyAt(a);
            allBeacons.addAll(this.seenBeacons.get(key));
        }
        return allBeacons;
    }

    public List<String> getSeenBeacons(Integer vineyardId){
        // Creates and stores an empty list on first access, so even a read leaves an entry behind
        // for that id.
        if(this.seenBeacons.get(vineyardId)==null) seenBeacons.put(vineyardId, new ArrayList<>());
        return this.seenBeacons.get(vineyardId);
    }

    public void removeSeenBeacons(Integer vineyardId){
        if (this.seenBeacons.get(vineyardId) != null) {
            this.seenBeacons.remove(vineyardId);
        }
    }

    public String getOrderTypeLabel(Resources resources, String packageName) {
        String orderType = "";
        // No type gives an empty label.
        if (this.getTask().getType() != null) {
            // Types without a customer id are looked up as string resources named "order_type_"
            // plus the lowercased label, for example "Pruning" becomes "order_type_pruning"; if no
            // resource exists (id 0), the task description is used instead. Customer types show
            // their raw label.
            if (getTask().getType().getCustomerId() == null) {
                int id = resources.getIdentifier("order_type_" + this.getTask().getType().getLabel()
                        .toLowerCase(), "string", packageName);
                if (id != 0) {
                    orderType = resources.getString(id, "");
                } else {
                    orderType = this.getTask().getDescription();
                }
            } else {
                orderType = this.getTask().getType().getLabel();
            }
        }
        return orderType;
    }


    private void setTaskEquipments(List<Equipment> equipmentList) {
        // Keeps each equipment whose uuid matches an assignment made to this user; an equipment
        // matched by several assignments is added once per match.
        for (OrderAssignedEquipments oae : this.task.getAssignedEquipments()) {
            for (Equipment e : equipmentList) {
                if (oae.getEquipmentUuid().equals(e.getUuid()) && oae.getUserId().equals(this.userId)) {
                    this.equipmentList.add(e);
                }
            }
        }
    }

    public List<Equipment> getEquipmentList() {
        return equipmentList;
    }

    protected abstract List<String> getAllBeacons();

    public abstract List<Site> getSites();
    public abstract void showAdditionalData(ViewGroup linearLayout);
    public abstract String getWineThirdOfSite();
    public abstract String getShowPathString(Application application, SettingsManager settingsManager, JobManager jobManager, LocalFactory localFactory);
    public abstract void addAdditionaldata(SharedPreferences pref, Gson gson);
    public abstract String changeMessageForAdditionalData(Site site, String comment, Application application);
    public abstract List<SitePolygonPoint> getOutlinePointsForSite(Site site);
    public abstract List<BeaconExtended> getBeaconsBySiteId(Integer siteId);

    public Site getSiteById(Integer siteId) {
        // Searches getSites() each time, whereas the position and beacon lookups below use the
        // cached siteList.
        for (Site site : getSites()) if (site.getId().equals(siteId)) return site;
        return null;
    }

    public Integer getSiteIdWithPositionInside(LatLng lastKnownLatLng) {
        for (Site site : this.siteList) {
            // The first site in list order whose outline contains the point wins, so overlapping
            // sites resolve to the earlier one.
            if (Helper.isPositionInSite(lastKnownLatLng, getOutlinePointsForSite(site))) return site.getId();
        }
        return null;
    }

    public void sortSiteList() {
        // Sorts the cached list in place, case-insensitively, with null labels treated as empty
        // strings so they sort first.
        if (task != null && siteList != null) Collections.sort(this.siteList, (siteA, siteB) -> Objects.toString(siteA.getLabel(), "").compareToIgnoreCase(Objects.toString(siteB.getLabel(), "")));
    }

    public Site getSiteByBeaconId(String siteBeaconId) {
        for (Site site : siteList) {
            for (BeaconExtended beacon : getBeaconsBySiteId(site.getId())) {
                // Matches against the beacon label, not its id; the first site holding a matching
                // beacon is returned.
                if (beacon.getLabel().equals(siteBeaconId)) return site;
            }
        }
        return null;
    }

    public List<Site> getUnfinishedSitesRegardingOtherUsers() {
        // Under the ANY strategy, sites finished by another user are dropped from this list.
        return filterSites(this::isSiteUnfinishedWithRegardToOtherUsers);
    }

    public List<Site> getUnfinishedSitesIgnoringOtherUsers() {
        // Drops only FINISHED and FINISH_PENDING sites, whoever finished the others.
        return filterSites(site -> !isSiteFinishedIgnoringOtherUsers(site));
    }

    private List<Site> filterSites(Predicate<Site> predicate) {
        List<Site> unfinishedSites = new ArrayList<>();
        for (Site site : getSites()) if (predicate.apply(site)) unfinishedSites.add(site);
        return unfinishedSites;
    }

    public Site getCurrentSite() {
        return currentSite;
    }

    public void setCurrentSite(Site currentSite) {
        this.currentSite = currentSite;
        // Sticky, so screens created later still learn that the current site changed.
        EventBus.getDefault().postSticky(new VineyardChangedEvent());
    }

    public List<Site> getSiteList() {
        return siteList;
    }

    public void setSiteList(List<Site> siteList) {
        // Replaces only the cached list; totalArea and the status map are left as they are.
        this.siteList = siteList;
    }
}
