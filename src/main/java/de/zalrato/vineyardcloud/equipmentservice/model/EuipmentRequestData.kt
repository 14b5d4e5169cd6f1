/*
 * Declares an empty class with no properties or methods.
 */
package de.zalrato.vineyardcloud.equipmentservice.model

class EuipmentRequestData
