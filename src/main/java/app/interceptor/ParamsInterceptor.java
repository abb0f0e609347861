/*
 * Hands each request on to the next interceptor untouched and returns whatever response the rest
 * of the chain gives, so it changes neither the request nor the response.
 */
package app.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The app interceptor ahead of DecryptInterceptor. It adds nothing and passes the request on.
 */
public class ParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
