/*
 * Runs a once-per-second countdown on a java.util.Timer and reports the remaining time, and then
 * the end, through a CountTimerListener. Set the listener before calling setTime, because the
 * first run starts at once on the timer's own background thread. Both callbacks run on that
 * thread, not on the caller's.
 */
package com.belnofen.pedesxsdk.entity;

import java.util.Timer;
import java.util.TimerTask;

public class NewTaskLeftCountTimer {
    private CountTimerListener listener;
    private Timer timer;
    /**
     * Counts whole seconds. setTime drops leftover milliseconds, so 2500 starts the count at 2.
     */
    private Long secondsLeft;
    /**
     * Stays null until the first run, then holds the last reported milliseconds, or 0 after stop.
     */
    private Long currentTime;

    public void setStopListener(CountTimerListener listener) {
        this.listener = listener;
    }

    public void setTime(long millis) {
        // a countdown still running is cancelled first, so it can neither tick nor stop this one
        destroy();
        this.secondsLeft = millis / 1000;
        timer = new Timer();
        // counts down once per second, reporting the remaining milliseconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The decrement comes before the report. setTime(5000) therefore ticks 4000, 3000,
                // 2000 and 1000, then calls stop on the fifth run at about four seconds. An input
                // under 1000 ms calls stop on the very first run.
                secondsLeft--;
                if (secondsLeft <= 0) {
                    listener.stop();
                    timer.cancel();
                    // Clearing the reference after cancel leaves a later destroy with nothing to
                    // cancel.
                    timer = null;
                    currentTime = 0L;
                } else {
                    listener.tick(secondsLeft * 1000);
                    currentTime = secondsLeft*1000;
                }

            }
        }, 0, 1000);

    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void destroy(){
        if (timer !=null){
            timer.cancel();
            timer= null;
        }
    }

    public interface CountTimerListener {
        void tick(long time);

        void stop();
    }
}
