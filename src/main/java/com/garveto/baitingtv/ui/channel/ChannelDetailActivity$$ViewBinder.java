/*
 * Puts the view with id rl_content into the target activity's rlContent field when binding.
 * findRequiredView fails if the layout has no such view, and unbind sets the field back to null.
 */
package com.garveto.baitingtv.ui.channel;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class ChannelDetailActivity$$ViewBinder<T extends ChannelDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  @Override
  public void unbind(T target) {
    target.rlContent = null;
  }
}
