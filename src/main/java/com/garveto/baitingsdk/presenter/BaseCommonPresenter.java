/*
 * Base for presenters that run Rx requests and pass their results to a DataCallback.
 * newMySubscriber forwards values and completion, shows a toast for HTTP errors and turns them
 * into an HttpExceptionEntity, and hands other failures on as a message string. Subclasses add
 * each subscription to the shared CompositeSubscription, so unsubscribe cancels them all, and from
 * then on onNext stops forwarding values.
 */
package com.garveto.baitingsdk.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.garveto.baitingsdk.entity.HttpExceptionEntity;
import com.garveto.baitingsdk.model.Api;
import com.garveto.baitingsdk.model.ApiWrapper;
import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.model.NetCheckerSubscriber;
import com.garveto.baitingsdk.util.BaitingSDkLogger;
import com.garveto.baitingsdk.util.ToastUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.text.ParseException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class BaseCommonPresenter {


    final String tag = BaseCommonPresenter.class.getSimpleName();

    /**
     * After unsubscribe, a CompositeSubscription immediately unsubscribes anything added later, so
     * a presenter cannot start new requests once it has been unsubscribed.
     */
    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();      // To manage subscriptions
    protected ApiWrapper mApiWrapper = new ApiWrapper();
    /**
     * HTTP错误码
     */
    public static final int BAD_REQUEST = 400;//请求失败
    /**
     * Only 400, 401, 403, 404, 500 and 503 have their own case; 408, 502, 504 and every other code
     * go to the default branch.
     */
    public static final int UNAUTHORIZED = 401;//请求失败
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * The callback is raw, so E is used only for the type onNext passes on; onStart defers
     * entirely to NetCheckerSubscriber.
     */
    protected <E> Subscriber newMySubscriber(final DataCallback callBack) {
        return new NetCheckerSubscriber<E>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                // Completion is forwarded even after unsubscribe, unlike onNext.
                callBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    ResponseBody body = httpException.response().errorBody();
                    String mError = null;
                    try {
                        // The error body can be read only once. On IOException mError stays null,
                        // Gson returns null, and the generic branch runs; so does a body that is
                        // not JSON, such as a proxy's HTML error page.
                        mError = body.string();

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    Gson gson = new Gson();
                    HttpExceptionEntity mHttpExceptionBean = null;
                    try {
                        mHttpExceptionBean = gson.fromJson(mError, HttpExceptionEntity.class);
                    } catch (JsonParseException e1) {
                        e1.printStackTrace();
                    }
                    // For 400, 401, 403, 404 and default, a parsed body with a non-null msg is
                    // passed on with the real HTTP code stamped on it. Example: a 403 whose body
                    // parses with a msg keeps that msg and gets code 403; a 403 with an empty body
                    // gets code 403 and the generic failure message.
                    switch (httpException.code()) {
                        case UNAUTHORIZED:
                            // Declared in the first case but in scope for the whole switch, so
                            // later cases reuse the variable; each case assigns it before use.
                            HttpExceptionEntity mHttpException = null;
                            if (mHttpExceptionBean != null && mHttpExceptionBean.getMsg() != null) {
                                mHttpExceptionBean.setCode(httpException.code());
                                ToastUtils.showShort(mHttpExceptionBean.getMsg());
                                callBack.onError(mHttpExceptionBean);

                            } else {
                                mHttpException = new HttpExceptionEntity();
                                mHttpException.setCode(UNAUTHORIZED);
                                mHttpException.setMsg("请求失败");
                                ToastUtils.showShort(mHttpException.getMsg());
                                callBack.onError(mHttpException);
                            }
                            break;

                        case FORBIDDEN:
                            //权限错误，需要实现
                            if (mHttpExceptionBean != null && mHttpExceptionBean.getMsg() != null) {
                                mHttpExceptionBean.setCode(httpException.code());
                                ToastUtils.showShort(mHttpExceptionBean.getMsg());
                                callBack.onError(mHttpExceptionBean);

                            } else {
                                mHttpException = new HttpExceptionEntity();
                                mHttpException.setCode(FORBIDDEN);
                                mHttpException.setMsg("请求失败");
                                ToastUtils.showShort(mHttpException.getMsg());
                                callBack.onError(mHttpException);
                            }
                            break;
                        case NOT_FOUND:
                            if (mHttpExceptionBean != null && mHttpExceptionBean.getMsg() != null) {
                                mHttpExceptionBean.setCode(httpException.code());
                                ToastUtils.showShort(mHttpExceptionBean.getMsg());
                                callBack.onError(mHttpExceptionBean);

                            } else {
                                mHttpException = new HttpExceptionEntity();
                                mHttpException.setCode(NOT_FOUND);
                                mHttpException.setMsg("请求失败");
                                ToastUtils.showShort(mHttpException.getMsg());
                                callBack.onError(mHttpException);
                            }
                            break;
                        case BAD_REQUEST:
                            if (mHttpExceptionBean != null && mHttpExceptionBean.getMsg() != null) {
                                mHttpExceptionBean.setCode(httpException.code());
                                ToastUtils.showShort(mHttpExceptionBean.getMsg());
                                callBack.onError(mHttpExceptionBean);
                            } else {
                                mHttpException = new HttpExceptionEntity();
                                mHttpException.setCode(BAD_REQUEST);
                                mHttpException.setMsg("请求失败");
                                ToastUtils.showShort(mHttpException.getMsg());
                                callBack.onError(mHttpException);
                            }
                            break;
                        case INTERNAL_SERVER_ERROR:
                            // 500 and 503 ignore the error body entirely and always report a fixed
                            // message with their own code.
                            mHttpException = new HttpExceptionEntity();

                            mHttpException.setCode(INTERNAL_SERVER_ERROR);
                            mHttpException.setMsg("服务器内部错误");
                            ToastUtils.showShort(mHttpException.getMsg());
                            callBack.onError(mHttpException);
                            break;
                        case SERVICE_UNAVAILABLE:
                            mHttpException = new HttpExceptionEntity();

                            mHttpException.setCode(SERVICE_UNAVAILABLE);
                            mHttpException.setMsg("服务不可用");
                            ToastUtils.showShort(mHttpException.getMsg());
                            callBack.onError(mHttpException);
                            break;
                        default:
                            if (mHttpExceptionBean != null && mHttpExceptionBean.getMsg() != null) {
                                mHttpExceptionBean.setCode(httpException.code());
                                ToastUtils.showShort(mHttpExceptionBean.getMsg());
                                callBack.onError(mHttpExceptionBean);

                            } else {
                                mHttpException = new HttpExceptionEntity();
                                // This fallback uses -1, not the HTTP code, so a 502 with an
                                // unreadable body reaches the callback as code -1.
                                mHttpException.setCode(-1);
                                mHttpException.setMsg("请求失败");
                                ToastUtils.showShort(mHttpException.getMsg());
                                callBack.onError(mHttpException);
                            }
                            break;
                    }
                } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                    BaitingSDkLogger.e(tag, "解析错误" + e.getMessage());
                    callBack.onError(e.getMessage());
                } else if (e instanceof Api.APIException) {
                    callBack.onError(e.getMessage());
                } else if (e instanceof ConnectException) {
                    BaitingSDkLogger.e(tag, "连接错误");
                    callBack.onError(e.getMessage());
                } else {
                    callBack.onError(e.getMessage());
                    BaitingSDkLogger.e(tag, "--onError---" + e.getMessage());
                }

            }

            @Override
            public void onNext(E e) {
                // Values are dropped once the presenter is unsubscribed, so the callback receives
                // no data after teardown.
                if (!mCompositeSubscription.isUnsubscribed()) {
                    callBack.onNext(e);
                }
            }


        };
    }

    /**
     * Cancels every request added so far; see the field note above for requests added after this
     * call.
     */
    public void unsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }

}
