/*
 * Connects the left-menu layout to LeftMenuFragment. The constructor looks up each view by id in
 * the inflated root and assigns it to the matching public field on the target. The header image
 * and feature text are only looked up. The seven menu items also get a click listener that
 * forwards the clicked view to target.onViewClicked, which then switches on the view's id.
 */
package com.zalnotor.flashlight.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shiufenifn.fhuj.R;

public class LeftMenuFragment_ViewBinding implements Unbinder {
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    // The findRequired lookups fail with an exception that includes the quoted description when
    // the id is missing or has the wrong type, so a layout change surfaces at bind time.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", AppCompatImageView.class);
    target.appFeature = Utils.findRequiredViewAsType(source, R.id.app_feature, "field 'appFeature'", TextView.class);
    View view;
    // The untyped view is kept so the listener can be attached after castView checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.item_flash, "field 'itemFlash' and method 'onViewClicked'");
    target.itemFlash = Utils.castView(view, R.id.item_flash, "field 'itemFlash'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debouncing listener drops a second click that arrives before the first has
      // been handled, so one double tap cannot launch two activities.
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_screen_brightness, "field 'itemScreenBrightness' and method 'onViewClicked'");
    target.itemScreenBrightness = Utils.castView(view, R.id.item_screen_brightness, "field 'itemScreenBrightness'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_box, "field 'itemBox' and method 'onViewClicked'");
    target.itemBox = Utils.castView(view, R.id.item_box, "field 'itemBox'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'onViewClicked'");
    target.itemFeedback = Utils.castView(view, R.id.item_feedback, "field 'itemFeedback'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_share_friends, "field 'itemShareFriends' and method 'onViewClicked'");
    target.itemShareFriends = Utils.castView(view, R.id.item_share_friends, "field 'itemShareFriends'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_praise, "field 'itemPraise' and method 'onViewClicked'");
    target.itemPraise = Utils.castView(view, R.id.item_praise, "field 'itemPraise'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_policy, "field 'itemPolicy' and method 'onViewClicked'");
    target.itemPolicy = Utils.castView(view, R.id.item_policy, "field 'itemPolicy'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears nothing: the target fields and click listeners stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
