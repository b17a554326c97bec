/*
 * Exercises the basket database helper and the account helper under Robolectric. The tests check
 * totals, the pickup discount, per-category positions and counts, and that an account upgrade
 * leaves the table empty but usable. Each test relies on starting from an empty basket, as the
 * first assertion shows.
 */
package com.lorrovo.deliverytakao.SQLBaseHelper;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLBaseHelperTest {
    private final SQLBaseHelper basket = new SQLBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void totalsMultiplyPriceByCount() {
        // An empty basket totals to the string "0".
        assertEquals("0", basket.getAllPriceSum());
        basket.insertData("Чизкейк", "210", "3", "Desert", 0);
        basket.insertData("Моти", "150", "1", "Desert", 1);
        // Line totals are price times count: 210×3 = 630 and 150×1 = 150, so the sum below is 780.
        assertEquals(List.of("630", "150"), basket.getAllPrice());
        assertEquals("780", basket.getAllPriceSum());
    }

    @Test
    public void pickupDiscountIsTwoPercentRoundedDown() {
        basket.insertData("Сет Филадельфия", "1249", "1", "Sets", 0);
        // Two percent of 1249 is 24.98, which floors to 24, leaving 1225.
        assertEquals("1225", basket.getAllPriceSumWithSale());
        // Count "0" makes the set contribute nothing, so only the 49 sauce remains; its 0.98
        // discount floors to 0, giving 49.
        basket.upgradeCount("Сет Филадельфия", "0");
        basket.insertData("Соевый соус", "49", "1", "Sauce", 0);
        assertEquals("49", basket.getAllPriceSumWithSale());
    }

    @Test
    public void positionsAndCountsArePerCategoryAndPaired() {
        basket.insertData("Маргарита", "450", "2", "Pizza", 0);
        basket.insertData("Кола", "100", "1", "Drink", 1);
        basket.insertData("Пепперони", "520", "3", "Pizza", 1);
        // Positions are the last insertData argument, collected per category in insertion order,
        // with counts in the same order; a category with no rows gives an empty list.
        assertEquals(List.of(0, 1), basket.getPositionPizza());
        assertEquals(List.of("2", "3"), basket.getCountPizza());
        assertEquals(List.of(1), basket.getPositionDrink());
        assertEquals(List.of("1"), basket.getCountDrink());
        assertEquals(List.of(), basket.getPositionSushi());
    }

    @Test
    public void accountUpgradeEmptiesTheTableAndKeepsItUsable() {
        SQLBaseHelperAccount account = new SQLBaseHelperAccount(RuntimeEnvironment.getApplication());
        account.insertData("Анна", "Смирнова", "Наличными", "пр. Мира, 5", "+79990000000");
        // onUpgrade is called directly with versions 1 to 2. Data inserted before the call must be
        // gone, while inserts must still work afterwards.
        account.onUpgrade(account.getWritableDatabase(), 1, 2);
        assertEquals(0, account.checkTable());
        account.insertData("Иван", "Петров", "Картой, при получении", "ул. Ленина, 1", "+79991112233");
        assertEquals("Петров", account.getSurnames());
    }
}
