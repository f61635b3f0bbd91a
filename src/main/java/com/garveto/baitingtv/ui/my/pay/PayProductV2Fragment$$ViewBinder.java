/*
 * Binds the view with id listview to PayProductV2Fragment's recyclerView field, failing if that
 * view is missing, and nulls the field again on unbind.
 */
package com.garveto.baitingtv.ui.my.pay;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class PayProductV2Fragment$$ViewBinder<T extends PayProductV2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.listview, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
