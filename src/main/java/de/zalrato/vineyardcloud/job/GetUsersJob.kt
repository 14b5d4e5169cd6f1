/*
 * Fetches all users from the users API and, on success, replaces the locally stored user records
 * with the returned list, then posts a ResponseReceivedEvent and records the update time.
 */
package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const.RESPONSE_HOLDER_TYPE
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.restclient.api.UsersApi
import de.zalrato.vineyardcloud.restclient.model.User
import java.util.ArrayList
import java.util.Date
import org.greenrobot.eventbus.EventBus

class GetUsersJob(title: String) : BaseJob(Params(1).requireNetwork()
    .singleInstanceBy(RESPONSE_HOLDER_TYPE.USERS.name).persist().addTags(RESPONSE_HOLDER_TYPE.USERS.name), title, RESPONSE_HOLDER_TYPE.USERS) {

    override fun onRun() {
        val app = applicationContext as VCApplication
        // All seven arguments are null.
        val response = app.apiClient.createService(UsersApi::class.java).getUsersUsingGET(null,
            null, null, null, null, null, null).execute()
        if (response.isSuccessful) {
            // Unlike the sites job, stored records are cleared on every successful response, so an
            // empty list leaves no users stored.
            deleteExistingRecords(null)
            for (user in response.body() as ArrayList<User>) {
                // Each user is added with its own id as the last argument.
                addRecord(null, user, null, user.id)
            }
            EventBus.getDefault().post(ResponseReceivedEvent(RESPONSE_HOLDER_TYPE.USERS, response))
            app.addLastUpdated(RESPONSE_HOLDER_TYPE.USERS, Date())
        }
        unsuccessfulHandling(response)
    }
}
