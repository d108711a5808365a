/*
 * Demo screen that drives the juhexykjsdk singleton: each button calls one SDK action, and every
 * Activity lifecycle event, new intent and activity result is passed on to the SDK. One
 * JuheXinyouListener, built in onCreate, receives success codes from init, login, account switch,
 * pay, role create and update, real-name, logout and exit game, and shows a toast for each. A
 * login success also stores the user name, uid and token in fields. Pressing back calls the SDK
 * logout with a listener that does nothing.
 */
package com.example.new28zhedemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import sdk.newsdk.com.juhesdk.JuheXinyouCallBackNumber;
import sdk.newsdk.com.juhesdk.JuheXinyouListener;
import sdk.newsdk.com.juhesdk.juhexykjsdk;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled only by the login success branch of the listener; they stay null until a login
     * succeeds.
     */
    private String token;
    private String uid;
    private String uname;
    JuheXinyouListener juheXinyouListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that has one.
        getSupportActionBar().hide();

        // The view ids come from the R class of another package, so the layout's ids must be
        // generated there.
        findViewById(com.game.yttx.wan5144.R.id.btn_init).setOnClickListener(this);//初始化
        findViewById(com.game.yttx.wan5144.R.id.btn_login).setOnClickListener(this);//登录
        findViewById(com.game.yttx.wan5144.R.id.btn_switch_account).setOnClickListener(this);//切换
        findViewById(com.game.yttx.wan5144.R.id.btn_pay).setOnClickListener(this);//支付
        findViewById(com.game.yttx.wan5144.R.id.btn_create_role).setOnClickListener(this);//角色创建
        findViewById(com.game.yttx.wan5144.R.id.btn_update_role).setOnClickListener(this);//角色更新
        findViewById(com.game.yttx.wan5144.R.id.btn_exit_game).setOnClickListener(this);//退出游戏
        findViewById(com.game.yttx.wan5144.R.id.btn_logout).setOnClickListener(this);//注销
        findViewById(com.game.yttx.wan5144.R.id.btn_real_name).setOnClickListener(this);//实名
        findViewById(com.game.yttx.wan5144.R.id.btn_hide_float).setOnClickListener(this);//隐藏浮标
        findViewById(com.game.yttx.wan5144.R.id.btn_show_float).setOnClickListener(this);//显示浮标

        // The SDK gets its create callback before the listener below is built; every button
        // handler uses the listener, which is already set by the time a click can arrive.
        juhexykjsdk.getInstance(MainActivity.this).juheonCreate();

        // Shared by every button action except hiding and showing the float, which take no
        // listener.
        juheXinyouListener=new JuheXinyouListener() {

            // code 对应 JuheXinyouCallBackNumber 中的常量
            @Override
            public void onSuccess(int code, Object obj) {

                // The checks are separate ifs rather than else-if, so each code is compared
                // against every constant.
                if (code== JuheXinyouCallBackNumber.CallBack_Start){
                    Toast.makeText(MainActivity.this,"初始化成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_Login){
                    // Only the login code's obj is cast; if it is not a JuheLoginback, a
                    // ClassCastException is thrown here.
                    JuheLoginback juheLoginback= (JuheLoginback) obj;
                    uname=juheLoginback.getUname();
                    uid=juheLoginback.getUid();
                    token=juheLoginback.getToken();
                    Toast.makeText(MainActivity.this,"登录成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_CutLogin){
                    Toast.makeText(MainActivity.this,"切换账号成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_PaySuccess){
                    Toast.makeText(MainActivity.this,"支付成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_CreatRole){
                    Toast.makeText(MainActivity.this,"创建角色成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_Role){
                    Toast.makeText(MainActivity.this,"更新角色成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_Renzheng){
                    Toast.makeText(MainActivity.this,"实名成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_LoginExit){
                    Toast.makeText(MainActivity.this,"退出成功1",Toast.LENGTH_SHORT).show();
                }
                if (code== JuheXinyouCallBackNumber.CallBack_LoginExitGame){
                    Toast.makeText(MainActivity.this,"退出游戏1",Toast.LENGTH_SHORT).show();
                }
            }
        };


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle method calls super first, then forwards the same event to the SDK
        // instance for this Activity.
        juhexykjsdk.getInstance(MainActivity.this).juheonStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        juhexykjsdk.getInstance(MainActivity.this).juheonResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        juhexykjsdk.getInstance(MainActivity.this).juheonRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        juhexykjsdk.getInstance(MainActivity.this).juheonPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        juhexykjsdk.getInstance(MainActivity.this).juheonStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        juhexykjsdk.getInstance(MainActivity.this).juheonDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwarded so the SDK sees intents delivered to this already running Activity.
        juhexykjsdk.getInstance(MainActivity.this).onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so results of screens the SDK started can reach it.
        juhexykjsdk.getInstance(MainActivity.this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {

        // Each case builds any model it needs and passes it, with the shared listener, to one SDK
        // call.
        switch (v.getId()){
            case com.game.yttx.wan5144.R.id.btn_init://初始化
                JuheIninModel juheIninModel=new JuheIninModel();
                // Init needs a parent channel id and a game id, set here on the model before init
                // is called.
                juheIninModel.setXy_pid("YOUR_XY_PID");//填写分配的父渠道id
                juheIninModel.setXy_gid("YOUR_XY_GID");// 填写分配的游戏id
                juhexykjsdk.getInstance(MainActivity.this).init(juheIninModel,juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_login://登录
                juhexykjsdk.getInstance(MainActivity.this).login(juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_switch_account://切换
                juhexykjsdk.getInstance(MainActivity.this).cutLogin(juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_pay://支付
                // Both ids are whole seconds from two separate clock reads, so they can differ:
                // reads at 5000999 ms and 5001000 ms give "5000" and "5001".
                String cpOrderID = (System.currentTimeMillis() / 1000) + "";
                String goodid = (System.currentTimeMillis() / 1000) + "";
                JuhePayModel juhePayModel = new JuhePayModel();
                //自定义数据
                juhePayModel.setOther(cpOrderID);
                //支付金额(单位：元)
                juhePayModel.setMoney("1.0");
                //商品id
                juhePayModel.setGoodid(goodid);
                //商品名称
                juhePayModel.setGoodname("goods_100");
                //角色id
                juhePayModel.setRoleid("test_role");
                //角色名称
                juhePayModel.setRolename("test_role");
                //预留字段
                juhePayModel.setCurcode("");
                //调起支付
                juhexykjsdk.getInstance(MainActivity.this ).Pay(juhePayModel,juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_create_role://角色创建
                // Role creation and update fill identical field values; only the SDK method called
                // differs (creatRole here, upRole below).
                JuheCreatRoleModel juheCreatRoleModel=new JuheCreatRoleModel();
                juheCreatRoleModel.setConversion("1");

                juheCreatRoleModel.setLevel("1");
                juheCreatRoleModel.setExperience("1");
                juheCreatRoleModel.setFighting("1");
                juheCreatRoleModel.setRoleid("test_role");
                juheCreatRoleModel.setRolename("test_role");
                juheCreatRoleModel.setProfessional("法师");
                juheCreatRoleModel.setSid("0");
                juheCreatRoleModel.setSname("");
                juheCreatRoleModel.setSex("");
                juheCreatRoleModel.setCoins("");
                juheCreatRoleModel.setRoleData("");
                juheCreatRoleModel.setCreateTime("");
                juhexykjsdk.getInstance(MainActivity.this ).creatRole(juheCreatRoleModel,juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_update_role://角色更新
                // A separate model instance with the same values as role creation, sent through
                // upRole.
                JuheCreatRoleModel juheCreatRoleModel1=new JuheCreatRoleModel();
                juheCreatRoleModel1.setConversion("1");

                juheCreatRoleModel1.setLevel("1");
                juheCreatRoleModel1.setExperience("1");
                juheCreatRoleModel1.setFighting("1");
                juheCreatRoleModel1.setRoleid("test_role");
                juheCreatRoleModel1.setRolename("test_role");
                juheCreatRoleModel1.setProfessional("法师");
                juheCreatRoleModel1.setSid("0");
                juheCreatRoleModel1.setSname("");
                juheCreatRoleModel1.setSex("");
                juheCreatRoleModel1.setCoins("");
                juheCreatRoleModel1.setRoleData("");
                juheCreatRoleModel1.setCreateTime("");
                juhexykjsdk.getInstance(MainActivity.this ).upRole(juheCreatRoleModel1,juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_exit_game://退出游戏
                // Exit game and logout are separate calls; their success codes are
                // CallBack_LoginExitGame and CallBack_LoginExit in the listener.
                juhexykjsdk.getInstance(MainActivity.this).loginoutGame(juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_logout://注销
                juhexykjsdk.getInstance(MainActivity.this).loginout(juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_real_name://实名
                juhexykjsdk.getInstance(MainActivity.this).realname(juheXinyouListener);
                break;
            case com.game.yttx.wan5144.R.id.btn_hide_float://隐藏浮标
                juhexykjsdk.getInstance(MainActivity.this).hindFlat();
                break;
            case com.game.yttx.wan5144.R.id.btn_show_float://显示浮标
                juhexykjsdk.getInstance(MainActivity.this).showFlat();
                break;

        }


    }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                //返回键：注销账号
                juhexykjsdk.getInstance(this).loginout(new JuheXinyouListener() {
                    @Override
                    public void onSuccess(int code, Object obj) {

                    }
                });
                break;
            default:
                break;
        }

        // The event still goes to super for every key, back included, so the default back handling
        // runs after the logout call.
        return super.onKeyDown(keyCode,event);
    }




}
