/*
 * Keeps process-wide state: a static self-reference and application context set in onCreate, a
 * main-thread Handler, the switchEnabled flag that WelcomeActivity overwrites, and a list of
 * registered activities that finishAllActivities closes together. onCreate also initializes
 * EasyPermissionHelper and hands the application context to the IdealRecorder singleton.
 */
package com.zalvitro.ding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvitro.ding.utils.idealrecorder.IdealRecorder;
import com.zyq.easypermission.EasyPermissionHelper;

import java.util.LinkedList;

public class ZZApplication extends Application {

	public static ZZApplication instance = null;
	public static Context appContext;
	/**
	 * Starts true and is overwritten by WelcomeActivity.enterMain.
	 */
	public static boolean switchEnabled = true;
	public static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Read by the VIP page footer (VipFootClickListener); nothing sets it, so it stays false.
	 */
	public static boolean loadLocalData;



	/**
	 * finishAllActivities is the only method here that empties this list.
	 */
	public final LinkedList activities = new LinkedList();

	/**
	 * 添加Activity
	 */
	public void addActivity(Activity activity) {
		try {
			activities.add(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 结束所有Activity
	 */
	public void finishAllActivities() {
		for (Object element : activities) {
			if (!((Activity) element).isFinishing()) {
				((Activity) element).finish();
			}
		}
		activities.clear();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		EasyPermissionHelper.getInstance().init(this);
		IdealRecorder recorder = IdealRecorder.getInstance();
		recorder.context = this.getApplicationContext();
	}
}
