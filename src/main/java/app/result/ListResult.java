/*
 * An ApiResponse whose data is a List of T, plus an int pStatus.
 */
package app.result;

import java.util.List;

public class ListResult<T> extends ApiResponse<List<T>> {

    private int pStatus;

    public int getpStatus() {
        return pStatus;
    }

    public void setpStatus(int pStatus) {
        this.pStatus = pStatus;
    }
}
