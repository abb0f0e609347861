/*
 * Reads the answer's decoded text straight into a RealTimeUserResult with BaseResponseParser's
 * Gson; unlike the task-list mapper, it checks no result code.
 */
package app.mapper;

import com.belnofen.pedesxsdk.entity.JsonBodyEntity;
import com.belnofen.pedesxsdk.entity.RealTimeUserResult;

public class RealTimeUserMapper extends BaseResponseParser<JsonBodyEntity, RealTimeUserResult> {
    @Override
    protected RealTimeUserResult parse(JsonBodyEntity entity) {
        return gson.fromJson(entity.getResult(), RealTimeUserResult.class);
    }
}
