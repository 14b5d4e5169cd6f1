/*
 * Declares an asynchronous call that returns a session id string for an m2m password.
 */
package de.zalrato.vineyardcloud.websocket

import kotlinx.coroutines.Deferred

interface IRestAuthentication{
    fun getSessionIdAsync(m2mPassword:String): Deferred<String>
}
