/*
 * Declares a Retrofit call for a paged coins-detail search: the page number fills the path and
 * type is sent as a query parameter.
 */
package app.api;

import io.reactivex.Observable;

import app.result.ListResult;

import com.belnofen.pedesxsdk.entity.CoinsDetail;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CoinsApi {

    @Headers("format-data: details")
    @POST("coins/search/details/p_{page}.json")
    Observable<ListResult<CoinsDetail>> getCoinsDetails(@Path("page") int page, @Query("type") int type);
}
