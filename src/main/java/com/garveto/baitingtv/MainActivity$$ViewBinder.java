/*
 * ButterKnife view binder for MainActivity: bind looks up five views by id in the given source,
 * casts each one to the type of its target field and stores it, and unbind clears the same fields.
 */
package com.garveto.baitingtv;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garveto.baitingtv.widget.CircleImageView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids makes ButterKnife throw, with
    // the quoted field name in its message. bind therefore needs the layout to be set on source
    // already.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view = finder.findRequiredView(source, R.id.tv_all_catagory, "field 'tv_all_catagory'");
    target.tv_all_catagory = finder.castView(view, R.id.tv_all_catagory, "field 'tv_all_catagory'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.rl_main_login, "field 'rl_main_login'");
    target.rl_main_login = finder.castView(view, R.id.rl_main_login, "field 'rl_main_login'");
  }

  @Override public void unbind(T target) {
    target.btn_login = null;
    target.tv_all_catagory = null;
    target.iv_head = null;
    target.iv_vip = null;
    target.rl_main_login = null;
  }
}
