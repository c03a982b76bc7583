/*
 * Shows a topic page in a full-screen WebView with its own close button and keeps it in step with
 * native post actions. onCreate decodes the injected url, optionally wraps it in the validation
 * address and loads it. While the activity is registered with EventBus, between onCreate and
 * onDestroy, a new post id or a post deletion is forwarded to the page as a JavaScript call.
 */
package com.beltetor.solo.plugin.community.topic;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.discover.Html5Activity;
import com.beltetor.solo.view.holder.LongHolder;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

@Route(name = "话题详情页", path = "/forum/topic_detail_web")
public class CommunityTopicHtml5Activity extends Html5Activity {

    private ImageView ivAspectDetailClose;

    @Autowired(desc = "话题的url")
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        EventBusUtils.register(this);
        setContentView(R.layout.html5_with_no_action_bar);
        webView = (WebView) findViewById(R.id.html5);
        bar = (ProgressBar) findViewById(R.id.progress_html5);
        ivAspectDetailClose = (ImageView) findViewById(R.id.iv_aspect_detail_close);
        ivAspectDetailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();

        // url must be non-null here, as decoding dereferences it. hasValitateUrl keeps the decoded
        // address, and when needCheck is set the request url becomes validateUrl with that address
        // URL-encoded into it.
        url = URLDecoder.decode(url);
        hasValitateUrl = url;
        if (needCheck) {
            url = String.format(validateUrl, URLEncoder.encode(url));
        }
        isNeedForward(url);
        webView.loadUrl(url);
    }

    /**
     * h5声明的接收,刷新列表的方法
     */
    public void onEvent(LongHolder id) {
        javaCallJSToRefresh(id.getValue());
    }

    /**
     * 删除文章的方法
     */
    public void onEvent(DefaultEvent defaultEvent) {
        if (defaultEvent.getType().equals(DefaultEvent.EventType.deletePost)) {
            // Only deletePost events reach the page; other DefaultEvent types are ignored.
            webView.loadUrl("javascript:deletePost()");
        }
    }

    /**
     * 由原生方法向h5发送消息
     * 参数：是一个json对象
     */
    public void javaCallJSToRefresh(long postId) {
        JSONObject json = new JSONObject();
        try {
            json.put("postId", postId);
            // Example: post 42 loads javascript:uploadPostSuccess({"postId":42}), passing the JSON
            // object literal straight to the page function.
            String url = String.format("javascript:uploadPostSuccess(%s)", json.toString());
            webView.loadUrl(url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching a destroyed WebView.
        EventBusUtils.unregister(this);
    }
}
