/*
 * Binds two fields of a MyPurchasedLogFragment to views in the given source:
 * tv_search_result_empty as a TextView and listview as a FocusRecyclerView. findRequiredView
 * rejects a layout missing either id. unbind clears both fields, so the fragment must not use them
 * until bound again.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.FocusRecyclerView;

public class MyPurchasedLogFragment$$ViewBinder<T extends MyPurchasedLogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The empty-state text is bound first; the fragment later hands it to listview as its empty
    // view.
    view = (View) finder.findRequiredView(source, R.id.tv_search_result_empty, "field 'tv_search_result_empty'");
    target.tv_search_result_empty = (TextView) finder.castView(view, R.id.tv_search_result_empty, "field 'tv_search_result_empty'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (FocusRecyclerView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.tv_search_result_empty = null;
    // Both views are released together, matching the two bindings above.
    target.listview = null;
  }
}
