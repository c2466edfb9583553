/*
 * Shows one HelpListTitle from the "help" Intent extra: its title becomes the screen title and its
 * content fills a plain TextView.
 */
package com.example.kstxservice.ui;

import android.widget.TextView;

import com.example.kstxservice.entity.MemberRelationInfo.HelpListTitle;

/*
* 显示一条帮助或公告*/
public class MesssageActivity extends BaseAppCompatActivity {
    private TextView content;

    @Override
    protected void setView() {
        // Built in setView because onCreate runs setView before initData, which writes into it.
        content = new TextView(this);
        setContentView(content);
    }

    @Override
    protected void initData() {
        // The extra must be present, or the next line fails on null.
        HelpListTitle help = getIntent().getParcelableExtra("help");
        setTitle(help.getTitle());
        content.setText(help.getContent());
    }
}
