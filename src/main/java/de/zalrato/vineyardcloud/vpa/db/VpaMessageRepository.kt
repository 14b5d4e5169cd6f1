/*
 * Stores a new VpaMessage in ObjectBox. It copies only the type and body of the given message,
 * sets the timestamp to now and returns the id that put reports.
 */
package de.zalrato.vineyardcloud.vpa.db

import de.zalrato.vineyardcloud.repository.ObjectBox

import io.objectbox.BoxStore

import java.util.Date

import org.koin.core.KoinComponent

object VpaMessageRepository: KoinComponent {
    private val boxStore: BoxStore = ObjectBox.get()

    fun saveVpaMessage(message: VpaMessage): Long {
        val box = boxStore.boxFor(VpaMessage::class.java)
        val vpaMessage = VpaMessage().apply {
            timestamp = Date()
            messageType = message.messageType
            messageBody = message.messageBody
        }
        return box.put(vpaMessage)
    }
}
