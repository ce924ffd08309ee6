package com.jaltatec.smartstores.Retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the two servers. Their base URLs are settings: the system properties
 * smartstores.data.url and smartstores.licence.url, which default to the production hosts.
 */
public class ApiClient {

    public static final String DATA_URL_SETTING = "smartstores.data.url";
    public static final String LICENCE_URL_SETTING = "smartstores.licence.url";

    /**
     * The data server (item schema, tables, item files, uploads).
     */
    public static String getDataUrl() {
        return System.getProperty(DATA_URL_SETTING, "https://api.datasync.example/");
    }

    public static Retrofit getClient() {
        return build(getDataUrl());
    }

    /**
     * The licence server (profile, device login, licence checks).
     */
    public static Retrofit getServerClient() {
        return build(System.getProperty(LICENCE_URL_SETTING, "https://licence.datasync.example/"));
    }

    private static Retrofit build(String baseUrl) {
        // Callbacks run on the main thread, as Retrofit does on a device, since they touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
