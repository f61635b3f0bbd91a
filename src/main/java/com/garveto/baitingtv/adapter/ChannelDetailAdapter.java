/*
 * Binds a mixed RecyclerView list of one account tile and book tiles for a channel's detail
 * screen, and defines the ViewType enum that ChannelAdapter also uses. viewTypeList picks the row
 * kind for each position, and products holds the matching object, a LoginTo for LOGIN and a
 * BookSimpleEntity otherwise. Clicking a book opens a single-book or bundle detail screen
 * depending on is_bundle; clicking the account tile starts login or the account screen through the
 * fragment from setF, which must be set first. Focus scales the tile's first child, recolours its
 * text block and, for books, posts the cover on EventBus.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.BookSimpleEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.event.CategoryDetailSelectEvent;
import com.garveto.baitingtv.ui.book.BookBundleDetailActivity;
import com.garveto.baitingtv.ui.book.BookDetailActivity;
import com.garveto.baitingtv.ui.my.PhoneLoginActivity;
import com.garveto.baitingtv.ui.my.data.MyV2Activity;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.widget.CircleImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChannelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds; LOGIN (0) maps to the account tile and every other value to the book tile in both
     * adapters.
     */
    public enum ViewType {
        LOGIN(0),
        VIEW(1);

        ViewType(int value) {
            this.viewType = value;
        }

        /**
         * Package-private so getItemViewType in this package can read it directly.
         */
        int viewType;

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for LOGIN and 1 for any other kind; the list must have an entry for every
        // index of products.
        return viewTypeList.get(position).viewType == 0 ? 0 : 1;
    }

    /**
     * Row data, cast by position to LoginTo or BookSimpleEntity to match viewTypeList.
     */
    private List<Object> products;
    private List<ViewType> viewTypeList;
    private Context mContext;
    /**
     * Fragment that starts the login (request 10) and account (request 11) activities, so their
     * results arrive there.
     */
    private Fragment f;


    /**
     * Takes the view types before the products, the reverse of ChannelAdapter's constructor; both
     * lists are kept as given.
     */
    public ChannelDetailAdapter(List<ViewType> viewTypeList, List<Object> products, Context mContext) {
        this.products = products;
        this.mContext = mContext;
        this.viewTypeList = viewTypeList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the shared account tile layout, type 1 the book tile with title and
        // author.
        return viewType == 0 ? new LoginViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_detail_fragment_1, parent, false)) :
                new BookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_detail_fragment_2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookViewHolder) {
            ((BookViewHolder) holder).ll_book.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            //绑定数据
            BookViewHolder bvh = (BookViewHolder) holder;
            final BookSimpleEntity product = (BookSimpleEntity) products.get(position);
            bvh.tv_book_name.setText(product.title);
            // The author line is the localized author label plus the name, so product.author must
            // not be null.
            bvh.tv_book_author.setText(mContext.getString(R.string.author) + product.author.name);



            Log.e("========", product.cover + "");
            Glide.with(mContext).load(product.cover).crossFade().centerCrop().into(bvh.iv_book);

            //设置点击事件
            bvh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Bundles and single books go to different detail screens; both receive the id
                    // under the "bookID" extra.
                    if (!product.is_bundle) {
                        intent.setClass(mContext, BookDetailActivity.class);
                        intent.putExtra("bookID",product.id);
                        // Started from the context rather than the fragment, so no result is
                        // expected.
                        mContext.startActivity(intent);
                    } else {
                        intent.setClass(mContext, BookBundleDetailActivity.class);
                        intent.putExtra("bookID",product.id);
                        mContext.startActivity(intent);
                    }

                }
            });

            //设置焦点事件
            bvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    // Same scale rule as the channel tiles: frame size less 10dp over child size,
                    // e.g. a 300px high frame, a 20px margin and a 250px child give 1.12.
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    // Found through v, the container, so only the text block of this tile is
                    // recoloured.
                    LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_book);
                    ll.setSelected(hasFocus);
                    if (hasFocus) {
                        ll.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                        animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                        // Posted only on gaining focus, carrying the focused book's cover to
                        // subscribers.
                        EventBus.getDefault().post(new CategoryDetailSelectEvent(product.cover));
                    } else {
                        ll.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }

                }
            });
        } else if (holder instanceof LoginViewHolder) {
            final LoginViewHolder lvh = (LoginViewHolder) holder;
            final LoginTo l = (LoginTo) products.get(position);
            // A null account means no user is signed in: the tile shows the login string and the
            // default avatar.
            if (l.account != null) {
                lvh.tv_nick_name.setText(l.account.nickname);
                Glide.with(mContext).load(l.account.head).crossFade().centerCrop().into(lvh.iv_header);
                //设置点击事件
                lvh.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The account screen opens only if MyApplication.checkLogin passes.
                        if (MyApplication.checkLogin(mContext)) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, MyV2Activity.class);
                            f.startActivityForResult(intent, 11);
                        }
                    }
                });
            } else {
                lvh.tv_nick_name.setText(mContext.getString(R.string.login));
                Glide.with(mContext).load(R.drawable.tou_big).crossFade().centerCrop().into(lvh.iv_header);
                //设置点击事件
                lvh.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Phone login starts only while the stored authorization is null or empty;
                        // once it exists the click does nothing.
                        if (UserInfoDao.getAuthorization(mContext) == null || UserInfoDao.getAuthorization(mContext).equals("")) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, PhoneLoginActivity.class);
                            f.startActivityForResult(intent, 10);
                        }
                    }
                });
            }

            //设置焦点事件
            lvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    TextView tv_nick_name = (TextView) v.findViewById(R.id.tv_nick_name);
                    tv_nick_name.setSelected(hasFocus);
                    if (hasFocus) {
                        tv_nick_name.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                        animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                    } else {
                        // Here the unfocused nickname returns to default_background, while
                        // ChannelAdapter makes it transparent.
                        tv_nick_name.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Null products means zero rows.
        return products == null ? 0 : products.size();
    }

    /**
     * Account tile views; content is the focusable container that gets the listeners.
     */
    class LoginViewHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_header;//头像
        TextView tv_nick_name;
        PercentFrameLayout content;

        public LoginViewHolder(View itemView) {
            super(itemView);
            iv_header = (CircleImageView) itemView.findViewById(R.id.iv_header);
            tv_nick_name = (TextView) itemView.findViewById(R.id.tv_nick_name);
            content = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
        }
    }


    /**
     * Book tile views; ll_book is the text block recoloured on focus, and the author view uses the
     * layout id tv_book_auther.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book;//书的头像
        TextView tv_book_name, tv_book_author; //书的名字
        PercentFrameLayout content;
        LinearLayout ll_book;

        public BookViewHolder(View itemView) {
            super(itemView);
            iv_book = (ImageView) itemView.findViewById(R.id.iv_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_book_author = (TextView) itemView.findViewById(R.id.tv_book_auther);
            content = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
            ll_book = (LinearLayout) itemView.findViewById(R.id.ll_book);
        }
    }

    /**
     * Converts dp to pixels with the display density, e.g. 10dp at density 2 is 20px.
     */
    private float dipToPx(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    /**
     * Must be called before an account tile is clicked, since both of its click paths start
     * activities through f.
     */
    public void setF(Fragment f) {
        this.f = f;
    }
}
