package com.garveto.baitingsdk.to;

import com.garveto.baitingsdk.entity.ProductsEntity;

import java.util.ArrayList;

/**
 * Reply of GET api/account/recharge/products: a JSON array of recharge products.
 */
public class ProductsTo extends ArrayList<ProductsEntity> {
}
