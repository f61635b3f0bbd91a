/*
 * Runs a phone-number login screen on a TV, where an on-screen T9 keyboard (skbContainer) types
 * into either the phone field or the code field, depending on which of cb_phone or cb_code is
 * checked. Sending a code first fetches a message pre-key, then requests an SMS code with that
 * key. On success the screen switches to code entry and stores the returned service name. Logging
 * in sends the phone, code, service and SDK uuid, saves the returned token and user data, and
 * hands the nickname back with result code 10. Hardware key events go to the keyboard first, and
 * the presenter is unsubscribed when the screen is destroyed.
 */
package com.garveto.baitingtv.ui.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.entity.MsgPreKeyEntity;
import com.garveto.baitingsdk.entity.ServiceCode;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.widget.VertificationCodeWidget;
import com.garveto.baitingtv.widget.keyboard.SkbContainer;
import com.garveto.baitingtv.widget.keyboard.SoftKey;
import com.garveto.baitingtv.widget.keyboard.SoftKeyBoardListener;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * @Title: PhoneLoginActivity.java
 * @Package com.garveto.baitingtv.ui.my
 * @Description: 手机登录
 */
public class PhoneLoginActivity extends Activity implements View.OnClickListener, View.OnKeyListener, View.OnFocusChangeListener {
    private TextView mLogin;
    /**
     * Shared by sendCode, its callback and goLogin; each of them reads it again from mEtPhone
     * before use.
     */
    private String phone;
    private TextView mEtPhone;
    private TextView mEtCode;
    private String code;
    private LinearLayout llRegisterSendVerifyCode;
    VertificationCodeWidget codeWidget;
    private TextView tv_code_name;
    private TextView tv_phone_name;
    private CheckBox cb_code;
    private CheckBox cb_phone;
    /**
     * One dialog, shown by goLogin and dismissed by each of its three callbacks.
     */
    protected ProgressDialog loading;
    SdkPresenter mSdkPresenter;
    SkbContainer skbContainer;
    private TextView tv_register_send_verify_code_text;
    /**
     * Sent with phoneFastLogin as is when no code request has succeeded on this screen; a
     * successful requestCode replaces it with serviceCode.service.
     */
    String service="Alidayu";

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PhoneLoginActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PhoneLoginActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The soft input is kept hidden because all typing goes through skbContainer rather than
        // the system keyboard.
        PhoneLoginActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏虚拟键盘
        setContentView(R.layout.activity_phone_login);
        initView();
        mSdkPresenter = new SdkPresenter();
    }

    private void initView() {
        loading = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        llRegisterSendVerifyCode = (LinearLayout) findViewById(R.id.ll_register_send_verify_code);

        mLogin = (TextView) findViewById(R.id.btn_login);
        mEtCode = (TextView) findViewById(R.id.et_msg_code);
        mEtPhone = (TextView) findViewById(R.id.et_phone);
        phone_tag = (TextView) findViewById(R.id.phone_tag);
        code_tag = (TextView) findViewById(R.id.code_tag);
        tv_phone_name = (TextView) findViewById(R.id.tv_phone_name);
        tv_phone_name.setTextColor(getResources().getColor(R.color.f37037));
        tv_code_name = (TextView) findViewById(R.id.tv_code_name);
        cb_code = (CheckBox) findViewById(R.id.cb_code);
        cb_phone = (CheckBox) findViewById(R.id.cb_phone);

        skbContainer = (SkbContainer) findViewById(R.id.skbContainer);
        tv_register_send_verify_code_text = (TextView) findViewById(R.id.tv_register_send_verify_code_text);

        mEtCode.setOnKeyListener(this);
        mLogin.setOnClickListener(this);
        cb_code.setOnClickListener(this);
        cb_phone.setOnClickListener(this);
        mLogin.setFocusable(true);
        mLogin.setFocusableInTouchMode(true);
        mLogin.setOnFocusChangeListener(this);
        tv_register_send_verify_code_text.setFocusable(true);
        tv_register_send_verify_code_text.setFocusableInTouchMode(true);
        tv_register_send_verify_code_text.setOnFocusChangeListener(this);
        tv_register_send_verify_code_text.setOnClickListener(this);
        // The countdown lasts 60000 ms with 1000 ms ticks; onClick reads codeWidget.timing so a
        // new code can't be requested while it is still running.
        codeWidget = new VertificationCodeWidget(this, 60000L, 1000L, llRegisterSendVerifyCode, tv_register_send_verify_code_text);

        // The keyboard takes focus when the screen opens, so D-pad and OK presses reach it through
        // onKeyDown/onKeyUp.
        skbContainer.setSkbLayout(R.xml.skb_t9_keys);
        skbContainer.setFocusable(true);
        skbContainer.setFocusableInTouchMode(true);
        skbContainer.setOnSoftKeyBoardListener(getOnSoftKeyBoardListener());
        skbContainer.requestFocus();
        skbContainer.setOnFocusChangeListener(getKeyBoardFocusChange());
    }

    @NonNull
    private View.OnFocusChangeListener getKeyBoardFocusChange() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.e("skbContainer", hasFocus + "");
                if (hasFocus) {
                    if (mOldSoftKey != null) {
                        skbContainer.getSelectKey().setIshighlight(true);
                        mOldSoftKey.setKeySelectDrawable(getResources().getDrawable(R.drawable.softkey_bg_select2));
                        skbContainer.setKeySelected(mOldSoftKey);
                    } else {
                        skbContainer.setDefualtSelectKey(0, 0);
                    }
                } else {
                    skbContainer.getSelectKey().setIshighlight(false);
                    mOldSoftKey = skbContainer.getSelectKey();
                    mOldSoftKey.setKeySelectDrawable(getResources().getDrawable(R.drawable.key_bg_rectangle));
                    skbContainer.setKeySelected(null);
                }
            }
        };
    }

    /**
     * Written only by the keyboard's focus-loss handler and read when focus returns; it is null
     * until the keyboard has lost focus once.
     */
    SoftKey mOldSoftKey;

    private SoftKeyBoardListener getOnSoftKeyBoardListener() {
        return new SoftKeyBoardListener() {
            @Override
            public void onCommitText(SoftKey skKey) {
                int keyCode = skKey.getKeyCode();
                String keyLabel = skKey.getKeyLabel();
                // 1260 is the keyboard's clear key
                if (!TextUtils.isEmpty(keyLabel) && keyCode != 1260 && keyCode != KeyEvent.KEYCODE_DEL) {
                    if (cb_code.isChecked()) {
                        mEtCode.setText(mEtCode.getText() + skKey.getKeyLabel());
                        if (!"".equals(mEtCode.getText().toString())) {
                            mLogin.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_ff865f_4));
                        } else {
                            mLogin.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                        }
                    }
                    if (cb_phone.isChecked()) {
                        mEtPhone.setText(mEtPhone.getText() + skKey.getKeyLabel());
                        // Once the phone field reaches a valid 11-digit number, for example on the
                        // last digit of "13800000000", focus jumps to the send-code button, and
                        // onFocusChange highlights it.
                        if (isChinaPhoneLegal(mEtPhone.getText().toString())) {
                            tv_register_send_verify_code_text.requestFocus();
                        } else {
                            tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                        }
                    }
                } else {
                    String text;
                    String oldText;
                    keyCode = skKey.getKeyCode();
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (cb_code.isChecked()) {
                            text = mEtCode.getText().toString();
                            // Deleting in an empty code field changes nothing but the login button
                            // colour.
                            if (TextUtils.isEmpty(text)) {
                                mLogin.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                            } else {
                                mEtCode.setText(text.substring(0, text.length() - 1));
                            }
                        }
                        if (cb_phone.isChecked()) {
                            text = mEtPhone.getText().toString();
                            // An empty phone field is left alone; otherwise, after the last digit
                            // is dropped, the send button turns orange if the shorter text still
                            // matches and grey if it doesn't.
                            if (!TextUtils.isEmpty(text)) {
                                mEtPhone.setText(text.substring(0, text.length() - 1));
                                if (!isChinaPhoneLegal(mEtPhone.getText().toString())) {
                                    tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                                } else {
                                    tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_ff865f_4));
                                }
                            }

                        }
                    }
                    if (keyCode == 1260) {
                        if (cb_code.isChecked()) {
                            oldText = mEtCode.getText().toString();
                            // Clearing only acts when there is text, so pressing it on an empty
                            // field leaves the backgrounds as they are.
                            if (!TextUtils.isEmpty(oldText)) {
                                mEtCode.setText("");
                                mLogin.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                            }
                        }
                        if (cb_phone.isChecked()) {
                            oldText = mEtPhone.getText().toString();
                            if (!TextUtils.isEmpty(oldText)) {
                                mEtPhone.setText("");
                                tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                            }
                        }



                    }

                }
            }

            @Override
            public void onDelete(SoftKey skKey) {

            }

            @Override
            public void onBack(SoftKey skKey) {

            }
        };
    }

    /**
     * 验证手机格式11位国内11位
     */
    public boolean isChinaPhoneLegal(String phone) throws PatternSyntaxException {
        String regExp = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|166|198|199|(147))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    @Override
    public void onClick(View view) {
        // Clicks on the two checkboxes keep exactly one of them checked, and that choice decides
        // which field the keyboard types into.
        switch (view.getId()) {
            case R.id.btn_login:
                goLogin();
                break;
            case R.id.tv_register_send_verify_code_text:
                // While the countdown runs, clicks on the send-code text are ignored.
                if (!codeWidget.timing) {
                    sendCode();
                }
                break;

            case R.id.cb_code:
                cb_phone.setChecked(false);
                cb_code.setChecked(true);
                break;

            case R.id.cb_phone:
                cb_phone.setChecked(true);
                cb_code.setChecked(false);

                break;

        }
    }



    private void goLogin() {
        // Nothing is sent and no dialog is shown unless verifyParams passes.
        if (verifyParams()) {
            loading.setMessage(getString(R.string.logining));
            loading.show();
            // Sends the number in the field, the one verifyParams checked (a code texted earlier
            // is still good after the screen was left); "86" is the country code that goes with
            // the numbers isChinaPhoneLegal accepts.
            phone = mEtPhone.getText().toString().trim();
            mSdkPresenter.phoneFastLogin(service,"Android", phone, "86", mEtCode.getText().toString(), BaiTingSDK.getUuid(), new DataCallback<LoginTo>() {
                        @Override
                        public void onNext(LoginTo loginTo) {
                            // On success the token and the user data are saved first, then the
                            // nickname is put on the intent that started this screen and handed
                            // back with result code 10.
                            UserInfoDao.saveAuthorization(PhoneLoginActivity.this, loginTo.token);
                            UserInfoDao.saveUserData(PhoneLoginActivity.this, loginTo);
                            loading.dismiss();
                            Intent setIntent = getIntent();
                            setIntent.putExtra("username", loginTo.account.nickname);
                            setResult(10, setIntent);
                            finish();
                        }

                        @Override
                        public void onError(HttpExceptionEntity mHttpExceptionBean) {
                            super.onError(mHttpExceptionBean);
                            // The dialog is dismissed on success and on either kind of error, so a
                            // failed login does not leave it showing.
                            loading.dismiss();
                        }

                        @Override
                        public void onError(String exception) {
                            loading.dismiss();
                        }
                    }
            );
        }
    }

    private boolean verifyParams() {
        // The phone is checked before the code, so an invalid phone shows only the phone toast
        // even when the code is also empty. For the code, the only check is that it is not empty.
        boolean right = false;

        if (!isChinaPhoneLegal(mEtPhone.getText().toString())) {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
        } else if (mEtCode.getText().toString().equals("")) {
            Toast.makeText(this, R.string.code_can_not_empty, Toast.LENGTH_SHORT).show();
        } else {
            right = true;
        }
        return right;
    }

    private void sendCode() {
        // Trimmed before the check and kept in the field phone, which the nested callback reads
        // when it calls requestCode.
        phone = mEtPhone.getText().toString().trim();
        if (isChinaPhoneLegal(phone)) {
            // Two requests in sequence: the pre-key's key is passed to requestCode together with
            // country code "86", the phone and the purpose "auth_phone".
            mSdkPresenter.getMsgPreKey(new DataCallback<MsgPreKeyEntity>() {
                @Override
                public void onNext(MsgPreKeyEntity msgPreKeyEntity) {
                    mSdkPresenter.requestCode("86", phone, "auth_phone", msgPreKeyEntity.key, new DataCallback<ServiceCode>() {
                        @Override
                        public void onNext(ServiceCode serviceCode) {
                            // On success the screen switches to code entry: the checkboxes swap,
                            // the highlight moves from the phone label to the code label, the tags
                            // swap visibility and focus returns to the keyboard.
                            cb_phone.setChecked(false);
                            tv_phone_name.setTextColor(getResources().getColor(R.color._ffffff));
                            tv_code_name.setTextColor(getResources().getColor(R.color.f37037));
                            phone_tag.setVisibility(View.INVISIBLE);
                            code_tag.setVisibility(View.VISIBLE);
                            cb_code.setChecked(true);
                            skbContainer.requestFocus();
                            service = serviceCode.service;
                        }
                    });
                }
            });
            // The countdown starts as soon as the pre-key request is issued, without waiting for
            // either response, so it also runs when a request fails.
            codeWidget.start();
        } else {
            Toast.makeText(this, R.string.input_right_phone, Toast.LENGTH_SHORT).show();
        }
    }



    private TextView code_tag;
    private TextView phone_tag;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and returns no result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            // Up on the top-row keys 1, 2 and 3 is not passed to the keyboard; it gets the default
            // handling, so focus can leave the keyboard from its top row.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (skbContainer.getSelectKey() != null && skbContainer.getSelectKey().getKeyLabel() != null) {
                    if (skbContainer.getSelectKey().getKeyLabel().equals("1") || skbContainer.getSelectKey().getKeyLabel().equals("2")
                            || skbContainer.getSelectKey().getKeyLabel().equals("3")) {
                        return super.onKeyDown(keyCode, event);
                    }
                }
            }
            // Any other key goes to the keyboard first and reaches the default handling only when
            // the keyboard doesn't consume it.
            if (skbContainer.onSoftKeyDown(keyCode, event)) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key releases follow the same order as presses: keyboard first, then the default
        // handling.
        if (skbContainer.onSoftKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning false leaves key events on mEtCode to the normal view handling.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The login button and the send-code text get the focused drawable when focused and the
        // grey one when not; any other view is ignored.
        switch (v.getId()) {
            case R.id.btn_login:
                if (hasFocus) {
                    mLogin.setBackground(getResources().getDrawable(R.drawable.bg_corners_f37037_2));
                } else {
                    mLogin.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                }
                break;
            case R.id.tv_register_send_verify_code_text:
                if (hasFocus) {
                    tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_corners_f37037_2));
                } else {
                    tv_register_send_verify_code_text.setBackground(getResources().getDrawable(R.drawable.bg_box_corners_9b9b9b_4));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check only guards against mSdkPresenter being null, the case where onCreate ended
        // before assigning it.
        if (mSdkPresenter!=null)
        mSdkPresenter.unsubscribe();
    }
}
