/*
 * Puts the view with id listview into the target fragment's listview field when binding.
 * findRequiredView fails if the view is missing, and unbind sets the field back to null.
 */
package com.garveto.baitingtv.ui.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
