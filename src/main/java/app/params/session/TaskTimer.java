package app.params.session;

import c.b.l;

public interface TaskTimer {

    void startTimer(String shelfId, Long time);

    void clearAll();

    Long getCurrentTime2(String shelfId);

    void cancelTimer(String shelfId);

    l<Long> observeTime(String shelfId);
}
