/*
 * Builds the settings screen as a ListView of PersonalListTitle rows, where each row carries an
 * event code, and a click is dispatched on that code to open a sub-screen, show a toast or clear
 * the cache. Spacer rows use PersonalListTitle.BlankView. Most entries first pass through
 * userIsNull(true), the check for a logged-in user. The logout button ends the session and resets
 * shared family-tree state in MyApplication. onResume rebuilds row 0 so the nickname shown stays
 * current, and getOurObout fetches the about text and opens it in a message screen.
 */
package com.example.kstxservice.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.kstxservice.adapter.PersonalTitleListAdapter;
import com.example.kstxservice.entity.MemberRelationInfo.HelpListTitle;
import com.example.kstxservice.entity.PersonalListTitle;
import com.example.kstxservice.entity.UserEntity;
import com.example.kstxservice.internets.InternetCallBack;
import com.example.kstxservice.internets.MyRequest;
import com.example.kstxservice.ui.panel.MyTopBar;
import com.example.kstxservice.utils.DataClearUtil;
import com.example.kstxservice.utils.MyToast;
import com.example.kstxservice.utils.ScreenUtil;
import com.example.kstxservice.utils.StrUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/*
* 设置*/
public class SetActivity extends BaseAppCompatActivity {

    /**
     * These are the rows behind the adapter, so a clicked position indexes straight into this
     * list. onResume replaces entry 0.
     */
    private List<PersonalListTitle> list;
    private ListView lv;
    private Button cancel_log;
    private PersonalTitleListAdapter adapter;

    //个人信息
    public static final int PersonalInfo         = 0;
    //注册史官
    public static final int RegisterHistoriographer         = 1;
    //账号绑定
    public static final int AccountBind         = 2;
    //修改密码
    public static final int ModifyPwd         = 3;
    //通用
    public static final int NormalUse         = 4;
    //升级高级用户
    public static final int ToAdvancedUser  = 5;
    //清除缓存
    public static final int ClearCache         = 6;
    //帮助与反馈
    public static final int HelpAndFeedBack         = 7;
    //关于天下史馆
    public static final int AboutTXSG         = 8;

