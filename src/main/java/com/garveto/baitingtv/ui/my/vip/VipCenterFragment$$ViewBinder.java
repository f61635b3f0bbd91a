/*
 * Binds the six required views of a VipCenterFragment by id into the fragment's fields: two
 * buttons, two title rows and two book lists. unbind sets each of those fields back to null. Each
 * lookup carries the quoted field name as its failure description, and castView assigns the found
 * view to the field's declared type.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class VipCenterFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.my.vip.VipCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by its cast, and every pair reuses the single view local; the order
    // of the pairs follows the order in which the fields are declared.
    view = finder.findRequiredView(source, R.id.go_vip_detail, "field 'goVipDetail'");
    target.goVipDetail = finder.castView(view, R.id.go_vip_detail, "field 'goVipDetail'");
    view = finder.findRequiredView(source, R.id.btn_open, "field 'btn_open'");
    target.btn_open = finder.castView(view, R.id.btn_open, "field 'btn_open'");
    view = finder.findRequiredView(source, R.id.rl_title_books, "field 'rlTitleBooks'");
    target.rlTitleBooks = finder.castView(view, R.id.rl_title_books, "field 'rlTitleBooks'");
    view = finder.findRequiredView(source, R.id.recyclerView_books, "field 'recyclerViewBooks'");
    target.recyclerViewBooks = finder.castView(view, R.id.recyclerView_books, "field 'recyclerViewBooks'");
    view = finder.findRequiredView(source, R.id.rl_title_new_books, "field 'rlTitleNewBooks'");
    target.rlTitleNewBooks = finder.castView(view, R.id.rl_title_new_books, "field 'rlTitleNewBooks'");
    view = finder.findRequiredView(source, R.id.recyclerView_new_books, "field 'recyclerViewNewBooks'");
    target.recyclerViewNewBooks = finder.castView(view, R.id.recyclerView_new_books, "field 'recyclerViewNewBooks'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references once the views are unbound keeps the fragment from holding views of
    // a layout that is gone.
    target.goVipDetail = null;
    target.btn_open = null;
    target.rlTitleBooks = null;
    target.recyclerViewBooks = null;
    target.rlTitleNewBooks = null;
    target.recyclerViewNewBooks = null;
  }
}
