/*
 * Holds app-wide constants shared through static access: identifier strings for advertising and
 * WeChat setup, integer codes for activity transition styles, integer event codes carried on an
 * event bus, and chat status flags. A lazily created shared instance is also exposed, although
 * every member here is static.
 */
package com.pribelix.driftingbottle.app;

public class AppConfig {

    //广点通
    public static final String gdt_jl_video_id="YOUR_GDT_REWARD_VIDEO_ID";
    public static final String gdt_kaiping_id="YOUR_GDT_SPLASH_ID";
    public static final String gdt_app_id="YOUR_GDT_APP_ID";
    public static final String WX_APPID = "YOUR_WX_APPID";

    //activity切换类型
    public static final int ACTIVITY_OPEN_TYPE_ALPHA = 2;
    public static final int ACTIVITY_OPEN_TYPE_VERTICAL = 1;
    public static final int ACTIVITY_OPEN_TYPE_HORIZONTAL = 0;

    //event
    public static final int EVENT_BUS_DOWN_TIME_COMPLETE = 2;
    public static final int EVENT_BUS_DOWN_TIME = 1;
    //编辑文件添加文件
    public static final int EVENT_BUS_TOPIC_CREATE_REMOVE_FILE = 10;
    public static final int EVENT_BUS_TOPIC_CREATE_ADD_FILE = 11;
    //点赞所有地方
    public static final int EVENT_BUS_TOPIC_LIST_ZAN_net = 12;
    //关注
    public static final int EVENT_BUS_attention_status_change = 13;
    public static final int EVENT_BUS_topic_zan_status_change = 14;
    public static final int EVENT_BUS_USER_INFO_MODIFY = 20;
    public static final int EVENT_BUS_user_info_modify_success = 21;
    public static final int EVENT_CHAT_NEW_MSG = 30;
    public static final int EVENT_CHAT_SESSION_REFRESH = 31;
    public static final int EVENT_CHAT_UNREAD_COUNT_MAIN_TAB_REFRESH = 32;
    public static final int EVENT_CHAT_SESSION_CONTROL_LONG_PRESS = 33;
    public static final int EVENT_CHAT_BG_IMAGE_UPDATE = 34;
    public static final int EVENT_CHAT_DETAIL_LIST_CLEAR_ALL = 35;
    public static final int EVENT_MAIN_TAB_BAR_CHANGE_STATUS = 40;
    public static final int EVENT_LOGIN_OUT = 50;
    public static final int EVENT_REFRESH_ME_FRAG_MSG = 51;
    public static final int EVENT_LOGIN_OUT_and_account_close = 52;
    public static final int EVENT_LOGIN_IN = 53;
    public static final int EVENT_REFRESH_ME_zan_mutual_att_fans_fk = 54;
    public static final int EVENT_PUSH_TC_MSG = 60;

    public static final int EVENT_wx_code = 100;

    //websocket
    public static final int EVENT_webSocket_fail = 90;
    public static final int EVENT_webSocket_msg = 91;

    public static final int EVENT_msg_refresh = 110;
    public static final int EVENT_msg_tab_refresh = 111;

    public static final int EVENT_LABEL_LEVEL_TWO_SELECT = 70;
    public static final int EVENT_LABEL_COMPLETE_SELECT_CLICK = 71;
    public static final int EVENT_LABEL_COMPLETE_SELECT_SEND_TWO_CHECK = 72;
    public static final int EVENT_LABEL_SAVE_COMPLETE = 73;


    //聊天
    public static final int chat_unread_y = 0;
    public static final int chat_unread_n = 1;

    public static final int chat_direct_me = 0;
    public static final int chat_direct_other = 1;


    /**
     * Stays null until the first getInstance call creates it.
     */
    private static AppConfig appConfig;
    /**
     * Builds the instance on the first call and returns that stored object on later calls.
     */
    public static AppConfig getInstance(){
        if(appConfig == null){
            appConfig = new AppConfig();
        }
        return appConfig;
    }

}