    private MyTopBar topBar;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_set);
    }

    @Override
    protected void initView() {
        lv = findViewById(R.id.titleList);
        cancel_log = findViewById(R.id.cancel_log);
        topBar = findViewById(R.id.topBar);
    }

    @Override
    protected void initData() {
        topBar.setTitle("设置");
        list = new ArrayList<>();
        //个人信息

        PersonalListTitle mPersonalInfo1 = new PersonalListTitle(R.drawable.account_bind,"个人信息",getUserNickName(true),R.drawable.btn_into_3x, PersonalInfo);
        //认证史官
        PersonalListTitle mRegisterHistoriographer = new PersonalListTitle(R.drawable.account_bind,"认证史官",R.drawable.btn_into_3x, RegisterHistoriographer);
        //空白项
        PersonalListTitle mSpace1 = new PersonalListTitle(R.drawable.account_bind,"",R.drawable.btn_into_3x, PersonalListTitle.BlankView);
        //账户绑定
        PersonalListTitle mAccountBind = new PersonalListTitle(R.drawable.account_bind,"账号绑定",R.drawable.btn_into_3x, AccountBind);
        //修改密码
        PersonalListTitle mModifyPwd = new PersonalListTitle(R.drawable.modify_pwd,"修改密码",R.drawable.btn_into_3x, ModifyPwd);
        //空白项
        PersonalListTitle mSpace2 = new PersonalListTitle(R.drawable.account_bind,"",R.drawable.btn_into_3x, PersonalListTitle.BlankView);
        //通用
        PersonalListTitle mNormalUse = new PersonalListTitle(R.drawable.modify_pwd,"通用",R.drawable.btn_into_3x, NormalUse);
        //升级高级用户
        PersonalListTitle mToAdvancedUser = new PersonalListTitle(R.drawable.modify_pwd,"升级高级用户",R.drawable.btn_into_3x, ToAdvancedUser);
        //清除缓存
        PersonalListTitle mClearCache = new PersonalListTitle(R.drawable.clean_cache,"清除缓存" ,DataClearUtil.getTotalCacheSize(this),R.drawable.btn_into_3x, ClearCache);
        //帮助与反馈
        PersonalListTitle mHelpAndFeedBack = new PersonalListTitle(R.drawable.help_feedback,"帮助与反馈",R.drawable.btn_into_3x, HelpAndFeedBack);
        //空白项
        PersonalListTitle mSpace3 = new PersonalListTitle(R.drawable.account_bind,"",R.drawable.btn_into_3x, PersonalListTitle.BlankView);
        //关于天下史馆
        PersonalListTitle mAboutTXSG = new PersonalListTitle(R.drawable.about_our,"关于天下史馆",R.drawable.btn_into_3x, AboutTXSG);

        // The add order fixes the row positions. Personal info is at index 0, which onResume
        // overwrites, and the blank spacers sit at 2, 5 and 10.
        list.add(mPersonalInfo1);
        list.add(mRegisterHistoriographer);
        list.add(mSpace1);
        list.add(mAccountBind);
        list.add(mModifyPwd);
        list.add(mSpace2);
        list.add(mNormalUse);
        list.add(mToAdvancedUser);
        list.add(mClearCache);
        list.add(mHelpAndFeedBack);
        list.add(mSpace3);
        list.add(mAboutTXSG);

        adapter = new PersonalTitleListAdapter(list, SetActivity.this,2);
        lv.setAdapter(adapter);
    }

    @Override
    protected void addLisener() {
        cancel_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MyApplication fields live beyond this screen, so logout sets both
                // family-tree refresh flags and empties the stored family-tree id and star before
                // closing.
                UserEntity.sendCancelLogin(getMyContext());
                MyApplication.FamilyTreeRefresh = true;
                MyApplication.FamilyTreeNeedRefresh = true;
                MyApplication.familyTreeId = "";
                MyApplication.star = "";
                myFinish();
                showToastShortTime("已退出");
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // The switch uses the row's event code rather than its position, so spacer rows
                // never shift which screen a row opens. A code with no case, such as a spacer's,
                // does nothing.
                switch (list.get(p).getEvent()){
                    case PersonalInfo:
                        //个人信息
                        if(!userIsNull(true)){
                            // A user type of 1 opens the personal profile editor; any other type
                            // opens the company profile editor.
                            if(1 == getUserType())
                                myStartActivity(UserInfoActivity.class);
                            else
                                myStartActivity(CompanyUserInfoEditActivity.class);
                        }
                        break;
                    case RegisterHistoriographer:
                        //认证史官
                        jumpUserPage();
                        break;
                    case AccountBind:
                        //账号绑定
                        if(!userIsNull(true))
                            myStartActivity(AccountBindActivity.class);
                        break;
                    case ModifyPwd:
                        //修改密码
                        if(!userIsNull(true))
                            myStartActivity(ModifyPwdNormalActivity.class);
                        break;
                    case NormalUse:
                        //通用
                        if(!userIsNull(true))
                            myStartActivity(UniversalActivity.class);
                        break;
                    case ToAdvancedUser:
                        //升级高级用户
                        if(!userIsNull(true))
                            myStartActivity(AdvancedUserDescActivity.class);
                        break;
                    case ClearCache:
                        //清除缓存
                        DataClearUtil.cleanAllCache(getMyContext());
                        showToastShortTime("已清除缓存");
                        // After clearing, the size is computed again and written into the clicked
                        // row's msg view directly, without rebuilding the list.
                        TextView mCacheTx = view.findViewById(R.id.msg);
                        mCacheTx.setText(DataClearUtil.getTotalCacheSize(getMyContext()));
                        break;
                    case HelpAndFeedBack:
                        //帮助与反馈
                        Intent intent = new Intent(SetActivity.this,HelpAndFeedBackActivity.class);
                        intent.putExtra("title","帮助与反馈");
                        intent.putExtra("page",20);
                        ScreenUtil.startActivity(SetActivity.this,intent,true, false);
                        break;
                    case AboutTXSG:
                        //关于天下史馆
                        myStartActivity(AboutUsActivity.class);
                        break;
                }
            }
        });

    }

    /**
     * Sends the user to the historiographer flow that fits their account state, after checking
     * that a user is logged in.
     */
    public void jumpUserPage(){
        if(!userIsNull(true)){
            // A disable flag that is empty or "1" takes the enabled branch below. A flag of "2"
            // shows the frozen message, and any other value does nothing.
            if(!StrUtil.isEmpty(getUser_2().getHistoriographer_disable()) && !"1".equals(getUser_2().getHistoriographer_disable())){
                if("2".equals(getUser_2().getHistoriographer_disable())){
                    //冻结状态
                    showToastShortTime("史官已冻结,如有疑问请联系客服");
                }
            }else {
                //启用状态
                switch (StrUtil.getZeroInt(getUser_2().getHistoriographer_status())){
                    case 0:
                        //未认证，去认证
                        myStartActivity(new Intent(getMyActivity(),HistoriographerRightsActivity.class));
                        break;
                    case 1:
                        showToastShortTime("申请史官审核中");
                        //认证中
                        break;
                    case 2:
                        //认证成功 ，跳转排名
                        myStartActivity(new Intent(getMyActivity(),HistoriographerRankActivity.class));
                        break;
                    case 3:
                        //认证失败
                        showToastShortTime("申请史官失败,如有疑问请联系客服");
                        break;
                    case 4:
                        //跳转排名
                        myStartActivity(new Intent(getMyActivity(),HistoriographerRankActivity.class));
                        break;
                    case 6:
                        //五星史官 成功，跳转排名
                        myStartActivity(new Intent(getMyActivity(),HistoriographerRankActivity.class));
                        break;
                    case 7:
                        //五星史官 失败
                        showToastShortTime("申请五星史官失败，如有疑问请联系客服");
                        break;
                    case 5:
                        //五星史官 申请中
                        showToastShortTime("申请五星史官审核中");
                        break;
                }
            }
        }
    }

    //    关于我们
    public void getOurObout(){
        String url = "http://www.company.example/appnotice/about";
        // The request shows a progress dialog with its own message and sets a failure text for
        // errors other than the ones the callback handles.
        MyRequest mRequest = new MyRequest(url, HttpMethod.GET,SetActivity.this)
                .setOtherErrorShowMsg("获取失败..").setNeedProgressDialog(true).setProgressMsg("获取中..");
        mRequest.execute(new InternetCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = JSON.parseObject(result);
                // The server reports success in the boolean "result" field, and the entries come
                // from the "data" string.
                boolean isSuccess = obj.getBoolean("result");
                if(isSuccess){
                    // Only the first entry is passed on, as a Parcelable extra. A false
                    // result, or data that is null or empty, falls through to the failure toast.
                    List<HelpListTitle> list = JSON.parseArray(obj.getString("data"),HelpListTitle.class);
                    if(null != list && list.size() > 0){
                        Intent intent = new Intent(SetActivity.this,MesssageActivity.class);
                        intent.putExtra("help",list.get(0));
                        ScreenUtil.startActivity(SetActivity.this,intent,true, false);
                        return;
                    }
                }
                MyToast.makeText(SetActivity.this,"获取失败..",Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The failure toast is shown first, then the base callback gets the error as well.
                MyToast.makeText(SetActivity.this,"获取失败..",Toast.LENGTH_SHORT);
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my_photo_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action. Other items go to the base class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The row is rebuilt on every resume, so a nickname changed in the profile screen appears
        // when the user returns. notifyDataSetChanged then redraws the list.
        PersonalListTitle mPersonalInfo1 = new PersonalListTitle(R.drawable.account_bind,"个人信息",getUserNickName(true),R.drawable.btn_into_3x, PersonalInfo);
        //个人信息
        list.set(0,mPersonalInfo1);
        adapter.notifyDataSetChanged();
    }
}
