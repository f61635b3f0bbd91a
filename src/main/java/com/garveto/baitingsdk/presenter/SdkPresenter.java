/*
 * Turns each server request of the SDK into one presenter method. Each method hands its arguments
 * to the matching mApiWrapper call, subscribes to the returned stream with the subscriber that
 * newMySubscriber builds around the caller's DataCallback, and records the resulting rx
 * Subscription in mCompositeSubscription. Results reach the caller only through that callback,
 * whose type parameter fixes what each request yields. mApiWrapper, newMySubscriber and
 * mCompositeSubscription are not declared here, so they come from BaseCommonPresenter, and all
 * requests share that one subscription collection. Nothing in this class orders one call after
 * another or keeps request data between calls.
 */
package com.garveto.baitingsdk.presenter;

import com.garveto.baitingsdk.entity.AddShareCountEntity;
import com.garveto.baitingsdk.entity.AuthorDetailEntity;
import com.garveto.baitingsdk.entity.BgmEntity;
import com.garveto.baitingsdk.entity.BgmsEntity;
import com.garveto.baitingsdk.entity.BindSocialEntity;
import com.garveto.baitingsdk.entity.BookCommentsEntity;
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
import com.garveto.baitingsdk.model.DataCallback;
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

import rx.Subscription;

/**
 * Every method returns void, so a result comes back only through its DataCallback. A caller that
 * needs two results together must join them in its own callbacks, because nothing here waits for
 * or combines requests.
 */
public class SdkPresenter extends BaseCommonPresenter {
    /**
     * book_id goes through as a long with no check, so zero or a negative id reaches the wrapper
     * as given. The detail arrives in callBack as a BookDetailTo.
     */
    public void getBookDetails(long book_id, DataCallback<BookDetailTo> callBack) {
        // subscribe links the subscriber from newMySubscriber to the wrapper's stream. callBack is
        // reached only through that subscriber, so this method never calls it directly.
        Subscription subscribe = mApiWrapper.getBookDetails(book_id)
                .subscribe(newMySubscriber(callBack));
        // Recording the handle in the shared mCompositeSubscription lets the presenter track every
        // in-flight request in one place. Every method in this class repeats this same
        // subscribe-then-add pair. If a source emits synchronously, callBack may already have run
        // before this add.
        mCompositeSubscription.add(subscribe);
    }

