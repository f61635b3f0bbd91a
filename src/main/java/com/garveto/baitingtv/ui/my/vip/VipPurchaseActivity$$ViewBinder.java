/*
 * Binds the activity's five view fields to their layout views by resource id, and releases them
 * again. bind looks up each view and casts it to the type of the field it fills; unbind clears the
 * same five fields.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class VipPurchaseActivity$$ViewBinder<T extends com.garveto.baitingtv.ui.my.vip.VipPurchaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the field if its id is absent from the
   * source, so any layout used with this activity must contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.tv_vip_expiried, "field 'tv_vip_expiried'");
    target.tv_vip_expiried = finder.castView(view, R.id.tv_vip_expiried, "field 'tv_vip_expiried'");
    view = finder.findRequiredView(source, R.id.mRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.mRecycleView, "field 'mRecycleView'");
  }

  /**
   * Nulling the references lets the activity's views be freed once they are unbound.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvNickName = null;
    target.iv_vip = null;
    target.tv_vip_expiried = null;
    target.mRecycleView = null;
  }
}
