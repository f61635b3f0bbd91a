/*
 * Maps the client's HTTP calls onto Retrofit method declarations, so a Retrofit instance built
 * elsewhere can generate an implementation that turns each call into a request on a path relative
 * to its base URL. Each method returns an RxJava 1 Observable, so no request goes out until
 * something subscribes, and each subscription sends a fresh request. The response body is decoded
 * into the declared type by whatever converter that Retrofit instance was given. The calls cover
 * catalogue browsing, ranks, comments, account login and registration, purchases through several
 * payment paths, recording booth data and TV channels. Several paths are reached by more than one
 * method, which differ only in their parameters or in the type the same response is read into.
 */
package com.garveto.baitingsdk.model;

import com.garveto.baitingsdk.entity.AddShareCountEntity;
import com.garveto.baitingsdk.entity.AuthorDetailEntity;
import com.garveto.baitingsdk.entity.BgmEntity;
import com.garveto.baitingsdk.entity.BgmsEntity;
import com.garveto.baitingsdk.entity.BindSocialEntity;
import com.garveto.baitingsdk.entity.BookCommentsEntity;
import com.garveto.baitingsdk.entity.BookTopicListDetailEntity;
import com.garveto.baitingsdk.entity.BookmarkEntity;
import com.garveto.baitingsdk.entity.CancleFavoriteEntity;
import com.garveto.baitingsdk.entity.CancleLikeEntity;
import com.garveto.baitingsdk.entity.ChooseChannelEntity;
import com.garveto.baitingsdk.entity.CommentLikeEntity;
import com.garveto.baitingsdk.entity.Couponlist;
import com.garveto.baitingsdk.entity.DownloadEntity;
import com.garveto.baitingsdk.entity.EventsEntity;
import com.garveto.baitingsdk.entity.GoogleOrderEntity;
import com.garveto.baitingsdk.entity.HisenseOrderEntity;
import com.garveto.baitingsdk.entity.HistoryBookEntity;
import com.garveto.baitingsdk.entity.HuaWeiOrderEntity;
import com.garveto.baitingsdk.entity.LrcUrlEntrty;
import com.garveto.baitingsdk.entity.MsgPreKeyEntity;
import com.garveto.baitingsdk.entity.OrderInfoEntity;
import com.garveto.baitingsdk.entity.PayNowEntity;
import com.garveto.baitingsdk.entity.PaySubscriptionSuccessEntity;
import com.garveto.baitingsdk.entity.PromoEntity;
import com.garveto.baitingsdk.entity.RecordBookEntity;
import com.garveto.baitingsdk.entity.RecordSectionEntity;
import com.garveto.baitingsdk.entity.RecordTopicEntity;
import com.garveto.baitingsdk.entity.RecorderDetailEntity;
import com.garveto.baitingsdk.entity.ReferralEntity;
import com.garveto.baitingsdk.entity.ServiceCode;
import com.garveto.baitingsdk.entity.TermsEntity;
import com.garveto.baitingsdk.entity.UpLoadEntity;
import com.garveto.baitingsdk.entity.UpdateApkEntity;
import com.garveto.baitingsdk.entity.WxOrderInfoEntity;
import com.garveto.baitingsdk.rawbody.GoogleOrderRawEntity;
import com.garveto.baitingsdk.rawbody.GoogleValidatEntity;
import com.garveto.baitingsdk.rawbody.HisenseOrderRawEntity;
import com.garveto.baitingsdk.rawbody.HuaWeiOrderRawEntity;
import com.garveto.baitingsdk.rawbody.HuaWeiOrderValidateEntity;
import com.garveto.baitingsdk.rawbody.OrderValidateEntity;
import com.garveto.baitingsdk.rawbody.SocialLoginEntity;
import com.garveto.baitingsdk.rawbody.WeiXinLoginEntity;
import com.garveto.baitingsdk.to.AccountTransactionPurchaseTo;
import com.garveto.baitingsdk.to.AccountTransactionRechargeTo;
import com.garveto.baitingsdk.to.ActHistoryTo;
import com.garveto.baitingsdk.to.BookBoundCategotyTo;
import com.garveto.baitingsdk.to.BookBoundDetailTo;
import com.garveto.baitingsdk.to.BookBoundFavoriteTo;
import com.garveto.baitingsdk.to.BookDetailTo;
import com.garveto.baitingsdk.to.BookFavoriteTo;
import com.garveto.baitingsdk.to.BookHistoryTo;
import com.garveto.baitingsdk.to.BookPurchaseTo;
import com.garveto.baitingsdk.to.BookReViewDetailTo;
import com.garveto.baitingsdk.to.BoothHomeTo;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.ChannelSectionto;
import com.garveto.baitingsdk.to.Channelto;
import com.garveto.baitingsdk.to.CheckinTo;
import com.garveto.baitingsdk.to.CouponTo;
import com.garveto.baitingsdk.to.EventListTo;
import com.garveto.baitingsdk.to.GoogleProductTo;
import com.garveto.baitingsdk.to.HotSearchKeywordTo;
import com.garveto.baitingsdk.to.HuaWeiProductsTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingsdk.to.NotificationsMsgTo;
import com.garveto.baitingsdk.to.ProductsTo;
import com.garveto.baitingsdk.to.RankAuthorsTo;
import com.garveto.baitingsdk.to.RankListensTo;
import com.garveto.baitingsdk.to.RankNewNrrivalsTo;
import com.garveto.baitingsdk.to.RankRecordersTo;
import com.garveto.baitingsdk.to.RankSalesTo;
import com.garveto.baitingsdk.to.RankSpendsTo;
import com.garveto.baitingsdk.to.RankTsgTo;
import com.garveto.baitingsdk.to.RecordTopicTo;
import com.garveto.baitingsdk.to.RegisterTo;
import com.garveto.baitingsdk.to.RelateBooksTo;
import com.garveto.baitingsdk.to.RepliesMsgTo;
import com.garveto.baitingsdk.to.ReplyReViewDetailTo;
import com.garveto.baitingsdk.to.SearchResultTo;
import com.garveto.baitingsdk.to.SubscriptionProductTo;
import com.garveto.baitingsdk.to.SysMsgTo;
import com.garveto.baitingsdk.to.TsgBookBoundTo;
import com.garveto.baitingsdk.to.TvChannelDetailTo;
import com.garveto.baitingsdk.to.TvChannelTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingsdk.to.WeXinLoginTo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods without a body carry their inputs as query strings or path segments; form calls need
 * FormUrlEncoded on any method that uses Field, while JSON calls pass a single Body object
 * instead, and Retrofit rejects a method that mixes the two.
 */
