/*
 * Holds a recipe name with its integer meal-time and category codes.
 */
package com.dilstudio.cabbagerecipes

class Recipe(val name: String, val mealTime: Int, val category: Int)
