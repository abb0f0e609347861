/*
 * Builds and caches Retrofit instances and their OkHttp clients, all sharing one connection pool.
 * getRetrofit first runs a one-time setup that assembles the interceptor list from an optional
 * InterceptorProvider around a DecryptInterceptor, then asks createRetrofit for an instance keyed
 * by URL and interceptor-list hashes. createRetrofit reuses a cached instance or builds one over
 * getClient, which caches clients under the same key. setProvider has to be called before the
 * first getRetrofit, because the interceptor list is built only once. buildRetrofit is a separate,
 * uncached path that uses the custom ResponseConverterFactory.
 */
package app.net.retrofit;

import android.content.Context;
import android.util.Log;

import app.interceptor.DecryptInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitProvider {

    /**
     * Keyed by the url and interceptor hash string; entries are never removed, so each built
     * instance lives as long as the process.
     */
    private static Map<String, Retrofit> retrofitCache = new ConcurrentHashMap<String, Retrofit>();
    private static ConcurrentHashMap<String, OkHttpClient> clientCache = new ConcurrentHashMap<String, OkHttpClient>();
    /**
     * Set to true by the first getRetrofit and never reset, so a later setProvider call no longer
     * changes the interceptor list.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static List<Interceptor> interceptors = new ArrayList<Interceptor>();
    private static InterceptorProvider provider = null;
    /**
     * Shared by every client built here: it keeps at most availableProcessors idle connections,
     * for example 8 on an 8-core device, each evicted after 30 idle seconds.
     */
    private static ConnectionPool connectionPool = new ConnectionPool(Runtime.getRuntime().availableProcessors(), 30, TimeUnit.SECONDS);

    protected static void setProvider(InterceptorProvider provider) {
        RetrofitProvider.provider = provider;
    }

    /**
     * The list order becomes the order OkHttp runs them: provider app interceptors, then the
     * DecryptInterceptor, then provider network interceptors, all of which getClient later adds
     * with addInterceptor.
     */
    private static List<Interceptor> buildInterceptors(Context context) {
        List<Interceptor> interceptors = new ArrayList<Interceptor>();
        if (provider != null) {
            interceptors.addAll(provider.getAppInterceptors(context));
        }
        interceptors.add(DecryptInterceptor.create(context));
        if (provider != null) {
            interceptors.addAll(provider.getNetworkInterceptors(context));
        }
        return interceptors;
    }

    public static Retrofit getRetrofit(Context context) {
        ensureInitialized(context);
        return createRetrofit("http://api.sdk-server.example/sdk/", interceptors);
    }

    // synchronized: a second caller waits until the first has built the interceptors
    private static synchronized void ensureInitialized(Context context) {
        // A later call finds the flag already true and leaves the built list untouched.
        if (initialized.compareAndSet(false, true)) {
            interceptors = buildInterceptors(context);
        }
    }

    /**
     * Used only by buildRetrofit; its 10-second timeouts and retryOnConnectionFailure apply there,
     * and the client it returns is not cached.
     */
    private static OkHttpClient createBaseClient() {
        return new OkHttpClient.Builder()
                .connectionPool(connectionPool)
                .retryOnConnectionFailure(true)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request());
                    }
                })
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns the cached client for key when there is one, ignoring the interceptors passed in;
     * otherwise it builds one with 5-second timeouts on the shared pool.
     */
    public static OkHttpClient getClient(String key, List<Interceptor> interceptors) {
        if (clientCache.containsKey(key)) {
            return clientCache.get(key);
        } else {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.e("WorkClient", message);
                }
            });
            // At level NONE the logging interceptor passes calls through without logging anything.
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectionPool(connectionPool)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS);
            // A null or empty list adds nothing, leaving the client with only the logging
            // interceptors.
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            // Logging is added last among the application interceptors and again as a network
            // interceptor, so it would see a call both before and after OkHttp's own redirects and
            // retries.
            OkHttpClient client = builder
                    .addInterceptor(logging)
                    .addNetworkInterceptor(logging)
                    .build();
            clientCache.put(key, client);
            return client;
        }
    }

    public static Retrofit buildRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(createBaseClient())
                .addConverterFactory(new ResponseConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit createRetrofit(String url, List<Interceptor> interceptors) {
        // For a url hash of 12 and a list hash of 34 the key is "12-34"; a list's hash comes from
        // its elements, so the same url with the same interceptors in the same order reuses the
        // cached instance.
        String key = String.format("%d-%d", url.hashCode(), interceptors.hashCode());
        if (retrofitCache.containsKey(key)) {
            return retrofitCache.get(key);
        } else {
            // Scalars is registered before Gson, so String and primitive response types go to
            // scalars and everything else falls through to Gson.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getClient(key, interceptors))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitCache.put(key, retrofit);
            return retrofit;
        }
    }
    /**
     * Consulted once, during the first getRetrofit; both returned lists are placed around the
     * DecryptInterceptor and must not be null, since addAll is called on them.
     */
    public interface InterceptorProvider {

        List<Interceptor> getAppInterceptors(Context context);

        List<Interceptor> getNetworkInterceptors(Context context);
    }
}
