/*
 * Binds PayWayActivity's three payment radio buttons and its fragment container for Butter Knife.
 * bind looks up each view by id in the source and casts it into the matching field of the target.
 * unbind sets the same four fields back to null.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class PayWayActivity$$ViewBinder<T extends PayWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout, so each of these ids must exist in activity_pay_way.
    view = finder.findRequiredView(source, R.id.pay_way_rb_wechat, "field 'payWayRbWechat'");
    target.payWayRbWechat = finder.castView(view, R.id.pay_way_rb_wechat, "field 'payWayRbWechat'");
    view = finder.findRequiredView(source, R.id.pay_way_rb_alipay, "field 'payWayRbAlipay'");
    target.payWayRbAlipay = finder.castView(view, R.id.pay_way_rb_alipay, "field 'payWayRbAlipay'");
    view = finder.findRequiredView(source, R.id.pay_way_rb_mipay, "field 'payWayRbMipay'");
    target.payWayRbMipay = finder.castView(view, R.id.pay_way_rb_mipay, "field 'payWayRbMipay'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'");
    target.fragment_container = finder.castView(view, R.id.fragment_container, "field 'fragment_container'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no references to the old view
   * tree.
   */
  @Override public void unbind(T target) {
    target.payWayRbWechat = null;
    target.payWayRbAlipay = null;
    target.payWayRbMipay = null;
    target.fragment_container = null;
  }
}
