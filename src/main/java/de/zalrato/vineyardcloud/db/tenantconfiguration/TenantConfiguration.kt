/*
 * Stores tenant settings in ObjectBox by customer id; a null flag means unset, which differs from
 * false.
 */
package de.zalrato.vineyardcloud.db.tenantconfiguration

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Tenant settings kept per customer.
 */
@Entity
class TenantConfiguration(
    @Id
    var id: Long = 0
) {

    var customerId: Long? = null

    var useSteepForPlantProtection: Boolean? = null

}
