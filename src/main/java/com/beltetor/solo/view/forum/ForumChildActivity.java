/*
 * Opens a sub-forum named by the forumId intent extra, finishing at once when it is 0. It loads
 * that forum's info through CommonServerManager2, then looks for forumId among the returned
 * forum's children. A match sets the title and adds a ForumChildFragment carrying both the
 * returned forum and the matched child; no match finishes the activity. A floating button opens
 * the post editor, preset to the matched sub-forum once found, or asks a user who is not logged in
 * to log in.
 */
package com.beltetor.solo.view.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;
import com.beltetor.solo.R;
import com.beltetor.solo.manager.CommonServerManager2;
import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.NotificationActionBarActivity;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.List;

public class ForumChildActivity extends NotificationActionBarActivity {
    private long forumId;
    private BizCallback<ForumInfoResponse> callBack;
    private String actionBarTitle;
    private ForumInfoResponse forumInfoResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the title is already set while the base activity is being
        // created.
        actionBarTitle = getIntent().getStringExtra("actionBarTitle");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_child_frg);
        forumId = getIntent().getLongExtra("forumId", 0l);
        // 0 is the default passed to getLongExtra, so a missing extra ends up here too.
        if (forumId == 0) {
            finish();
        } else {
            callBack = new BizCallback<ForumInfoResponse>(this) {
                @Override
                public void onBizSuccess(ForumInfoResponse fatherForumInfo) {
                    onForumLoaded(fatherForumInfo);
                }

                public void onForumLoaded(ForumInfoResponse fatherForumInfo) {
                    Bundle args = new Bundle();
                    Fragment fragment = new ForumChildFragment();
                    ForumInfoResponse childForumInfo = null;
                    // The loaded forum is treated as the parent: the child whose id equals forumId
                    // is picked from its children, and the first match wins.
                    List<ForumInfoResponse> childrens = fatherForumInfo.getChildrens();
                    for (int i = 0; i < childrens.size(); i++) {
                        if (childrens.get(i).getForumId().equals(forumId)) {
                            childForumInfo = childrens.get(i);
                            // Also kept in the field so the post button can preset the sub-forum;
                            // it stays null until a match is found.
                            forumInfoResponse=childForumInfo;
                            break;
                        }
                    }
                    if (childForumInfo != null) {
                        // A non-empty title from the intent takes priority over the forum's own
                        // name.
                        if (StringUtils2.isNotEmpty(actionBarTitle)) {
                            setCenterText(actionBarTitle);
                        } else {
                            setCenterText(childForumInfo.getForumName());
                        }
                        // The fragment receives the parent too, so it does not have to load it
                        // again.
                        args.putSerializable("fatherForumInfo", fatherForumInfo);
                        args.putSerializable("forumInfo", childForumInfo);
                        fragment.setArguments(args);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.fragment_container_id, fragment);
                        fragmentTransaction.commit();
                    } else {
                        finish();
                    }
                }
            };
            callBack.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
                @Override
                public void onAfterCallback() {
                    // Hides the progress after every reply, whether or not the forum was found.
                    hideProgress();
                }
            });
            CommonServerManager2.getInstance().loadForumInfo(this, forumId, callBack, this);
            FloatingActionButton bottomAddPostBtn = (FloatingActionButton) findViewById(R.id.bottom_add_post_btn);
            bottomAddPostBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TuoApplication.instance.isLoggedIn()) {
                        showNeedLoginDialogFragment();
                    } else {
                        Intent intent;
                        // Before the forum info has arrived, or when no child matched, the post is
                        // created without a preset forum.
                        if (forumInfoResponse == null) {
                            intent = IntentFactory.createPostIntent(ForumChildActivity.this);
                        } else {
                            intent = IntentFactory.createPostIntent(ForumChildActivity.this, forumInfoResponse);
                        }
                        startActivity(intent);

                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
