/*
 * Serves the VIP benefits view with six SDK queries: subscription books, new subscription books,
 * VIP labels, general labels, and the books under one VIP or general label. Each request sends its
 * result from onNext to a matching view method. Each one hides loading in onCompleted, after the
 * default handling, not in onNext. num and page are passed to the SDK unchanged, and the presenter
 * keeps no paging state.
 */
package com.garveto.baitingtv.ui.my.presenter;

import com.garveto.baitingsdk.model.DataCallback;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.base.BaseCommonPresenter;
import com.garveto.baitingtv.ui.my.contract.VipBenefitsContract;

public class VipBenefitsPresenter extends  BaseCommonPresenter<VipBenefitsContract.View> implements VipBenefitsContract.Presenter{

  /**
   * Package-private, unlike the private view fields of the other presenters; it is the same view
   * that was given to the base class.
   */
  VipBenefitsContract.View view;
    public VipBenefitsPresenter(VipBenefitsContract.View view) {
        super(view);
        this.view=view;
    }

    @Override
    public void getVipSubscriptionBooks(int num, int page) {
        // The caller decides which page to ask for, because this presenter keeps no counter
        // between calls.
        mSdkPresenter.getVipSubscriptionBooks(num,page, new DataCallback<VipSubscriptionBooksTo>() {
            @Override
            public void onNext(VipSubscriptionBooksTo vipSubscriptionBooksTo) {
                view.getVipSubscriptionBooksSuccess(vipSubscriptionBooksTo);
            }

            @Override
            public void onCompleted() {
                // The default completion handling runs first; hiding loading here means it does
                // not depend on whether onNext delivered anything.
                super.onCompleted();
                view.hideLoading();
            }
        });
    }

    @Override
    public void getVipSubscriptionNewBooks(int num, int page) {
        mSdkPresenter.getVipSubscriptionNewBooks(num,page, new DataCallback<VipSubscriptionBooksTo>() {
            @Override
            public void onNext(VipSubscriptionBooksTo vipSubscriptionBooksTo) {
                view.getVipSubscriptionNewBooksSuccess(vipSubscriptionBooksTo);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
            }
        });
    }

    @Override
    public void getVipSubscriptionLables() {
        // The VIP labels and the general labels both arrive as LablesTo but go to separate view
        // methods, so the view can keep the two lists apart.
        mSdkPresenter.getVipSubscsriptipnLabels(new DataCallback<LablesTo>() {
            @Override
            public void onNext(LablesTo lablesTo) {
                view.getVipSubscriptionLablesSuccess(lablesTo);
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
            }
        });
    }

    @Override
    public void getLables() {
        mSdkPresenter.getLables(new DataCallback<LablesTo>() {
            @Override
            public void onNext(LablesTo lablesTo) {
                view.getLablesSuccess(lablesTo);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
            }
        });
    }

    @Override
    public void getVipSubscriptionLablesDetail(int id, int num, int page) {
        // Takes the same id, num and page order as getLablesDetail; only the SDK call and the view
        // callback differ.
        mSdkPresenter.getVipLabelDetail(id,num,page, new DataCallback<CategotyDetailTo>() {
            @Override
            public void onNext(CategotyDetailTo categotyDetailTo) {
                view.getVipSubscriptionLablesDetailSuccess(categotyDetailTo);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
            }
        });
    }

    @Override
    public void getLablesDetail(int id, int num, int page) {
        // The general-label counterpart of getVipSubscriptionLablesDetail, with the same argument
        // order and the same hideLoading on completion.
        mSdkPresenter.getLabelDetail(id, num, page, new DataCallback<CategotyDetailTo>() {
            @Override
            public void onNext(CategotyDetailTo categotyDetailTo) {
                view.getLablesDetailSuccess(categotyDetailTo);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                view.hideLoading();
            }
        });
    }


}
