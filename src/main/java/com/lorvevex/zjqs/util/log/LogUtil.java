/*
 * Builds log tags by putting "zj_" before a class's simple name, so EmptyViewLayout gives
 * "zj_EmptyViewLayout".
 */
package com.lorvevex.zjqs.util.log;

/**
 * 自定义log日志帮助工具类
 * 
 */
public class LogUtil {
    private static boolean LOGOFF = false;

    public static String makeLogTag(Class cls) {
        return "zj_" + cls.getSimpleName();
    }
}
