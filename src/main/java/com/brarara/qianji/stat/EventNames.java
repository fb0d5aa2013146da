/*
 * Event name strings for analytics. AnalyticsTracker uses the two package-private names for launch
 * and new-install events; the public ones are available to other packages.
 */
package com.brarara.qianji.stat;

public class EventNames {

    static String appLaunch = "AppLaunch";
    static String appNewInstall = "AppNewInstall";

    public static String GoAbout = "GoAbout";
    public static String ClickPingFen = "ClickPingFen";
    public static String GoWeiXinMP = "GotoWXMP";

    public static String ActionLongClickToAdd = "ActionLongClickToAdd";
    public static String ActionClickWidget = "ActionClickWidget";

    public static String IMAGE_GENERATE = "ImageGenerateNew";

}
