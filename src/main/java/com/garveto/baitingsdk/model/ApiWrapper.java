/*
 * Exposes the app's network calls as rx Observables: each public method either forwards its
 * arguments to the service object from the inherited getService() and passes the resulting
 * Observable through the inherited applySchedulers, or delegates to another method here that does.
 * The class declares no fields, so its behaviour comes from Api plus the little argument handling
 * it adds. Most methods pass their arguments through unchanged. A few do more: getBookLists picks
 * one of four endpoints from two sentinel values, getLabelDetail fills in default paging, login
 * and getLrcUrl add a fixed argument, and requestCode and resetPwd reorder parameters before
 * calling the service.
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

import rx.Observable;

/**
 * Relies on Api for getService() and applySchedulers; no state is kept here, so calls are
 * independent of one another apart from whatever Api holds.
 */
public class ApiWrapper extends Api{
    /**
     * Fetches one book by id. The Observable type must match the service method's declared type,
     * because the wrapper adds no mapping.
     */
    public Observable<BookDetailTo> getBookDetails(long book_id) {
        return applySchedulers(getService().getBookDetails(book_id));
    }


    // -1 means no label filter / no paging position
    public Observable<TsgBookBoundTo> getBookLists(long label_id,int last) {
        // last is tested before label_id, so it chooses between the ...More endpoints, which
        // receive last, and the first-page endpoints, which don't. label_id then picks the
        // labelled or unlabelled variant. Example: label_id=5, last=-1 calls getBookLists(5);
        // label_id=-1, last=20 calls getBookLists1More(20); label_id=5, last=20 calls
        // getBookListsMore(5, 20).
        if (last!=-1) {
            // Only -1 is treated as absent, so 0 or any negative other than -1 is sent as a real
            // label id.
            if (label_id!=-1) {
                return applySchedulers(getService().getBookListsMore(label_id, last));
            } else {
                return applySchedulers(getService().getBookLists1More(last));
            }
        }else {
            if (label_id!=-1) {
                return applySchedulers(getService().getBookLists(label_id));
            } else {
                // Both sentinels are set, so neither argument reaches the service.
                return applySchedulers(getService().getBookLists1());
            }
        }
    }
    /**
     * Unlike most calls here, the result is a bare List rather than a wrapper To type.
     */
    public Observable<List<BookBoundCategotyTo>> getTsgBookListCategories() {
        return applySchedulers(getService().getTsgBookListCategories());
    }

    /**
     * The id is forwarded unchanged to getBookListDetail, whatever the parameter name suggests.
     */
    public Observable<BookBoundDetailTo> getBookListDetail(long book_id) {

        return applySchedulers(getService().getBookListDetail(book_id));
    }

    /**
     * Author and recorder profile lookups are both single-id reads with their own entity types.
     */
    public Observable<AuthorDetailEntity> getAuthorInfo(long author_id) {
        return applySchedulers(getService().getAuthorInfo(author_id));
    }
    public Observable<RecorderDetailEntity> getRecoderInfo(long recorder_id) {
        return applySchedulers(getService().getRecoderInfo(recorder_id));
    }


    /**
     * Each ranking method takes no arguments and maps one-to-one to a service endpoint and result
     * type. A new ranking needs both a service method and a matching To type.
     */
    public Observable<RankSalesTo> getRankSales() {
        return applySchedulers(getService().getRankSales());
    }
    public Observable<RankNewNrrivalsTo> getRankNewNrrivals() {
        return applySchedulers(getService().getRankNewNrrivals());
    }
    public Observable<RankAuthorsTo> getRankAuthors() {
        return applySchedulers(getService().getRankAuthors());
    }
    public Observable<RankRecordersTo> getRankRecorders() {
        return applySchedulers(getService().getRankRecorders());
    }
    public Observable<RankListensTo> getRankListens() {
        return applySchedulers(getService().getRankListens());
    }
    public Observable<RankSpendsTo> getRankSpends() {
        return applySchedulers(getService().getRankSpends());
    }
    public Observable<RankTsgTo> getRankTsg() {
        return applySchedulers(getService().getRankTsg());
    }

