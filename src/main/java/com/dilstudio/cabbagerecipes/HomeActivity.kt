/*
 * Loads the recipe list once from a string-array resource and shows the names of the recipes that
 * a search code matches. onCreate fills the shared list only when it is empty, then sets the
 * layout. openSearch filters that list on every call and writes the matching names, one per line,
 * into the result view.
 */
package com.dilstudio.cabbagerecipes

import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

/**
 * Launcher activity: the search entry screen, with the names that a search finds above it.
 */
class HomeActivity : FragmentActivity() {
    companion object {
        /**
         * Shared by every instance, and it lives for the process; tests assign it directly to
         * replace the data.
         */
        var recipeList = listOf<Recipe>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each entry is "name;mealTime;category". A missing field throws on destructuring, and a
        // non-numeric one throws in toInt.
        if (recipeList.isEmpty()) recipeList = resources.getStringArray(R.array.recipes).map {
            val (name, mealTime, category) = it.split(";")
            Recipe(name, mealTime.toInt(), category.toInt())
        }
        setContentView(R.layout.activity_home)
    }

    // "" finds every recipe, a three-digit code a meal time, a shorter one a category.
    fun openSearch(code: String) {
        val found = recipeList.filter {
            // For example, "12" (length 2) matches a category of 12, while "100" matches a meal
            // time of 100.
            code == "" || code == (if (code.length < 3) it.category else it.mealTime).toString()
        }
        findViewById<TextView>(R.id.searchResult).text = found.joinToString("\n") { it.name }
    }
}
