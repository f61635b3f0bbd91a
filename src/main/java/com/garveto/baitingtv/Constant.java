/*
 * Shared string values: extra and request keys, distribution-channel names, the platform label and
 * the package name, plus payment fields that a static initializer fills once, when the class is
 * first used.
 */
package com.garveto.baitingtv;

public class Constant {

    public static final String REQUEST_CODE_AUTH_PHONE = "auth_phone";


    //小米渠道
    public static final String XIAOMI = "xiaomi";
    public static String MI_APP_ID;
    public static String MI_APP_KEY;
    public static String MD5Key ;
    public static String ORDER_ID ;
    public static String PRODUCT_NAME;
    public static String PRICE ;
    public static String ORDER_DESC;
    public static final String PLATFORM = "Android";
    public static final String DANGBEI = "dangbei";
    public static final String HISENSE = "hisense";

    static {
        MD5Key = "YOUR_MD5_KEY";
        MI_APP_ID = "YOUR_MI_APP_ID";
        MI_APP_KEY = "YOUR_MI_APP_KEY"  ;
        ORDER_ID  = "order_id";
        PRODUCT_NAME  = "product_name";
        PRICE  = "price";
        ORDER_DESC  = "order_desc";
    }
    public static final String PACKAGENAME = "com.garveto.baitingtv";

    //分类
    public static final String CATEGORY = "category";

    //vip购买
    public static final String VIP = "vip";



}