    /**
     * The wrapper name getLables differs from the service method getLabels, so a search by one
     * name won't find the other.
     */
    public Observable<LablesTo> getLables() {
        return applySchedulers(getService().getLabels());
    }

    /**
     * Defaults the paging. getLabelDetail(7) becomes getLabelDetail(7, 10, 1), which sends limit
     * 10 and page 1 to getLabelDetailMore. Changing these numbers changes every one-argument
     * caller.
     */
    public Observable<CategotyDetailTo> getLabelDetail(int id) {
        return getLabelDetail(id,10,1);
    }

    public Observable<CategotyDetailTo> getLabelDetail(int id, int limit, int page) {
        return applySchedulers(getService().getLabelDetailMore(id,limit,page));
    }
    /**
     * The VIP variant has no defaulting overload, so callers must supply limit and page
     * themselves.
     */
    public Observable<CategotyDetailTo> getVipLabelDetail(int id, int limit, int page) {
        return applySchedulers(getService().getVipLabelDetail(id,limit,page));
    }

    /**
     * method is a String here while addBookMark takes an int method. Each is passed on with the
     * type its service method declares.
     */
    public Observable<List<BookmarkEntity>> getBookMark(long section_id, String method) {
        return applySchedulers(getService().getBookMark(section_id,method));
    }

    public Observable<String> deleteBookMark(long id) {
        return applySchedulers(getService().deleteBookMark(id));
    }

    /**
     * offset is a String here but an int in postPlayHistory, so the two positions can't be passed
     * between these calls without converting.
     */
    public Observable<BookmarkEntity> addBookMark(long section_id, String offset, int method) {
        return applySchedulers(getService().addBookMark(section_id,offset,method));
    }

    public Observable<BookReViewDetailTo> getCommentDetail(long id) {
        return applySchedulers(getService().getCommentDetail(id));
    }

    /**
     * last is a string cursor handed to the service unchanged; the wrapper neither parses nor
     * validates it.
     */
    public Observable<ReplyReViewDetailTo> getCommentReplay(long comment_id,String last) {
        return applySchedulers(getService().getCommentReplay(comment_id,last));
    }

    //评论列表
    public Observable<BookCommentsEntity> getComment(String method, long id, String category, String last) {
        return applySchedulers(getService().getComment(method,id,category,last));
    }

    /**
     * The three star ratings travel as strings, and the result type is the nested
     * EventsEntity.Account.Like declared by the service.
     */
    public Observable<EventsEntity.Account.Like> addComment(String type,long id, String content, String general_star, String author_star, String recorder_star) {
        return applySchedulers(getService().addComment(type,id,content,general_star,author_star,recorder_star));
    }

    public Observable<String> delComment(long id) {
        return applySchedulers(getService().delComment(id));
    }

    /**
     * Both the target id and reply_id are forwarded, so a reply can point at another reply as well
     * as at the comment.
     */
    public Observable<Object> addReplay(long id, long reply_id, String content) {
        return applySchedulers(getService().addReplay(id,reply_id,content));
    }

    public Observable<String> delReplay(long id) {
        return applySchedulers(getService().delReplay(id));
    }

    /**
     * addCollect is keyed by method and id, but cancleCollect takes a favorite_id. Callers must
     * keep the id from the addCollect result to undo it.
     */
    public Observable<BookBoundFavoriteTo> addCollect(String method, long id) {
        return applySchedulers(getService().addCollect(method,id));
    }

    public Observable<CancleFavoriteEntity> cancleCollect(long favorite_id) {
        return applySchedulers(getService().cancleCollect(favorite_id));
    }

    /**
     * The history, favorite and purchase lists share one pattern: a string cursor last, forwarded
     * as given, selects the page.
     */
    public Observable<BookHistoryTo> getBookHistoryList(String last) {
        return applySchedulers(getService().getBookHistoryList(last));
    }
    public Observable<BookFavoriteTo> getBookCollectList(String last) {
        return applySchedulers(getService().getBookCollectList(last));
    }
    public Observable<BookPurchaseTo> getBookPurchaseList(String last) {
        return applySchedulers(getService().getBookPurchaseList(last));
    }

