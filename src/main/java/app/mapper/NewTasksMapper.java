/*
 * Turns one task-list answer into a RespNewTasks. The answer text is read as a NewTaskListResult,
 * and each row is expanded by a single-task parser only when the result equals the success code
 * and rows exist. Each expanded task is then tagged with the shelf id given at construction. A
 * failed or empty list still yields a RespNewTasks, with ok false or an empty task list.
 */
package app.mapper;

import android.content.Context;

import com.belnofen.pedesxsdk.contacts.ResultDict;
import com.belnofen.pedesxsdk.entity.JsonBodyEntity;
import com.belnofen.pedesxsdk.entity.NewTaskData;
import com.belnofen.pedesxsdk.entity.NewTaskListResult;
import com.belnofen.pedesxsdk.entity.RespNewTaskListSingleParser;
import com.belnofen.pedesxsdk.entity.resp.RespNewTasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a task-list answer to every task of the shelf, each read as RespNewTaskListSingleParser
 * reads one, in the order of the answer's rows.
 */
public class NewTasksMapper extends BaseResponseParser<JsonBodyEntity, RespNewTasks> {
    private String shelfId;

    public NewTasksMapper(String shelfId, Context context) {
        this.shelfId = shelfId;
    }

    @Override
    protected RespNewTasks parse(JsonBodyEntity entity) {
        // gson comes from BaseResponseParser, and every single-task parser below reads this same
        // result text again.
        NewTaskListResult listResult = gson.fromJson(entity.getResult(), NewTaskListResult.class);
        List<NewTaskData> tasks = new ArrayList<>();
        // The comparison is made from the constant's side, so a null result gives false rather
        // than an exception.
        boolean ok = ResultDict.SUCCESS.getCode().equals(listResult.getResult());
        if (ok && listResult.getValues() != null) {
            for (List<Object> row : listResult.getValues()) {
                // Only the row's first cell is used, and it is cast to String. A cell of another
                // JSON type fails the cast, and the whole mapping throws.
                BaseResponseParser<JsonBodyEntity, NewTaskData> parser = new RespNewTaskListSingleParser((String) row.get(0));
                // The single parser is handed the whole answer, not just this row. The value given
                // to its constructor is all that differs between rows.
                NewTaskData task = parser.parse(entity);
                // Every task is stamped with this mapper's shelfId, replacing whatever the parser
                // set.
                task.setShelf_id(shelfId);
                tasks.add(task);
            }
        }
        // The raw result code is kept next to ok, so a failure still carries the server's code.
        return new RespNewTasks(listResult.getResult(), ok, tasks);
    }
}