public interface ApiService {



    /**
     * Paged by the timestamp query string; Retrofit leaves a null query value out of the URL, so
     * passing null sends the request without that parameter.
     */
    @GET("api/account/event/favorite")
    Observable<ActHistoryTo> getActCollectionList(@Query("timestamp") String timestamp);

    /**
     * The response is read as a bare JSON array rather than a wrapper object, so the converter
     * must produce a List of EventListTo.
     */
    @GET("api/events")
    Observable<List<EventListTo>> getActList();



    /**
     * The book id goes in the query string as id, not in the path as it does for getRelatedBooks
     * below.
     */
    @GET("api/book")
    Observable<BookDetailTo> getBookDetails(@Query("id") long id);


    /**
     * Form POST with the item id, its type string and an int playback position; the saved bookmark
     * comes back as a BookmarkEntity.
     */
    @FormUrlEncoded
    @POST("api/bookmark")
    Observable<BookmarkEntity> addBookMark(@Field("id") long id, @Field("type") String type, @Field("position") int position);

    /**
     * A DELETE here carries no form body, so the bookmark id travels as a query parameter.
     */
    @DELETE("api/bookmark")
    Observable<String> deleteBookMark(@Query("id") long id);

    /**
     * Reads the bookmarks for one item, identified by the same id and type pair that addBookMark
     * sends.
     */
    @GET("api/bookmark")
    Observable<List<BookmarkEntity>> getBookMark(@Query("id") long id, @Query("type") String type);

    @GET("api/account/book/favorite")
    Observable<BookFavoriteTo> getBookCollectList(@Query("timestamp") String timestamp);

    /**
     * Takes an int id, while most other ids in this interface are long, so ids beyond the int
     * range cannot be passed.
     */
    @DELETE("api/history")
    Observable<String> deleteBookHistory(@Query("id") int id);

    @POST("api/account/book/history/clean")
    Observable<String> deleteAllHistory();

    @GET("api/account/book/history")
    Observable<BookHistoryTo> getBookHistoryList(@Query("timestamp") String timestamp);

    /**
     * The id replaces the {id} path segment; Retrofit URL-encodes path values, so a long such as
     * 42 yields api/books/42/related_books.
     */
    @GET("api/books/{id}/related_books")
    Observable<RelateBooksTo> getRelatedBooks(@Path("id") long id);

