/*
 * Runs a background loop that numbers ticks 0 to 17 and then repeats, calling onEvenTick or
 * onOddTick for each tick and then sleeping for a time that depends on the tick. The loop
 * continues while running is true. Setting running to false from another thread ends it after the
 * current sleep, and an interrupt ends it at once.
 */
package app.timer;

import android.util.Log;

public class TickerThread extends Thread {
    public TickListener listener;
    /**
     * Volatile so that a write from another thread is seen by the loop.
     */
    public volatile boolean running = true;

    public TickerThread(TickListener tickerListener) {
        super(TickerThread.class.getSimpleName());
        // As a daemon, this thread alone does not keep the process alive.
        setDaemon(true);
        listener = tickerListener;
    }

    @Override
    public void run() {
        super.run();
        int tick = 0;
        try {
            while (running) {
                // Wraps the counter so that one cycle is 18 ticks; a full cycle sleeps 1300 +
                // 2×500 + 3×400 + 12×200 = 5900 ms.
                tick %= 18;
                Log.e("controller", "time:" + tick);
                if (tick % 2 == 0) {
                    // Listener callbacks run on this thread, not on the UI thread.
                    if (listener != null) {
                        listener.onEvenTick();
                    }
                } else {
                    if (listener != null) {
                        listener.onOddTick();
                    }
                }
                if (tick == 0) {
                    // long
                    Log.e("controller", "sleep:1300");
                    Thread.sleep(1300);
                } else  if (tick == 6 || tick == 12) {
                    // medium
                    Log.e("controller", "sleep:500");
                    Thread.sleep(500);
                } else if (tick == 7 || tick == 9 || tick == 11) {
                    // medium
                    Log.e("controller", "sleep:400");
                    Thread.sleep(400);
                } else {
                    // short
                    Log.e("controller", "sleep:200");
                    Thread.sleep(200);
                }
                tick++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
