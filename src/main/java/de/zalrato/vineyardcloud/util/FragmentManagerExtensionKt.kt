/*
 * Swaps the fragment shown in R.id.container and unwinds the back stack. Both operations are also
 * offered as plain functions that take the FragmentManager as an argument.
 */
@file:JvmName("FragmentManagerExtensionKt")

package de.zalrato.vineyardcloud.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import de.zalrato.vineyardcloud.R

fun FragmentManager.changeFragment(f: Fragment) {
    val transaction = beginTransaction()
    // The class's simple name serves as both tag and back-stack name, so two instances of one
    // class share a tag.
    transaction
            .replace(R.id.container, f, f.javaClass.simpleName)
            .addToBackStack(f.javaClass.simpleName)
            .commit()
}

fun FragmentManager.clearBackStack() {
    if (backStackEntryCount > 0) {
        val first = getBackStackEntryAt(0)
        // Popping the oldest entry inclusively removes every entry; with an empty stack nothing is
        // popped.
        popBackStack(first.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

/** Call forms `changeFragment(fm, f)` and `clearBackStack(fm)` for Kotlin callers. */
@JvmName("changeFragmentIn")
fun changeFragment(fm: FragmentManager, f: Fragment) = fm.changeFragment(f)

@JvmName("clearBackStackOf")
fun clearBackStack(fm: FragmentManager) = fm.clearBackStack()
