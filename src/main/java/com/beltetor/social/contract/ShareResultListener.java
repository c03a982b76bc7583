/*
 * Login-flow callbacks; WechatShareAction calls onStart just before sending its auth request.
 */
package com.beltetor.social.contract;

import com.beltetor.social.model.SocialUser;

public interface ShareResultListener extends BaseListener
{
    void onStart();

    void onSuccess(SocialUser user);


}
