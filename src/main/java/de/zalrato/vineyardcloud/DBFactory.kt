/*
 * Opens the greenDAO database named vineyardcloud through its development helper and returns a new
 * session, with SQL logging off; nothing is cached between calls.
 */
package de.zalrato.vineyardcloud

import android.content.Context

import de.zalrato.vineyardcloud.db.DaoMaster
import de.zalrato.vineyardcloud.db.DaoSession

import org.greenrobot.greendao.query.QueryBuilder

/**
 * DatabaseFactory
 * Creates DB Sessions
 */
object DBFactory {

    fun getSession(context: Context): DaoSession {

        val helper = DaoMaster.DevOpenHelper(context, "vineyardcloud", null)
        val db = helper.writableDatabase
        val daoMaster = DaoMaster(db)
        // These flags are static, so they silence every query builder in the process.
        QueryBuilder.LOG_SQL = false
        QueryBuilder.LOG_VALUES = false
        return daoMaster.newSession()
    }


}
