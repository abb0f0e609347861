/*
 * Keeps one countdown timer and one PublishSubject per shelf id in two maps, wiring each timer's
 * tick and stop callbacks to its subject. startTimer replaces any existing timer for the shelf.
 * observeTime exposes the stream of remaining milliseconds. cancelTimer and clearAll destroy
 * timers and drop their subjects.
 */
package app.params.session;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import com.belnofen.pedesxsdk.entity.NewTaskLeftCountTimer;

import java.util.HashMap;
import java.util.Map;

public class TaskTimerManager implements TaskTimer {

    private static TaskTimerManager instance;

    public static TaskTimer getInstance() {
        if (instance == null) {
            instance = new TaskTimerManager();
        }

        return instance;
    }

    private Map<String, PublishSubject<Long>> subjects;
    private Map<String, NewTaskLeftCountTimer> timers;

    private TaskTimerManager() {
        subjects = new HashMap<>();
        timers = new HashMap<>();
    }

    @Override
    public void clearAll() {
        if (subjects != null) {
            subjects.clear();
        }

        if (timers != null) {
            for (NewTaskLeftCountTimer t : timers.values()) {
                t.destroy();
            }

            timers.clear();
        }
    }

    @Override
    public Observable<Long> observeTime(String shelfId) {
        // A shelf with no subject gets Observable.just(0L), a single zero followed by completion.
        // A PublishSubject replays nothing, so observers see only ticks after they subscribe.
        if (subjects != null && subjects.get(shelfId) != null) {
            return subjects.get(shelfId);
        }

        return Observable.just(0L);
    }

    @Override
    public void cancelTimer(String shelfId) {
        if (timers != null && timers.get(shelfId) != null) {
            timers.get(shelfId).destroy();
            timers.remove(shelfId);
        }

        if (subjects != null && subjects.get(shelfId) != null) {
            subjects.remove(shelfId);
        }
    }

    @Override
    public Long getCurrentTime(String shelfId) {
        // Asks the live timer; a shelf with no timer reports 0.
        if (timers != null && timers.get(shelfId) != null) {
            return timers.get(shelfId).getCurrentTime();
        }

        return 0L;
    }

    @Override
    public void startTimer(String shelfId, Long time) {
        // A zero or negative duration starts nothing and leaves any running timer for the shelf in
        // place. A null time throws NullPointerException on unboxing.
        if (time <= 0L) {
            return;
        }

        final PublishSubject<Long> subject = PublishSubject.create();
        final NewTaskLeftCountTimer timer = new NewTaskLeftCountTimer();
        // The old timer is destroyed and its subject is overwritten. Observers of the old subject
        // get none of the new timer's ticks and must call observeTime again.
        if (timers.containsKey(shelfId)) {
            timers.get(shelfId).destroy();
        }
        timers.put(shelfId, timer);

        subjects.put(shelfId, subject);
        timer.setStopListener(new NewTaskLeftCountTimer.CountTimerListener() {
            @Override
            public void stop() {
                subject.onComplete();
            }

            @Override
            public void tick(long millisUntilFinished) {
                subject.onNext(millisUntilFinished);
            }
        });
        timer.setTime(time);
    }
}
