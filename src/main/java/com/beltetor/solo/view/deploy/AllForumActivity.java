/*
 * The forum-selection screen that lists all content-type forums under an "all tags" title. It
 * loads the forums through the base class's shared simple callback. Clicking a forum opens its
 * category post list.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.ContentTypeForumResponse;
import com.beltetor.solo.dto.ContentTypeForumSetResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

public class AllForumActivity extends ForumSelectBaseActivity{

    @Override
    public void getData(Context context, OkHttpRequestCallBack<ArrayList<ContentTypeForumSetResponse>> back) {
        // The load goes through the base class's simple callback, so the after-success listener
        // added in createFragment runs once the list arrives.
        NewCommonServerManager.getInstance().loadContentTypeForums(context, getSimpleCallBack(), false);
    }

    @Override
    public void onForumClicked(ContentTypeForumResponse data) {
        // The forum id and name are read from the clicked item, so its getForum() must return a
        // non-null value.
        startActivity(IntentUtils.getCategoryPostListIntent(this, data.getForum().getId(), data.getForum().getName()));
    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public void beforeInitView() {
        setCenterText("所有标签");
    }
}
