package de.zalrato.vineyardcloud.websocket

import com.google.gson.JsonParser

/**
 * This class can parse a message from the GCB into the message type and its payload in form
 * of a string. A message must meet either of the following formats:
 *
 *
 * with m2m password:
 *
 * {"/1.0/_MESSAGE_TYPE_": MESSAGE_PAYLOAD}
 * with MESSAGE_TYPE as string from [MessageType] and MESSAGE_PAYLOAD a valid string
 * with JSON format.
 *
 * or with username and password:
 *
 * [MESSAGE_TYPE]: [MESSAGE_PAYLOAD]
 */
class GcbMessageParser {
    /**
     * - group 1: message type
     * - group 2: message content excluding closing bracket
     */
    private val regexPattern = "^\\{\\\"/\\d\\.\\d/([^\\\"]*)\\\":(.*)\\}$"

    /**
     * Takes an incoming message from the GCB which must have a message type and a payload.
     * @param message a message from the GCB as described on top of this class
     * @return Pair of message type and the payload as string
     * @throws IllegalArgumentException if the message cannot be parsed or the message type is unknown
     */
    fun parse(message: String): Pair<MessageType, String> {
        // The regex is rebuilt on every call; the pattern is anchored, so the whole message must
        // match, including the closing brace.
        val matchResult = Regex(regexPattern).matchEntire(message)
            ?: throw IllegalArgumentException("Cannot parse message: $message")
        // Both groups always participate in a match, so the non-null assertions cannot fail once
        // matchEntire succeeded.
        val typeString = matchResult.groups[1]!!.value
        // Group 2 keeps everything after the colon, leading spaces included, e.g. {"/1.0/current":
        // {"a":1}} gives " {"a":1}".
        val messageContent = matchResult.groups[2]!!.value
        // Lookup is by exact, case-sensitive wire value, not by enum name.
        val messageType = MessageType.values().firstOrNull { it.value == typeString }
            ?: throw IllegalArgumentException("unknown enum value: $typeString")
        return Pair(messageType, messageContent)
    }

    /**
     * Across different services of the GCB, the messages can be sent in two different formats:
     *
     * 1. format: {"/1.0/message_type": message_content }
     * 2. format: message_type: message_content
     *
     * @param message a message from the GCB in one of the two formats
     * @return Pair of message type and message content
     */
    fun parseCurrent(message: String): Pair<MessageType, String> {
        return try {
            parse(message)
        } catch (e: IllegalArgumentException) {
            // Only the first ": " separates type from content; any later ": " stays part of the
            // content in tokens[1].
            val tokens = message.split(": ", limit = 2)
            val typeString = tokens[0]
            val messageType = MessageType.values().firstOrNull { it.value == typeString }
                ?: throw IllegalArgumentException("unknown enum value: $typeString")
            // A message without ": " leaves a single token, so tokens[1] throws
            // IndexOutOfBoundsException, not IllegalArgumentException.
            Pair(messageType, tokens[1])
        }
    }

    fun parseTrunkDiameter(string: String): TrunkDiameter {
        // The JSON value is read as a string; surrounding quotes left inside it are stripped
        // before the enum lookup.
        val value = parseParameters(string).second.removeSurrounding("\"")
        return TrunkDiameter.values().firstOrNull { it.value == value }
            ?: throw IllegalArgumentException("unknown enum value: $value")
    }

    /**
     * @param string the json formatted string
     * @return Pair of parameter type and parameter value
     */
    private fun parseParameters(string: String): Pair<ParameterType, String> {
        // Throws IllegalStateException when the input is valid JSON but not an object.
        val jsonTree = JsonParser().parse(string).asJsonObject
        // Only the plant_type key is ever looked up, so the returned type is always
        // TRUNK_DIAMETER.
        val typeString = ParameterType.TRUNK_DIAMETER.value
        if (!jsonTree.has(typeString))
            throw IllegalArgumentException("Cannot parse parameter type: $string")
        val contentAsString = jsonTree[typeString].asString
        val parameterType = ParameterType.values().firstOrNull { it.value == typeString }
            ?: throw IllegalArgumentException("unknown enum value: $typeString")
        return Pair(parameterType, contentAsString)
    }
}
