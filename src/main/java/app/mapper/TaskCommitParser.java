/*
 * Turns a JsonBodyEntity's result string into a NewTaskCommitResult with the inherited Gson, so it
 * can serve wherever the base parser's Function is expected.
 */
package app.mapper;

import com.belnofen.pedesxsdk.entity.JsonBodyEntity;
import com.belnofen.pedesxsdk.entity.NewTaskCommitResult;

public class TaskCommitParser extends BaseResponseParser<JsonBodyEntity, NewTaskCommitResult> {
    protected NewTaskCommitResult toCommitResult(JsonBodyEntity entity) {
        return gson.fromJson(entity.getResult(), NewTaskCommitResult.class);
    }

    @Override
    protected NewTaskCommitResult parse(JsonBodyEntity jsonBodyEntity) {
        return toCommitResult(jsonBodyEntity);
    }
}
