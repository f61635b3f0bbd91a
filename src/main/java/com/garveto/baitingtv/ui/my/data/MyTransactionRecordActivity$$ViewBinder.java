/*
 * Binds three fields of a MyTransactionRecordActivity to views in the given source: the two tab
 * buttons btn_translation_purchase and btn_translation_recharge, and the RelativeLayout
 * fragment_container that hosts the log fragments. findRequiredView rejects a layout missing any
 * of these ids. unbind clears all three fields, after which the activity must not use them until
 * bound again.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

public class MyTransactionRecordActivity$$ViewBinder<T extends MyTransactionRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_translation_purchase, "field 'btn_translation_purchase'");
    target.btn_translation_purchase = (Button) finder.castView(view, R.id.btn_translation_purchase, "field 'btn_translation_purchase'");
    view = (View) finder.findRequiredView(source, R.id.btn_translation_recharge, "field 'btn_translation_recharge'");
    target.btn_translation_recharge = (Button) finder.castView(view, R.id.btn_translation_recharge, "field 'btn_translation_recharge'");
    // The id is fragment_container while the field is fragmentContainer; the string only names the
    // field in the failure message.
    view = (View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = (RelativeLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
  }

  @Override public void unbind(T target) {
    target.btn_translation_purchase = null;
    target.btn_translation_recharge = null;
    // The container field is cleared with the buttons, though the fragments added to it are
    // managed separately by the activity.
    target.fragmentContainer = null;
  }
}
