/*
 * Records the user's working time as local ObjectBox entries and queues upload jobs for finished
 * ones. Usually one entry is open at a time, with no end stamp. addTimeLog closes open entries
 * through finishTheUnfinished and then stores a new entry that starts one second later.
 * finishTheUnfinished first books out stale entries of earlier days through autoBookOut, then
 * closes today's open entries and passes each to updateTimeLog, which either queues a
 * PushTimeLogJob or only stores the entry. setCostCenters and setTimeLogSettings fill in the ids
 * and end-of-work-day time that the other methods read; until both have run, the defaults apply
 * and autoBookOut does nothing.
 */
package de.zalrato.vineyardcloud;

import android.content.res.Resources;

import com.birbit.android.jobqueue.JobManager;

import de.zalrato.vineyardcloud.db.TimeLogEntry;
import de.zalrato.vineyardcloud.db.TimeLogEntry_;
import de.zalrato.vineyardcloud.exporter.file.json.JsonFileExporter;
import de.zalrato.vineyardcloud.job.PushTimeLogJob;
import de.zalrato.vineyardcloud.model.ElapsedTime;
import de.zalrato.vineyardcloud.model.TaskExtended;
import de.zalrato.vineyardcloud.model.TimeLogObservable;
import de.zalrato.vineyardcloud.repository.ObjectBox;
import de.zalrato.vineyardcloud.restclient.model.CostCenter;
import de.zalrato.vineyardcloud.restclient.model.Site;
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettingsEffective;
import de.zalrato.vineyardcloud.timelog.TaskTeamTimeHandler;
import de.zalrato.vineyardcloud.util.Helper;
import de.zalrato.vineyardcloud.util.VCMemoryLog;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class TimeLogManager {

    /**
     * These ids start as constants, and setCostCenters replaces them with the server ids matched
     * by label. The unknown id stays -3 until an UNKNOWN cost center arrives, and autoBookOut
     * treats -3 as not configured.
     */
    private int costCenterIdIdle = Const.COST_CENTER_ID_IDLE;
    private int costCenterIdPause = Const.COST_CENTER_ID_PAUSE;
    private int costCenterIdUnknown = -3;

    /**
     * Both values are filled by setTimeLogSettings. An endOfWorkDay of 0 hours and 0 minutes means
     * no end of day is configured, so autoBookOut returns at once.
     */
    private ElapsedTime workingTime = new ElapsedTime(0, 0);
    private ElapsedTime endOfWorkDay = new ElapsedTime(0, 0);

    private final SettingsManager sm;
    private final Resources res;
    private final Box<TimeLogEntry> timeLogBox;
    private final JobManager jobManager;

    /**
     * The box comes from the shared ObjectBox instance, so that store must exist before this
     * manager is built.
     */
    TimeLogManager(final SettingsManager settingsManager, JobManager jobManager, Resources res) {
        this.timeLogBox = ObjectBox.INSTANCE.get().boxFor(TimeLogEntry.class);
        this.sm = settingsManager;
        this.jobManager = jobManager;
        this.res = res;
    }

    /**
     * Returns a new Date on every call, because addTimeLogs calls setTime on the returned objects
     * and a shared instance would be corrupted.
     */
    private static Date getDateInCurrentTimeZone() {
        Calendar calendar = Calendar.getInstance();
        Date d = calendar.getTime();
        return d;
    }

    /**
     * Builds display rows from today's finished entries of the current user. Only entries with a
     * cost center and an end stamp are read, sorted by start, so getGroupingId can unbox the cost
     * center and getTimeLogDuration has both stamps.
     */
    public List<TimeLogObservable> getTimeLogObservableList() {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .notNull(TimeLogEntry_.costCenterId)
                .notNull(TimeLogEntry_.endTimeStamp)
                .greater(TimeLogEntry_.startTimeStamp, Helper.getStartOfDay(getDateInCurrentTimeZone()))
                .order(TimeLogEntry_.startTimeStamp);

        List<TimeLogEntry> timeLogs = builder.build().find();

        List<TimeLogObservable> result = new ArrayList<>();

        long currentMillisSum = 0;
        String currentLabel = "";
        int currentGroupId = 0;
        boolean first = true;

        // Neighbouring entries with the same grouping id merge into one row under the latest
        // title. Example: order 7 for 10 min, then order 7 for 5 min, then pause gives rows of 15
        // min and the pause length. The first entry never closes a row.
        for (TimeLogEntry log : timeLogs) {
            if (!first) {
                if (currentGroupId != getGroupingId(log)) {
                    result.add(new TimeLogObservable(currentLabel, currentMillisSum));
                    currentMillisSum = 0;
                }
            }
            currentMillisSum += getTimeLogDuration(log);
            currentLabel = log.getOrderTitle();
            currentGroupId = getGroupingId(log);
            first = false;
        }
        // An empty query gives an empty list. A last group whose entries add up to zero
        // milliseconds is also dropped.
        if (currentMillisSum > 0) {
            result.add(new TimeLogObservable(currentLabel, currentMillisSum));
        }

        return result;
    }

    /**
     * Groups by order id when the entry has one, otherwise by cost center id. Pause and idle
     * entries have their order id cleared in addTimeLog, so they group by their cost center.
     */
    private int getGroupingId(TimeLogEntry log) {
        if (log.getOrderId() == null) {
            return log.getCostCenterId();
        } else {
            return log.getOrderId();
        }
    }

    /**
     * Length in milliseconds. Both stamps must be non-null, or unboxing throws.
     */
    private long getTimeLogDuration(TimeLogEntry log) {
        return log.getEndTimeStamp().getTime() - log.getStartTimeStamp().getTime();
    }

    /**
     * Temporary workers record no time at all. Everyone else gets an entry that starts now; see
     * the private overload.
     */
    public void addTimeLog(final Integer previousCostCenterId, final Integer costCenterId, final Integer siteId,
                           final boolean finishPreviousCostCenter, TaskExtended task) {
        if (sm.getUserInfo().isTemporaryWorker()) {
            return;
        }

        addTimeLog(previousCostCenterId, costCenterId, siteId, getDateInCurrentTimeZone(),
                finishPreviousCostCenter,
                task);
    }

    /**
     * Entries read here have synced false and no error. Each one is queued again by updateTimeLog
     * when it has an end, a start, and a cost center other than the pause and idle constants;
     * otherwise it is only stored again.
     */
    public void resendTimeLogsNotSynced() {
        final List<TimeLogEntry> timeLogs = getTimeLogsInSyncingState();
        for (TimeLogEntry timeLogEntry : timeLogs) {
            updateTimeLog(timeLogEntry);
        }
    }

    public ArrayList<TimeLogEntry> getTimeLogsForUser() {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .order(TimeLogEntry_.startTimeStamp);

        return new ArrayList<>(builder.build().find());
    }

    /**
     * Entries with an upload started but not finished and no error recorded.
     */
    public ArrayList<TimeLogEntry> getTimeLogsInSyncingState() {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .equal(TimeLogEntry_.syncing, true)
                .equal(TimeLogEntry_.synced, false)
                .equal(TimeLogEntry_.hasError, false)
                .order(TimeLogEntry_.startTimeStamp);

        return new ArrayList<>(builder.build().find());
    }

    /**
     * Same as the syncing query, but only entries whose upload has recorded an error.
     */
    public ArrayList<TimeLogEntry> getTimeLogsInErrorState() {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .equal(TimeLogEntry_.syncing, true)
                .equal(TimeLogEntry_.synced, false)
                .equal(TimeLogEntry_.hasError, true)
                .order(TimeLogEntry_.startTimeStamp);

        return new ArrayList<>(builder.build().find());
    }

    /**
     * Syncing entries come first, then error entries, each in start order. The set keeps that
     * order and skips an entry equal to one already added.
     */
    public ArrayList<TimeLogEntry> getTimeLogsInSyncingOrArrayState() {
        final ArrayList<TimeLogEntry> timeLogsInSyncingState = getTimeLogsInSyncingState();
        final ArrayList<TimeLogEntry> timeLogsInErrorState = getTimeLogsInErrorState();

        Set<TimeLogEntry> timeLogEntriesSet = new LinkedHashSet<>(timeLogsInSyncingState);
        timeLogEntriesSet.addAll(timeLogsInErrorState);

        return new ArrayList<>(timeLogEntriesSet);
    }

    /**
     * Writes the given entries through JsonFileExporter under the name "timelog".
     */
    public void exportTimeLogs(ArrayList<TimeLogEntry> list) {
        JsonFileExporter exporter = new JsonFileExporter("timelog", list);
        exporter.write();
    }

    /**
     * Nothing is stored while the user id is 0. When finishPreviousCostCenter is true, open
     * entries end at startTime, and the new entry starts one second later so the two do not
     * overlap. For example, a close at 10:00:00 gives a new start of 10:00:01.
     */
    private void addTimeLog(final Integer previousCostCenterId, final Integer costCenterId, final Integer siteId,
                            final Date startTime,
                            final boolean finishPreviousCostCenter,
                            TaskExtended task) {

        if (sm.getUserId() != 0) {
            VCMemoryLog.getInstance().i(Helper.getLogTag(TimeLogManager.class, "addTimeLog"),
                    "add '" + "addTimeLog" + "'" + " to local db: "
                            + "previous costcenterId:  " + previousCostCenterId + " current costcenterId: " + costCenterId + " previous siteId: " + siteId
                            + " - startTime" + startTime
            );

            if (finishPreviousCostCenter) {
                finishTheUnfinished(previousCostCenterId, siteId, startTime);
            }

            final Date moved = addOneSecondToDate(startTime);

            final TimeLogEntry timeLogEntry = new TimeLogEntry();
            timeLogEntry.setUserId(sm.getUserId());
            timeLogEntry.setStartTimeStamp(moved);
            timeLogEntry.setSynced(false);

            // Order title and id come from the task. A null task leaves both unset.
            if (task != null) {
                timeLogEntry.setOrderTitle(task.getTask().getLabel());
                timeLogEntry.setOrderId(task.getTask().getId());
            }

            // Pause and idle are compared with the current field values, which setCostCenters may
            // have replaced. They force a fixed title and clear the order id. A null costCenterId
            // leaves the entry without a cost center; finishTheUnfinished later sets one from its
            // previousCostCenterId.
            if (costCenterId != null) {
                timeLogEntry.setCostCenterId(costCenterId);

                if (costCenterId.equals(costCenterIdPause)) {
                    timeLogEntry.setOrderTitle("PAUSE");
                    timeLogEntry.setOrderId(null);
                } else if (costCenterId.equals(costCenterIdIdle)) {
                    timeLogEntry.setOrderTitle("LEERLAUF");
                    timeLogEntry.setOrderId(null);
                }
            }
            timeLogBox.put(timeLogEntry);
        }
    }

    /**
     * Works on a Calendar, so the Date passed in is not modified and a new Date is returned.
     */
    private Date addOneSecondToDate(Date startTime) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startTime);
        calendar.add(Calendar.SECOND, 1);
        startTime = calendar.getTime();
        return startTime;
    }

    /**
     * Splits the time since the first open entry began evenly across the assigned sites. Example:
     * open since 09:00, now 10:00, three sites gives a span of 20 minutes. Entries are closed at
     * 09:20, 09:40 and 10:00, each with its site's cost center and site id, and a new entry opens
     * one second after each close. An empty site collection or no open entry changes nothing.
     */
    public void addTimeLogs(final Collection<Site> assignedSites, final boolean selectedNone, TaskExtended task) {
        if (assignedSites.isEmpty()) {
            return;
        }

        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .isNull(TimeLogEntry_.endTimeStamp);

        final TimeLogEntry tle = builder.build().findFirst();
        if (tle == null) {
            return;
        }

        long currentTime = tle.getStartTimeStamp().getTime();
        long span = Math.round((getDateInCurrentTimeZone().getTime() - currentTime) / assignedSites.size());

        // too little time per site to split the open entry
        if (span < 1000) {
            // When the span is under a second, the open entry is closed now under the unknown cost
            // center. A new entry follows only if a site was selected.
            if (selectedNone) {
                finishTheUnfinished(getCostCenterIdUnknown(), null, getDateInCurrentTimeZone());
            } else {
                addTimeLog(getCostCenterIdUnknown(), null, null, getDateInCurrentTimeZone(), true, task);
            }
        } else {
            int count = 0;
            for (Site assignedSite : assignedSites) {
                final Date startTime = getDateInCurrentTimeZone();
                currentTime = currentTime + span;
                startTime.setTime(currentTime);
                // Each call closes the entry opened in the previous pass, because
                // finishTheUnfinished closes every open entry of today. Each call also runs
                // autoBookOut again.
                finishTheUnfinished(getCostCenterIdForSite(assignedSite), assignedSite.getId(), startTime);
                count++;
                // With selectedNone, no entry is opened after the last site, so tracking stops at
                // the final close.
                if (!selectedNone || count < assignedSites.size()) {
                    final Date newStartTime = getDateInCurrentTimeZone();
                    newStartTime.setTime(currentTime);
                    addTimeLog(null, null, null, newStartTime, false, task);
                }
            }
        }
    }

    /**
     * Closes today's entries that are still open or have no cost center. Open entries get endTime.
     * Entries that already have an end keep it and only receive the site and, when given, the cost
     * center.
     */
    private void finishTheUnfinished(final Integer previousCostCenterId, final Integer siteId, final Date endTime) {

        // book out open entries of previous days first
        autoBookOut();

        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .greater(TimeLogEntry_.startTimeStamp, Helper.getStartOfDay(getDateInCurrentTimeZone()))
                .isNull(TimeLogEntry_.endTimeStamp)
                .or()
                .isNull(TimeLogEntry_.costCenterId)
                .order(TimeLogEntry_.startTimeStamp);

        for (TimeLogEntry timeLogEntry : builder.build().find()) {
            if (timeLogEntry.getEndTimeStamp() == null) {
                timeLogEntry.setEndTimeStamp(endTime);
            }

            // The site id is always overwritten, so a null siteId clears any site already stored.
            timeLogEntry.setSiteId(siteId);

            if (previousCostCenterId != null) {
                timeLogEntry.setCostCenterId(previousCostCenterId);
            }

            // Entries of one second or less are deleted instead of kept. For example, a start of
            // 10:00:01.000 and an end of 10:00:01.800 gives 800 ms, so the entry is removed.
            if (getTimeLogDuration(timeLogEntry) > 1000L) {
                updateTimeLog(timeLogEntry);
            } else {
                timeLogBox.remove(timeLogEntry);
            }
        }
    }

    /**
     * Same as the private overload, with the current time as the end.
     */
    public void finishTheUnfinished(Integer previousCostCenterId, Integer siteId) {
        finishTheUnfinished(previousCostCenterId, siteId, getDateInCurrentTimeZone());
    }

    /**
     * Closes the oldest open pause entry of this user and deletes any further open pause entries.
     * It then opens a new entry at the same moment, shifted by one second in addTimeLog.
     */
    public void endPause(TaskExtended task) {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .equal(TimeLogEntry_.costCenterId, getCostCenterIdPause())
                .isNull(TimeLogEntry_.endTimeStamp)
                .order(TimeLogEntry_.startTimeStamp);

        final Date currentTime = getDateInCurrentTimeZone();

        List<TimeLogEntry> list = builder.build().find();
        if (!list.isEmpty()) {
            TimeLogEntry te = list.remove(0);
            // A pause shorter than one second is stretched to end one second later. Example: a
            // start at 12:00:00.500 and now at 12:00:01.000 gives 500 ms, so the end becomes
            // 12:00:02.000. The new entry then starts from this shifted time.
            if (currentTime.getTime() - te.getStartTimeStamp().getTime() < 1000) {
                currentTime.setTime(currentTime.getTime() + 1000);
            }
            te.setEndTimeStamp(currentTime);
            updateTimeLog(te);
            timeLogBox.remove(list);
        }

        // Without a task, the new entry is idle. With a task, it opens without a cost center until
        // the next close assigns one. finishPreviousCostCenter is false here, so the first
        // argument has no effect.
        addTimeLog(task == null ? getCostCenterIdIdle() : null,
                task == null ? getCostCenterIdIdle() : null,
                null, currentTime, false, task);
    }

    /**
     * An entry is uploaded only when it is finished, not synced, and its cost center differs from
     * the Const pause and idle ids. The comparison uses the Const ids, not the fields that
     * setCostCenters replaces. Any other entry is only stored.
     */
    private void updateTimeLog(final TimeLogEntry timeLogEntry) {
        //check if end stamp is set
        if (timeLogEntry.getEndTimeStamp() != null && timeLogEntry.getCostCenterId() != null
                && !timeLogEntry.getCostCenterId().equals(Const.COST_CENTER_ID_PAUSE)
                && !timeLogEntry.getCostCenterId().equals(Const.COST_CENTER_ID_IDLE)
                && timeLogEntry.getStartTimeStamp() != null && !timeLogEntry.getSynced()) {
            timeLogEntry.setSyncing(true);
            // Stored before the job is queued and not written again: the job reads the entry by id on
            // its own thread, and must neither send an older copy nor have its synced flag overwritten.
            timeLogBox.put(timeLogEntry);
            // TaskTeamTimeHandler produces the list of entry ids the job pushes. The job title is
            // a string resource built from the order title and the formatted start time.
            final List<Long> list = TaskTeamTimeHandler.INSTANCE.handle(timeLogEntry);
            jobManager.addJobInBackground(new PushTimeLogJob(list, res.getString(R.string.time_log_job_title_x, timeLogEntry.getOrderTitle(), DateFormat.getDateTimeInstance().format(timeLogEntry.getStartTimeStamp()))));
            return;
        }
        timeLogBox.put(timeLogEntry);
    }

    /**
     * Adds up the millisecond totals of the given rows, normally those from
     * getTimeLogObservableList, and converts the sum with Helper.getElapsedTime. An empty list
     * gives zero.
     */
    public ElapsedTime getOverallTime(List<TimeLogObservable> list) {
        long millis = 0;
        for (TimeLogObservable tlo : list) {
            millis += tlo.getOriginalMillis();
        }
        return Helper.getElapsedTime(millis);
    }

    /**
     * Matches cost centers by exact label, and a null label throws in the string switch. For PAUSE
     * and IDLE, stored entries of every user that still carry the Const id are rewritten to the
     * server id and passed through updateTimeLog. Once their id no longer equals the Const id,
     * finished unsynced ones are queued for upload. UNKNOWN only sets the id, which allows
     * autoBookOut to run.
     */
    public void setCostCenters(List<CostCenter> costCenterList) {
        for (final CostCenter costCenter : costCenterList) {
            switch (costCenter.getLabel()) {
                case "PAUSE":
                    costCenterIdPause = costCenter.getId();
                    final QueryBuilder<TimeLogEntry> builderPause = timeLogBox.query();
                    builderPause.equal(TimeLogEntry_.costCenterId, Const.COST_CENTER_ID_PAUSE);
                    final List<TimeLogEntry> list1 = builderPause.build().find();
                    for (TimeLogEntry timeLogEntry : list1) {
                        timeLogEntry.setCostCenterId(costCenterIdPause);
                        updateTimeLog(timeLogEntry);
                    }
                    break;
                case "IDLE":
                    costCenterIdIdle = costCenter.getId();
                    final QueryBuilder<TimeLogEntry> builderIdle = timeLogBox.query();
                    builderIdle.equal(TimeLogEntry_.costCenterId, Const.COST_CENTER_ID_IDLE);
                    final List<TimeLogEntry> list = builderIdle.build().find();
                    for (TimeLogEntry timeLogEntry : list) {
                        timeLogEntry.setCostCenterId(costCenterIdIdle);
                        updateTimeLog(timeLogEntry);
                    }
                    break;
                case "UNKNOWN":
                    costCenterIdUnknown = costCenter.getId();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Deletes every entry of this user that started before today and is not in syncing state.
     */
    private void cleanup() {
        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .equal(TimeLogEntry_.syncing, false)
                .less(TimeLogEntry_.startTimeStamp, Helper.getStartOfDay(getDateInCurrentTimeZone()));

        List<TimeLogEntry> list = builder.build().find();
        timeLogBox.remove(list);
    }

    /**
     * Ends open entries from earlier days at the configured end of work day on their own start
     * day. Example: with an end of 17:30, an entry opened yesterday at 08:15 gets an end of
     * yesterday 17:30:00.000. An entry opened yesterday at 18:00 is skipped.
     */
    private void autoBookOut() {
        //if the end of the work day is not configured do not do anything.
        if ((endOfWorkDay.getHours() == 0 && endOfWorkDay.getMinutes() == 0) || getCostCenterIdUnknown() == -3) return;

        QueryBuilder<TimeLogEntry> builder = timeLogBox.query();
        builder.equal(TimeLogEntry_.userId, sm.getUserId())
                .less(TimeLogEntry_.startTimeStamp, Helper.getStartOfDay(getDateInCurrentTimeZone()))
                .isNull(TimeLogEntry_.endTimeStamp);

        final List<TimeLogEntry> list = builder.build().find();
        if (list.size() > 0) {
            final Calendar calendar = Calendar.getInstance();
            for (TimeLogEntry timeLogEntry : list) {
                calendar.setTime(timeLogEntry.getStartTimeStamp());
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MINUTE, (int) endOfWorkDay.getMinutes());
                calendar.set(Calendar.HOUR_OF_DAY, (int) endOfWorkDay.getHours());
                final Date eowd = calendar.getTime();

                //don't book out on unfinished old entries that started after the work-Day
                if (timeLogEntry.getStartTimeStamp().after(eowd)) {
                    continue;
                }

                timeLogEntry.setEndTimeStamp(eowd);

                // An entry with no cost center is booked out under the unknown id, so the upload
                // always carries a cost center.
                if (timeLogEntry.getCostCenterId() == null) {
                    timeLogEntry.setCostCenterId(getCostCenterIdUnknown());
                }

                VCMemoryLog.getInstance().i(Helper.getLogTag(TimeLogManager.class, "autoBookOut"),
                        "send entry to autologout " + timeLogEntry.getCostCenterId() + " " + timeLogEntry.getEndTimeStamp());
                // Marked synced and syncing before the job is queued directly, without
                // updateTimeLog. The syncing and error queries require synced false, so
                // resendTimeLogsNotSynced never picks these entries up.
                timeLogEntry.setSynced(true);
                timeLogEntry.setSyncing(true);
                timeLogBox.put(timeLogEntry);
                List<Long> uploadsList = TaskTeamTimeHandler.INSTANCE.handle(timeLogEntry);
                jobManager.addJobInBackground(new PushTimeLogJob(uploadsList, res.getString(R.string.time_log_job_title_x, timeLogEntry.getOrderTitle(), DateFormat.getDateTimeInstance().format(timeLogEntry.getStartTimeStamp()))));

            }
            // Cleanup runs only when stale open entries existed, and then removes entries from
            // earlier days that are not in syncing state.
            cleanup();
        }
    }

    /**
     * A site without a cost center falls back to the unknown id, which is -3 until setCostCenters
     * sees an UNKNOWN label.
     */
    public int getCostCenterIdForSite(Site assignedSite) {
        if (assignedSite.getCostCenterId() == null) {
            return costCenterIdUnknown;
        } else {
            return assignedSite.getCostCenterId();
        }
    }

    private void setEndOfWorkDay(ElapsedTime endOfWorkDay) {
        this.endOfWorkDay = endOfWorkDay;
    }

    public int getCostCenterIdIdle() {
        return costCenterIdIdle;
    }

    public int getCostCenterIdPause() {
        return costCenterIdPause;
    }

    private int getCostCenterIdUnknown() {
        return costCenterIdUnknown;
    }

    /**
     * Expects the end time as "hours:minutes"; fewer than two parts or non-numeric parts throw,
     * and so does a null working time. The lenient Calendar rolls out-of-range values over:
     * "24:00" reads back as hour 0, minute 0, which autoBookOut treats as not configured.
     */
    public void setTimeLogSettings(TimeTrackingSettingsEffective ttse) {
        final Integer effectiveWorkingTime = ttse.getEffectiveWorkingTime();
        setWorkingTime(Helper.getElapsedTime(TimeUnit.MINUTES.toMillis(effectiveWorkingTime)));
        final String effectiveEndTime = ttse.getEffectiveEndTime();
        final String[] split = effectiveEndTime.split(":");

        Calendar calendar = Calendar.getInstance();
        final Date currentDate = getDateInCurrentTimeZone();
        calendar.setTime(currentDate);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(split[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(split[1]));
        setEndOfWorkDay(new ElapsedTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
    }

    public ElapsedTime getWorkingTime() {
        return workingTime;
    }

    private void setWorkingTime(ElapsedTime elapsedTime) {
        this.workingTime = elapsedTime;
    }
}
