/*
 * Has no fields, so the class type is the whole message.
 */
package de.zalrato.vineyardcloud.event;

public class UpdateTemporaryWorkersEvent {
}
