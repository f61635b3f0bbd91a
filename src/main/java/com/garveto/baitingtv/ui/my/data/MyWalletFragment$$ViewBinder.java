/*
 * Connects the wallet fragment's eleven view fields to views found by resource id, and releases
 * them again. bind looks up each id in the given source and casts the view to the declared type of
 * the matching field. unbind sets every one of those fields back to null. The two methods cover
 * the same eleven fields, so a field added to one needs the same entry in the other.
 */
package com.garveto.baitingtv.ui.my.data;

import android.view.View;

import butterknife.ButterKnife;

import com.garveto.baitingtv.R;

// Generated code from Butter Knife. Do not modify!
public class MyWalletFragment$$ViewBinder<T extends com.garveto.baitingtv.ui.my.data.MyWalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails if the source has no such view, and castView fails if the
   * view is not of the field's type. The quoted text names the field in that failure message.
   * Fields are filled in the order listed, so an error stops binding partway, with the later
   * fields still unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_account_count, "field 'tvMyAccountCount'");
    target.tvMyAccountCount = finder.castView(view, R.id.tv_my_account_count, "field 'tvMyAccountCount'");
    view = finder.findRequiredView(source, R.id.rl_my_account_log, "field 'rlMyAccountLog'");
    target.rlMyAccountLog = finder.castView(view, R.id.rl_my_account_log, "field 'rlMyAccountLog'");
    view = finder.findRequiredView(source, R.id.rl_my_account_pay, "field 'rlMyAccountPay'");
    target.rlMyAccountPay = finder.castView(view, R.id.rl_my_account_pay, "field 'rlMyAccountPay'");
    view = finder.findRequiredView(source, R.id.rl_my_account_code, "field 'rlMyAccountCode'");
    target.rlMyAccountCode = finder.castView(view, R.id.rl_my_account_code, "field 'rlMyAccountCode'");
    view = finder.findRequiredView(source, R.id.rl_my_account_coupon, "field 'rlMyAccountCoupon'");
    target.rlMyAccountCoupon = finder.castView(view, R.id.rl_my_account_coupon, "field 'rlMyAccountCoupon'");
    view = finder.findRequiredView(source, R.id.rl_my_account_invitation_code, "field 'rlMyAccountInvitationCode'");
    target.rlMyAccountInvitationCode = finder.castView(view, R.id.rl_my_account_invitation_code, "field 'rlMyAccountInvitationCode'");
    view = finder.findRequiredView(source, R.id.tv_my_account_leave, "field 'tvMyAccountLeave'");
    target.tvMyAccountLeave = finder.castView(view, R.id.tv_my_account_leave, "field 'tvMyAccountLeave'");
    view = finder.findRequiredView(source, R.id.tv_go_pay2, "field 'tv_go_pay2'");
    target.tv_go_pay2 = finder.castView(view, R.id.tv_go_pay2, "field 'tv_go_pay2'");
    view = finder.findRequiredView(source, R.id.go_use, "field 'go_use'");
    target.go_use = finder.castView(view, R.id.go_use, "field 'go_use'");
    view = finder.findRequiredView(source, R.id.tv_wealth, "field 'tv_wealth'");
    target.tv_wealth = finder.castView(view, R.id.tv_wealth, "field 'tv_wealth'");
    view = finder.findRequiredView(source, R.id.rl_my_account_levae, "field 'rlMyAccountLevae'");
    target.rlMyAccountLevae = finder.castView(view, R.id.rl_my_account_levae, "field 'rlMyAccountLevae'");
  }

  /**
   * Clears the same eleven fields that bind set. After this, any use of them throws a
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tvMyAccountCount = null;
    target.rlMyAccountLog = null;
    target.rlMyAccountPay = null;
    target.rlMyAccountCode = null;
    target.rlMyAccountCoupon = null;
    target.rlMyAccountInvitationCode = null;
    target.tvMyAccountLeave = null;
    target.tv_go_pay2 = null;
    target.go_use = null;
    target.tv_wealth = null;
    target.rlMyAccountLevae = null;
  }
}
