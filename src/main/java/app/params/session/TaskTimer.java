/*
 * Countdown timers keyed by shelf id, with start, cancel, query, observe and clear-all operations.
 */
package app.params.session;

import io.reactivex.Observable;

public interface TaskTimer {

    void startTimer(String shelfId, Long time);

    void clearAll();

    Long getCurrentTime(String shelfId);

    void cancelTimer(String shelfId);

    Observable<Long> observeTime(String shelfId);
}