    /**
     * Clears all history with a call that takes no arguments. deleteBookHistory further down
     * removes a single entry by section id.
     */
    public Observable<String> deleteAllBookHistory() {
        return applySchedulers(getService().deleteAllHistory());
    }

    /**
     * Despite its plural name, section_ids is a single long, so one call pays for one section.
     */
    public Observable<PayNowEntity> paySection(String pay_type, long section_ids) {
        return applySchedulers(getService().paySection(pay_type,section_ids));
    }

    /**
     * redeem is forwarded with pay_type and book_id. The result is typed Object, so callers must
     * inspect it themselves.
     */
    public Observable<Object> buyBook(String pay_type, long book_id,String redeem) {
        return applySchedulers(getService().buyBook(pay_type,book_id,redeem));
    }

    public Observable<ActHistoryTo> getActCollectionList(String last) {
        return applySchedulers(getService().getActCollectionList(last));
    }

    /**
     * Returns a bare List of events, with no paging argument.
     */
    public Observable<List<EventListTo>> getActList() {
        return applySchedulers(getService().getActList());
    }

    /**
     * The type each message list returns comes from the service declaration and is kept here as
     * is.
     */
    public Observable<RepliesMsgTo> getReceiveMsgList(String last) {
        return applySchedulers(getService().getReceiveMsgList(last));
    }

    public Observable<SysMsgTo> getSendMsgList(String last) {
        return applySchedulers(getService().getSendMsgList(last));
    }

    public Observable<NotificationsMsgTo> getSysMsgList() {
        return applySchedulers(getService().getSysMsgList());
    }

    /**
     * getPlayUrl and getDownloadUrl take the same arguments and return DownloadEntity; they differ
     * only in the endpoint they hit.
     */
    public Observable<DownloadEntity> getPlayUrl(long section_id,String pay_type) {
        return applySchedulers(getService().getPlayUrl(section_id,pay_type));
    }

    public Observable<DownloadEntity> getDownloadUrl(long section_id,String pay_type) {
        return applySchedulers(getService().getDownloadUrl(section_id,pay_type));
    }

    /**
     * The service login takes a fourth argument that this wrapper fixes to a constant, so callers
     * set only the account, password and device uuid.
     */
    public Observable<LoginTo> login(String phoneOrEmail, String pwd,String uuid) {
        return applySchedulers(getService().login(phoneOrEmail,pwd,uuid,"123"));
    } public Observable<LoginTo> phoneFastLogin(String service,String platform,String phoneOrEmail, String zone,
                                               String pwd,String device_uuid) {
        // phoneFastLogin and phoneLogin take identical arguments in identical order and differ
        // only in endpoint.
        return applySchedulers(getService().phoneFastLogin(service,platform,phoneOrEmail,zone,pwd,device_uuid));
    } public Observable<LoginTo> phoneLogin(String service,String platform,String phoneOrEmail, String zone,
                                               String pwd,String device_uuid) {
        return applySchedulers(getService().phoneLogin(service,platform,phoneOrEmail,zone,pwd,device_uuid));
    } public Observable<RegisterTo> regsiterPhone(String service, String platform, String phone, String zone,
                                                  String smsCode, String pwd,String device_uuid,String referral_code) {
        // All eight arguments are forwarded in declared order, with referral_code last.
        return applySchedulers(getService().regsiterPhone(service,platform,phone,zone,smsCode,pwd,device_uuid,referral_code));
    } public Observable<RegisterTo> regsiterEmail(String email, String smsCode,
                                                  String pwd,String referral_code) {
        // Email registration sends no service, platform or device uuid, unlike regsiterPhone.
        return applySchedulers(getService().regsiterEmail(email,smsCode,pwd,referral_code));
    } public Observable<ServiceCode> requestCode(String zone, String phone,String service,String platform) {
        // The parameters are declared zone then phone, but the service receives phone then zone. A
        // caller's (zone, phone) pair therefore reaches the service as (phone, zone). Keep this
        // swap in mind when editing either signature.
        return applySchedulers(getService().requestCode(phone,zone,service,platform));
    } public Observable<String> requestCodeEmail(String email, String service,String platform) {
        // The email variant returns a plain String rather than a ServiceCode.
        return applySchedulers(getService().requestCodeEmail(email,service,platform));
    }
    //忘记密码
    public Observable<LoginTo> forgetPwd(String phoneOrEmail) {
        return applySchedulers(getService().forgetPwd(phoneOrEmail));
    }
    // reset密码
    public Observable<LoginTo> resetPwd(String code,String pwd,String phoneOrEmail) {
        // phoneOrEmail moves from last to first. resetPwd(c, p, e) calls the service resetPwd(e,
        // c, p).
        return applySchedulers(getService().resetPwd(phoneOrEmail,code,pwd));
    }
    //phone Change phone
    public Observable<LoginTo> updatePhone(String service, String platform, String phone, String zone,String smsCode) {
        return applySchedulers(getService().updatePhone(service,platform,phone,zone,smsCode));
    }
    //phone reset pwd
    public Observable<LoginTo> phoneResetPwd(String service, String platform, String zone, String phone,String smsCode,String newPwd) {
        // Here zone precedes phone in both the wrapper and the service call, unlike requestCode,
        // which swaps them.
        return applySchedulers(getService().phoneResetPwd(service,platform,zone,phone,smsCode,newPwd));
    }

