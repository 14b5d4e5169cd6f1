/*
 * Holds the article's total and per-hectare buttons, plus per-ingredient buttons in SparseArrays
 * keyed by an integer.
 */
package de.zalrato.vineyardcloud.repository

import android.util.SparseArray
import android.widget.Button

class FertilizationArticleButtonHolder(
    val articleTotal: Button,
    val articlePerHa: Button
) {
    val ingredientTotalMap: SparseArray<Button> = SparseArray()
    val ingredientPerHaMap: SparseArray<Button> = SparseArray()
}
