/*
 * Navigation helpers. setNavGraph puts the shared activity_nav layout on an activity and installs
 * a graph on its NavHostFragment, optionally with another start destination and start arguments.
 * directions wraps an action id and argument pairs as NavDirections.
 */
package com.vallatro.proorder.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.vallatro.proorder.R

fun AppCompatActivity.setNavGraph(graph: Int, args: Bundle?, start: Int = 0): NavController {
    setContentView(R.layout.activity_nav)
    val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    val navGraph = navController.navInflater.inflate(graph)
    // A start of 0 keeps the graph's own start; any other value must be set before setGraph so
    // that the first screen comes from it.
    if (start != 0) navGraph.setStartDestination(start)
    navController.setGraph(navGraph, args)
    return navController
}

fun directions(id: Int, vararg args: Pair<String, Any?>) = object : NavDirections {
    override val actionId = id
    // bundleOf throws for value types that a Bundle cannot hold, so each argument must be a
    // bundle-compatible type.
    override val arguments = bundleOf(*args)
}
