/*
 * Shows the welcome screen, plays a loading animation and, when it ends, opens the next screen and
 * closes itself. onCreate loads the animation and attaches the listener that chooses the next
 * activity. onResume binds the animation to the loading image and starts it, so the switch happens
 * only after the screen is visible. onResume also starts CheckVoucherService for a logged-in user,
 * and TCAgent gets matching resume and pause calls. The private helpers build a text line of
 * device and app details; getHandSetInfo reads tm, so it needs onCreate to have run first.
 */
package com.xm.weigan.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tendcloud.tenddata.TCAgent;
import com.xm.weigan.R;
import com.xm.weigan.main.MainViewPagerActivity;
import com.xm.weigan.utils.UserInfo;

/**
 * 欢迎页
 */
public class WelcomeActivity extends Activity
{
    private ImageView imageView;
    private Animation animation;
    private TelephonyManager tm;
    private ImageView loadingImg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        imageView = (ImageView) findViewById(R.id.iv_welcome);
        animation = AnimationUtils.loadAnimation(this,
                R.anim.welcome_loading_test);
        loadingImg = (ImageView) findViewById(R.id.id_welcome_loading);
        animation.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // A return value of 0 from UserInfo.isFirstIn() opens NavigationActivity; any
                // other value opens MainViewPagerActivity.
                if (UserInfo.isFirstIn() == 0)
                {
                    startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                } else {
                    startActivity(new Intent(WelcomeActivity.this, MainViewPagerActivity.class));
                }
                // The slide-left transition must follow startActivity so that it applies to this
                // switch of screens.
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                // Finishing removes the welcome screen from the back stack, so Back from the next
                // screen does not land here again.
                finish();
            }
        });
        setDatabase();
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void setDatabase()
    {
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // 已经登录，则开启检查优惠券的服务
        if (UserInfo.getLoginStage()) {
            startService(new Intent(this, CheckVoucherService.class));
        }
        // The listener attached in onCreate fires when this animation ends, which starts the next
        // screen.
        loadingImg.setAnimation(animation);
        animation.start();
        // Paired with TCAgent.onPause in onPause, so each visible stretch of the screen is
        // reported as one session.
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        TCAgent.onPause(this);
    }

    private String getHandSetInfo()
    {
        // Joins model, SDK level, OS release, app version and the TelephonyManager device id into
        // one labelled string.
        String handSetInfo =
                "手机型号:" + android.os.Build.MODEL +
                        ",SDK版本:" + android.os.Build.VERSION.SDK_INT +
                        ",系统版本:" + android.os.Build.VERSION.RELEASE +
                        ",软件版本:" + getAppVersionName(WelcomeActivity.this) +
                        "手机MEID:" + tm.getDeviceId();
        return handSetInfo;
    }

    /**
     * [获取应用程序版本名称信息]
     * 
     * @param context
     * @return 当前应用的版本名称
     */
    private String getAppVersionName(Context context)
    {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Looks up the fixed package name rather than the caller's package; any exception is
            // printed and leaves versionName as the empty string.
            PackageInfo pi = pm.getPackageInfo("com.xm.weigan", 0);
            versionName = pi.versionName;
            // A null or empty version name comes back as "".
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
