package com.lorrovo.deliverytakao.model;

/**
 * Категория меню с главного экрана (Gson)
 */
public class Categories {
    /**
     * Gson sets this from the "name" key. The main screen shows only this field.
     */
    private String name;

    public String getName() {
        return name;
    }
}