    /**
     * Same path form as getRelatedBooks, but the reply is read as book lists in a TsgBookBoundTo.
     */
    @GET("api/books/{id}/related_booklists")
    Observable<TsgBookBoundTo> getRelatedBookLists(@Path("id") long id);


    @GET("api/account/book/purchase")
    Observable<BookPurchaseTo> getBookPurchaseList(@Query("timestamp") String timestamp);

    /**
     * Shares the api/download endpoint with getLrcUrl; both send the same id and type, and only
     * the declared return type differs, so the method a caller picks decides whether the body is
     * read as DownloadEntity or LrcUrlEntrty.
     */
    @GET("api/download")
    Observable<DownloadEntity> getDownloadUrl(@Query("id") long id, @Query("type") String type);

    /**
     * Same request as getDownloadUrl; the type string the caller passes decides what the server
     * returns, so it must fit the LrcUrlEntrty shape.
     */
    @GET("api/download")
    Observable<LrcUrlEntrty> getLrcUrl(@Query("id") long id, @Query("type") String type);



    @GET("api/labels")
    Observable<LablesTo> getLabels();

    /**
     * Same LablesTo shape as getLabels, but read from the book_vip label path.
     */
    @GET("api/book_vip/labels")
    Observable<LablesTo> getVipSubscsriptipnLabels();


    /**
     * Sends only the label id; getLabelDetailMore hits the same path and adds num and page for
     * later pages.
     */
    @GET("api/labels/{id}")
    Observable<CategotyDetailTo> getLabelDetail(@Path("id") int id);

    /**
     * num and page are primitive ints, so they are always sent; Retrofit formats them with
     * String.valueOf, so num 20 and page 2 add num=20&page=2 to the URL.
     */
    @GET("api/labels/{id}")
    Observable<CategotyDetailTo> getLabelDetailMore(@Path("id") int id, @Query("num") int num, @Query("page") int page);

    /**
     * Paged like getLabelDetailMore but under the book_vip prefix, reading the same
     * CategotyDetailTo shape.
     */
    @GET("api/book_vip/labels/{id}")
    Observable<CategotyDetailTo> getVipLabelDetail(@Path("id") int id, @Query("num") int num, @Query("page") int page);


    @GET("api/recorder")
    Observable<RecorderDetailEntity> getRecoderInfo(@Query("id") long id);

    @GET("api/author")
    Observable<AuthorDetailEntity> getAuthorInfo(@Query("id") long id);

    /**
     * Recharge and purchase transaction logs use the same timestamp paging as the favorite and
     * history lists.
     */
    @GET("api/account/transaction/recharge")
    Observable<AccountTransactionRechargeTo> getPaymentLogList(@Query("timestamp") String timestamp);

    @GET("api/account/transaction/purchase")
    Observable<AccountTransactionPurchaseTo> getPurchaseLogList(@Query("timestamp") String timestamp);

    /**
     * Returns the account as LoginTo, the same type most login, validation and profile-update
     * calls below return.
     */
    @GET("api/account")
    Observable<LoginTo> getUserInfo();



    @GET("api/account/coupons")
    Observable<CouponTo> getCoupon();




    /**
     * The Java parameter named search is sent as the keyword query parameter; last is a long
     * cursor and is always sent because it is primitive.
     */
    @GET("api/search")
    Observable<SearchResultTo> getSearchResult(@Query("keyword") String search, @Query("type") String type, @Query("last") long last);


    @GET("api/search/hot_keywords")
    Observable<HotSearchKeywordTo> hotSearch();


    /**
     * The body is read straight into a String array, so the converter must accept a JSON array of
     * strings at the top level.
     */
    @GET("api/search/suggestion")
    Observable<String[]> getSearchSuggestion(@Query("keyword") String keyword);

    /**
     * The ranking calls take no parameters and each has its own response type; the bare api/ranks
     * path reads into RankTsgTo.
     */
    @GET("api/ranks")
    Observable<RankTsgTo> getRankTsg();

    @GET("api/ranks/new_arrivals")
    Observable<RankNewNrrivalsTo> getRankNewNrrivals();

    @GET("api/ranks/authors")
    Observable<RankAuthorsTo> getRankAuthors();

    @GET("api/ranks/sales")
    Observable<RankSalesTo> getRankSales();

    @GET("api/ranks/spending")
    Observable<RankSpendsTo> getRankSpends();

    @GET("api/ranks/listening")
    Observable<RankListensTo> getRankListens();

    @GET("api/ranks/recorders")
    Observable<RankRecordersTo> getRankRecorders();





