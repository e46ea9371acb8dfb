/*
 * Callback for profile screens; what names the event, such as "exitLogin", "newNickName" or
 * "clickTop", and msg carries its text.
 */
package com.teldelor.ui.home;

/**
 * 回调事件
 */

public interface ProfileEventHandler {
    void onEvent(String what, String msg);
}
