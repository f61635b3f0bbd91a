/*
 * Chooses behaviour per distribution channel by comparing fixed names with the configured channel
 * name. That name is read through ChannelUtil, with "dev" as the default.
 */
package com.garveto.baitingtv.utils;

import android.content.Context;

/**
 * 用于不同渠道项目的功能适配工具类
 */

public class FlavorUtil {

    /**
     * 是否为原来的小米代码分支
     */
    public static boolean isXiaoMi() {
        return "official".equals("xiaomi");
    }

    /**
     * 通过读取配置的渠道名称判断，是否为小米项目
     */
    public static boolean isXiaoMi(Context context) {
        // The literal comes first in each comparison, so a null channel yields false instead of
        // throwing.
        return "xiaomi".equals(getFavor(context));
    }

    /**
     * 是否为海信项目
     */
    public static boolean isHisense(Context context) {
        return "hisense".equals( getFavor(context));
    }

    /**
     * 是否为当贝项目
     */
    public static boolean isDangbei(Context context) {
        return "dangbei".equals( getFavor(context));
    }

    /**
     * 获取当前渠道名称，默认为 dev
     */
    public static String getFavor(Context context){
        return ChannelUtil.getChannel(context, "dev");
    }
}
