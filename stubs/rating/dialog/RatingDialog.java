/*
 * Stand-in for the rating dialog library (rating.dialog), which no registry serves: a plain dialog
 * with a title, a five-star RatingBar and a close button. It shows only once the stored launch
 * count and the days since install (android_rate_pref_file) reach the builder's figures; a rating
 * at or above the threshold reports favoured, a lower one not.
 */
package rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {
    public final Builder builder;
    public final RatingBar ratingBar;
    public final Button closeButton;

    public RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        layout.addView(titleView);
        ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(builder.ratingBarColor)));
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                if (fromUser) {
                    dismiss();
                    if (builder.listener != null) {
                        builder.listener.onFeedbackResult(rating, rating >= builder.threshold);
                    }
                }
            }
        });
        layout.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        closeButton = new Button(context);
        closeButton.setText(builder.closeText);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(closeButton);
        setContentView(layout);
    }

    /**
     * Shows the dialog only when its rules say so.
     */
    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        long installDate = prefs.getLong("android_rate_install_date", System.currentTimeMillis());
        long days = (System.currentTimeMillis() - installDate) / (24L * 60 * 60 * 1000);
        if (prefs.getInt("android_rate_launch_times", 0) >= builder.launchTimes && days >= builder.installDays) {
            super.show();
        }
    }

    public interface OnRatingListener {
        void onFeedbackResult(float rating, boolean favoured);
    }

    public static class Builder {
        public final Context context;
        public int installDays;
        public float threshold;
        public int ratingBarColor;
        public int launchTimes;
        public int remindInterval;
        public int session;
        public boolean debug;
        public String title;
        public String closeText;
        public OnRatingListener listener;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
