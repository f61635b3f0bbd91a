/*
 * Generated view binding that finds the required recycler view with id listview, casts it and
 * stores it in the activity's xRecyclerview field; ButterKnife throws if it is missing, and unbind
 * clears the field.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.FocusRecyclerView;

public class VipNewBooksActivity$$ViewBinder<T extends com.garveto.baitingtv.ui.my.vip.VipNewBooksActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'xRecyclerview'");
    target.xRecyclerview = finder.castView(view, R.id.listview, "field 'xRecyclerview'");
  }

  @Override public void unbind(T target) {
    target.xRecyclerview = null;
  }
}
