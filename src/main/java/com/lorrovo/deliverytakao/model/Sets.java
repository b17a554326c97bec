/*
 * Menu dish that adds a text description to the shared Dish fields.
 */
package com.lorrovo.deliverytakao.model;

public class Sets extends Dish {
    private String description;

    public String getDescription() {
        return description;
    }
}
