package de.zalrato.vineyardcloud.adapter

/**
 * This module-wide list of site IDs is shared across all adapter instances.
 */
internal val redoSiteIds = ArrayList<Int>()
