/*
 * Uploads stored time-log entries, looked up by their ObjectBox ids, in a single request and
 * records the result on each entry. Every entry is converted to the API model with the device's
 * default time zone. The whole batch then goes out in one POST. A successful response marks every
 * entry as synced. An unsuccessful one flags every entry with an error and the HTTP status code.
 */
package de.zalrato.vineyardcloud.job

import android.util.Log

import com.birbit.android.jobqueue.Params

import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.db.TimeLogEntry
import de.zalrato.vineyardcloud.repository.ObjectBox
import de.zalrato.vineyardcloud.restclient.ApiClient
import de.zalrato.vineyardcloud.restclient.api.TimeLogsApi
import de.zalrato.vineyardcloud.restclient.model.TimeLog
import de.zalrato.vineyardcloud.util.BaseConverter

import java.util.TimeZone

import org.koin.core.KoinComponent
import org.koin.core.inject

class PushTimeLogJob(private val timeLogEntryIds: List<Long>, title: String) : BaseJob(Params(1).requireNetwork().persist().addTags(RESPONSE_HOLDER_TYPE.TIME_LOG.name),
        title,
        RESPONSE_HOLDER_TYPE.TIME_LOG), KoinComponent {
    private val tag = PushTimeLogJob::class.java.simpleName

    override fun onRun() {
        val apiClient: ApiClient by inject()

        val timeLogsApi = apiClient.createService(TimeLogsApi::class.java)
        val timeLogEntries = ObjectBox.get().boxFor(TimeLogEntry::class.java)

        val timeLogs = mutableListOf<TimeLog>()
        val timeLogEntryList = mutableListOf<TimeLogEntry>()

        // Each id is read once, and the loaded entry is kept so its flags can be updated after the
        // request.
        timeLogEntryIds.forEach {
            val entry = timeLogEntries.get(it)
            printLog(entry)
            val timeZone = TimeZone.getDefault().id
            timeLogs.add(BaseConverter.localTimeLogToApi(entry, timeZone))
            timeLogEntryList.add(entry)
        }

        val postTimeLogsUsingPOST = timeLogsApi.pushTimeLogsUsingPOST(timeLogs)
        // If execute throws, the job stops here and no entry is marked in either way.
        val response = postTimeLogsUsingPOST.execute()

        if(response.isSuccessful) {
            timeLogEntryList.forEach {
                // Each entry is read again before the flag is set, so the put writes the latest
                // stored state.
                val entry = timeLogEntries.get(it.id)
                entry.synced = true
                timeLogEntries.put(entry)
            }
        } else {
            timeLogEntryList.forEach {
                val entry = timeLogEntries.get(it.id)
                entry.hasError = true
                // For example, a 500 response stores "500" as the error message.
                entry.errorMessage = response.code().toString()
                timeLogEntries.put(entry)
            }
        }

        unsuccessfulHandling(response)
    }

    /**
     * Logs only ids and the order title for debugging.
     */
    private fun printLog(timeLogEntry: TimeLogEntry) {
        Log.d(tag, "Sending TimeLog for userId " + timeLogEntry.userId
                + " with orderId: " + timeLogEntry.orderId
                + " , orderTitle: " + timeLogEntry.orderTitle)
    }
}
