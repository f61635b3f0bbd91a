/*
 * Formats durations and date strings for display: trimming the last colon segment, turning second
 * counts into clock text, and parsing yyyy-MM-dd dates. The two musicTime overloads apply the same
 * formatting to Integer and Long input.
 */
package com.garveto.baitingtv.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间辅助类
 */
public class DateHelp {

    /**
     * description 去掉最后一个冒号及其后的部分
     */
    public static String timeTrimMs(String time) {
        // For "12:34:56" this gives "12:34". The string must contain a colon, because with none
        // lastIndexOf returns -1 and substring throws; null is returned as is.
        return time != null ? time.substring(0, time.lastIndexOf(":")) : time;
    }

    /**
     * description 歌曲时间
     */
    public static String musicTime(Integer length) {
        if (length == null) {
            return "";
        }
        String Time = "";
        // Splits seconds into parts. For example, 3725 gives hour 1, minute 2 and second 5, so the
        // result is "01:02:05", and 125 gives hour 0, so the result is "02:05". Hours of 10 or
        // more stay unpadded, so 36000 gives "10:00:00".
        Integer hour = length / 3600;
        Integer minute = (length - (hour * 3600)) / 60;
        Integer second = (length - (hour * 3600)) % 60;
        if (hour != 0) {
            Time = hour + ":";
            if (hour < 10 && hour > -1) {
                Time = "0" + hour + ":";
            }
            if (minute <= -1 || minute >= 10) {
                Time += minute + ":";
            } else {
                Time += "0" + minute + ":";
            }
        } else {
            if (minute <= -1 || minute >= 10) {
                Time += minute + ":";
            } else {
                Time += "0" + minute + ":";
            }
        }
        if (second <= -1 || second >= 10) {
            Time += second;
        } else {
            Time += "0" + second;
        }
        return Time;
    }

    public static String musicTime(Long length) {
        if (length == null) {
            return "";
        }
        String Time = "";
        // Same steps as the Integer overload, but with long arithmetic for values beyond the int
        // range.
        Long hour = length / 3600;
        Long minute = (length - (hour * 3600)) / 60;
        Long second = (length - (hour * 3600)) % 60;
        if (hour != 0) {
            Time = hour + ":";
            if (hour < 10 && hour > -1) {
                Time = "0" + hour + ":";
            }
            if (minute <= -1 || minute >= 10) {
                Time += minute + ":";
            } else {
                Time += "0" + minute + ":";
            }
        } else {
            if (minute <= -1 || minute >= 10) {
                Time += minute + ":";
            } else {
                Time += "0" + minute + ":";
            }
        }
        if (second <= -1 || second >= 10) {
            Time += second;
        } else {
            Time += "0" + second;
        }
        return Time;
    }

    public static Date getShortYMD(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // On a parse failure the stack trace is printed and null is returned, so callers must
            // check for null.
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

}
