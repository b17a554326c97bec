/*
 * Menu dish that adds both a text description and an integer weight to the shared fields.
 */
package com.lorrovo.deliverytakao.model;

public class Pizza extends Dish {
    private String description;
    private int weight;

    public String getDescription() {
        return description;
    }

    public int getWeight() {
        return weight;
    }
}