    public Observable<GoogleProductTo> getGoodgleProductsList() {
        return applySchedulers(getService().getGoodgleProductsList());
    }
    // 谷歌验证
    public Observable<LoginTo> googleValidate(String receipt,String signature) {
        // This two-string form is one overload; googleValidate(GoogleValidatEntity) further down
        // sends a request body object instead.
        return applySchedulers(getService().googleValidate(receipt,signature));
    }
    // 充值产品列表接口
    public Observable<ProductsTo> getProductsList() {
        return applySchedulers(getService().getProductsList());
    }

    // 优惠券列表
    public Observable<CouponTo> getCoupon() {
        return applySchedulers(getService().getCoupon());
    }
    // 兑换优惠券
    public Observable<Couponlist> couponsRedeem(String code) {
        // couponsRedeem, redeemPromoCode and redeeVipSubscriptionCode each send one string code
        // and differ in endpoint and result type.
        return applySchedulers(getService().couponsRedeem(code));
    }
    // 兑换促销码
    public Observable<PromoEntity> redeemPromoCode(String id) {
        return applySchedulers(getService().redeemPromoCode(id));
    }

    // 兑换vip
    public Observable<LoginTo> redeeVipSubscriptionCode(String id) {
        return applySchedulers(getService().redeeVipSubscriptionCode(id));
    }
    // 用户消费记录
    public Observable<AccountTransactionPurchaseTo> getPurchaseLogList(String last) {
        // The purchase and payment logs page by a string cursor in the same way as the book lists.
        return applySchedulers(getService().getPurchaseLogList(last));
    }
    // 用户充值记录
    public Observable<AccountTransactionRechargeTo> getPaymentLogList(String last) {
        return applySchedulers(getService().getPaymentLogList(last));
    }
    // referral get 获取referral code
    public Observable<ReferralEntity> getReferralCode() {
        return applySchedulers(getService().getReferralCode());
    }
    //获取用户信息
    public Observable<LoginTo> getUserInfo() {
        // Returns LoginTo, the same type the login calls return, so callers can refresh user data
        // through one type.
        return applySchedulers(getService().getUserInfo());
    }
    // checkin
    public Observable<CheckinTo> postCheckin() {
        return applySchedulers(getService().postCheckin());
    }
    //更换头像
    public Observable<LoginTo> changeFace(RequestBody face, MultipartBody.Part image) {
        // The RequestBody and the okhttp3 MultipartBody.Part are passed straight through; the
        // caller builds both.
        return applySchedulers(getService().changeFace(face,image));
    }
    //更换个人信息
    public Observable<LoginTo> changeUserInfo(String nickname, String gender, String email, String country,String province,String city) {
        // All six profile fields are sent on each call, so an empty or null argument goes to the
        // service as given.
        return applySchedulers(getService().changeUserInfo(nickname,gender,email,country,province,city));
    }
    //更改密码
    public Observable<Object> changePwd(String old_pwd, String new_pwd) {
        return applySchedulers(getService().changePwd(old_pwd,new_pwd));
    }

