/*
 * Builds the side-menu panel and handles taps on its items. When the view is created, ButterKnife
 * binds the layout so that the companion binding class fills the public view fields and sends
 * clicks to onViewClicked. The launcher icon is then cropped into a circular header image, and the
 * policy item is hidden for one distribution channel. onViewClicked switches on the tapped view's
 * id to open another screen, a feedback email, a share chooser, the app-market page, or a
 * privacy-policy page whose URL suffix comes from getPolicyRegion.
 */
package com.zalnotor.flashlight.ui.fragment;

import common.util.PreferenceHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.zalnotor.flashlight.ui.activity.FeedBackActivity;
import com.zalnotor.flashlight.ui.activity.SimpleScreenBrightnessActivity;
import com.zalnotor.flashlight.ui.activity.ToolBoxActivity;
import com.shiufenifn.fhuj.R;
import com.umeng.analytics.AnalyticsConfig;

import java.util.Locale;

public class LeftMenuFragment extends Fragment {

    public AppCompatImageView headImage;
    public TextView appFeature;
    public TextView itemFlash;
    public TextView itemScreenBrightness;
    public TextView itemBox;
    public TextView itemFeedback;
    public TextView itemShareFriends;
    public TextView itemPraise;
    public TextView itemPolicy;

    public LeftMenuFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        // Binding has to happen before any field is used; until then headImage and itemPolicy are
        // null, and the lines below would throw.
        ButterKnife.bind(this, view);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Uses the shorter side so the circle fits inside the icon; a 192x192 icon gives a 192x192
        // output with a circle of radius 96 centred at (96, 96).
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Path path = new Path();
        // The centre and radius use integer division, so an odd size such as 191 gives a centre of
        // 95.
        path.addCircle(size / 2, size / 2, size / 2, Path.Direction.CW);
        // The clip is set before drawing, so icon pixels outside the circle are never painted and
        // stay transparent in the ARGB_8888 bitmap.
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (circleBitmap != null) {
            headImage.setImageBitmap(circleBitmap);
        }
        String channel = AnalyticsConfig.getChannel(getActivity());
        // An exact, case-sensitive match against the channel reported by the analytics SDK; any
        // other channel, or null, keeps the policy item visible.
        if("meizu".equals(channel)){
            itemPolicy.setVisibility(View.GONE);
        }
        return view;
    }


    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.item_screen_brightness:
                intent = new Intent(getActivity(), SimpleScreenBrightnessActivity.class);
                startActivity(intent);
                break;
            case R.id.item_feedback:

                // The mail intent is tried first; if starting it throws, for example when no app
                // handles mailto, the in-app feedback screen opens instead.
                try {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    data.setData(Uri.parse("mailto:feedback@mail.example"));
                    // The subject is the app name in corner brackets followed by the feedback
                    // label, and the body starts with that label and a colon.
                    data.putExtra(Intent.EXTRA_SUBJECT, "【" + getString(R.string.app_name) + "】" + getString(R.string.app_feedback));
                    data.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_feedback) + ":");
                    startActivity(data);
                } catch (Exception e) {
                    intent = new Intent(getActivity(), FeedBackActivity.class);
                    getActivity().startActivity(intent);

                }

                break;
            case R.id.item_share_friends:
                String shareDialogTitle = getString(R.string.share_dialog_title);
                String shareDialogSubject = getString(R.string.share_dialog_subject);
                String shareDialogContent = getString(R.string.share_dialog_content);
                // With no share text there is nothing to send, so the method returns without
                // starting anything.
                if (TextUtils.isEmpty(shareDialogContent)) {
                    return;
                }

                final Intent shareToIntent = new Intent(Intent.ACTION_SEND);
                shareToIntent.setType("text/plain");
                // The subject extra is attached only when the resource string is non-empty.
                if (!TextUtils.isEmpty(shareDialogSubject)) {
                    shareToIntent.putExtra(Intent.EXTRA_SUBJECT, shareDialogSubject);
                }

                shareToIntent.putExtra(Intent.EXTRA_TEXT, shareDialogContent);
                // 设置分享列表的标题，并且每次都显示分享列表
                if (!TextUtils.isEmpty(shareDialogTitle)) {
                    getActivity().startActivity(Intent.createChooser(shareToIntent, shareDialogTitle));
                } else {
                    // With no title, the bare intent is started, so the system may skip the picker
                    // and use a default handler.
                    getActivity().startActivity(shareToIntent);
                }
                break;
            case R.id.item_praise:
                // Opens the market listing for the package name that PreferenceHelper returns,
                // passing an empty string as the third argument.
                PreferenceHelper.openMarket(getActivity(),PreferenceHelper.getAppPackage(getActivity()),"");
                break;
            case R.id.item_box:
                intent = new Intent(getActivity(), ToolBoxActivity.class);
                startActivity(intent);
                break;
            case R.id.item_policy:
                try {
                    // The region code goes into the page name, so a Hong Kong locale loads the
                    // "tw" page; any exception is only printed, so the menu stays open.
                    Uri uri = Uri.parse(String.format("http://www.policy.example/privacy_policy/privacy_policy_%s.html", getPolicyRegion()));
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获得隐私政策所在的区域
     */
    public String getPolicyRegion() {
        // From API 24 the first entry of the user's locale list is used, and older versions fall
        // back to the process default locale.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        String country = locale.getCountry();
        String region = "en";
        // Maps the country code to a page suffix: CN or SG gives "cn", TW, HK or MO gives "tw",
        // and anything else, including an empty country, gives "en".
        if (country.contains("CN")) {
            region = "cn";
        } else if (country.contains("TW") || country.contains("HK") || country.contains("MO")) {
            region = "tw";
        } else if (country.contains("SG")) {
            region = "cn";
        }
        return region;
    }

}
