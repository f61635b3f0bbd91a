/*
 * Binds the two required views of a VipBooksFragment from its inflated layout by id into the
 * fragment's fields, and unbind nulls both fields again.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class VipBooksFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.my.vip.VipBooksFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so the layout must contain both the tab strip and the pager.
    view = finder.findRequiredView(source, R.id.tab_findFragment_title, "field 'tabFindFragmentTitle'");
    target.tabFindFragmentTitle = finder.castView(view, R.id.tab_findFragment_title, "field 'tabFindFragmentTitle'");
    view = finder.findRequiredView(source, R.id.vp_findFragment_pager, "field 'vpFindFragmentPager'");
    target.vpFindFragmentPager = finder.castView(view, R.id.vp_findFragment_pager, "field 'vpFindFragmentPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabFindFragmentTitle = null;
    target.vpFindFragmentPager = null;
  }
}