    /**
     * Lists subscription products; getGoogleSubscribtionProducts reads the googleplay variant of
     * this path into the same SubscriptionProductTo type.
     */
    @GET("api/account/subscriptions")
    Observable<SubscriptionProductTo> getSubscribtionProducts();


    @GET("api/account/subscriptions/googleplay")
    Observable<SubscriptionProductTo> getGoogleSubscribtionProducts();

    //获取华為套餐
    @GET("api/account/recharge/huawei_pay/subscriptions")
    Observable<HuaWeiProductsTo> getHuaWeiSubscriptions();

    /**
     * Four product lists follow on the plain, mmpay, googleplay and huawei_pay paths; the first
     * two share ProductsTo, the other two have their own types.
     */
    @GET("api/account/recharge/products")
    Observable<ProductsTo> getProductsList();

    @GET("api/account/recharge/mmpay/products")
    Observable<ProductsTo> getMMProductsList();


    @GET("api/account/recharge/googleplay/products")
    Observable<GoogleProductTo> getGoodgleProductsList();

    @GET("api/account/recharge/huawei_pay/products")
    Observable<HuaWeiProductsTo> getHuaWeiProducts();

    //购买订阅
    @FormUrlEncoded
    @POST("api/account/buy")
    Observable<PaySubscriptionSuccessEntity> buySubscription(@Field("product_type") String type,
                                                             @Field("product_id") long product_id);

    /**
     * Posts to api/account/buy like buySubscription, but product_id is a String, so identifiers
     * that are not numeric can be sent; five methods share this path and differ only in the
     * product_id type and in the type the reply is decoded into.
     */
    @FormUrlEncoded
    @POST("api/account/buy")
    Observable<PaySubscriptionSuccessEntity> buyGoogleSubscription(@Field("product_type") String type,
                                                                   @Field("product_id") String product_id);

    /**
     * paySection and buyLrc send identical forms and decode into PayNowEntity; only the
     * product_type value the caller passes tells the server what is bought.
     */
    @FormUrlEncoded
    @POST("api/account/buy")
    Observable<PayNowEntity> paySection(@Field("product_type") String type,
                                        @Field("product_id") long product_id);
    /**
     * Same form and response type as paySection.
     */
    @FormUrlEncoded
    @POST("api/account/buy")
    Observable<PayNowEntity> buyLrc(@Field("product_type") String type,
                                    @Field("product_id") long product_id);

    /**
     * Adds coupon_id; Retrofit omits a Field whose value is null, so passing null sends the
     * purchase with no coupon_id field at all. The body is read as Object, so the caller gets
     * whatever generic structure the converter builds.
     */
    @FormUrlEncoded
    @POST("api/account/buy")
    Observable<Object> buyBook(@Field("product_type") String type,
                               @Field("product_id") long product_id,
                               @Field("coupon_id") String coupon_id);
    //赎取优惠码
    @FormUrlEncoded
    @POST("api/account/redeem")
    Observable<LoginTo> redeeVipSubscriptionCode(@Field("code") String  code);

    /**
     * Same path and code field as redeeVipSubscriptionCode, but the reply is decoded as
     * PromoEntity instead of LoginTo.
     */
    @FormUrlEncoded
    @POST("api/account/redeem")
    Observable<PromoEntity> redeemPromoCode(@Field("code") String  code);

    /**
     * Coupon codes go to their own redeem path and come back as a Couponlist.
     */
    @FormUrlEncoded
    @POST("api/account/coupons/redeem")
    Observable<Couponlist> couponsRedeem(@Field("code") String  code);

    /**
     * Reads the notifications path into NotificationsMsgTo, with no paging parameter, unlike the
     * two message lists that follow.
     */
    @GET("api/account/message/notifications")
    Observable<NotificationsMsgTo> getSysMsgList();

    /**
     * last is a String cursor here, unlike the long last used by search and booklists; a null
     * value drops the parameter from the URL.
     */
    @GET("api/account/message/replies")
    Observable<RepliesMsgTo> getReceiveMsgList(@Query("last") String last);

    /**
     * Reads the comments path into SysMsgTo, paged by the same String last cursor.
     */
    @GET("api/account/message/comments")
    Observable<SysMsgTo> getSendMsgList(@Query("last") String last);


    /**
     * Every value except id is a String; any null among type, category and timestamp is left out
     * of the URL rather than sent empty.
     */
    @GET("api/comments")
    Observable<BookCommentsEntity> getComment(@Query("type") String type, @Query("id") long id, @Query("category") String category, @Query("timestamp") String timestamp);


    @GET("api/comment")
    Observable<BookReViewDetailTo> getCommentDetail(@Query("id") long id);

