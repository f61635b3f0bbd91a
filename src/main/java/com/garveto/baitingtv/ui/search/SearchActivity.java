/*
 * Search screen for a TV layout. Typing in the autocomplete box asks the presenter for
 * suggestions, and each reply rebuilds the dropdown. Enter runs a search that reveals the tab row
 * and result area and posts the key as a sticky SearchKeyEvent. Each of four tab labels owns a
 * SearchFragment, created the first time its tab is chosen and stacked in one container; focusing
 * a label hides the others and shows its fragment. The fragments subscribe to the posted key and
 * fetch and list results, while this activity's own result callbacks are empty.
 */
package com.garveto.baitingtv.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garveto.baitingsdk.to.HotSearchKeywordTo;
import com.garveto.baitingsdk.to.SearchResultTo;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.base.BaseActivity;
import com.garveto.baitingtv.event.SearchKeyEvent;
import com.garveto.baitingtv.ui.search.contract.SearchContract;
import com.garveto.baitingtv.ui.search.presenter.SearchPresenter;

import de.greenrobot.event.EventBus;

public class SearchActivity extends BaseActivity implements SearchContract.View, View.OnFocusChangeListener {


    @Bind(R.id.tv_search_tab0)
    TextView tvSearchTab0;
    @Bind(R.id.tv_search_tab1)
    TextView tvSearchTab1;
    @Bind(R.id.tv_search_tab2)
    TextView tvSearchTab2;
    @Bind(R.id.tv_search_tab3)
    TextView tvSearchTab3;
    @Bind(R.id.ll_search_tab)
    LinearLayout ll_search_tab;
    @Bind(R.id.rl_search_container)
    RelativeLayout rl_search_container;
    /**
     * One fragment per tab, each null until that tab is first selected; hideFragment skips the
     * null ones.
     */
    private SearchFragment tab0Fragment;
    private SearchFragment tab1Fragment;
    private SearchFragment tab2Fragment;
    private SearchFragment tab3Fragment;
    // 自动完成
    private AutoCompleteTextView mTvSearch;
    // 搜索框Key
    private String[] mSearchKeyList;
    // AutoComplete Adapter
    private ArrayAdapter<String> mKeyAdapter;

    private SearchPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    public String setVbText() {
        return null;
    }

    /**
     * Builds one transaction that hides every existing tab fragment, then adds the chosen one to
     * rl_search_container on first use or shows it otherwise, and commits. For example, focusing
     * tab 2 for the first time while tab 0 is shown hides tab0Fragment and adds a new fragment
     * with position 2. An index outside 0 to 3 reaches default, which never commits, so the hides
     * are dropped.
     */
    private void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (i) {
            case 0:
                if (tab0Fragment == null) {
                    // The key passed is empty; the fragment gets the real key from the sticky
                    // SearchKeyEvent when it registers.
                    tab0Fragment = SearchFragment.newInstance(0, "");
                    fragmentTransaction.add(R.id.rl_search_container, tab0Fragment);
                } else {
                    fragmentTransaction.show(tab0Fragment);
                }
                fragmentTransaction.commit();
                break;
            case 1:
                if (tab1Fragment == null) {
                    tab1Fragment = SearchFragment.newInstance(1, "");
                    fragmentTransaction.add(R.id.rl_search_container, tab1Fragment);
                } else {
                    fragmentTransaction.show(tab1Fragment);
                }
                fragmentTransaction.commit();
                break;
            case 2:
                if (tab2Fragment == null) {
                    tab2Fragment = SearchFragment.newInstance(2, "");
                    fragmentTransaction.add(R.id.rl_search_container, tab2Fragment);
                } else {
                    fragmentTransaction.show(tab2Fragment);
                }
                fragmentTransaction.commit();
                break;
            case 3:
                if (tab3Fragment == null) {
                    tab3Fragment = SearchFragment.newInstance(3, "");
                    fragmentTransaction.add(R.id.rl_search_container, tab3Fragment);
                } else {
                    fragmentTransaction.show(tab3Fragment);
                }
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (tab0Fragment != null)
            fragmentTransaction.hide(tab0Fragment);
        if (tab1Fragment != null)
            fragmentTransaction.hide(tab1Fragment);
        if (tab2Fragment != null)
            fragmentTransaction.hide(tab2Fragment);
        if (tab3Fragment != null)
            fragmentTransaction.hide(tab3Fragment);
    }


