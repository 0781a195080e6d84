/*
 * Robolectric tests of HomeActivity covering the category rows, the meal buttons and the search
 * results. The activity is built lazily, so a test can assign HomeActivity.recipeList before first
 * use. onCreate then keeps that non-empty list instead of loading resources. found clicks a view
 * and returns the text of the result view.
 */
package com.dilstudio.cabbagerecipes

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Created on first access, so any recipeList assignment made before that is already in place
     * when onCreate runs.
     */
    private val activity by lazy { Robolectric.buildActivity(HomeActivity::class.java).setup().get() }
    private val mealButtons =
        listOf(R.id.breakfastButton, R.id.lunchButton, R.id.dinnerButton, R.id.supperButton)

    @After
    fun resetRecipes() {
        // Emptying the shared list makes the next test's activity load it again from resources.
        HomeActivity.recipeList = listOf()
    }

    private fun rows(): List<View> {
        val layout = activity.findViewById<LinearLayout>(R.id.categoryLayout)
        return List(layout.childCount) { layout.getChildAt(it) }
    }

    private fun found(view: View): String {
        view.performClick()
        return activity.findViewById<TextView>(R.id.searchResult).text.toString()
    }

    @Test
    fun startShowsStripedCategoriesAndMealButtons() {
        assertEquals(listOf("Salads", "Soups", "Main dishes", "Pies", "Pickles"),
            rows().map { (it as TextView).text.toString() })
        val grey = activity.getColor(R.color.greyBack)
        // Rows at even indices have the grey ColorDrawable. The as? cast yields null for the odd
        // rows, which have none.
        assertEquals(listOf(grey, null, grey, null, grey), rows().map { (it.background as? ColorDrawable)?.color })
        for (id in mealButtons) assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
    }

    @Test
    fun shortMealTimeHidesMealButtons() {
        // Assigned before the activity is built, so this three-entry-field recipe with meal time
        // 12 replaces the resource data.
        HomeActivity.recipeList = listOf(Recipe("Cabbage soup", 12, 1))
        for (id in mealButtons) assertEquals(View.GONE, activity.findViewById<View>(id).visibility)
    }

    @Test
    fun searchButtonListsEveryRecipe() {
        assertEquals("Cabbage salad\nCabbage soup\nStuffed cabbage rolls\nCabbage pie\nColeslaw",
            found(activity.findViewById(R.id.searchButton)))
    }

    @Test
    fun lunchButtonListsLunchRecipes() {
        assertEquals("Cabbage salad", found(activity.findViewById(R.id.lunchButton)))
    }

    @Test
    fun categoryRowListsItsRecipes() {
        assertEquals("Cabbage salad\nColeslaw", found(rows()[0]))
        // Assigned after the activity exists, so the assertion needs the row to search the list in
        // place at click time.
        HomeActivity.recipeList = listOf(Recipe("Sauerkraut", 100, 4))
        assertEquals("Sauerkraut", found(rows()[4]))
    }
}
