package com.zalnotor.flashlight.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.shiufenifn.fhuj.R;

/**
 * Binds each menu view to its field on the target and routes every item's click to
 * target.onViewClicked; unbind leaves the references in place.
 */
public class LeftMenuFragment_ViewBinding implements Unbinder {
  public LeftMenuFragment_ViewBinding(final LeftMenuFragment target, View source) {
    target.headImage = c_2.b(source, R.id.head_image, "field 'headImage'", AppCompatImageView.class);
    target.appFeature = c_2.b(source, R.id.app_feature, "field 'appFeature'", TextView.class);
    View view;
    // The view is fetched once, cast into the field, then reused for the listener, so both refer
    // to the same item.
    view = c_2.a(source, R.id.item_flash, "field 'itemFlash' and method 'onViewClicked'");
    target.itemFlash = c_2.a(view, R.id.item_flash, "field 'itemFlash'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_screen_brightness, "field 'itemScreenBrightness' and method 'onViewClicked'");
    target.itemScreenBrightness = c_2.a(view, R.id.item_screen_brightness, "field 'itemScreenBrightness'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_box, "field 'itemBox' and method 'onViewClicked'");
    target.itemBox = c_2.a(view, R.id.item_box, "field 'itemBox'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_feedback, "field 'itemFeedback' and method 'onViewClicked'");
    target.itemFeedback = c_2.a(view, R.id.item_feedback, "field 'itemFeedback'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_share_friends, "field 'itemShareFriends' and method 'onViewClicked'");
    target.itemShareFriends = c_2.a(view, R.id.item_share_friends, "field 'itemShareFriends'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_praise, "field 'itemPraise' and method 'onViewClicked'");
    target.itemPraise = c_2.a(view, R.id.item_praise, "field 'itemPraise'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = c_2.a(source, R.id.item_policy, "field 'itemPolicy' and method 'onViewClicked'");
    target.itemPolicy = c_2.a(view, R.id.item_policy, "field 'itemPolicy'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
