/*
 * Looks up the search screen's four tab labels, tab row and result container by id in the given
 * source and stores them in the activity's fields; unbind sets the same six fields back to null.
 * The activity's initView dereferences each of these fields, so binding has to happen before it
 * runs.
 */
package com.garveto.baitingtv.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class SearchActivity$$ViewBinder<T extends com.garveto.baitingtv.ui.search.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted field name
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.tv_search_tab0, "field 'tvSearchTab0'");
    target.tvSearchTab0 = finder.castView(view, R.id.tv_search_tab0, "field 'tvSearchTab0'");
    view = finder.findRequiredView(source, R.id.tv_search_tab1, "field 'tvSearchTab1'");
    target.tvSearchTab1 = finder.castView(view, R.id.tv_search_tab1, "field 'tvSearchTab1'");
    view = finder.findRequiredView(source, R.id.tv_search_tab2, "field 'tvSearchTab2'");
    target.tvSearchTab2 = finder.castView(view, R.id.tv_search_tab2, "field 'tvSearchTab2'");
    view = finder.findRequiredView(source, R.id.tv_search_tab3, "field 'tvSearchTab3'");
    target.tvSearchTab3 = finder.castView(view, R.id.tv_search_tab3, "field 'tvSearchTab3'");
    view = finder.findRequiredView(source, R.id.ll_search_tab, "field 'll_search_tab'");
    target.ll_search_tab = finder.castView(view, R.id.ll_search_tab, "field 'll_search_tab'");
    view = finder.findRequiredView(source, R.id.rl_search_container, "field 'rl_search_container'");
    target.rl_search_container = finder.castView(view, R.id.rl_search_container, "field 'rl_search_container'");
  }

  /**
   * Once this runs the fields are null, so no listener or method of the activity may use them
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvSearchTab0 = null;
    target.tvSearchTab1 = null;
    target.tvSearchTab2 = null;
    target.tvSearchTab3 = null;
    target.ll_search_tab = null;
    target.rl_search_container = null;
  }
}
