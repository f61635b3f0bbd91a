/*
 * Binds the fragment's two fields, tvDetail to the tv_detail view and ercode to the ercode view.
 * Binding fails if either view is missing or of another type; unbind nulls both fields again.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

// Generated code from Butter Knife. Do not modify!
public class PhoneAppErCodeFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.my.data.PhoneAppErCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.ercode, "field 'ercode'");
    target.ercode = finder.castView(view, R.id.ercode, "field 'ercode'");
  }

  @Override public void unbind(T target) {
    target.tvDetail = null;
    target.ercode = null;
  }
}
