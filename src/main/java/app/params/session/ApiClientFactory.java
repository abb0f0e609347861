/*
 * Supplies lazily created Retrofit service proxies for the task, coins and user APIs. The static
 * block registers an interceptor provider with RetrofitProvider when the class loads, before any
 * getter can build a client. The provider gives no network interceptors and one ParamsInterceptor
 * at the application level. Task calls use a Retrofit built on the CnstBizWeb base URL; the others
 * share the context-based Retrofit.
 */
package app.params.session;

import android.content.Context;

import app.api.CoinsApi;
import app.api.TaskApi;
import app.api.UserApi;
import app.interceptor.ParamsInterceptor;
import app.net.retrofit.RetrofitProvider;

import com.belnofen.pedesxsdk.contacts.CnstBizWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

public class ApiClientFactory extends RetrofitProvider {

    private static TaskApi taskApi;
    private static CoinsApi coinsApi;
    private static UserApi userApi;

    static {
        RetrofitProvider.setProvider(new InterceptorProvider() {
            @Override
            public List<Interceptor> getNetworkInterceptors(Context context) {
                return Collections.emptyList();
            }

            @Override
            public List<Interceptor> getAppInterceptors(Context context) {
                List<Interceptor> interceptors = new ArrayList<>(1);
                interceptors.add(new ParamsInterceptor());
                return interceptors;
            }
        });
    }

    static TaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = RetrofitProvider.buildRetrofit(CnstBizWeb.BASE_URL).create(TaskApi.class);
        }

        return taskApi;
    }

    /**
     * The context matters only on the first call; later calls return the cached proxy whatever
     * context is passed.
     */
    static CoinsApi getCoinsApi(Context context) {
        if (coinsApi == null) {
            coinsApi = RetrofitProvider.getRetrofit(context).create(CoinsApi.class);
        }

        return coinsApi;
    }

    static UserApi getUserApi(Context context) {
        if (userApi == null) {
            userApi = RetrofitProvider.getRetrofit(context).create(UserApi.class);
        }

        return userApi;
    }
}
