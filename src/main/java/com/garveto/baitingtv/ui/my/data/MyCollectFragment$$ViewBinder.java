/*
 * Butter Knife binder that attaches the favourites fragment's list widget, found by its listview
 * id and cast to FocusRecyclerView, and clears it on unbind.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.FocusRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'focusRecyclerView'");
    // The cast fails if the layout's view with this id is not of that widget type.
    target.focusRecyclerView = (FocusRecyclerView) finder.castView(view, R.id.listview, "field 'focusRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.focusRecyclerView = null;
  }
}
