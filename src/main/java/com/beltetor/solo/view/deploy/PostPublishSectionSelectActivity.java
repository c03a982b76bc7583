package com.beltetor.solo.view.deploy;

import com.beltetor.solo.view.base.TuoActivity;

/**
 * 作品发布时，选择作品所属的版块
 */
public class PostPublishSectionSelectActivity extends TuoActivity {
}
