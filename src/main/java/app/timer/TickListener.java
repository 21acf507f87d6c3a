/*
 * Callback pair that TickerThread calls on its own thread, alternating from one tick to the next.
 */
package app.timer;

public interface TickListener {
    void onEvenTick();

    void onOddTick();
}
