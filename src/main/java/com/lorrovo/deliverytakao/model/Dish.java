package com.lorrovo.deliverytakao.model;

/**
 * Поля, общие для всех блюд меню (Gson)
 */
public class Dish {
    /**
     * Gson sets these from keys of the same names. A missing price stays 0.
     */
    private String name;
    private int price;
    private String image;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}
