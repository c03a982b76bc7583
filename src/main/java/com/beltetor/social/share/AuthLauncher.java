/*
 * Starts login on QQ, Wechat or Weibo for a single Activity. authorize picks a platform action,
 * gives it the result listener, then asks it to authorize; its boolean comes from that action.
 * Wechat reuses the process-wide WechatShareAction, while QQ and Weibo get a new action on each
 * call.
 */
package com.beltetor.social.share;

import android.app.Activity;

import com.beltetor.social.action.qq.QqBaseAction;
import com.beltetor.social.action.weibo.WeiboAction;
import com.beltetor.social.action.wechat.WechatShareAction;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;

public class AuthLauncher
{
    private Activity activity;
    private ShareResultListener listener;

    public AuthLauncher(Activity activity, ShareResultListener shareListener)
    {
        this.activity = activity;
        this.listener = shareListener;
    }

    public boolean authorize(Platform platform)
    {
        ShareAction2 shareAction;
        switch (platform)
        {
            case QQ:
                // Only the QQ branch checks for a null activity.
                if (activity == null)
                {
                    throw new RuntimeException(getClass().getSimpleName() + " : The context is null!");
                }
                shareAction = new QqBaseAction(activity);
                break;

            case Wechat:
                // Setting the listener on this shared singleton replaces whatever WeChat login
                // listener was stored on WxManager before.
                shareAction = WechatShareAction.getInstance(activity);
                break;

            case Weibo:
                shareAction = new WeiboAction(activity);
                break;

            default:
                // Platforms such as WeixinChat or QQZone end up here and throw.
                throw new RuntimeException(getClass().getSimpleName() + " : Only support QQ, Wechat,Weibo platform ");
        }
        // The listener must be set first, because WeChat's authorize calls onStart on it before
        // sending.
        shareAction.setShareListener(listener);
        return shareAction.authorize(activity);
    }
}
