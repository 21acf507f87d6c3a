/*
 * Wraps a one-stream SoundPool on the system stream that loads one raw sound at construction and
 * plays it on a loop until stopped.
 */
package app.flash;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.shiufenifn.fhuj.R;

public class SoundPlayer {

    public static SoundPlayer instance;
    public SoundPool soundPool;

    public SoundPlayer(Context context) {
        this.soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        // The sound ID returned by load is not kept, so callers pass it to play; loading is
        // asynchronous.
        this.soundPool.load(context, R.raw.police, 1);
    }

    public int play(int number) {
        Log.d("tag", "number " + number);
        // A loop of -1 repeats forever at normal rate; the returned stream ID, zero on failure, is
        // what stop needs.
        return this.soundPool.play(number,1, 1, 0, -1, 1);
    }

    public void stop(int id) {
        this.soundPool.stop(id);
    }
}
