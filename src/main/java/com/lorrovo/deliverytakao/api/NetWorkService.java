package com.lorrovo.deliverytakao.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Один Retrofit на всё приложение. Адрес сервера берётся из системного свойства
 * deliverytakao.base_url, по умолчанию - сервер на этой машине (stubs/server).
 */
public class NetWorkService {
    private static NetWorkService mInstance;
    private static final String BASE_URL = "http://localhost:8080/";
    private final Retrofit mRetrofit;

    private NetWorkService() {
        // Ответы приходят в главный поток, как у Retrofit на устройстве
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The address is read only here, when the single instance is built. Changing the property
        // later has no effect until mInstance is reset, as AppTestBase does.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("deliverytakao.base_url", BASE_URL))
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The first call builds the instance and fixes its base URL.
     */
    public static NetWorkService getInstance() {
        if (mInstance == null) {
            mInstance = new NetWorkService();
        }
        return mInstance;
    }

    /**
     * Each call makes a new JSONPlaceHolder proxy over the same Retrofit.
     */
    public JSONPlaceHolder getJSONApi() {
        return mRetrofit.create(JSONPlaceHolder.class);
    }
}
