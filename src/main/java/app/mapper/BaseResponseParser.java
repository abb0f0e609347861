/*
 * Lets subclasses plug a parse step into RxJava mapping: apply forwards each input to parse, which
 * returns a BaseResp subtype.
 */
package app.mapper;

import io.reactivex.functions.Function;

import com.belnofen.pedesxsdk.entity.resp.BaseResp;
import com.google.gson.Gson;

public abstract class BaseResponseParser<E, T extends BaseResp> implements Function<E, T> {
    protected Gson gson = new Gson();

    @Override
    public T apply(E e) throws Exception {
        return parse(e);
    }

    protected abstract T parse(E e);
}
