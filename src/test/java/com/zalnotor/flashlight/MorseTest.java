package com.zalnotor.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.zalnotor.flashlight.ui.activity.MorseKeyActivity;

import app.flash.FlashController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class MorseTest {

    /**
     * MorseConverter's rules: letters (any case) and digits to Morse, letters one space and
     * words three apart, unknown characters and codes left out; Morse alone back to letters; both
     * empty -> toast.
     */
    @Test
    public void translatesBothWaysOrAsksForInput() {
        MorseKeyActivity a = Robolectric.setupActivity(MorseKeyActivity.class);
        // The light starts on; switching it off keeps this test from flashing.
        click(a, a.lightToggle); // light off: no flashing here

        // "Sos 7?" gives S, O, S one space apart, three spaces before 7, and drops "?". The stale
        // output is replaced.
        a.inputContent.setText("Sos 7?");
        a.outContent.setText("stale");
        click(a, a.translateToggle);
        assertEquals("... --- ...   --...", a.outContent.getText().toString());

        a.inputContent.setText("");
        // Extra spaces are ignored, "......" is no code and is dropped, and three spaces make the
        // word gap.
        a.outContent.setText(" ....  .-  ......   ..--- ");
        click(a, a.translateToggle);
        assertEquals("HA 2", a.inputContent.getText().toString());

        a.inputContent.setText("");
        a.outContent.setText("");
        click(a, a.translateToggle);
        assertEquals(a.getString(com.shiufenifn.fhuj.R.string.morse_please_input_english), ShadowToast.getTextOfLatestToast());
    }

    /** With the light on the code is flashed through the torch; the light toggle off cancels what is left. */
    @Test
    public void flashesTheCodeUntilTheLightIsTurnedOff() throws Exception {
        AppLauncher.prepareHost(80, 300);
        CameraManager torchHost = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        torchHost.setTorchMode("0", false);
        ActivityController<MorseKeyActivity> controller = Robolectric.buildActivity(MorseKeyActivity.class).setup();
        MorseKeyActivity a = controller.get();

        // StringBuffer, because turnOn and turnOff are called off the main thread. '?' marks a
        // turnOn that left the torch dark.
        StringBuffer torch = new StringBuffer(); // 1: lit by turnOn, 0: turned off
        a.controller = new FlashController() {
            @Override
            public void turnOn(Context context) {
                super.turnOn(context);
                torch.append(shadowOf(torchHost).getTorchMode("0") ? '1' : '?');
            }

            @Override
            public void turnOff() {
                super.turnOff();
                torch.append('0');
            }
        };
        a.inputContent.setText("et");
        click(a, a.translateToggle); // ". -": on 200, off 600, on 600, off 1400
        // This waits up to 2 s of real time; the dot, its 600 ms gap and the start of the dash
        // need about 800 ms.
        for (int i = 0; i < 200 && torch.length() < 3; i++) {
            Thread.sleep(10);
        }
        assertEquals("101", torch.toString()); // the dot, the gap, the dash

        click(a, a.lightToggle);
        assertFalse(shadowOf(torchHost).getTorchMode("0"));
        // Every task must be done, whether it finished or was cancelled.
        for (FutureTask<Integer> task : a.tasks) {
            assertTrue(task.isDone());
        }
        // The last task was cut short, not run to its end.
        assertTrue(a.tasks.get(a.tasks.size() - 1).isCancelled());
        controller.pause().stop().destroy();
    }

    private static void click(MorseKeyActivity a, android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