    /**
     * Replies to one comment, paged by timestamp like the comment list.
     */
    @GET("api/comment/replies")
    Observable<ReplyReViewDetailTo> getCommentReplay(@Query("id") long id, @Query("timestamp") String timestamp);

    /**
     * Sends the comment being replied to and a root comment id as two separate form fields.
     */
    @FormUrlEncoded
    @POST("api/comment/reply")
    Observable<Object> addReplay(@Field("comment_id") long comment_id, @Field("root_comment_id") long root_comment_id, @Field("content") String content);

    @DELETE("api/comment/reply")
    Observable<String> delReplay(@Query("id") long id);

    /**
     * The type string names the kind of item being liked, while cancelike removes a like by id
     * alone.
     */
    @FormUrlEncoded
    @POST("api/like")
    Observable<CommentLikeEntity> addlike(@Field("type") String type, @Field("id") long id);

    @DELETE("api/like")
    Observable<CancleLikeEntity> cancelike(@Query("id") long id);

    @DELETE("api/comment")
    Observable<String> delComment(@Query("id") long id);

    /**
     * Star ratings are sent as Strings, so no numeric range is checked on this side; the reply is
     * decoded into the nested EventsEntity.Account.Like type.
     */
    @FormUrlEncoded
    @POST("api/comment")
    Observable<EventsEntity.Account.Like> addComment(@Field("type") String type,
                                                     @Field("id") long id,
                                                     @Field("content") String content,
                                                     @Field("general_star") String general_star,
                                                     @Field("author_star") String author_star,
                                                     @Field("recorder_star") String recorder_star);

    /**
     * Password recovery by email takes two calls: this one posts the email, then resetPwd posts
     * that email with a code and the new password.
     */
    @FormUrlEncoded
    @POST("api/account/forgot/request")
    Observable<LoginTo> forgetPwd(@Field("email") String email);

    @FormUrlEncoded
    @POST("api/account/forgot/reset")
    Observable<LoginTo> resetPwd(@Field("email") String  email,
                                 @Field("code") String code,
                                 @Field("password") String  password);

    /**
     * Both fields are Strings; a null email is left out of the form instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("api/feedback")
    Observable<String> feedBack(@Field("content")String content, @Field("email")String email);

    /**
     * Logging out posts the password as a form field.
     */
    @FormUrlEncoded
    @POST("api/account/logout")
    Observable<String> loginout(@Field("password")String password);

    /**
     * Returns a MsgPreKeyEntity from the pre path, beside the two request_code calls that take a
     * key path segment.
     */
    @GET("api/account/request_code/pre?")
    Observable<MsgPreKeyEntity> getMsgPreKey();


    /**
     * key replaces {key} in the path while phone, zone and type go in the form body; Retrofit
     * throws IllegalArgumentException if a path value is null.
     */
    @FormUrlEncoded
    @POST("api/account/request_code/{key}")
    Observable<ServiceCode> requestCode(
            @Field("phone") String phone,
            @Field("zone") String zone,
            @Field("type") String type,
            @Path("key") String key);

    /**
     * Email form of requestCode, with the key placed under request_code/email/.
     */
    @FormUrlEncoded
    @POST("api/account/request_code/email/{key}")
    Observable<String> requestCodeEmail(@Field("email") String email, @Field("type") String type, @Path("key") String key);

    /**
     * Passing null for referral_code makes Retrofit send no referral_code field.
     */
    @FormUrlEncoded
    @POST("api/account/signup/email")
    Observable<RegisterTo> regsiterEmail(@Field("email") String email,
                                         @Field("code") String code,
                                         @Field("password") String password,
                                         @Field("referral_code") String referral_code);

    /**
     * Phone sign-up sends service, platform and device_uuid alongside the code and password;
     * phoneFastLogin, phoneLogin and phoneResetPwd reuse the service, platform, phone and zone
     * fields.
     */
    @FormUrlEncoded
    @POST("api/account/signup/phone")
    Observable<RegisterTo> regsiterPhone(
            @Field("service") String service,
            @Field("platform") String platform,
            @Field("phone") String phone,
            @Field("zone") String zone,
            @Field("code") String code,
            @Field("password") String password,
            @Field("device_uuid") String device_uuid,
            @Field("referral_code") String referral_code);


    /**
     * Logs in with a code instead of a password, on the auth/phone path rather than login/phone.
     */
    @FormUrlEncoded
    @POST("api/account/auth/phone")
    Observable<LoginTo> phoneFastLogin(
            @Field("service") String service,
            @Field("platform") String platform,
            @Field("phone") String phone,
            @Field("zone") String zone,
            @Field("code") String code,
            @Field("device_uuid") String device_uuid);

