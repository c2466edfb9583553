/*
 * Runs a search screen with a text box above a scrollable tab strip whose twelve pages are search
 * fragments, and pressing search sends the trimmed text only to the fragment on the visible page
 * through onSearch. initData fills the itemTitles and fragments lists in the same order, then
 * hands both to one adapter that pairs them by index. The all-search page gets a callback that can
 * switch the pager to another page. On entry the box takes focus and the keyboard opens after a
 * short delay, and both the back button and the system back key close the screen with the keyboard
 * hidden.
 */
package com.example.kstxservice.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kstxservice.adapter.mainhometableadapter.MainHomeTableAdapter;
import com.example.kstxservice.interfaces.GetParentObject;
import com.example.kstxservice.ui.custviews.MyBaseFragment;
import com.example.kstxservice.ui.fragment.ancestralfragments.AncestralHallListFragment;
import com.example.kstxservice.ui.fragment.found20190827.HandbookFragment;
import com.example.kstxservice.ui.fragment.found20190827.PublicTXSGEventsListFragment;
import com.example.kstxservice.ui.fragment.found20190827.UserSearchFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.AllSearchFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.AudioFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.BookFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.FamilyTreeFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.HistoryMuseumFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.PhotoFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.StoryFragment;
import com.example.kstxservice.ui.fragment.main20190510fragments.VideoFragment;
import com.example.kstxservice.ui.viewpagerhelp.MyCustomViewPager;
import com.example.kstxservice.utils.ScreenUtil;
import com.example.kstxservice.utils.StrUtil;
import com.qyh.qtablayoutlib.QTabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchFoundActivity extends BaseAppCompatActivity{

    private ImageView back;//返回
    private EditText search_title;// 搜索框
    private TextView search_tv;// 搜索
    private ImageButton delete;//删除文字
    private QTabLayout tabLayout;// 分类展示布局
    private MyCustomViewPager viewPager;
    private MainHomeTableAdapter adapter;
    /**
     * itemTitles and fragments are parallel lists: entry i of one labels entry i of the other, so
     * an item added to one must be added at the same index in the other.
     */
    private List<String> itemTitles = new ArrayList<String>();
    private List<MyBaseFragment> fragments = new ArrayList<MyBaseFragment>();

    /**
     * These values serve both as the type passed to each fragment and as its pager position, since
     * ALL through HANDBOOK match the add order in initData, 0 to 11. STYLECHARACTER_FRAGMENT and
     * VIDEORECORD_FRAGMENT share 4 and 6 with STORY and VIDEO, so they name the same pages.
     */
    public static final int ALL_FRAGMENT       = 0;// 全部
    public static final int TOPIC_FRAGMENT       = 1;// 话题
    public static final int HISTORIOGRAPHER_FRAGMENT       = 3;// 用户
    public static final int STYLECHARACTER_FRAGMENT       = 4;// 美文
    public static final int STORY_FRAGMENT       = 4;// 美文
    public static final int VIDEORECORD_FRAGMENT       = 6;// 视频
    public static final int VIDEO_FRAGMENT       = 6;// 视频
    public static final int AUDIO_FRAGMENT       = 7;// 音频
    public static final int BOOK_FRAGMENT       = 8;// 书籍
    public static final int FAMILYTREE_FRAGMENT       = 9;// 家谱
    public static final int ANCESTRAL_HALL_FRAGMENT       = 10;// 祠堂
    public static final int HANDBOOK_FRAGMENT       = 11;// 手册
    public static final int PHOTO_FRAGMENT       = 5;// 图册
    public static final int HISTORY_MUSEUM_FRAGMENT       = 2;// 历史馆
    /**
     * Evaluates to 4, the story page; this class itself opens at the "position" extra instead.
     */
    public static final int DEFAULT_FRAGMENT = STORY_FRAGMENT;


    @Override
    protected void setView() {
        setContentView(R.layout.activity_search_found);
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.back);
        search_title = findViewById(R.id.search_title);
        search_tv = findViewById(R.id.search_tv);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewPager);
        delete = findViewById(R.id.delete);

        //隐藏删除按钮
        delete.setVisibility(View.GONE);

        setStatusBarBackground(Color.WHITE,true);
    }

    @Override
    protected void initData() {
        // Tab labels in page order, from all at index 0 to the handbook at index 11; the fragments
        // below must follow the same order.
        itemTitles.add("全部");
        itemTitles.add("话题");
        itemTitles.add("史馆");
        itemTitles.add("用户");
        itemTitles.add("美文");
        itemTitles.add("图册");
        itemTitles.add("视频");
        itemTitles.add("音频");
        itemTitles.add("书籍");
        itemTitles.add("家谱");
        itemTitles.add("祠堂");
        itemTitles.add("手册");
        fragments.add(AllSearchFragment.newInstance(ALL_FRAGMENT));
        // This reads fragments.get(ALL_FRAGMENT), so it must run after the all-search fragment is
        // added at index 0; called earlier, the list would still be empty.
        setAllSearchCallBack();
        fragments.add(PublicTXSGEventsListFragment.newInstance(TOPIC_FRAGMENT,false,true,false));
        fragments.add(HistoryMuseumFragment.newInstance(HISTORY_MUSEUM_FRAGMENT,false,true));
        fragments.add(UserSearchFragment.newInstance(HISTORIOGRAPHER_FRAGMENT,false,true));
        fragments.add(StoryFragment.newInstance(STORY_FRAGMENT,false,true));
        fragments.add(PhotoFragment.newInstance(PHOTO_FRAGMENT,false,true));
        fragments.add(VideoFragment.newInstance(VIDEO_FRAGMENT,false,true));
        fragments.add(AudioFragment.newInstance(AUDIO_FRAGMENT,false,true));
        fragments.add(BookFragment.newInstance(BOOK_FRAGMENT,false,true));
        fragments.add(FamilyTreeFragment.newInstance(FAMILYTREE_FRAGMENT,false,true));
        fragments.add(AncestralHallListFragment.newInstance(ANCESTRAL_HALL_FRAGMENT,false,true,false,3));
        fragments.add(HandbookFragment.newInstance(HANDBOOK_FRAGMENT,false,true));
        // Runs last because the adapter and the offscreen limit are built from the finished lists.
        setTableLayout();
    }

    public void setAllSearchCallBack(){
        // The all-search page reports a type through this callback, and the pager jumps to the
        // page with that index. For example, type 2 selects page 2, the history museum. Type 0,
        // and any type without a case, leaves the page unchanged. The return value is null in
        // every case.
        fragments.get(ALL_FRAGMENT).setGetParentObjectByType(new GetParentObject() {
            @Override
            public Object getParentObject(Object object) {
                int type = (int) object;
                switch (type){
                    case ALL_FRAGMENT:

                        break;
                    case TOPIC_FRAGMENT:
                        viewPager.setCurrentItem(TOPIC_FRAGMENT);
                        break;
                    case HISTORY_MUSEUM_FRAGMENT:
                        viewPager.setCurrentItem(HISTORY_MUSEUM_FRAGMENT);
                        break;
                    case HISTORIOGRAPHER_FRAGMENT:
                        viewPager.setCurrentItem(HISTORIOGRAPHER_FRAGMENT);
                        break;
                }

                return null;
            }
        });
    }

    public void setTableLayout(){
        adapter = new MainHomeTableAdapter(getSupportFragmentManager(),getMyContext(),fragments,itemTitles);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, 12, so every page stays alive off screen and keeps its
        // loaded results when the user switches tabs.
        viewPager.setOffscreenPageLimit(itemTitles.size());
        tabLayout.setTabMode(QTabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager, true);
        int position = getIntent().getIntExtra("position",0);
        // An out-of-range request is clamped. With twelve pages, a position of 12 or more falls
        // back to 0, the all page, which is also the default when the extra is absent.
        position = position <= fragments.size()-1 ? position : 0;
        //跳转至相应位置
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void addLisener() {
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt instead of searching.
                String value = search_title.getText().toString().trim();
                if(StrUtil.isEmpty(value)){
                    showToastShortTime("请输入搜索内容");
                }else {
                    // The keyboard is hidden through both helpers before the query is dispatched.
                    ScreenUtil.hintKB(getMyActivity(),search_title);
                    ScreenUtil.hintKbTwo(getMyActivity());
                    // Only the fragment on the visible page gets the query, so the other pages
                    // keep whatever they showed before until a search is run while they are
                    // selected.
                    fragments.get(viewPager.getCurrentItem()).onSearch(value);
                }
            }
        });
        search_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button is shown only while the box holds text. It starts hidden in
                // initView.
                if(!StrUtil.isEmpty(s.toString())){
                    delete.setVisibility(View.VISIBLE);
                }else {
                    delete.setVisibility(View.GONE);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged above, which hides this button again.
                search_title.setText("");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routed through myFinish so the keyboard is hidden as the screen closes.
        myFinish();
    }

    @Override
    public void myFinish() {
        // The keyboard is closed before the screen finishes, so it is not left open over the
        // screen below.
        ScreenUtil.hintKB(getMyActivity(),search_title);
        ScreenUtil.hintKbTwo(getMyActivity());
        super.myFinish();
    }

    @Override
    protected void executeMoreMethod() {
        // Runs the focus-and-keyboard step for the search box.
        setEditTextState();
    }

    private void setEditTextState() {
        // Both focus flags are set so that requestFocus can take effect while the device is in
        // touch mode.
        search_title.setFocusable(true);
        search_title.setFocusableInTouchMode(true);
        //获取焦点
        search_title.requestFocus();
        //打开软键盘
        final Timer timer = new Timer();
        // The keyboard request runs once, 300 ms later on the Timer's own thread, and the task
        // cancels its Timer so that thread ends after the single run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) search_title.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(search_title, 0);
                timer.cancel();
            }
        }, 300);
    }
}
