/*
 * Binds the empty-result text view by id into the fragment's field and clears it on unbind;
 * findRequiredView throws if the layout lacks that id, and the fragment passes this view to its
 * list as the empty view.
 */
package com.garveto.baitingtv.ui.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class SearchFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.search.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_result_empty, "field 'tv_search_result_empty'");
    target.tv_search_result_empty = finder.castView(view, R.id.tv_search_result_empty, "field 'tv_search_result_empty'");
  }

  @Override public void unbind(T target) {
    target.tv_search_result_empty = null;
  }
}
