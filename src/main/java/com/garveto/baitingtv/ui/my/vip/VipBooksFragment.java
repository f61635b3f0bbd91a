/*
 * Shows a scrollable tab strip over a pager of book-list pages, one page per label that the
 * presenter returns. initView creates the presenter, reads the "category" argument, wires an empty
 * title list and an empty fragment list into the pager adapter, and then asks for labels. The
 * presenter's success callback appends titles and ids in step, and createFragment turns each id
 * into a VipLableBookDetailFragment. Only the argument values "vip" and "category" start a
 * request; anything else leaves the pager empty.
 */
package com.garveto.baitingtv.ui.my.vip;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.garveto.baitingsdk.o.ChoiceItem;
import com.garveto.baitingsdk.to.CategotyDetailTo;
import com.garveto.baitingsdk.to.LablesTo;
import com.garveto.baitingsdk.to.VipSubscriptionBooksTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseFragment;
import com.garveto.baitingtv.ui.my.contract.VipBenefitsContract;
import com.garveto.baitingtv.ui.my.presenter.VipBenefitsPresenter;

import java.util.ArrayList;
import java.util.List;

public class VipBooksFragment extends BaseFragment<VipBenefitsContract.Presenter> implements VipBenefitsContract.View {

    @Bind(R.id.tab_findFragment_title)
    TabLayout tabFindFragmentTitle;
    @Bind(R.id.vp_findFragment_pager)
    ViewPager vpFindFragmentPager;
    VipBenefitsPresenter categotyPresenter;
    List<String> list_title;
    private VipBooksViewPagerAdapter mChannelViewPagerAdapter;
    private List<Long> list_catagory_id;
    private ArrayList<Fragment> fragments;
    String catagory;

    /**
     * Stores the category under the "category" key that initView reads back, so it decides which
     * label request getChannels makes.
     */
    public static VipBooksFragment newInstance(String catagory) {
        VipBooksFragment fragment = new VipBooksFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", catagory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        categotyPresenter = new VipBenefitsPresenter(this);
        createPresenter(categotyPresenter);

        catagory = getArguments().getString("category");
        list_catagory_id = new ArrayList<>();

        fragments = new ArrayList<>();
        list_title = new ArrayList<>();

        // The adapter keeps this same list_title instance, so titles the callbacks append later
        // reach it without being passed again.
        mChannelViewPagerAdapter = new VipBooksViewPagerAdapter(getChildFragmentManager(), list_title);
        tabFindFragmentTitle.setTabMode(TabLayout.MODE_SCROLLABLE);
        vpFindFragmentPager.setAdapter(mChannelViewPagerAdapter);
        // The fragments list is shared by reference as well; createFragment refills it in place
        // and then notifies the adapter.
        mChannelViewPagerAdapter.setFragments(fragments);
        // Links the tabs to the pager, so selecting a tab and swiping the pager stay in step.
        tabFindFragmentTitle.setupWithViewPager(vpFindFragmentPager);

        getChannels();
    }

    /**
     * "vip" calls getVipSubscriptionLables and "category" calls getLables; a null, empty or other
     * value sends no request.
     */
    private void getChannels() {
        if (!TextUtils.isEmpty(catagory)) {
            if (catagory.equals("vip")) {
                categotyPresenter.getVipSubscriptionLables();
            } else if (catagory.equals("category")) {
                categotyPresenter.getLables();
            }
        }
    }

    /**
     * Builds one detail page for each collected label id, passing the id narrowed to int and the
     * same category string. Titles and ids are appended together, so index i of each list
     * describes the same page. Clearing fragments first drops pages built by an earlier call.
     */
    private void createFragment() {
        fragments.clear();
        for (int i = 0; i < list_title.size(); i++) {
            tabFindFragmentTitle.addTab(tabFindFragmentTitle.newTab().setText(list_title.get(i)));
        }
        for (int i = 0; i < list_catagory_id.size(); i++) {
            VipLableBookDetailFragment channelFragment = VipLableBookDetailFragment.newInstance(list_catagory_id.get(i).intValue(), catagory);
            fragments.add(channelFragment);
        }
        // Makes the pager rebuild; the adapter reports POSITION_NONE for every page, so existing
        // pages are recreated.
        mChannelViewPagerAdapter.notifyDataSetChanged();
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_vip_book;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hideLoading() {

    }



    /**
     * The book-list and label-detail results are not used on this screen, so these callbacks are
     * left empty.
     */
    @Override
    public void getVipSubscriptionBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {

    }

    @Override
    public void getVipSubscriptionNewBooksSuccess(VipSubscriptionBooksTo vipSubscriptionBooksTo) {

    }

    /**
     * Adds each label's name and id at the same index, then builds the pages from them.
     */
    @Override
    public void getVipSubscriptionLablesSuccess(LablesTo lablesTo) {
        for (ChoiceItem item : lablesTo.labels) {
            list_title.add(item.getName());
            list_catagory_id.add(Long.valueOf(item.getID()));
        }
        createFragment();
    }

    @Override
    public void getVipSubscriptionLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {

    }

    /**
     * Same handling as the VIP label callback; this one answers getLables, which is requested when
     * the argument is "category".
     */
    @Override
    public void getLablesSuccess(LablesTo lablesTo) {
        for (ChoiceItem item : lablesTo.labels) {
            list_title.add(item.getName());
            list_catagory_id.add(Long.valueOf(item.getID()));
        }
        createFragment();
    }

    @Override
    public void getLablesDetailSuccess(CategotyDetailTo categotyDetailTo) {

    }
}
