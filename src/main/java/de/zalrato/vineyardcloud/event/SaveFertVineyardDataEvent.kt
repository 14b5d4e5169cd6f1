package de.zalrato.vineyardcloud.event

import de.zalrato.vineyardcloud.restclient.model.FertilizationVineyardData

/**
 * Event carrying fertilization vineyard data that should be saved.
 */
class SaveFertVineyardDataEvent(val item: FertilizationVineyardData)