    /**
     * Password login by phone, sending the same device_uuid field as sign-up.
     */
    @FormUrlEncoded
    @POST("api/account/login/phone")
    Observable<LoginTo> phoneLogin(
            @Field("service") String service,
            @Field("platform") String platform,
            @Field("phone") String phone,
            @Field("zone") String zone,
            @Field("password") String password,
            @Field("device_uuid") String device_uuid);

    @FormUrlEncoded
    @POST("api/account/update/phone")
    Observable<LoginTo> updatePhone(
            @Field("service") String service,
            @Field("platform") String platform,
            @Field("phone") String phone,
            @Field("zone") String zone,
            @Field("code") String code);

    /**
     * zone is declared before phone here, unlike the other phone calls; fields are matched by name
     * on the wire, so only the Java argument order changes.
     */
    @FormUrlEncoded
    @POST("api/account/forgot/reset/phone")
    Observable<LoginTo> phoneResetPwd(
            @Field("service") String service,
            @Field("platform") String platform,
            @Field("zone") String zone,
            @Field("phone") String phone,
            @Field("code") String code,
            @Field("password") String password);



    /**
     * JSON body call: the BindSocialEntity object is serialized by the configured converter rather
     * than sent as form fields.
     */
    @POST("api/account/auth/social/bind")
    Observable<LoginTo> bindSocialLogin(@Body BindSocialEntity bindSocialEntity);

    /**
     * Account login with username and password plus device_uuid and client_id fields.
     */
    @FormUrlEncoded
    @POST("api/account/login")
    Observable<LoginTo> login(
            @Field("username") String username,
            @Field("password") String password,
            @Field("device_uuid") String device_uuid,
            @Field("client_id") String client_id);

    /**
     * Multipart upload: headImage is a named part built from a RequestBody, and the unnamed
     * MultipartBody.Part must carry its own name and file name in its headers, as Retrofit
     * requires for parts given no name.
     */
    @Multipart
    @POST("api/account/update/head")
    Observable<LoginTo> changeFace(@Part("headImage") RequestBody cover, @Part MultipartBody.Part file);

    /**
     * The Java names oldP and newP are sent as the form fields old and new.
     */
    @FormUrlEncoded
    @POST("api/account/update/password")
    Observable<Object> changePwd(@Field("old") String oldP, @Field("new") String newP);

    /**
     * All six profile fields are Strings; any passed as null is left out of the form, so a caller
     * can send only some of them.
     */
    @FormUrlEncoded
    @POST("api/account/update/info")
    Observable<LoginTo> changeUserInfo(
            @Field("nickname") String nickname,
            @Field("gender") String gender,
            @Field("email") String email,
            @Field("country") String country,
            @Field("province") String province,
            @Field("city") String city);

    /**
     * Posts an OrderValidateEntity body to the weixin validate path; the same body type is used by
     * the mi_pay and hisense_pay validate calls.
     */
    @POST("api/account/recharge/weixin/validate")
    Observable<LoginTo> wechatOrderValidate(@Body OrderValidateEntity orderValidateEntity);

    /**
     * wxOrderProduct and wxOrder are identical declarations: same path, same three fields and the
     * same WxOrderInfoEntity result.
     */
    @FormUrlEncoded
    @POST("api/account/recharge/weixin/app_order")
    Observable<WxOrderInfoEntity> wxOrderProduct(@Field("id") int id,
                                                 @Field("trade_type") String trade_type,
                                                 @Field("device_type") String device_type);

    @FormUrlEncoded
    @POST("api/account/recharge/weixin/app_order")
    Observable<WxOrderInfoEntity> wxOrder(@Field("id") int id,
                                          @Field("trade_type") String trade_type,
                                          @Field("device_type") String device_type);

    /**
     * Social login on the weixin path returns WeXinLoginTo, a different type from the one
     * socialLogin returns.
     */
    @POST("api/account/auth/social/weixin")
    Observable<WeXinLoginTo> weiXinLogin(@Body WeiXinLoginEntity weiXinLoginEntity);

    /**
     * Order creation on the huawei_pay path takes a JSON body; huaWeiOrderValidate posts its own
     * body type to the matching validate path.
     */
    @POST("api/account/recharge/huawei_pay/order")
    Observable<HuaWeiOrderEntity> getHuaWeiOrder(@Body HuaWeiOrderRawEntity huaWeiOrderEntity);

