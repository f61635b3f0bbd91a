/*
 * Binds a mixed RecyclerView list of one account tile and channel tiles for a TV screen, where
 * focus, not touch, drives the highlight. Two parallel lists drive it: viewTypeList picks the row
 * kind for each position, and products holds the matching data object, a LoginTo for kind 0 and a
 * TvChannelEntity otherwise. Clicking a channel opens its detail screen, while clicking the
 * account tile starts a login or account activity through the fragment given to setF, so setF must
 * run before that tile can be clicked. Focus changes scale the tile's first child, recolour its
 * label and, for channels, post the cover on EventBus.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garveto.baitingsdk.cache.UserInfoDao;
import com.garveto.baitingsdk.entity.TvChannelEntity;
import com.garveto.baitingsdk.to.LoginTo;
import com.garveto.baitingtv.ActivityRequest;
import com.garveto.baitingtv.MyApplication;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.event.CategorySelectEvent;
import com.garveto.baitingtv.ui.my.PhoneLoginActivity;
import com.garveto.baitingtv.ui.my.data.MyV2Activity;
import com.garveto.baitingtv.utils.AnimationHelper;
import com.garveto.baitingtv.widget.CircleImageView;
import com.zhy.android.percent.support.PercentFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data, read by position and cast to the type that the same position in viewTypeList
     * promises; a mismatch throws ClassCastException during binding.
     */
    private List<Object> products;
    /**
     * Must have an entry for every index of products, since getItemViewType reads it by position
     * while the row count comes from products.
     */
    private List<ChannelDetailAdapter.ViewType> viewTypeList;
    private Context mContext;
    /**
     * Fragment that receives the login and account results; request code 10 is used for phone
     * login and 11 for the account screen.
     */
    private Fragment f;


    /**
     * Keeps the caller's lists as given, so the caller has to change both in step and notify the
     * adapter.
     */
    public ChannelAdapter(List<Object> products, List<ChannelDetailAdapter.ViewType> viewTypeList, Context mContext) {
        this.products = products;
        this.mContext = mContext;
        this.viewTypeList = viewTypeList;

    }

    @Override
    public int getItemViewType(int position) {
        // Enum value 0 (LOGIN) gives type 0; every other value, such as VIEW with 1, gives type 1.
        return viewTypeList.get(position).viewType == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the account tile layout that ChannelDetailAdapter also uses; type 1
        // inflates the channel tile.
        return viewType == 0 ? new LoginViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_detail_fragment_1, parent, false)) :
                new BookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_channel_fragment, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookViewHolder) {
            final BookViewHolder bvh = (BookViewHolder) holder;
            // Resets the label colour first because a recycled holder may still carry the focus
            // colour of the row it showed before.
            bvh.tv_book_name.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
            //绑定数据
            final TvChannelEntity tvChannelEntity = (TvChannelEntity) products.get(position);
            bvh.tv_book_name.setText(tvChannelEntity.title);

            Log.e("========", tvChannelEntity.cover + "");
            // The placeholder shows until Glide has loaded the cover, and centerCrop fills the
            // image view.
            Glide.with(mContext).load(tvChannelEntity.cover).placeholder(R.drawable.ic_bitmap_loading).crossFade().centerCrop().into(bvh.iv_book);

            //设置点击事件
            bvh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The channel id is cast to int for the detail screen request.
                    ActivityRequest.goChannelDetailActivity(mContext, (int) tvChannelEntity.id);
                }
            });

            //设置焦点事件
            bvh.content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    AnimationHelper animationHelper = new AnimationHelper();
                    // Scale factor that makes the inner child fill the frame less a 10dp margin;
                    // dipToPx returns a float, so the division is not truncated. With a 220px
                    // frame, 10dp at density 2 (20px) and a 180px child, the ratio is 200 / 180,
                    // about 1.11.
                    animationHelper.setRatioX((v.getWidth() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getWidth());
                    animationHelper.setRatioY((v.getHeight() - dipToPx(mContext, 10)) / ((ViewGroup) v).getChildAt(0).getHeight());
                    TextView textView = (TextView) v.findViewById(R.id.tv_book_name);
                    textView.setSelected(hasFocus);
                    if (hasFocus) {
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color._ff7f58));
                        // Only gaining focus posts the cover, so subscribers learn which channel
                        // was focused last; losing focus posts nothing.
                        EventBus.getDefault().post(new CategorySelectEvent(tvChannelEntity.cover));
                        animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                    } else {
                        textView.setBackgroundColor(mContext.getResources().getColor(R.color.default_background));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }

                }
            });
        } else if (holder instanceof LoginViewHolder) {
            final LoginViewHolder lvh = (LoginViewHolder) holder;
            final LoginTo l = (LoginTo) products.get(position);
            // A null account means nobody is signed in, so the tile shows the login text and
            // default avatar instead of the nickname and head image.
            if (l.account != null) {
                lvh.tv_nick_name.setText(l.account.nickname);
                Glide.with(mContext).load(l.account.head).crossFade().centerCrop().into(lvh.iv_header);
                //设置点击事件
                lvh.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the account screen only when MyApplication.checkLogin passes; the
                        // result comes back to f with request code 11.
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
                        // Starts phone login only when the stored authorization is null or empty;
                        // with a value present the click does nothing.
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
                        // Unfocused, the account label goes transparent, unlike channel labels
                        // which return to default_background.
                        tv_nick_name.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                    }

                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // A null list is shown as zero rows rather than failing.
        return products == null ? 0 : products.size();
    }

    /**
     * Holds the avatar, nickname and the focusable container for the account tile; the container
     * is what receives the click and focus listeners.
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


    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book;//书的头像
        TextView tv_book_name; //书的名字
        PercentFrameLayout content;

        public BookViewHolder(View itemView) {
            super(itemView);
            iv_book = (ImageView) itemView.findViewById(R.id.iv_book);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            content = (PercentFrameLayout) itemView.findViewById(R.id.pfl_container);
        }
    }

    /**
     * Converts dp to pixels with the display density, e.g. 10dp at density 1.5 gives 15px.
     */
    private float dipToPx(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }


    /**
     * Sets the fragment used to start the login and account activities for result; call it before
     * any account tile is clicked.
     */
    public void setF(Fragment f) {
        this.f = f;
    }
}
