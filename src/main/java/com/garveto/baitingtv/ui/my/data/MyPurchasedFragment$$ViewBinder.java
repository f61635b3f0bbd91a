/*
 * Binds the listview field of a MyPurchasedFragment to the view with id listview in the given
 * source, cast to FocusRecyclerView, and clears that field on unbind; findRequiredView rejects a
 * layout without that view.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.FocusRecyclerView;

public class MyPurchasedFragment$$ViewBinder<T extends MyPurchasedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (FocusRecyclerView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    // After unbind the fragment must not touch listview until it is bound again.
    target.listview = null;
  }
}
