package com.garveto.baitingsdk.model;

import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.cache.UserInfoDao;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit service. The base URL is the system property "baiting.api" (it must end with
 * "/"), read on every getService call, so a changed setting takes effect on the next request.
 * Every request carries the stored token as Authorization and the SDK language as Accept-Language.
 */
public class Api {
    public static final String BASE_URL_PROPERTY = "baiting.api";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private static ApiService sService;
    private static String sBaseUrl;

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static synchronized ApiService getService() {
        String baseUrl = getBaseUrl();
        if (sService == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder()
                            .header("Accept-Language", BaiTingSDK.getAcceptLanguage());
                    String authorization = UserInfoDao.getAuthorization(BaiTingSDK.getContext());
                    if (authorization != null && !authorization.isEmpty()) {
                        builder.header("Authorization", authorization);
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            sService = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = baseUrl;
        }
        return sService;
    }

    /**
     * Requests run on the io scheduler and deliver on the Android main thread.
     */
    public <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A failure the API reports in a successful reply; its message goes to DataCallback.onError(String).
     */
    public static class APIException extends RuntimeException {
        public APIException(String message) {
            super(message);
        }
    }
}
