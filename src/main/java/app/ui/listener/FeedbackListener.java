/*
 * Handles the rating dialog's result. A favorable result opens the app's market page. Otherwise
 * the user is sent to compose a feedback email, with an in-app feedback screen as the fallback
 * when no app can take the email.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;

import com.zalnotor.flashlight.ui.activity.FeedBackActivity;
import com.zalnotor.flashlight.ui.activity.MainActivity;
import com.shiufenifn.fhuj.R;

import common.util.PreferenceHelper;
import rating.dialog.RatingDialog;

public class FeedbackListener implements RatingDialog.OnRatingListener {
    public final MainActivity activity;

    public FeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackResult(float value, boolean favored) {
        if (favored) {
            //rate and praise
            PreferenceHelper.openMarket(activity, PreferenceHelper.getAppPackage(activity), "");
        } else {
            // send mail
            try {
                // ACTION_SENDTO with a mailto URI targets email apps. The subject wraps the app
                // name in brackets and follows it with the feedback label.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@support.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "【" + activity.getString(R.string.app_name) + "】" + activity.getString(R.string.app_feedback));
                intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_feedback) + ":");
                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
