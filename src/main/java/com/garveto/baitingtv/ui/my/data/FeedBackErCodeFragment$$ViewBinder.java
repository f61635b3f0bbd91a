/*
 * Butter Knife binder that fills the feedback fragment's detail text and image fields from its
 * layout by view id, and nulls both again on unbind.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

// Generated code from Butter Knife. Do not modify!
public class FeedBackErCodeFragment$$ViewBinder<T extends FeedBackErCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.ercode, "field 'ercode'");
    target.ercode = finder.castView(view, R.id.ercode, "field 'ercode'");
  }

  /**
   * Clears both view references so the fragment holds neither once its views are gone.
   */
  @Override public void unbind(T target) {
    target.tvDetail = null;
    target.ercode = null;
  }
}
