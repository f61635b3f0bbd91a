/*
 * Connects the layout's views to the fields of a MyV2Activity. bind looks up ten views by resource
 * id, casts each to Button or RelativeLayout, and stores it in the matching package-visible field
 * of the target. unbind sets the same ten fields back to null. bind must run after the activity's
 * layout is set, since every lookup is required; unbind afterwards releases the view references
 * the activity holds.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class MyV2Activity$$ViewBinder<T extends MyV2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps works the same way. findRequiredView fails when the id is absent from
   * source, then castView checks the view's type, and the quoted field name only labels the error
   * message. The order of the ten pairs does not matter, since each writes a separate field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_me, "field 'btnMe'");
    target.btnMe = finder.<Button>castView(view, R.id.btn_me, "field 'btnMe'");
    view = finder.findRequiredView(source, R.id.btn_wallet, "field 'btn_wallet'");
    target.btn_wallet = finder.<Button>castView(view, R.id.btn_wallet, "field 'btn_wallet'");
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btn_history'");
    target.btn_history = finder.<Button>castView(view, R.id.btn_history, "field 'btn_history'");
    view = finder.findRequiredView(source, R.id.btn_collect, "field 'btn_collect'");
    target.btn_collect = finder.<Button>castView(view, R.id.btn_collect, "field 'btn_collect'");
    view = finder.findRequiredView(source, R.id.btn_purchased, "field 'btn_purchased'");
    target.btn_purchased = finder.<Button>castView(view, R.id.btn_purchased, "field 'btn_purchased'");
    view = finder.findRequiredView(source, R.id.btn_vip_center, "field 'btn_vip_center'");
    target.btn_vip_center = finder.<Button>castView(view, R.id.btn_vip_center, "field 'btn_vip_center'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.<RelativeLayout>castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.btn_phone_app, "field 'btnPhoneApp'");
    target.btnPhoneApp = finder.<Button>castView(view, R.id.btn_phone_app, "field 'btnPhoneApp'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback'");
    target.btnFeedback = finder.<Button>castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    view = finder.findRequiredView(source, R.id.btn_app_about, "field 'btn_app_about'");
    target.btn_app_about = finder.<Button>castView(view, R.id.btn_app_about, "field 'btn_app_about'");
  }

  /**
   * Nulls exactly the fields bind set, so the target keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btnMe = null;
    target.btn_wallet = null;
    target.btn_history = null;
    target.btn_collect = null;
    target.btn_purchased = null;
    target.btn_vip_center = null;
    target.fragmentContainer = null;
    target.btnPhoneApp = null;
    target.btnFeedback = null;
    target.btn_app_about = null;
  }
}
