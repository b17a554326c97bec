/*
 * Holds one order to be sent as a request body. The fields have setters but no getters, so their
 * values are read only when the object is serialized. With no renaming annotations, the JSON keys
 * are the field names exactly as written, including typeofDelivery, typeofpay and adress.
 */
package com.lorrovo.deliverytakao.model;

import java.util.ArrayList;

/**
 * Тело запроса с заказом для api/order.php (Gson)
 */
public class Order {
    private int id;
    /**
     * The name and count lists, like price, hold strings, so callers convert numbers to text
     * before setting them.
     */
    private ArrayList<String> name;
    private ArrayList<String> count;
    private String price;
    private String typeofDelivery;
    private String comment;
    private String user;
    private String phoneNum;
    private String adress;
    private String surname;
    private String typeofpay;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(ArrayList<String> name) {
        this.name = name;
    }

    public void setCount(ArrayList<String> count) {
        this.count = count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTypeofDelivery(String typeofDelivery) {
        this.typeofDelivery = typeofDelivery;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTypeofpay(String typeofpay) {
        this.typeofpay = typeofpay;
    }
}
