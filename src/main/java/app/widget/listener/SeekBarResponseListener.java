package app.widget.listener;

/**
 * Receives the step chosen on CustomRoundSeekBar.
 */
public interface SeekBarResponseListener {
    /**
     * progress is a step of CustomRoundSeekBar, passed as a float.
     */
    void onProgressChanged(float progress);

    void onUp(float progress);

    void onDown(float progress);
}
