/*
 * Collects a feedback message and a contact text, then posts them with device details to a
 * feedback endpoint as JSON. A click on submit rejects an empty message, and submitFeedback builds
 * the request and enqueues it with OkHttp. The asynchronous callback reports the outcome by
 * sending a message code to a main-thread Handler. That Handler shows a success or failure toast
 * and closes the screen either way.
 */
package com.zalnotor.flashlight.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.shiufenifn.fhuj.R;

import common.util.PreferenceHelper;
import app.ui.listener.BaseActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleText;
    public ImageButton backButton;
    public Button submitButton;
    public EditText contactInput, feedbackInput;

    /**
     * Message codes passed from the network callback to messageHandler.
     */
    private final static int FEEDBACK_FAILED = 0;
    private final static int FEEDBACK_SUCCESS = 1;

    /**
     * Created on the main thread with no looper argument, so it binds to that thread's looper and
     * may show toasts and finish the activity.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FEEDBACK_SUCCESS:
                    Toast.makeText(FeedBackActivity.this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
                    // Both outcomes close the screen; only the toast text differs.
                    finish();
                    break;
                case FEEDBACK_FAILED:
                    Toast.makeText(FeedBackActivity.this, getString(R.string.feedback_fail), Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        backButton = findViewById(R.id.title_back);
        titleText = findViewById(R.id.title_text);
        submitButton = findViewById(R.id.submitBtn);
        contactInput = findViewById(R.id.feedBackContact);
        feedbackInput = findViewById(R.id.feedBackInput);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        titleText.setText(getResources().getString(R.string.app_feedback));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.submitBtn:
                // Only the message body is required; the contact field is not checked and may be
                // blank.
                if (TextUtils.isEmpty(feedbackInput.getText().toString())) {
                    Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
                    return;
                }

                // A JSONException while building the request is printed, and the screen stays open
                // with no toast.
                try {
                    submitFeedback();
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }
    }

    /**
     * Builds a request with userInfo, contact, content and app fields. userInfo is the
     * device-details JSON serialized to a string, so it travels as an escaped string value rather
     * than a nested object.
     */
    public final void submitFeedback() throws org.json.JSONException {
        String userInfo = "";
        try {
            String sdk = Build.VERSION.SDK;
            String android_version = Build.VERSION.RELEASE;
            String model = Build.MODEL;
            String brand = Build.BRAND;
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String country = locale.getCountry();
            String resolution = PreferenceHelper.getScreenResolution(this);
            PackageManager pm = getPackageManager();
            PackageInfo pi = null;
            String versionName = null;
            try {
                // If the package lookup fails, versionName stays null, and org.json's put with a
                // null value leaves the versionName key out.
                pi = pm.getPackageInfo(getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            JSONObject userObj = new JSONObject();
            userObj.put("apiVersion", sdk);
            userObj.put("releaseVersion", android_version);
            userObj.put("deviceModel", model);
            userObj.put("brand", brand);
            userObj.put("country", country);
            userObj.put("screenRes", resolution);
            userObj.put("versionName", versionName);
            userInfo = userObj.toString();
        } catch (Exception e) {
        }

        // Assembled even when gathering device details failed, in which case userInfo keeps its
        // initial value.
        JSONObject reqJsonObj = new JSONObject();
        reqJsonObj.put("userInfo",userInfo);
        String contact = contactInput.getText().toString();
        reqJsonObj.put("contact", contact);
        String content = feedbackInput.getText().toString();
        reqJsonObj.put("content", content);
        reqJsonObj.put("app", "flashlight");

        String jsonReq = reqJsonObj.toString();
        // A new client is built for each submission.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url("https://api.example/currency/api/v1/feedback")
                .method("POST", RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonReq))
                .build();

        Call call = client.newCall(request);
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection errors, timeouts and cancellation, none of which produce
                // a response.
                messageHandler.sendEmptyMessage(FEEDBACK_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only a 2xx status counts as success; the response is closed to free the connection.
                messageHandler.sendEmptyMessage(response.isSuccessful() ? FEEDBACK_SUCCESS : FEEDBACK_FAILED);
                response.close();
            }
        };
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // results go through messageHandler instead of touching views.
        call.enqueue(callback);
    }
}
