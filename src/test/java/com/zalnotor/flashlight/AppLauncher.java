/*
 * Runs the launcher activity under Robolectric on a simulated device and reports what it shows.
 * start first calls prepareHost, then takes the launcher class from the package manager's launch
 * intent and drives it through its lifecycle. It then drains the main looper, walks the view tree
 * with printTexts and draws the decor view into a PNG. prepareHost is public and static because
 * BrightnessTest calls it to get the same device state.
 */
package com.zalnotor.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here (README: start command). Named so that a plain
 * "mvn test" does not run it. It launches the manifest's launcher activity on a device with a
 * camera flash, prints the texts the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * The host's part: the flash feature, camera "0" and a battery broadcast.
     */
    public static void prepareHost(int level, int tenthsOfDegree) {
        Application app = RuntimeEnvironment.getApplication();
        // Code that asks whether the device has a camera flash gets true.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Registers camera id "0" with default characteristics, so the list of camera ids is not
        // empty.
        shadowOf(app.getSystemService(CameraManager.class))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // ACTION_BATTERY_CHANGED is sticky, so a receiver registered later still gets this intent.
        // With scale 100 the level is the percentage, and the temperature is in tenths:
        // prepareHost(80, 300) means 80 % and 30.0 degrees.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("scale", 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        prepareHost(80, 300);
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher activity; with none,
        // getLaunchIntentForPackage returns null and the next statement throws
        // NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name is only known at run time, hence the unchecked cast.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and making it visible, and the
        // launch intent is passed so the activity sees the intent it would get from a launcher.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs tasks posted to the main thread during setup, so the texts and picture reflect the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.getName() + "; the screen shows:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in layout order and prints every shown TextView with text,
     * buttons and edit fields included, indented by two spaces.
     */
    public static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
