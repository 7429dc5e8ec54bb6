// Stand-in for ShareSDK (WeChat sign-in service, not served): hands out the platform by name.
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /**
     * Only WeChat is used; any other name gives null.
     */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