    /**
     * The presenter is created before the text listener that calls it is attached.
     */
    @Override
    public void initView() {
        presenter = new SearchPresenter(this);
        mTvSearch = (AutoCompleteTextView) findViewById(R.id.et_search_input_key);
        mTvSearch.addTextChangedListener(getAtvTextChangeListener());
        mTvSearch.setOnKeyListener(getOnkeyListener());
        tvSearchTab0.setOnFocusChangeListener(this);
        tvSearchTab1.setOnFocusChangeListener(this);
        tvSearchTab2.setOnFocusChangeListener(this);
        tvSearchTab3.setOnFocusChangeListener(this);
        setSelect(0);
        // setSelect(0) has already queued tab 0's fragment, so it exists before the first search;
        // hiding the row and container only keeps the tabs off screen until then.
        rl_search_container.setVisibility(View.GONE);
        ll_search_tab.setVisibility(View.GONE);
    }

    private TextWatcher getAtvTextChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including each typed or deleted character and an emptied box,
                // sends the whole current text to the presenter.
                String newText = s.toString();
                presenter.getSearchSuggetion(newText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Runs on each suggestion reply. It builds a new adapter over the given array and installs a
     * focus listener that opens the dropdown whenever the box gains focus, replacing the earlier
     * adapter and listener rather than adding to them.
     */
    private void initAutoComplete(String[] mSearchKeyList, AutoCompleteTextView auto) {
        auto.setThreshold(1);// 设置输入一个字母就开始联想。默认的是2
        mKeyAdapter = new ArrayAdapter<String>(mContext,
                R.layout.item_for_autocomplete_textview, mSearchKeyList);
        auto.setAdapter(mKeyAdapter);
        mKeyAdapter.notifyDataSetChanged();
        auto.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cast holds because this listener is only set on the AutoCompleteTextView
                // passed in as auto.
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                }
            }
        });
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }

    private View.OnKeyListener getOnkeyListener() {
        return new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isFound = false;
                // Enter's key down hides the soft keyboard if it is active, runs the search and
                // consumes the key. Its key up and other keys return false, so the view handles them.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    search();
                    isFound = true;
                }
                return isFound;
            }
        };
    }

    private String keyString;

    /**
     * The tab row and result area are made visible before focus moves to tab 0, since a view that
     * is GONE cannot take focus; if tab 0 gains focus, onFocusChange runs setSelect(0). The key is
     * posted sticky, so fragments already registered get it at once on the main thread and ones
     * created later get it when they register.
     */
    public void search() {
        Log.e("1search", "" + keyString);
        rl_search_container.setVisibility(View.VISIBLE);
        ll_search_tab.setVisibility(View.VISIBLE);
        mTvSearch.clearFocus();
        tvSearchTab0.requestFocus();
        keyString = mTvSearch.getEditableText().toString();
        EventBus.getDefault().postSticky(new SearchKeyEvent(keyString));
    }

    @Override
    public void getSearchSuggetionSuccess(String[] strings) {
        // A reply replaces the previous suggestion list entirely; nothing is merged.
        mSearchKeyList = strings;
        initAutoComplete(mSearchKeyList, mTvSearch);
    }

    @Override
    public void getSearchResultSuccess(SearchResultTo searchResultTo) {

    }

    @Override
    public void getHotSearchSuccess(HotSearchKeywordTo hotSearchKeywordTo) {

    }

    @Override
    public void cancelReflesh() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only gaining focus switches tabs. The isDestroyed check keeps a late focus change from
     * starting a fragment transaction on a destroyed activity. Each tab id maps to its fragment's
     * index, 0 to 3, and any other view id does nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {

            case R.id.tv_search_tab0:
                if (!isDestroyed()) {
                    if (hasFocus)
                        setSelect(0);
                }
                break;
            case R.id.tv_search_tab1:
                if (!isDestroyed()) {
                    if (hasFocus)
                        setSelect(1);
                }
                break;
            case R.id.tv_search_tab2:
                if (!isDestroyed()) {
                    if (hasFocus)
                        setSelect(2);
                }
                break;
            case R.id.tv_search_tab3:
                if (!isDestroyed()) {
                    if (hasFocus)
                        setSelect(3);
                }

                break;
        }


    }
}