    /**
     * build is an int while version is a String; both are forwarded.
     */
    public Observable<UpdateApkEntity> updateaApk(String platform, String device, String channel, int build, String version) {
        return applySchedulers(getService().updateaApk(platform,device,channel,build,version));
    }

    public Observable<TermsEntity> terms() {
        return applySchedulers(getService().terms());
    }

    public Observable<String> feedBack(String content, String contact) {
        return applySchedulers(getService().feedBack(content,contact));
    }

    public Observable<Channelto> getChannels() {
        return applySchedulers(getService().getChannels());
    } public Observable<ChannelSectionto> getChannelSections(int channel_id, String last_section_id) {
        // The section cursor is a String while channel_id is an int.
        return applySchedulers(getService().getChannelSections(channel_id,last_section_id));
    }
    public Observable<String> loginout(String devide_uuid) {
        // Only the device uuid is sent; the account comes from whatever Api attaches to requests.
        return applySchedulers(getService().loginout(devide_uuid));
    }

    public Observable<CommentLikeEntity> addlike(String method,long id) {
        return applySchedulers(getService().addlike(method,id));
    }

    public Observable<CancleLikeEntity> cancleLike(long id) {
        // The wrapper's cancleLike calls the service method cancelike.
        return applySchedulers(getService().cancelike(id));
    }

    /**
     * Creates an order for a product id. alipayValidateOrderResult checks the payment result
     * afterwards.
     */
    public Observable<OrderInfoEntity> alipayOrderProduct(int productid) {
        return applySchedulers(getService().alipayOrderProduct(productid));
    }

    //微信支付详情
    public Observable<WxOrderInfoEntity> wxOrderProduct(int product_id,String tread_type,String id) {
        // Three arguments go to wxOrderProduct; wxOrder below takes a product id, ip and channel
        // for the same result type.
        return applySchedulers(getService().wxOrderProduct(product_id,tread_type,id));
    }

    //验证支付的结果
    public Observable<LoginTo> alipayValidateOrderResult(String recipt,String alipay_result,String signature) {
        return applySchedulers(getService().alipayValidateOrderResult(recipt,alipay_result,signature));
    }

    //MM校验返回的结果
    public Observable<LoginTo> MMvalidateOrder(String product_id,String client_transid,String customerinfo) {
        // The wrapper name MMvalidateOrder maps to the service method MMValidate.
        return applySchedulers(getService().MMValidate(product_id,client_transid,customerinfo));
    }
    //MM产品列表
    public Observable<ProductsTo> getMMProductsList() {
        return applySchedulers(getService().getMMProductsList());
    }

    public Observable<LoginTo> syncAccount() {
        // Takes no arguments and returns LoginTo, like getUserInfo.
        return applySchedulers(getService().syncAccount());
    }

    public Observable<AddShareCountEntity> addShareCount(long id, String share_type, String receipt) {
        // The share type and receipt strings are forwarded with the id.
        return applySchedulers(getService().addShareCount(id,share_type,receipt));
    }

    public Observable<LrcUrlEntrty> getLrcUrl(long id) {
        // The service's second argument is fixed to "section_lrc", so this wrapper can only
        // request that kind of resource.
        return applySchedulers(getService().getLrcUrl(id,"section_lrc"));
    }

    public Observable<PayNowEntity> buyLrc(String pay_type,long section_id) {
        // Uses the same pay_type and section_id shape and PayNowEntity result as paySection.
        return applySchedulers(getService().buyLrc(pay_type,section_id));
    }

    public Observable<BookTopicListDetailEntity> getBookTopicListDetail(long topic_id) {
        return applySchedulers(getService().getBookTopicListDetail(topic_id));
    }

    public Observable<HistoryBookEntity> postPlayHistory(String method, long section_id, int offset) {
        // offset is an int here, unlike the String offset of addBookMark.
        return applySchedulers(getService().postPlayHistory(method,section_id,offset));
    }

