/*
 * Binds purchasable products into focusable cells that show the title and price on two lines. When
 * a cell's container gains or loses focus, its first child scales up or back down. A click passes
 * the cell's position to the listener given through setListener. The listener is read only at
 * click time, so it has to be set before the first click.
 */
package com.garveto.baitingtv.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garveto.baitingsdk.entity.ProductsEntity;
import com.garveto.baitingtv.R;
import com.garveto.baitingtv.adapter.baseadapter.rv.CommonAdapter;
import com.garveto.baitingtv.adapter.baseadapter.rv.ViewHolder;
import com.garveto.baitingtv.help.DensityHelper;
import com.garveto.baitingtv.listener.OnItemViewClickedListener;
import com.garveto.baitingtv.utils.AnimationHelper;

import java.util.List;

public class PayProductAdapter extends CommonAdapter<ProductsEntity> {
    /**
     * This receives the clicked item position; the constructor does not set it.
     */
    OnItemViewClickedListener listener;

    public void setListener(OnItemViewClickedListener listener) {
        this.listener = listener;
    }

    public PayProductAdapter(Context context, int layoutId, List<ProductsEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ProductsEntity productsEntity, final int position) {
        // The text is the title, a line break, the yuan sign, then the price: title "Gold" and
        // price 30 show "Gold" over "￥30".
        holder.setText(R.id.tv_product_title, productsEntity.title + "\n￥" + productsEntity.price);
        holder.setOnFocusChangeListener(R.id.pfl_container, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AnimationHelper animationHelper = new AnimationHelper();
                // The ratio uses the same rule as the other adapters. A container of 300px at
                // density 2 subtracts 20px; with a 250px child this gives 280/250 = 1.12.
                animationHelper.setRatioX((v.getWidth() - DensityHelper.dp2px(mContext, 10.0F))
                        / (float) ((ViewGroup) v).getChildAt(0).getWidth());
                animationHelper.setRatioY((v.getHeight() - DensityHelper.dp2px(mContext, 10.0F))
                        / (float) ((ViewGroup) v).getChildAt(0).getHeight());
                // Focus gained grows the child toward the container size, and focus lost plays the
                // shrink animation back.
                if (hasFocus) {
                    animationHelper.starLargeAnimation(((ViewGroup) v).getChildAt(0));
                } else {
                    animationHelper.starSmallAnimation(((ViewGroup) v).getChildAt(0));
                }
            }
        });
        holder.setOnClickListener(R.id.pfl_container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is the one captured when this cell was bound.
                listener.OnItemViewClicked(position);
            }
        });
    }
}
