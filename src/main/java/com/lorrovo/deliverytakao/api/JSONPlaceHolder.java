/*
 * Declares the app's HTTP calls in the form Retrofit turns into a working client. Each GET method
 * fetches one category as a JSON array converted into an ArrayList of the matching model, and
 * addOrder posts an Order. Paths are relative, so they resolve against the base URL the Retrofit
 * instance is built with. A returned Call sends nothing until it is executed or enqueued, and can
 * run only once.
 */
package com.lorrovo.deliverytakao.api;

import com.lorrovo.deliverytakao.model.BakedRoll;
import com.lorrovo.deliverytakao.model.Burger;
import com.lorrovo.deliverytakao.model.Categories;
import com.lorrovo.deliverytakao.model.ComboSet;
import com.lorrovo.deliverytakao.model.Desert;
import com.lorrovo.deliverytakao.model.Drink;
import com.lorrovo.deliverytakao.model.Garnish;
import com.lorrovo.deliverytakao.model.Order;
import com.lorrovo.deliverytakao.model.Pasta;
import com.lorrovo.deliverytakao.model.Pizza;
import com.lorrovo.deliverytakao.model.Salad;
import com.lorrovo.deliverytakao.model.Sauce;
import com.lorrovo.deliverytakao.model.Sets;
import com.lorrovo.deliverytakao.model.Soup;
import com.lorrovo.deliverytakao.model.Sushi;
import com.lorrovo.deliverytakao.model.TempuraRoll;
import com.lorrovo.deliverytakao.model.Wok;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface JSONPlaceHolder {

    /**
     * Categories come from index.php at the root, unlike the other endpoints, which sit under
     * api/.
     */
    @Headers("Content-Type: application/json")
    @GET("index.php")
    Call<ArrayList<Categories>> getCategories();

    /**
     * A GET carries no body, so this Content-Type header only labels the request; the converter
     * set on Retrofit parses the JSON response into the list type.
     */
    @Headers("Content-Type: application/json")
    @GET("api/sushi.php")
    Call<ArrayList<Sushi>> getSushi();

    @Headers("Content-Type: application/json")
    @GET("api/tempura.php")
    Call<ArrayList<TempuraRoll>> getTempuraRoll();

    @Headers("Content-Type: application/json")
    @GET("api/baked.php")
    Call<ArrayList<BakedRoll>> getBakedRoll();

    @Headers("Content-Type: application/json")
    @GET("api/pizza.php")
    Call<ArrayList<Pizza>> getPizza();

    @Headers("Content-Type: application/json")
    @GET("api/pasta.php")
    Call<ArrayList<Pasta>> getPasta();

    @Headers("Content-Type: application/json")
    @GET("api/burger.php")
    Call<ArrayList<Burger>> getBurger();

    @Headers("Content-Type: application/json")
    @GET("api/garnish.php")
    Call<ArrayList<Garnish>> getGarnish();

    @Headers("Content-Type: application/json")
    @GET("api/salad.php")
    Call<ArrayList<Salad>> getSalad();

    @Headers("Content-Type: application/json")
    @GET("api/soup.php")
    Call<ArrayList<Soup>> getSoup();

    /**
     * Wok items for WokAdapter come from this call; a response that is not a JSON array fails
     * conversion and reaches the callback as an error.
     */
    @Headers("Content-Type: application/json")
    @GET("api/wok.php")
    Call<ArrayList<Wok>> getWok();

    @Headers("Content-Type: application/json")
    @GET("api/drink.php")
    Call<ArrayList<Drink>> getDrink();

    @Headers("Content-Type: application/json")
    @GET("api/sauce.php")
    Call<ArrayList<Sauce>> getSauce();

    @Headers("Content-Type: application/json")
    @GET("api/sets.php")
    Call<ArrayList<Sets>> getSets();

    @Headers("Content-Type: application/json")
    @GET("api/combo.php")
    Call<ArrayList<ComboSet>> getComboSet();

    @Headers("Content-Type: application/json")
    @GET("api/desert.php")
    Call<ArrayList<Desert>> getDesert();

    /**
     * The converter serializes the Order into the request body; with Call<Void> any response body
     * is discarded, so only the HTTP status tells success from failure.
     */
    @Headers("Content-Type: application/json")
    @POST("api/order.php")
    Call<Void> addOrder(@Body Order order);
}