    public Observable<String> chooseChannels(ChooseChannelEntity body) {
        // Sends the ChooseChannelEntity as a whole object rather than as separate fields.
        return applySchedulers(getService().chooseChannels(body));
    }
    public Observable<HotSearchKeywordTo> hotSearch() {
        return applySchedulers(getService().hotSearch());
    }

    public Observable<RelateBooksTo> getRelatedBooks(long book_id) {
        return applySchedulers(getService().getRelatedBooks(book_id));
    }
    //返回tsg内容
    public Observable<TsgBookBoundTo> getRelatedBookLists(long book_id) {
        // Returns TsgBookBoundTo, the same type as getBookLists, so the same consumers can display
        // both.
        return applySchedulers(getService().getRelatedBookLists(book_id));
    }

    public Observable<LoginTo> socialLogin(SocialLoginEntity body) {
        // socialLogin and bindSocialLogin each forward a single body object and return LoginTo.
        return applySchedulers(getService().socialLogin(body));
    }

    public Observable<LoginTo> bindSocialLogin(BindSocialEntity body) {
        return applySchedulers(getService().bindSocialLogin(body));
    }

    public Observable<WeXinLoginTo> weiXinLogin(WeiXinLoginEntity body) {
        // Returns its own WeXinLoginTo rather than LoginTo.
        return applySchedulers(getService().weiXinLogin(body));
    }

    public Observable<String> deleteBookHistory(int section_id) {
        // section_id is an int here while other section ids in this class are long, so ids above
        // the int range can't be passed.
        return applySchedulers(getService().deleteBookHistory(section_id));
    }

    public Observable<TvChannelTo> getTvChannels() {
        return applySchedulers(getService().getTvChannels());
    }

    public Observable<TvChannelDetailTo> getTvChannelDetail(int id) {
        // The one-argument form calls the service's one-argument overload directly rather than
        // supplying defaults the way getLabelDetail does.
        return applySchedulers(getService().getTvChannelDetail(id));    }

    public Observable<TvChannelDetailTo> getTvChannelDetail(int id, int limit, int page) {

        // The three-argument form forwards limit and page as given.
        return applySchedulers(getService().getTvChannelDetail(id,limit,page));
    }

    public Observable<WxOrderInfoEntity> wxOrder(int productid,String ip,String channel) {
        return applySchedulers(getService().wxOrder(productid,ip,channel));
    }

    public Observable<SearchResultTo> getSearchResult(String keyword, String type, long last) {
        // The cursor last is a long here, while most list cursors in this class are strings.
        return applySchedulers(getService().getSearchResult(keyword,type, last));
    }

    public Observable<String[]> getSearchSuggestion(String keyword) {
        // Returns a bare String array of suggestions.
        return applySchedulers(getService().getSearchSuggestion(keyword));
    }

    //会员 列表
    public Observable<SubscriptionProductTo> getSubscribtionProducts() {
        return applySchedulers(getService().getSubscribtionProducts());
    }


    public Observable<SubscriptionProductTo> getGoogleSubscribtionProducts() {
        return applySchedulers(getService().getGoogleSubscribtionProducts());
    }

    //会员支付
    public Observable<PaySubscriptionSuccessEntity> buySubscription(String tag ,long id) {
        // buySubscription takes a long id, while buyGoogleSubscription takes a String id with the
        // same tag argument.
        return applySchedulers(getService().buySubscription(tag,id));
    }

    public Observable<PaySubscriptionSuccessEntity> buyGoogleSubscription(String tag ,String  id) {
        return applySchedulers(getService().buyGoogleSubscription(tag,id));
    }
    // google 会员验证
    public Observable<LoginTo> googleValidate(GoogleValidatEntity body) {
        // Overloads the two-string googleValidate; which service method runs is chosen by the
        // argument types.
        return applySchedulers(getService().googleValidate(body));
    }

    public Observable<GoogleOrderEntity> getGoogleOrder(GoogleOrderRawEntity entity) {
        // Builds an order from a raw request body; the validate methods send the purchase back
        // afterwards.
        return applySchedulers(getService().getGoogleOrder(entity));
    }

