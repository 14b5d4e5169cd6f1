package de.zalrato.vineyardcloud.job

import com.birbit.android.jobqueue.Params
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.event.NeedAppUpdateEvent
import de.zalrato.vineyardcloud.restclient.api.AppVersionApi
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

/**
 * Minimum app version check. It reuses the ORDER_COMMENT name as its single-instance key and tag, so
 * it shares tag handling with jobs of that type; their keys also hold the order id.
 */
class GetApiVersionJob(title: String) : BaseJob(
    Params(1).requireNetwork().singleInstanceBy(Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT.name).persist()
        .addTags(Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT.name),
    title, Const.RESPONSE_HOLDER_TYPE.ORDER_COMMENT
) {

    override fun onRun() {
        // Splits "7.7.7" into ["7", "7", "7"].
        var thisVersion = "7.7.7".split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
        // development builds skip the minimum version check
        if(thisVersion.last() == "SNAPSHOT" || thisVersion.last() == "RC") return
        var response = (applicationContext as VCApplication).apiClient.createService(AppVersionApi::class.java).getMinAppVersionUsingGET("android").execute()
        if (response.isSuccessful) {
            var newVersion = response.body()!!.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Compares part by part up to the shorter length, and the first part that differs
            // decides. For example, 7.8 against 7.7.7 posts an update event, while 7.6 returns
            // quietly. If all compared parts are equal, nothing happens.
            for(i in 0 until min(newVersion.size, thisVersion.size)) {
                // toInt() throws on a part that isn't a number.
                if (newVersion[i].toInt() < thisVersion[i].toInt()) return
                if (newVersion[i].toInt() > thisVersion[i].toInt()) {
                    EventBus.getDefault().post(NeedAppUpdateEvent())
                    return
                }
            }
        }
    }
}
