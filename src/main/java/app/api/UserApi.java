package app.api;

import c.b.l;

import app.result.ApiResponse;

import com.belnofen.pedesxsdk.entity.User;

import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserApi {

    @Headers({"needUidToken: false", "format-data: user", "handy_register:true"})
    @POST("account/hp/handy_register.json")
    l<ApiResponse<User>> handyRegister();

    @Headers("format-data: user")
    @POST("account/info/base_user.json")
    l<ApiResponse<User>> getBaseUser();
}
