package com.garveto.baitingtv.ui.my.contract;

import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

/**
 * Every Presenter request has a View callback of the same name plus "Success".
 */
public interface VipBenefitsContract {
    interface Presenter extends BasePresenter {
        void getLables();

        void getVipSubscriptionNewBooks(int page, int categoryId);

        void getVipSubscriptionBooks(int page, int categoryId);

        /**
         * Label detail takes the label id, a paging value and a category. The VIP-subscription
         * variant below takes the same three.
         */
        void getLablesDetail(int id, int last, int category_id);

        void getVipSubscriptionLables();

        void getVipSubscriptionLablesDetail(int id, int last, int category_id);
    }

    interface View extends BaseView {
        void getLablesSuccess(LablesTo to);

        void getVipSubscriptionNewBooksSuccess(VipSubscriptionBooksTo to);

        void getVipSubscriptionBooksSuccess(VipSubscriptionBooksTo to);

        void getLablesDetailSuccess(CategotyDetailTo to);

        void getVipSubscriptionLablesSuccess(LablesTo to);

        void getVipSubscriptionLablesDetailSuccess(CategotyDetailTo to);
    }
}