    public Observable<MsgPreKeyEntity> getMsgPreKey() {
        return applySchedulers(getService().getMsgPreKey());
    }

    public Observable<LoginTo> hisenseOrderValidate(OrderValidateEntity body) {
        // hisenseOrderValidate, miOrderValidate and wechatOrderValidate all take the same
        // OrderValidateEntity and return LoginTo, differing only in endpoint.
        return applySchedulers(getService().hisenseOrderValidate(body));
    }

    public Observable<LoginTo> miOrderValidate(OrderValidateEntity body) {
        return applySchedulers(getService().miOrderValidate(body));
    }

    public Observable<LoginTo> wechatOrderValidate(OrderValidateEntity body) {
        return applySchedulers(getService().wechatOrderValidate(body));
    }

    public Observable<HisenseOrderEntity> getHisenseOrder(HisenseOrderRawEntity body) {
        // getHisenseOrder and getMiOrder share both the raw body type and the HisenseOrderEntity
        // result.
        return applySchedulers(getService().getHisenseOrder(body));
    }

    public Observable<HisenseOrderEntity> getMiOrder(HisenseOrderRawEntity body) {
        return applySchedulers(getService().getMiOrder(body));
    }

    public Observable<BoothHomeTo> getBoothHome() {
        return applySchedulers(getService().getBoothHome());
    }

    public Observable<RecordTopicTo> getBoothTopic() {
        return applySchedulers(getService().getBoothTopic());
    }

    /**
     * The three record lookups each take one long id and differ in endpoint and entity type.
     */
    public Observable<RecordSectionEntity> getRecordSection(long id) {
        return applySchedulers(getService().getRecordSection(id));
    }

    public Observable<RecordBookEntity> getRecordBook(long id) {
        return applySchedulers(getService().getRecordBook(id));
    }

    public Observable<RecordTopicEntity> getRecordTopic(long id) {
        return applySchedulers(getService().getRecordTopic(id));
    }

    public Observable<UpLoadEntity> upload(RequestBody fb, MultipartBody.Part file,long bgm_id) {
        // bgm_id is sent as a separate argument next to the two multipart pieces, which the caller
        // prepares.
        return applySchedulers(getService().upload(fb,file,bgm_id));
    }

    public Observable<BgmsEntity> getBgms() {
        return applySchedulers(getService().getBgms());
    }

    public Observable<BgmEntity> getBgm(long bgm_id) {
        // Fetches one background track by id; getBgms above returns the whole set.
        return applySchedulers(getService().getBgm(bgm_id));
    }

    public Observable<HuaWeiProductsTo> getHuaWeiProducts() {
        // getHuaWeiProducts and getHuaWeiSubscriptions both return HuaWeiProductsTo and differ
        // only in endpoint.
        return applySchedulers(getService().getHuaWeiProducts());
    }

    public Observable<HuaWeiProductsTo> getHuaWeiSubscriptions() {
        return applySchedulers(getService().getHuaWeiSubscriptions());
    }

    public Observable<LoginTo> huaWeiOrderValidate(HuaWeiOrderValidateEntity body) {
        // Uses its own HuaWeiOrderValidateEntity, not the shared OrderValidateEntity.
        return applySchedulers(getService().huaWeiOrderValidate(body));
    }

    public Observable<HuaWeiOrderEntity> getHuaWeiOrder(HuaWeiOrderRawEntity body) {
        return applySchedulers(getService().getHuaWeiOrder(body));
    }

    public Observable<VipSubscriptionBooksTo> getVipSubscriptionBooks(int limit, int page) {
        // Both VIP book lists require explicit limit and page and return VipSubscriptionBooksTo.
        return applySchedulers(getService().getVipSubscriptionBooks(limit,page));
    }

    public Observable<VipSubscriptionBooksTo> getVipSubscriptionNewBooks(int limit, int page) {
        return applySchedulers(getService().getVipSubscriptionNewBooks(limit,page));
    }

    public Observable<LablesTo> getVipSubscsriptipnLabels() {
        // Returns LablesTo, the same type as getLables, so the same label handling can serve both
        // lists.
        return applySchedulers(getService().getVipSubscsriptipnLabels());

    }

}
