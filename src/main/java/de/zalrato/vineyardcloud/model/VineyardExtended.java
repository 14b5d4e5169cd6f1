/*
 * Empty subclass that adds nothing to the REST client vineyard type.
 */
package de.zalrato.vineyardcloud.model;

public class VineyardExtended extends de.zalrato.vineyardcloud.restclient.model.VineyardExtended {
}
