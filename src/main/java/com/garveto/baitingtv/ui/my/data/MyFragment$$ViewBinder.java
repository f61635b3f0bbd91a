/*
 * Butter Knife binder for the account fragment. bind looks up each of its ten view fields by id in
 * the layout, casts the view to the field's type and assigns it, and unbind sets all ten back to
 * null. The quoted field names appear in the error raised when a view is missing or has the wrong
 * type.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout'");
    target.btnLogout = (Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (CircleImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.tv_user_info_sex, "field 'tvUserInfoSex'");
    target.tvUserInfoSex = (TextView) finder.castView(view, R.id.tv_user_info_sex, "field 'tvUserInfoSex'");
    view = finder.findRequiredView(source, R.id.tv_user_info_location, "field 'tvUserInfoLocation'");
    target.tvUserInfoLocation = (TextView) finder.castView(view, R.id.tv_user_info_location, "field 'tvUserInfoLocation'");
    view = finder.findRequiredView(source, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'");
    target.tvUserInfoPhone = (TextView) finder.castView(view, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'");
    // These two RelativeLayout rows are the ones the fragment registers click listeners on.
    view = finder.findRequiredView(source, R.id.rl_user_info_logout, "field 'rl_user_info_logout'");
    target.rl_user_info_logout = (RelativeLayout) finder.castView(view, R.id.rl_user_info_logout, "field 'rl_user_info_logout'");
    view = finder.findRequiredView(source, R.id.rl_user_info_sex, "field 'rl_user_info_sex'");
    target.rl_user_info_sex = (RelativeLayout) finder.castView(view, R.id.rl_user_info_sex, "field 'rl_user_info_sex'");
    // The VIP badge and expiry text are bound here, but the fragment shows or hides them at
    // runtime.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = (ImageView) finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_vip_expiried, "field 'tv_vip_expiried'");
    target.tv_vip_expiried = (TextView) finder.castView(view, R.id.tv_vip_expiried, "field 'tv_vip_expiried'");
  }

  /**
   * Must clear every field bound above; a field added to bind but not cleared here keeps its view
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.btnLogout = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvUserInfoSex = null;
    target.tvUserInfoLocation = null;
    target.tvUserInfoPhone = null;
    target.rl_user_info_logout = null;
    target.rl_user_info_sex = null;
    target.iv_vip = null;
    target.tv_vip_expiried = null;
  }
}
