/*
 * Builds a search screen with one search card, four meal-time cards and five category rows.
 * Tapping any of them asks the hosting HomeActivity to open a search with a fixed code string.
 * onCreateView inflates the layout, binds each click handler by method reference and adds the
 * category rows one at a time. The meal-time cards depend on the first entry of
 * HomeActivity.recipeList, so that list must be non-empty before the view is created.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.dilstudio.cabbagerecipes.HomeActivity
import com.dilstudio.cabbagerecipes.R

class SearchCategoryFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with a null parent, so no container supplies layout params for the root; the
        // fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_search_category, null)

        rootView.findViewById<CardView>(R.id.searchButton).setOnClickListener(::onSearchClick)
        rootView.findViewById<CardView>(R.id.breakfastButton).setOnClickListener(::onBreakfastClick)
        rootView.findViewById<CardView>(R.id.lunchButton).setOnClickListener(::onLunchClick)
        rootView.findViewById<CardView>(R.id.dinnerButton).setOnClickListener(::onDinnerClick)
        rootView.findViewById<CardView>(R.id.supperButton).setOnClickListener(::onSupperClick)

        val recipes = HomeActivity.recipeList

        // Only the first recipe is checked. A mealTime whose text is 100 (three characters) keeps
        // all four buttons, while text of two characters or fewer hides them. An empty list throws
        // IndexOutOfBoundsException here.
        if (recipes[0].mealTime.toString().length < 3) {
            // Meal-time buttons are hidden when the first recipe has no meal-time code
            rootView.findViewById<CardView>(R.id.breakfastButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.lunchButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.dinnerButton).visibility = View.GONE
            rootView.findViewById<CardView>(R.id.supperButton).visibility = View.GONE
        }

        val categoryLayout = rootView.findViewById<LinearLayout>(R.id.categoryLayout)

        // Builds one row per index, 0 to 4. Each row's index matches the code its click handler
        // sends.
        for (categoryNum in 0..4) {

            // A fresh row is inflated on each pass, and addView gives it default layout params
            // from categoryLayout.
            val categoryLayoutInside = View.inflate(requireContext(), R.layout.item_search_category, null)
            val categoryText = categoryLayoutInside.findViewById<TextView>(R.id.categoryName)

            // The when has no else branch, so each of the five indices in the loop range must keep
            // its own case, or that row is added with no label and no listener.
            when (categoryNum) {
                0 -> {
                    categoryText.text = getString(R.string.textCategory1)
                    categoryText.setOnClickListener(::onCategory1Click)
                }
                1 -> {
                    categoryText.text = getString(R.string.textCategory2)
                    categoryText.setOnClickListener(::onCategory2Click)
                }
                2 -> {
                    categoryText.text = getString(R.string.textCategory3)
                    categoryText.setOnClickListener(::onCategory3Click)
                }
                3 -> {
                    categoryText.text = getString(R.string.textCategory4)
                    categoryText.setOnClickListener(::onCategory4Click)

                }
                4 -> {
                    categoryText.text = getString(R.string.textCategory5)
                    categoryText.setOnClickListener(::onCategory5Click)
                }
            }

            // Alternating stripes: rows 0, 2 and 4 get the grey background, and rows 1 and 3 keep
            // the default.
            if (categoryNum % 2 == 0) categoryLayoutInside.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.greyBack))
            categoryLayout.addView(categoryLayoutInside)

        }

        return rootView
    }

    /**
     * Each handler ignores the clicked view and casts activity to HomeActivity. The cast fails if
     * the fragment is detached or hosted by another activity.
     */
    private fun onSearchClick(view: View) {
        (activity as HomeActivity).openSearch("")
    }

    private fun onBreakfastClick(view: View) {
        (activity as HomeActivity).openSearch("100")
    }

    private fun onLunchClick(view: View) {
        (activity as HomeActivity).openSearch("102")
    }

    private fun onDinnerClick(view: View) {
        (activity as HomeActivity).openSearch("103")
    }

    /**
     * Supper sends 101, between breakfast's 100 and lunch's 102, so the codes do not follow the
     * on-screen order.
     */
    private fun onSupperClick(view: View) {
        (activity as HomeActivity).openSearch("101")
    }

    /**
     * Category handlers send the zero-based row index: the first row sends 0 and the fifth sends
     * 4.
     */
    private fun onCategory1Click(view: View) {
        (activity as HomeActivity).openSearch("0")
    }

    private fun onCategory2Click(view: View) {
        (activity as HomeActivity).openSearch("1")
    }

    private fun onCategory3Click(view: View) {
        (activity as HomeActivity).openSearch("2")
    }

    private fun onCategory4Click(view: View) {
        (activity as HomeActivity).openSearch("3")
    }

    private fun onCategory5Click(view: View) {
        (activity as HomeActivity).openSearch("4")
    }


}
