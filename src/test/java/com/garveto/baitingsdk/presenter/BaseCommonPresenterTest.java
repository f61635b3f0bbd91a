/*
 * Sends SdkPresenter.getBookDetails to an in-process HttpServer whose status and body each case
 * sets, then checks which DataCallback method the presenter chose and with what code and message.
 * setUp starts the server on a free port and points Api at it through a system property, and
 * tearDown stops it and clears the property. Every HTTP error case also expects a toast with the
 * same message that the callback got.
 */
package com.garveto.baitingsdk.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garveto.Waits;
import com.garveto.baitingsdk.BaiTingSDK;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.model.Api;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;

/** How BaseCommonPresenter hands each kind of failure to the callback, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class BaseCommonPresenterTest {
    private HttpServer server;
    /**
     * The test thread writes these and the server's handler thread reads them, hence volatile.
     */
    private volatile int status;
    private volatile String body;

    /** Records what reached the callback. */
    private static class Recorder extends DataCallback<BookDetailTo> {
        BookDetailTo next;
        HttpExceptionEntity httpError;
        String error;
        /**
         * Any terminal call sets this, so request stops waiting on an error or a completion;
         * onNext alone does not end the wait.
         */
        boolean done;

        @Override public void onNext(BookDetailTo v) { next = v; }
        @Override public void onError(HttpExceptionEntity e) { httpError = e; done = true; }
        @Override public void onError(String e) { error = e; done = true; }
        @Override public void onCompleted() { done = true; }
    }

    @Before
    public void setUp() throws Exception {
        BaiTingSDK.init(RuntimeEnvironment.getApplication(), "zhs");
        // Port 0 takes a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With HttpServer, a length of -1 sends no body and 0 would mean chunked, so an empty
            // body must map to -1.
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        System.setProperty(Api.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(Api.BASE_URL_PROPERTY);
    }

    private Recorder request(int status, String body) {
        this.status = status;
        this.body = body;
        Recorder recorder = new Recorder();
        new SdkPresenter().getBookDetails(1, recorder);
        // The reply may come through posted main-thread work, so the wait runs the looper until a
        // terminal callback fires.
        Waits.until(() -> recorder.done);
        return recorder;
    }

    @Test
    public void httpErrorsReachOnErrorWithTheServersMsgOrAFixedOne() {
        String msg = "{\"code\":1001,\"msg\":\"余额不足\"}";
        // For 409 the code depends on the body: the server's JSON keeps 409 and its msg, while an
        // empty body gives -1. For 500 and 503 the fixed messages replace the JSON's msg.
        Object[][] cases = {
                // status, body, code given to the callback, msg given to the callback
                {400, msg, 400, "余额不足"}, {400, "", 400, "请求失败"},
                {401, msg, 401, "余额不足"}, {401, "", 401, "请求失败"},
                {403, msg, 403, "余额不足"}, {403, "", 403, "请求失败"},
                {404, msg, 404, "余额不足"}, {404, "", 404, "请求失败"},
                {500, msg, 500, "服务器内部错误"}, {503, msg, 503, "服务不可用"},
                {409, msg, 409, "余额不足"}, {409, "", -1, "请求失败"},
                {404, "<html>Not Found</html>", 404, "请求失败"}, // a proxy's page
        };
        for (Object[] c : cases) {
            Recorder r = request((int) c[0], (String) c[1]);
            String what = c[0] + " " + c[1];
            assertNotNull(what, r.httpError);
            // The case's int is boxed, so the field read by reflection must be an Integer of the
            // same value.
            assertEquals(what, c[2], ReflectionHelpers.getField(r.httpError, "code"));
            assertEquals(what, c[3], r.httpError.getMsg());
            assertEquals(what, c[3], ShadowToast.getTextOfLatestToast());
            assertNull(what, r.next);
        }
    }

    @Test
    public void aReplyThatDoesNotParseReachesOnErrorString() {
        // A 200 reply whose book field is a string rather than an object must fail parsing and go
        // to onError(String), not to the HTTP error path.
        Recorder r = request(200, "{\"book\": \"not an object\"}");
        assertNotNull(r.error);
        assertNull(r.httpError);
        assertNull(r.next);
    }

    @Test
    public void anApiExceptionReachesOnErrorStringWithItsMessage() {
        Recorder r = new Recorder();
        SdkPresenter presenter = new SdkPresenter();
        // Observable.error emits as soon as it is subscribed, so the error reaches the recorder
        // before the assertion and no waiting is needed.
        Observable.<BookDetailTo>error(new Api.APIException("账号已冻结")).subscribe(presenter.newMySubscriber(r));
        assertEquals("账号已冻结", r.error);
    }
}
