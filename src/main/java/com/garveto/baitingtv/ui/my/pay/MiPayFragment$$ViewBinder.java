/*
 * Links MiPayFragment's btn_next and tv_title fields to views in the inflated layout, and nulls
 * both in unbind so the fragment keeps no view references after it is unbound.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class MiPayFragment$$ViewBinder<T extends MiPayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in source, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btn_next'");
    target.btn_next = finder.castView(view, R.id.btn_next, "field 'btn_next'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.btn_next = null;
    target.tv_title = null;
  }
}
