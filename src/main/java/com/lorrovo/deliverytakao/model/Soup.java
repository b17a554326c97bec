/*
 * Menu dish with only the shared name, price and image fields.
 */
package com.lorrovo.deliverytakao.model;

public class Soup extends Dish {
}
