/*
 * Countdown timer for a verification-code prompt. After start, each tick writes the remaining
 * seconds in red, followed by a resource text, into the given TextView, and on finish the text is
 * reset. The public timing flag is true between the first tick and finish.
 */
package com.garveto.baitingtv.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveto.baitingtv.R;

/**
 * 验证码自定义类
 */
public class VertificationCodeWidget extends CountDownTimer {

    private Activity mActivity;

    private LinearLayout mLinearLayout;

    private TextView mTextView;

    /**
     * This flag is only read and written through the accessors; nothing in this class changes it.
     */
    private boolean isFirst = true;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public VertificationCodeWidget(Activity activity, long millisInFuture, long countDownInterval, LinearLayout linearLayout, TextView textView) {
        super(millisInFuture, countDownInterval);
        mActivity = activity;
        mLinearLayout = linearLayout;
        mTextView = textView;
    }

    public boolean timing = false;

    @Override
    public void onFinish() {
        timing = false;
        mTextView.setText(mActivity.getResources().getString(R.string.get_code_again));
        mTextView.setText(mActivity.getResources().getString(R.string.send_authcode));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timing = true;
        // Integer division truncates, so 59500 ms remaining shows 59.
        mTextView.setText(Html.fromHtml("<font" +
                " color = red>" + millisUntilFinished / 1000 + "</font>" + mActivity.getResources().getString(R.string.getcode_again)));
        mTextView.setTextColor(mActivity.getResources().getColor(R.color._ffffff));
    }

    public VertificationCodeWidget(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }


}
