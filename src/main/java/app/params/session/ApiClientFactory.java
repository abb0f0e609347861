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

import retrofit2.Retrofit;

public class ApiClientFactory extends RetrofitProvider {

    private static TaskApi taskApi;
    private static CoinsApi coinsApi;
    private static UserApi userApi;

    static {
        RetrofitProvider.setProvider(new InterceptorProvider() {
            @Override
            public List<Interceptor> getNetworkInterceptors(Context paramContext) {
                return Collections.emptyList();
            }

            @Override
            public List<Interceptor> getAppInterceptors(Context paramContext) {
                List<Interceptor> interceptors = new ArrayList<>(1);
                ParamsInterceptor decryptInterceptor = new ParamsInterceptor();
                interceptors.add(decryptInterceptor);
                return interceptors;
            }
        });
    }

    static TaskApi getTaskApi() {
        if (taskApi == null) {
            Retrofit retrofit = RetrofitProvider.buildRetrofit(CnstBizWeb.BASE_URL);
            taskApi = retrofit.create(TaskApi.class);
        }

        return taskApi;
    }

    static CoinsApi getCoinsApi(Context context) {
        if (coinsApi == null) {
            Retrofit retrofit = RetrofitProvider.getRetrofit(context);
            coinsApi = retrofit.create(CoinsApi.class);
        }

        return coinsApi;
    }

    static UserApi getUserApi(Context context) {
        if (userApi == null) {
            Retrofit retrofit = RetrofitProvider.getRetrofit(context);
            userApi = retrofit.create(UserApi.class);
        }

        return userApi;
    }
}