    /**
     * There are two googleValidate overloads: this one posts a JSON body to
     * pay/googleplay/validate, and the other posts form fields to recharge/googleplay/validate;
     * Java picks one by argument types.
     */
    @POST("api/account/pay/googleplay/validate")
    Observable<LoginTo> googleValidate(@Body GoogleValidatEntity googleValidatEntity);

    @POST("api/account/pay/googleplay/order")
    Observable<GoogleOrderEntity> getGoogleOrder(@Body GoogleOrderRawEntity googleOrderEntity);

    /**
     * Field names are sent exactly as written, in upper case; value = is the same as the plain
     * string form.
     */
    @FormUrlEncoded
    @POST("api/account/recharge/googleplay/validate")
    Observable<LoginTo> googleValidate(@Field(value ="INAPP_PURCHASE_DATA") String data, @Field("INAPP_DATA_SIGNATURE") String signature);

    @POST("api/account/recharge/huawei_pay/validate")
    Observable<LoginTo> huaWeiOrderValidate(@Body HuaWeiOrderValidateEntity huaWeiOrderValidateEntity);

    /**
     * The mi_pay order call reuses HisenseOrderRawEntity and HisenseOrderEntity, the same types as
     * getHisenseOrder at the end.
     */
    @POST("api/account/recharge/mi_pay/order")
    Observable<HisenseOrderEntity> getMiOrder(@Body HisenseOrderRawEntity miOrderEntity);

    @POST("api/account/recharge/mi_pay/validate")
    Observable<LoginTo> miOrderValidate(@Body OrderValidateEntity miOrderValidateEntity);


    /**
     * Sends the result string with its sign_type and sign as form fields to the alipay validate
     * path.
     */
    @FormUrlEncoded
    @POST("api/account/recharge/alipay/validate")
    Observable<LoginTo> alipayValidateOrderResult(@Field("result") String result,
                                                  @Field("sign_type") String sign_type,
                                                  @Field("sign") String sign);

    /**
     * Order creation on the alipay path takes an int product id and returns OrderInfoEntity.
     */
    @FormUrlEncoded
    @POST("api/account/recharge/alipay/order")
    Observable<OrderInfoEntity> alipayOrderProduct(@Field("id") int id);

    @POST("api/account/auth/social")
    Observable<LoginTo> socialLogin(@Body SocialLoginEntity socialLoginEntity);

    /**
     * A GET with no parameters that returns the account as LoginTo.
     */
    @GET("api/account/sync")
    Observable<LoginTo> syncAccount();

    /**
     * installed_build is a primitive int, so it is always sent; the other four are Strings and
     * drop out of the form when null.
     */
    @FormUrlEncoded
    @POST("api/checkupdates")
    Observable<UpdateApkEntity> updateaApk(
            @Field("platform") String platform,
            @Field("device") String device,
            @Field("channel") String channel,
            @Field("installed_build") int installed_build,
            @Field("installed_version") String installed_version);

    @GET("api/booth/home")
    Observable<BoothHomeTo> getBoothHome();

    @GET("api/channels")
    Observable<Channelto> getChannels();

    /**
     * lastSection is sent as the last_section query parameter beside the {id} path segment; a null
     * value leaves it out.
     */
    @GET("api/channels/{id}")
    Observable<ChannelSectionto> getChannelSections(@Path("id") int id, @Query("last_section") String lastSection);

    /**
     * Three parts: file as a named RequestBody, an unnamed MultipartBody.Part that names itself,
     * and record_section_id, a long that Retrofit turns into a part body through a converter
     * because it is not a RequestBody.
     */
    @Multipart
    @POST("api/booth/record/upload")
    Observable<UpLoadEntity> upload(@Part("file") RequestBody fileBody, @Part MultipartBody.Part file, @Part("record_section_id") long record_section_id);

    /**
     * The recording booth reads below are plain GETs with the id in the path.
     */
    @GET("api/booth/record/sections/{id}")
    Observable<RecordSectionEntity> getRecordSection(@Path("id") long id);

    @GET("api/booth/record/bgms")
    Observable<BgmsEntity> getBgms();

    @GET("api/booth/record/bgms/{id}")
    Observable<BgmEntity> getBgm(@Path("id") long id);

    @GET("api/booth/record/books/{id}")
    Observable<RecordBookEntity> getRecordBook(@Path("id") long id);

    @GET("api/booth/record/topics/{id}")
    Observable<RecordTopicEntity> getRecordTopic(@Path("id") long id);

    @GET("api/booth/record/topics")
    Observable<RecordTopicTo> getBoothTopic();

    @GET("api/topic")
    Observable<BookTopicListDetailEntity> getBookTopicListDetail(@Query("id") long id);