    /**
     * label_id and last are passed in that order, and last is an int here. Other list methods in
     * this class page with a String last_id, or with a long last in getSearchResult, so one cursor
     * value cannot be reused across them without conversion.
     */
    public void getBookLists(long label_id, int last, DataCallback<TsgBookBoundTo> callBack) {
        Subscription subscribe = mApiWrapper.getBookLists(label_id, last)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes no argument. The callback is typed as a List of BookBoundCategotyTo, not a wrapper
     * object. Only getBookMark and getActList also use a List-typed callback.
     */
    public void getTsgBookListCategories(DataCallback<List<BookBoundCategotyTo>> callBack) {
        Subscription subscribe = mApiWrapper.getTsgBookListCategories()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Fetches one item by its long id and yields BookBoundDetailTo. getBookLists, by contrast,
     * takes a label and a cursor.
     */
    public void getBookListDetail(long id, DataCallback<BookBoundDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getBookListDetail(id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * author_id goes to the wrapper unchanged. The callback type is an entity class,
     * AuthorDetailEntity, rather than a To class.
     */
    public void getAuthorInfo(long author_id, DataCallback<AuthorDetailEntity> callBack) {
        Subscription subscribe = mApiWrapper.getAuthorInfo(author_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * Mirrors getAuthorInfo for a recorder_id, with RecorderDetailEntity as the callback type.
     */
    public void getRecoderInfo(long recorder_id, DataCallback<RecorderDetailEntity> callBack) {
        Subscription subscribe = mApiWrapper.getRecoderInfo(recorder_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The seven rank methods from here through getRankTsg take no argument and differ only in the
     * wrapper call and the callback type. A new ranking needs the same three steps copied with its
     * own types.
     */
    public void getRankSales(DataCallback<RankSalesTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankSales()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields RankNewNrrivalsTo.
     */
    public void getRankNewNrrivals(DataCallback<RankNewNrrivalsTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankNewNrrivals()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * No argument. Yields RankAuthorsTo.
     */
    public void getRankAuthors(DataCallback<RankAuthorsTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankAuthors()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * No argument. Yields RankRecordersTo.
     */
    public void getRankRecorders(DataCallback<RankRecordersTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankRecorders()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields RankListensTo.
     */
    public void getRankListens(DataCallback<RankListensTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankListens()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * No argument. Yields RankSpendsTo.
     */
    public void getRankSpends(DataCallback<RankSpendsTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankSpends()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Last of the rank methods. Yields RankTsgTo.
     */
    public void getRankTsg(DataCallback<RankTsgTo> callBack) {
        Subscription subscribe = mApiWrapper.getRankTsg()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * LablesTo is also the callback type of getVipSubscsriptipnLabels, so one handler type can
     * serve both label lists.
     */
    public void getLables(DataCallback<LablesTo> callBack) {
        Subscription subscribe = mApiWrapper.getLables()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The one-argument form calls the wrapper's getLabelDetail(id), so no limit or page value is
     * sent from here. The three-argument overload below passes both explicitly.
     */
    public void getLabelDetail(int id, DataCallback<CategotyDetailTo> callBack) {
        // id is an int here, unlike the long ids used for books, authors and comments, so a long
        // id must be narrowed by the caller.
        Subscription subscribe = mApiWrapper.getLabelDetail(id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * limit and page are forwarded as given. This class does no range check, so zero or negative
     * values reach the wrapper unchanged.
     */
    public void getLabelDetail(int id, int limit, int page, DataCallback<CategotyDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getLabelDetail(id, limit, page)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same argument order and callback type as the three-argument getLabelDetail, so a caller can
     * switch between the two by name alone. id, limit and page are all ints, so a swap among them
     * compiles silently.
     */
    public void getVipLabelDetail(int id, int limit, int page, DataCallback<CategotyDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getVipLabelDetail(id, limit, page)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * section_id is a long and type a String. addBookMark takes its type as an int, so the same
     * type value cannot be passed to both without conversion.
     */
    public void getBookMark(long section_id, String type, DataCallback<List<BookmarkEntity>> callBack) {
        Subscription subscribe = mApiWrapper.getBookMark(section_id, type)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * comment_id is a long and is passed unchanged. The detail comes back as BookReViewDetailTo.
     */
    public void getCommentDetail(long comment_id, DataCallback<BookReViewDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getCommentDetail(comment_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * comment_id is a long but last_id is a String. Whatever last_id holds, including null or an
     * empty string, is left for the wrapper to interpret.
     */
    public void getCommentReplay(long comment_id, String last_id, DataCallback<ReplyReViewDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getCommentReplay(comment_id, last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Three String arguments surround the long id: type before it, category and last_id after it.
     * A swap among the Strings compiles silently, so keep the wrapper's order.
     */
    public void getComment(String type, long id, String category, String last_id, DataCallback<BookCommentsEntity> callBack) {
        Subscription subscribe = mApiWrapper.getComment(type, id, category, last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * getBookCollectList, getBookHistoryList, getBookPurchaseList and getActCollectionList share
     * one shape: a String last_id in and a typed page object out. Only the wrapper call and the
     * callback type differ.
     */
    public void getBookCollectList(String last_id, DataCallback<BookFavoriteTo> callBack) {
        Subscription subscribe = mApiWrapper.getBookCollectList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same String cursor shape as getBookCollectList. Yields BookHistoryTo.
     */
    public void getBookHistoryList(String last_id, DataCallback<BookHistoryTo> callBack) {
        Subscription subscribe = mApiWrapper.getBookHistoryList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same String cursor shape. Yields BookPurchaseTo.
     */
    public void getBookPurchaseList(String last_id, DataCallback<BookPurchaseTo> callBack) {
        Subscription subscribe = mApiWrapper.getBookPurchaseList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same String cursor shape. Yields ActHistoryTo.
     */
    public void getActCollectionList(String last_id, DataCallback<ActHistoryTo> callBack) {
        Subscription subscribe = mApiWrapper.getActCollectionList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes no cursor at all and yields a List of EventListTo.
     */
    public void getActList(DataCallback<List<EventListTo>> callBack) {
        Subscription subscribe = mApiWrapper.getActList()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * getReceiveMsgList yields RepliesMsgTo and getSendMsgList yields SysMsgTo. Both page by a
     * String last_id, while getSysMsgList takes no cursor.
     */
    public void getReceiveMsgList(String last_id, DataCallback<RepliesMsgTo> callBack) {
        Subscription subscribe = mApiWrapper.getReceiveMsgList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getSendMsgList(String last_id, DataCallback<SysMsgTo> callBack) {
        Subscription subscribe = mApiWrapper.getSendMsgList(last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getSysMsgList(DataCallback<NotificationsMsgTo> callBack) {
        Subscription subscribe = mApiWrapper.getSysMsgList()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes the same long section_id and String type pair as getBookMark. Yields a DownloadEntity.
     */
    public void getDownloadUrl(long section_id, String type, DataCallback<DownloadEntity> callBack) {
        Subscription subscribe = mApiWrapper.getDownloadUrl(section_id, type)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields GoogleProductTo, a different type from the ProductsTo of
     * getProductsList.
     */
    public void getGoodgleProductsList(DataCallback<GoogleProductTo> callBack) {
        Subscription subscribe = mApiWrapper.getGoodgleProductsList()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * ProductsTo is also the callback type of getMMProductsList, so the same handler type fits
     * both product lists.
     */
    public void getProductsList(DataCallback<ProductsTo> callBack) {
        Subscription subscribe = mApiWrapper.getProductsList()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * No argument. The coupon list comes back as CouponTo.
     */
    public void getCoupon(DataCallback<CouponTo> callBack) {
        Subscription subscribe = mApiWrapper.getCoupon()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The paging value is named last and is a String, as in getPaymentLogList. The two methods
     * differ only in the wrapper call and in AccountTransactionPurchaseTo versus
     * AccountTransactionRechargeTo.
     */
    public void getPurchaseLogList(String last, DataCallback<AccountTransactionPurchaseTo> callBack) {
        Subscription subscribe = mApiWrapper.getPurchaseLogList(last)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getPaymentLogList(String last, DataCallback<AccountTransactionRechargeTo> callBack) {
        Subscription subscribe = mApiWrapper.getPaymentLogList(last)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields ReferralEntity.
     */
    public void getReferralCode(DataCallback<ReferralEntity> callBack) {
        Subscription subscribe = mApiWrapper.getReferralCode()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * LoginTo is the callback type here and for the login calls and many account updates in this
     * class, such as changeFace, changeUserInfo and syncAccount, so one handler type serves them
     * all.
     */
    public void getUserInfo(DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.getUserInfo()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields TermsEntity.
     */
    public void terms(DataCallback<TermsEntity> callBack) {
        Subscription subscribe = mApiWrapper.terms()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type is an int here. Every other method in this class with a type parameter takes it as a
     * String. location is a String that goes through untouched.
     */
    public void addBookMark(long id, String location, int type, DataCallback<BookmarkEntity> callBack) {
        Subscription subscribe = mApiWrapper.addBookMark(id, location, type)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Four Strings in a row, content, general_star, author_star and recorder_star, follow type and
     * id. The three stars travel as Strings, not numbers, and nothing here parses them.
     */
    public void addComment(String type, long id, String content, String general_star, String author_star, String recorder_star, DataCallback<EventsEntity.Account.Like> callBack) {
        Subscription subscribe = mApiWrapper.addComment(type,id,content,general_star,author_star,recorder_star)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * to and original are adjacent longs, so a swap compiles silently. The result is typed Object,
     * so the caller gets no typed fields back.
     */
    public void addReplay(long to, long original, String content, DataCallback<Object> callBack) {
        Subscription subscribe = mApiWrapper.addReplay(to, original, content)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type comes before the long book_id. The matching cancleCollect takes only book_id, with no
     * type.
     */
    public void addCollect(String type,long book_id, DataCallback<BookBoundFavoriteTo> callBack) {
        Subscription subscribe = mApiWrapper.addCollect(type,book_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type and id are passed in that order. The result is a PayNowEntity, the same callback type
     * that buyLrc uses.
     */
    public void paySection(String type, long id, DataCallback<PayNowEntity> callBack) {
        Subscription subscribe = mApiWrapper.paySection(type, id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * coupon is a String passed as given, and nothing here checks it. The result is typed Object,
     * like addReplay.
     */
    public void buyBook(String type, long id, String coupon, DataCallback<Object> callBack) {
        Subscription subscribe = mApiWrapper.buyBook(type, id, coupon)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Email login. uuid is the third String, after email and password. Nothing in this method
     * transforms or checks any of them before the wrapper call.
     */
    public void login(String email, String password, String uuid, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.login(email, password, uuid)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Eight Strings in a row: service, platform, phone, zone, code, pwd, device_uuid,
     * referral_code. Any two can be swapped without a compile error, so the wrapper's order must
     * be matched exactly.
     */
    public void regsiterPhone(String service, String platform, String phone, String zone, String code, String pwd, String device_uuid, String referral_code, DataCallback<RegisterTo> callBack) {
        Subscription subscribe = mApiWrapper.regsiterPhone(service, platform, phone, zone, code, pwd, device_uuid, referral_code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same leading five Strings as regsiterPhone, service through code, then device_uuid. It takes
     * no pwd and no referral_code. Yields LoginTo rather than RegisterTo.
     */
    public void phoneFastLogin(String service, String platform, String phone, String zone, String code, String device_uuid, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.phoneFastLogin(service, platform, phone, zone, code, device_uuid)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same order as phoneFastLogin, except pwd takes the place of code.
     */
    public void phoneLogin(String service, String platform, String phone, String zone, String pwd, String device_uuid, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.phoneLogin(service, platform, phone, zone, pwd, device_uuid)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * zone comes first and phone second, then service and platform last. The phone login methods
     * are the reverse: they start with service and platform and put phone before zone. The result
     * is a ServiceCode.
     */
    public void requestCode(String zone, String phone, String service, String platform, DataCallback<ServiceCode> callBack) {
        Subscription subscribe = mApiWrapper.requestCode(zone, phone, service, platform)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields MsgPreKeyEntity.
     */
    public void getMsgPreKey(DataCallback<MsgPreKeyEntity> callBack) {
        Subscription subscribe = mApiWrapper.getMsgPreKey()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Only an email goes out. The callback is still typed LoginTo.
     */
    public void forgetPwd(String email, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.forgetPwd(email)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The parameters arrive as code, pwd, email, but the wrapper is called with email, code, pwd.
     * For example, resetPwd(c, p, e, cb) becomes mApiWrapper.resetPwd(e, c, p). Callers must
     * follow this method's order, not the wrapper's.
     */
    public void resetPwd(String code, String pwd, String email, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.resetPwd(email, code, pwd)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * phone comes before zone here, matching the phone login methods but not requestCode and
     * phoneResetPwd.
     */
    public void updatePhone(String service, String platform, String phone, String zone, String code, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.updatePhone(service, platform, phone, zone, code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * zone precedes phone here, as in requestCode, unlike updatePhone and the phone login methods.
     * pwd is the last String before the callback.
     */
    public void phoneResetPwd(String service, String platform, String zone, String phone, String code, String pwd, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.phoneResetPwd(service, platform, zone, phone, code, pwd)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }


    /**
     * Overloaded with the googleValidate that takes a GoogleValidatEntity. Both report through a
     * LoginTo callback, and Java picks the overload from the argument types at compile time.
     */
    public void googleValidate(String purchaseToken, String productId, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.googleValidate(purchaseToken, productId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes one String, named referral_code, and yields a PromoEntity.
     */
    public void redeemPromoCode(String referral_code, DataCallback<PromoEntity> callBack) {
        Subscription subscribe = mApiWrapper.redeemPromoCode(referral_code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Like redeemPromoCode and couponsRedeem, this sends a single code String. Here the result is
     * LoginTo.
     */
    public void redeeVipSubscriptionCode(String voucher_code, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.redeeVipSubscriptionCode(voucher_code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same single voucher_code argument as redeeVipSubscriptionCode, but the result type is
     * Couponlist.
     */
    public void couponsRedeem(String voucher_code, DataCallback<Couponlist> callBack) {
        Subscription subscribe = mApiWrapper.couponsRedeem(voucher_code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields CheckinTo.
     */
    public void postCheckin(DataCallback<CheckinTo> callBack) {
        Subscription subscribe = mApiWrapper.postCheckin()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The caller builds the OkHttp RequestBody and MultipartBody.Part, and this method hands them
     * on without touching them. upload takes the same pair plus a bookId.
     */
    public void changeFace(RequestBody description,MultipartBody.Part header, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.changeFace(description,header)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Six profile Strings in the wrapper's order: nickname, gender, email, country, province, city.
     * Nothing here formats or checks them.
     */
    public void changeUserInfo(String nickname,String gender, String email, String country, String province, String city, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.changeUserInfo(nickname,gender, email, country, province, city)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * old_pwd then new_pwd, both Strings. A swap compiles but sends the two values in the other
     * order. The result is typed Object.
     */
    public void changePwd(String old_pwd, String new_pwd, DataCallback<Object> callBack) {
        Subscription subscribe = mApiWrapper.changePwd(old_pwd, new_pwd)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * buildId is the only int among the five values. platform, device, channel and version are
     * Strings in that order.
     */
    public void updateaApk(String platform, String device, String channel, int buildId, String version, DataCallback<UpdateApkEntity> callBack) {
        Subscription subscribe = mApiWrapper.updateaApk(platform, device, channel, buildId, version)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * content then contact, both Strings. The reply comes back as a plain String.
     */
    public void feedBack(String content, String contact, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.feedBack(content, contact)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The delete calls in this class — deleteBookMark, delComment, delReplay, deleteAllBookHistory
     * and deleteBookHistory — all report through a DataCallback of String rather than an entity.
     */
    public void deleteBookMark(long mark_id, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.deleteBookMark(mark_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void delComment(long comment_id, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.delComment(comment_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void delReplay(long reply_id, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.delReplay(reply_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes only book_id, while addCollect also takes a type. Yields CancleFavoriteEntity.
     */
    public void cancleCollect(long book_id, DataCallback<CancleFavoriteEntity> callBack) {
        Subscription subscribe = mApiWrapper.cancleCollect(book_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void deleteAllBookHistory(DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.deleteAllBookHistory()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields Channelto.
     */
    public void getChannels(DataCallback<Channelto> callBack) {
        Subscription subscribe = mApiWrapper.getChannels()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * channel_id is an int, while the cursor last_id is a String. Yields ChannelSectionto.
     */
    public void getChannelSections(int channel_id, String last_id, DataCallback<ChannelSectionto> callBack) {
        Subscription subscribe = mApiWrapper.getChannelSections(channel_id, last_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The password is the only argument. The reply is a String.
     */
    public void loginout(String password, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.loginout(password)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * addlike takes a type and an id, but cancleLike takes only a commentId. Undoing a like
     * therefore needs the id alone.
     */
    public void addlike(String type, long id, DataCallback<CommentLikeEntity> callBack) {
        Subscription subscribe = mApiWrapper.addlike(type, id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void cancleLike(long commentId, DataCallback<CancleLikeEntity> callBack) {
        Subscription subscribe = mApiWrapper.cancleLike(commentId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * product_id is an int. Yields OrderInfoEntity.
     */
    public void alipayOrderProduct(int product_id, DataCallback<OrderInfoEntity> callBack) {
        Subscription subscribe = mApiWrapper.alipayOrderProduct(product_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Three Strings, get, fromEncoding and zfbSign, pass straight through. This method does not
     * inspect them. The result is LoginTo.
     */
    public void alipayValidateOrderResult(String get, String fromEncoding, String zfbSign, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.alipayValidateOrderResult(get, fromEncoding, zfbSign)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same shape as wxOrder: an int id, a pay_way String and a platform String, with a
     * WxOrderInfoEntity back.
     */
    public void wxOrderProduct(int product_id, String pay_way, String plantform, DataCallback<WxOrderInfoEntity> callBack) {
        Subscription subscribe = mApiWrapper.wxOrderProduct(product_id, pay_way, plantform)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * code, user_id and pay_way are three Strings in that order. user_id travels as a String,
     * although most other ids in this class are numbers.
     */
    public void MMvalidateOrder(String code, String user_id, String pay_way, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.MMvalidateOrder(code, user_id, pay_way)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Shares ProductsTo with getProductsList.
     */
    public void getMMProductsList(DataCallback<ProductsTo> callBack) {
        Subscription subscribe = mApiWrapper.getMMProductsList()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. The account comes back as LoginTo.
     */
    public void syncAccount(DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.syncAccount()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * bookId is a long, followed by category and type Strings. getComment puts type before the id,
     * but here type comes last.
     */
    public void addShareCount(long bookId, String category, String type, DataCallback<AddShareCountEntity> callBack) {
        Subscription subscribe = mApiWrapper.addShareCount(bookId, category, type)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * section_id is a long, as in getDownloadUrl. Yields LrcUrlEntrty.
     */
    public void getLrcUrl(long section_id, DataCallback<LrcUrlEntrty> callBack) {
        Subscription subscribe = mApiWrapper.getLrcUrl(section_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type then the long item_id, the same order as paySection's type and id. Both yield
     * PayNowEntity.
     */
    public void buyLrc(String type, long item_id, DataCallback<PayNowEntity> callBack) {
        Subscription subscribe = mApiWrapper.buyLrc(type, item_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getBookTopicListDetail(long id, DataCallback<PayNowEntity> callBack) {
        Subscription subscribe = mApiWrapper.getBookTopicListDetail(id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type says what section_id is; offset is the play position in seconds.
     */
    public void postPlayHistory(String type, long section_id, int offset, DataCallback<HistoryBookEntity> callBack) {
        Subscription subscribe = mApiWrapper.postPlayHistory(type, section_id, offset)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The caller builds the ChooseChannelEntity, and it is handed over as one object; this method
     * adds nothing to it. The reply is a String.
     */
    public void chooseChannels(ChooseChannelEntity channels, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.chooseChannels(channels)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields HotSearchKeywordTo.
     */
    public void hotSearch(DataCallback<HotSearchKeywordTo> callBack) {
        Subscription subscribe = mApiWrapper.hotSearch()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * bookId is a long. Yields RelateBooksTo.
     */
    public void getRelatedBooks(long bookId, DataCallback<RelateBooksTo> callBack) {
        Subscription subscribe = mApiWrapper.getRelatedBooks(bookId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same long bookId as getRelatedBooks, but the result is TsgBookBoundTo, the type getBookLists
     * also uses.
     */
    public void getRelatedBookLists(long bookId, DataCallback<TsgBookBoundTo> callBack) {
        Subscription subscribe = mApiWrapper.getRelatedBookLists(bookId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The request body is a SocialLoginEntity that the caller fills in. Yields LoginTo.
     */
    public void socialLogin(SocialLoginEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.socialLogin(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same pattern as socialLogin, with a BindSocialEntity as the argument.
     */
    public void bindSocialLogin(BindSocialEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.bindSocialLogin(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Unlike socialLogin and bindSocialLogin, this yields WeXinLoginTo rather than LoginTo.
     */
    public void weiXinLogin(WeiXinLoginEntity entity, DataCallback<WeXinLoginTo> callBack) {
        Subscription subscribe = mApiWrapper.weiXinLogin(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * sectionId is an int here, while section ids elsewhere in this class are longs, so a caller
     * holding a long must narrow it to int.
     */
    public void deleteBookHistory(int sectionId, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.deleteBookHistory(sectionId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields TvChannelTo.
     */
    public void getTvChannels(DataCallback<TvChannelTo> callBack) {
        Subscription subscribe = mApiWrapper.getTvChannels()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The one-argument form sends only channelId. The overload below adds num and page as ints.
     */
    public void getTvChannelDetail(int channelId, DataCallback<TvChannelDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getTvChannelDetail(channelId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * num and page are forwarded unchecked.
     */
    public void getTvChannelDetail(int channelId, int num, int page, DataCallback<TvChannelDetailTo> callBack) {
        Subscription subscribe = mApiWrapper.getTvChannelDetail(channelId, num, page)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }
    /**
     * id is an int, then pay_way and platform Strings. Same shape and result type as
     * wxOrderProduct.
     */
    public void wxOrder(int id, String pay_way, String platform, DataCallback<WxOrderInfoEntity> callBack) {
        Subscription subscribe = mApiWrapper.wxOrder(id, pay_way, platform)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * last is a long here, unlike the String last_id of the other paged lists. keyword and
     * category are Strings in that order.
     */
    public void getSearchResult(String keyword, String category, long last, DataCallback<SearchResultTo> callBack) {
        Subscription subscribe = mApiWrapper.getSearchResult(keyword, category, last)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * This is the only method whose callback is typed as a String array.
     */
    public void getSearchSuggestion(String keyword, DataCallback<String[]> callBack) {
        Subscription subscribe = mApiWrapper.getSearchSuggestion(keyword)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * getSubscribtionProducts and getGoogleSubscribtionProducts both yield SubscriptionProductTo,
     * so one handler type fits both.
     */
    public void getSubscribtionProducts(DataCallback<SubscriptionProductTo> callBack) {
        Subscription subscribe = mApiWrapper.getSubscribtionProducts()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getGoogleSubscribtionProducts(DataCallback<SubscriptionProductTo> callBack) {
        Subscription subscribe = mApiWrapper.getGoogleSubscribtionProducts()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * product_id is a long here, while buyGoogleSubscription takes it as a String. Both yield
     * PaySubscriptionSuccessEntity.
     */
    public void buySubscription(String type, long product_id, DataCallback<PaySubscriptionSuccessEntity> callBack) {
        Subscription subscribe = mApiWrapper.buySubscription(type,product_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * type comes first, then product_id as a String. Same result type as buySubscription.
     */
    public void buyGoogleSubscription(String type, String product_id, DataCallback<PaySubscriptionSuccessEntity> callBack) {
        Subscription subscribe = mApiWrapper.buyGoogleSubscription(type,product_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Entity overload of googleValidate. A call with a GoogleValidatEntity resolves here at
     * compile time, not to the two-String form.
     */
    public void googleValidate(GoogleValidatEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.googleValidate(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes a caller-built GoogleOrderRawEntity and yields GoogleOrderEntity.
     */
    public void getGoogleOrder(GoogleOrderRawEntity entity, DataCallback<GoogleOrderEntity> callBack) {
        Subscription subscribe = mApiWrapper.getGoogleOrder(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * OrderValidateEntity is also the argument of miOrderValidate and wechatOrderValidate, and all
     * three report through LoginTo.
     */
    public void hisenseOrderValidate(OrderValidateEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.hisenseOrderValidate(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * The parameter named order_id is a whole HisenseOrderRawEntity, not a number. getMiOrder
     * takes and returns the same two types.
     */
    public void getHisenseOrder(HisenseOrderRawEntity order_id, DataCallback<HisenseOrderEntity> callBack) {
        Subscription subscribe = mApiWrapper.getHisenseOrder(order_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields BoothHomeTo.
     */
    public void getBoothHome(DataCallback<BoothHomeTo> callBack) {
        Subscription subscribe = mApiWrapper.getBoothHome()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields RecordTopicTo, while getRecordTopic yields RecordTopicEntity for a
     * single id.
     */
    public void getBoothTopic(DataCallback<RecordTopicTo> callBack) {
        Subscription subscribe = mApiWrapper.getBoothTopic()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * getRecordSection, getRecordBook and getRecordTopic each look up by one long id and each have
     * their own entity type.
     */
    public void getRecordSection(long section_id, DataCallback<RecordSectionEntity> callBack) {
        Subscription subscribe = mApiWrapper.getRecordSection(section_id)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getRecordBook(long bookId, DataCallback<RecordBookEntity> callBack) {
        Subscription subscribe = mApiWrapper.getRecordBook(bookId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getRecordTopic(long topicId, DataCallback<RecordTopicEntity> callBack) {
        Subscription subscribe = mApiWrapper.getRecordTopic(topicId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same caller-built RequestBody and MultipartBody.Part pair as changeFace, plus a long bookId
     * placed last. Yields UpLoadEntity.
     */
    public void upload(RequestBody description, MultipartBody.Part header, long bookId, DataCallback<UpLoadEntity> callBack) {
        Subscription subscribe = mApiWrapper.upload(description,header,bookId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Yields BgmsEntity. getBgm fetches one entry by its long bgmId.
     */
    public void getBgms( DataCallback<BgmsEntity> callBack) {
        Subscription subscribe = mApiWrapper.getBgms()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getBgm( long bgmId,DataCallback<BgmEntity> callBack) {
        Subscription subscribe = mApiWrapper.getBgm(bgmId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same OrderValidateEntity argument and LoginTo result as hisenseOrderValidate.
     */
    public void miOrderValidate(OrderValidateEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.miOrderValidate(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same OrderValidateEntity argument and LoginTo result as miOrderValidate.
     */
    public void wechatOrderValidate(OrderValidateEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.wechatOrderValidate(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getMiOrder(HisenseOrderRawEntity orderId, DataCallback<HisenseOrderEntity> callBack) {
        Subscription subscribe = mApiWrapper.getMiOrder(orderId)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * getHuaWeiProducts and getHuaWeiSubscriptions share HuaWeiProductsTo as their callback type.
     */
    public void getHuaWeiProducts(DataCallback<HuaWeiProductsTo> callBack) {
        Subscription subscribe = mApiWrapper.getHuaWeiProducts()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    public void getHuaWeiSubscriptions(DataCallback<HuaWeiProductsTo> callBack) {
        Subscription subscribe = mApiWrapper.getHuaWeiSubscriptions()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes a HuaWeiOrderValidateEntity rather than the OrderValidateEntity used by the other
     * validate calls. Yields LoginTo.
     */
    public void huaWeiOrderValidate(HuaWeiOrderValidateEntity entity, DataCallback<LoginTo> callBack) {
        Subscription subscribe = mApiWrapper.huaWeiOrderValidate(entity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Takes a HuaWeiOrderRawEntity and yields HuaWeiOrderEntity.
     */
    public void getHuaWeiOrder(HuaWeiOrderRawEntity huaWeiOrderEntity, DataCallback<HuaWeiOrderEntity> callBack) {
        Subscription subscribe = mApiWrapper.getHuaWeiOrder(huaWeiOrderEntity)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Email counterpart of requestCode: email, then service and platform. The result is a String
     * instead of ServiceCode.
     */
    public void requestCodeEmail(String email, String service, String platform, DataCallback<String> callBack) {
        Subscription subscribe = mApiWrapper.requestCodeEmail(email, service, platform)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Four Strings: email, code, pwd, referral_code. Yields RegisterTo, like regsiterPhone.
     */
    public void regsiterEmail(String email, String code, String pwd, String referral_code, DataCallback<RegisterTo> callBack) {
        Subscription subscribe = mApiWrapper.regsiterEmail(email, code, pwd, referral_code)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * num and page are both ints, so a swap compiles silently. getVipSubscriptionNewBooks
     * takes the same pair in the same order.
     */
    public void getVipSubscriptionBooks(int num,int page, DataCallback<VipSubscriptionBooksTo> callBack) {
        Subscription subscribe = mApiWrapper.getVipSubscriptionBooks(num,page)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * Same int num and page pair, in the same order, and the same VipSubscriptionBooksTo result as
     * getVipSubscriptionBooks.
     */
    public void getVipSubscriptionNewBooks(int num,int page, DataCallback<VipSubscriptionBooksTo> callBack) {
        Subscription subscribe = mApiWrapper.getVipSubscriptionNewBooks(num,page)
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }

    /**
     * No argument. Shares LablesTo with getLables.
     */
    public void getVipSubscsriptipnLabels(DataCallback<LablesTo> callBack) {
        Subscription subscribe = mApiWrapper.getVipSubscsriptipnLabels()
                .subscribe(newMySubscriber(callBack));
        mCompositeSubscription.add(subscribe);
    }
}
