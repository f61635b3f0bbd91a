package com.garveto.baitingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garveto.Waits;
import com.garveto.backend.Backend;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.entity.MsgPreKeyEntity;
import com.garveto.baitingsdk.entity.PayNowEntity;
import com.garveto.baitingsdk.entity.PromoEntity;
import com.garveto.baitingsdk.entity.ServiceCode;
import com.garveto.baitingsdk.model.Api;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.presenter.SdkPresenter;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.AppDriver;

import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's login, buy and redeem calls, against the backend stand-in (stubs/backend) started in-process. */
@RunWith(RobolectricTestRunner.class)
public class AccountCallsTest {
    /** 山海旧事 (book 1001), section 3: costs 5 (sections 1 and 2 are free). */
    private static final long PAID_SECTION = 10013;

    private Backend backend;
    private SdkPresenter sdk;

    /** What reached a callback. */
    private static final class Got<T> extends DataCallback<T> {
        T next;
        HttpExceptionEntity error;
        String failure;
        boolean done;

        @Override public void onNext(T value) { next = value; done = true; }
        @Override public void onError(HttpExceptionEntity e) { error = e; done = true; }
        @Override public void onError(String e) { failure = e; done = true; }
    }

    private <T> Got<T> call(Consumer<Got<T>> request) {
        Got<T> got = new Got<>();
        request.accept(got);
        Waits.until(() -> got.done);
        assertNull(got.failure);
        return got;
    }

    @Before
    public void setUp() {
        BaiTingSDK.init(RuntimeEnvironment.getApplication(), "zhs");
        backend = Backend.start(0);
        System.setProperty(Api.BASE_URL_PROPERTY, backend.baseUrl());
        sdk = new SdkPresenter();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(Api.BASE_URL_PROPERTY);
    }

    /** The calls PhoneLoginActivity makes; code null sends the one the stand-in texted. */
    private Got<LoginTo> phoneLogin(String phone, String code) {
        MsgPreKeyEntity key = this.<MsgPreKeyEntity>call(sdk::getMsgPreKey).next;
        ServiceCode service = this.<ServiceCode>call(g -> sdk.requestCode("86", phone, "auth_phone", key.key, g)).next;
        String sent = code == null ? backend.smsCode(phone) : code;
        return call(g -> sdk.phoneFastLogin(service.service, "Android", phone, "86", sent, BaiTingSDK.getUuid(), g));
    }

    private LoginTo login(String phone) {
        return AppDriver.signIn(backend, phone);
    }

    private String balance() {
        return this.<LoginTo>call(sdk::syncAccount).next.account.balance;
    }

    @Test
    public void theTextedCodeLogsInANewPhone() {
        LoginTo to = phoneLogin("13900000001", null).next;
        assertFalse(to.token.isEmpty());
        assertEquals("13900000001", to.account.phone);
        assertEquals("0", to.account.balance);
        assertNull(to.subscription);
    }

    @Test
    public void aWrongCodeReachesOnErrorWithTheServersMsg() {
        Got<LoginTo> got = phoneLogin("13900000001", "0");
        assertNull(got.next);
        assertEquals("验证码错误", got.error.getMsg());
    }

    @Test
    public void buyingAPaidSectionWithoutEnoughBalanceIsRefused() {
        login("13900000002");
        assertEquals("余额不足", this.<PayNowEntity>call(g -> sdk.paySection("section", PAID_SECTION, g)).error.getMsg());
        assertEquals("0", balance());
    }

    @Test
    public void buyingAPaidSectionTakesItsPriceAndMarksItPurchased() {
        assertEquals("200", login("13800000001").account.balance);
        assertNotNull(this.<PayNowEntity>call(g -> sdk.paySection("section", PAID_SECTION, g)).next);
        assertEquals("195", balance());
        BookDetailTo book = this.<BookDetailTo>call(g -> sdk.getBookDetails(1001, g)).next;
        assertTrue(book.sections.get(2).account.has_purchased);
        assertFalse(book.sections.get(3).account.has_purchased);
    }

    @Test
    public void aRedeemCodeRaisesTheBalanceOnceOnly() {
        login("13900000003");
        assertNotNull(this.<PromoEntity>call(g -> sdk.redeemPromoCode("WELCOME100", g)).next);
        assertEquals("100", balance());
        assertEquals("兑换码已使用", this.<PromoEntity>call(g -> sdk.redeemPromoCode("WELCOME100", g)).error.getMsg());
        assertEquals("100", balance());
    }
}
