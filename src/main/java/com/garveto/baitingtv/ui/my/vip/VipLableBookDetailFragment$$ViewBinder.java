/*
 * Generated view binding that finds the required recycler view by its id, casts it and stores it
 * in the fragment's channelRecyclerView field on bind; ButterKnife throws if the view is absent
 * from the layout, and unbind clears the field again.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.FocusRecyclerView;

public class VipLableBookDetailFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.my.vip.VipLableBookDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.channel_recyclerView, "field 'channelRecyclerView'");
    target.channelRecyclerView = finder.castView(view, R.id.channel_recyclerView, "field 'channelRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.channelRecyclerView = null;
  }
}
