package de.zalrato.vineyardcloud.adapter

/**
 * Top-level mutable list shared by the whole process; it is not tied to any adapter instance and
 * is not synchronized.
 */
val redoSiteIds = arrayListOf<Int>()
