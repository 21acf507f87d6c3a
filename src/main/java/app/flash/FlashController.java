/*
 * Switches the device flashlight on and off, choosing a camera API by platform level on each call:
 * from Android M it uses the CameraManager torch mode, and below that it uses the legacy Camera
 * with torch flash mode. turnOn first checks for flash hardware and shows a toast when there is
 * none. turnOff undoes whichever path supportsTorch selects. The camera and cameraManager fields
 * hold the open handle between the two calls, so turnOff only acts when the matching field is set.
 */
package app.flash;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.shiufenifn.fhuj.R;

import java.util.Timer;

public class FlashController {
    static {
        try {
            Class.forName("android.hardware.Camera");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Context context;
    /**
     * Held from turnOnCamera until turnOff releases it; null while no legacy camera is open.
     */
    public Camera camera;
    public CameraManager cameraManager;
    /**
     * Not assigned in this class; when some other code has set it, turnOn cancels it before
     * lighting.
     */
    public Timer timer;

    public FlashController() {
        // the handler is not kept, so nothing can post messages to it
        new Handler() {
            @Override
            public void handleMessage(Message message) {
                switch (message.what) {
                    // Message 1 repeats the turnOn lighting logic without the timer step; message
                    // 0 turns the light off.
                    case 1: {
                        if (hasFlash(context)) {
                            if (!supportsTorch()) {
                                turnOnCamera();
                            } else {
                                turnOnTorch(context);
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.err_no_support_flashlight), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case 0: {
                        FlashController.this.turnOff();
                        break;
                    }
                }
            }
        };
    }

    public final boolean supportsTorch() {
        // True from API 23, where CameraManager.setTorchMode exists; below that the legacy Camera
        // path is used.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Turns the light on; a running timer is cancelled and the light reset first.
     */
    public void turnOn(Context activity) {
        // turnOff here releases a held legacy camera, so turnOnCamera below starts from no open
        // handle; the timer field itself stays assigned.
        if (timer != null) {
            timer.cancel();
            turnOff();
        }

        if (hasFlash(activity)) {
            if (!supportsTorch()) {
                turnOnCamera();
            } else {
                turnOnTorch(activity);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.err_no_support_flashlight), Toast.LENGTH_SHORT).show();
        }
    }

    public void turnOff() {
        if (!supportsTorch()) {
            if (camera != null) {
                // Torch mode is cleared before the preview stops and the camera is released, and
                // nulling the field makes a second turnOff do nothing.
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            }
        } else {
            try {
                if (cameraManager != null) {
                    // Uses the same camera id as turnOnTorch; an exception from setTorchMode is
                    // swallowed and leaves cameraManager set.
                    cameraManager.setTorchMode("0", false);
                    cameraManager = null;
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean hasFlash(Context context) {
        // Checks only the system feature flag; no camera is opened.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public final void turnOnCamera() {
        try {
            // An earlier handle is released first because Camera.open fails while the camera is
            // still held.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            camera = Camera.open();
            camera.startPreview();

            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public final void turnOnTorch(Context context) {
        try {
            // The service handle is kept so that turnOff can switch the torch off; while this
            // field is null, turnOff does nothing on API 23 and later.
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            cameraManager.setTorchMode("0", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
