/*
 * Pairs presenter and view for the VIP benefits screen. Each presenter request has a view callback
 * of the same name with Success appended, which carries a labels, books or category-detail result.
 * The two book requests and the two label-detail requests take a page size and a page number. The
 * two label-list requests take no arguments.
 */
package com.garveto.baitingtv.ui.my.contract;

import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.base.BasePresenter;
import com.garveto.baitingtv.base.BaseView;

public interface VipBenefitsContract {
    interface Presenter extends BasePresenter {
        void getLables();

        /**
         * Page size comes first, then page number, as in the other paged calls here.
         */
        void getVipSubscriptionNewBooks(int num, int page);

        void getVipSubscriptionBooks(int num, int page);

        /**
         * Label detail takes the label id, a page size and a page number. The VIP-subscription
         * variant below takes the same three.
         */
        void getLablesDetail(int id, int num, int page);

        void getVipSubscriptionLables();

        void getVipSubscriptionLablesDetail(int id, int num, int page);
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
