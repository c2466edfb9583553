/*
 * initData uses the "title" Intent extra as the screen title.
 */
package com.example.kstxservice.ui;

/*
* 帮助与反馈*/
public class HelpAndFeedBackActivity extends BaseAppCompatActivity {

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
    }
}
