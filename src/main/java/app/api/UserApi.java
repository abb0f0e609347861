/*
 * Declares the user calls for Retrofit. Their headers are read by DecryptInterceptor: needUidToken
 * false lets registration post before login, and handy_register marks the call as registration.
 */
package app.api;

import io.reactivex.Observable;

import app.result.ApiResponse;

import com.belnofen.pedesxsdk.entity.User;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {

    @Headers({"needUidToken: false", "format-data: user", "handy_register:true"})
    @POST("account/hp/handy_register.json")
    Observable<ApiResponse<User>> handyRegister();

    @Headers("format-data: user")
    @POST("account/info/base_user.json")
    Observable<ApiResponse<User>> getBaseUser();
}
