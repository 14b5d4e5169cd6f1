/*
 * Orders fertilization order articles by the id of their article's type, ascending, using the ids'
 * natural compareTo.
 */
package de.zalrato.vineyardcloud.comparator

import de.zalrato.vineyardcloud.restclient.model.FertilizationOrderDataArticle

import java.util.Comparator

class FertilizationTypeComparator : Comparator<FertilizationOrderDataArticle> {
    override fun compare(fertilizationOrderDataArticle: FertilizationOrderDataArticle, t1: FertilizationOrderDataArticle): Int {
        val id1 = fertilizationOrderDataArticle.article.type.id
        val id2 = t1.article.type.id
        // Equal type ids give 0, so a stable sort keeps such articles in their original order.
        return id1.compareTo(id2)
    }
}
