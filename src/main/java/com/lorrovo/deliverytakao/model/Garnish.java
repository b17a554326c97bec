/*
 * Menu dish that adds an integer weight to the shared Dish fields.
 */
package com.lorrovo.deliverytakao.model;

public class Garnish extends Dish {
    private int weight;

    public int getWeight() {
        return weight;
    }
}
