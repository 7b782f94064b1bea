/*
 * Checks the database helper under Robolectric: it writes categories and items, reads them back by
 * id, by category and in grid order, then updates and deletes them. JUnit makes a new instance for
 * each test, so the fields create Food and Play again before every test.
 */
package com.drasalio.phoicebox

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {
    private val db = databaseHelper()
    private val food = db.newType("Food")
    private val play = db.newType("Play")

    @Test
    fun storesCategoriesAndItemsAndReadsThemBack() {
        val apple = db.newItem(food, "apple", "/sounds/apple.3gp")

        assertEquals(listOf("Food", "Play"), db.getAllTypes().map { it.name })
        assertEquals("Food", db.getNameForType(food.id))
        val stored = db.getItemById(apple.id)!!
        assertEquals(listOf("apple", food.id, "/sounds/apple.3gp", null), listOf(stored.text, stored.typeId, stored.audio, stored.image))
        assertEquals(listOf(apple.id), db.getItemsByTypeOrdered(food).map { it.id })
        assertEquals(emptyList<Int>(), db.getItemsByTypeOrdered(play).map { it.id })
    }

    @Test
    fun aNewItemGoesAfterTheLastOfItsOwnPage() {
        // Grid order counts per page: Food gets 0 and then 1, while Play starts again at 0.
        assertEquals(0, db.newItem(food, "apple").orderInGrid)
        assertEquals(1, db.newItem(food, "bread").orderInGrid)
        assertEquals(0, db.newItem(play, "ball").orderInGrid)
        val cake = db.newItem(food, "cake").also { it.orderInGrid = 7 }
        db.updateItem(cake)
        // Food now holds orders 0, 1 and 7, so the next item gets 8, one past the largest, and not
        // the count of 3.
        assertEquals(8, db.newItem(food, "dates").orderInGrid)
    }

    @Test
    fun pagesFollowTheOrderStoredByUpdateAllItem() {
        val items = listOf("apple", "bread", "cake").map { db.newItem(food, it) }
        // Stores the orders 2, 1 and 0, so reading the page in ascending order gives cake, bread,
        // apple.
        items.forEachIndexed { index, item -> item.orderInGrid = 2 - index }
        db.updateAllItem(items)
        assertEquals(listOf("cake", "bread", "apple"), db.getItemsByTypeOrdered(food).map { it.text })
    }

    @Test
    fun updatesAndDeletesItems() {
        val apple = db.newItem(food, "apple", "/sounds/apple.3gp")
        apple.text = "pear"
        // Setting audio to null must clear the stored sound, not keep the old path.
        apple.audio = null
        apple.image = "file:///pear.jpg"
        db.updateItem(apple)
        val stored = db.getItemById(apple.id)!!
        assertEquals(listOf("pear", null, "file:///pear.jpg"), listOf(stored.text, stored.audio, stored.image))

        db.deleteItem(apple)
        assertNull(db.getItemById(apple.id))
        assertEquals(emptyList<Int>(), db.getItemsByTypeOrdered(food).map { it.id })
    }

    @Test
    fun renamesAndDeletesCategories() {
        food.name = "Meals"
        db.update(food)
        assertEquals("Meals", db.getNameForType(food.id))
        db.deleteType(play)
        assertEquals(listOf("Meals"), db.getAllTypes().map { it.name })
    }
}