    /**
     * Share counting sends id, type and share_type as form fields.
     */
    @FormUrlEncoded
    @POST("api/share")
    Observable<AddShareCountEntity> addShareCount(@Field("id") long id, @Field("type") String type, @Field("share_type") String share_type);

    /**
     * Validates an order on the mmpay path with three String form fields.
     */
    @FormUrlEncoded
    @POST("api/account/recharge/mmpay/validate")
    Observable<LoginTo> MMValidate(@Field("order_id") String order_id, @Field("order_type") String order_type, @Field("pay_code") String pay_code);

    @GET("api/terms")
    Observable<TermsEntity> terms();

    /**
     * Four methods share api/booklists, with or without booklist_category_id and with or without
     * the long last cursor; since both are primitive longs, a caller who wants no category or no
     * cursor must pick the variant that omits it.
     */
    @GET("api/booklists")
    Observable<TsgBookBoundTo> getBookLists(@Query("booklist_category_id") long booklist_category_id);

    @GET("api/booklists")
    Observable<TsgBookBoundTo> getBookLists1();

    @GET("api/booklists")
    Observable<TsgBookBoundTo> getBookListsMore(@Query("booklist_category_id") long booklist_category_id,@Query("last") long last);

    @GET("api/booklists")
    Observable<TsgBookBoundTo> getBookLists1More(@Query("last") long last);

    @GET("api/booklist")
    Observable<BookBoundDetailTo> getBookListDetail(@Query("id") long id);

    /**
     * addCollect and cancleCollect pair up: adding posts type and id, cancelling sends only the id
     * in the query.
     */
    @FormUrlEncoded
    @POST("api/favorite")
    Observable<BookBoundFavoriteTo> addCollect(@Field("type") String type, @Field("id") long id);

    @DELETE("api/favorite")
    Observable<CancleFavoriteEntity> cancleCollect(@Query("id") long id);

    /**
     * Like getActList, this reads a top-level JSON array into a List.
     */
    @GET("api/booklist/categories")
    Observable<List<BookBoundCategotyTo>> getTsgBookListCategories();

    /**
     * The Java names product_type and product_id are sent as type and id; position is an int, so
     * it cannot go past Integer.MAX_VALUE.
     */
    @FormUrlEncoded
    @POST("api/history")
    Observable<HistoryBookEntity> postPlayHistory(@Field("type") String product_type,
                                                  @Field("id") long product_id,
                                                  @Field("position") int position);

    @POST("api/account/checkin")
    Observable<CheckinTo> postCheckin();


    /**
     * Same id and type query and the same DownloadEntity result as getDownloadUrl, but on the
     * api/play path.
     */
    @GET("api/play")
    Observable<DownloadEntity> getPlayUrl(@Query("id") long id, @Query("type") String type);

    @GET("api/tv/channels")
    Observable<TvChannelTo> getTvChannels();

    /**
     * Two overloads share api/tv/channels/{id}: this one sends only the id, the next adds num and
     * page.
     */
    @GET("api/tv/channels/{id}")
    Observable<TvChannelDetailTo> getTvChannelDetail(@Path("id") long id);

    @GET("api/tv/channels/{id}")
    Observable<TvChannelDetailTo> getTvChannelDetail(@Path("id") long id,@Query("num") int num, @Query("page") int page);

    /**
     * The channel choice is sent as a JSON body and the reply read as a String.
     */
    @POST("api/channels/customize")
    Observable<String> chooseChannels(@Body ChooseChannelEntity chooseChannelEntity);

    @GET("api/account/referral")
    Observable<ReferralEntity> getReferralCode();

    /**
     * New arrivals and selected VIP books page with num and page, like the label detail calls.
     */
    @GET("api/book_vip/new_arrivals")
    Observable<VipSubscriptionBooksTo> getVipSubscriptionNewBooks(@Query("num") int num,@Query("page") int page);

    @GET("api/book_vip/selected")
    Observable<VipSubscriptionBooksTo> getVipSubscriptionBooks(@Query("num") int num,@Query("page") int page);


    /**
     * The hisense_pay order and validate calls use the same body types as the mi_pay pair.
     */
    @POST("api/account/recharge/hisense_pay/order")
    Observable<HisenseOrderEntity> getHisenseOrder(@Body HisenseOrderRawEntity hisenseOrderEntity);


    @POST("api/account/recharge/hisense_pay/validate")
    Observable<LoginTo> hisenseOrderValidate(@Body OrderValidateEntity hisenseOrderValidateEntity);

}
