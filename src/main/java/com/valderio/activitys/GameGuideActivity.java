/*
 * Splash screen that shows the guide layout and, after 2000 ms, moves on to PictureListActivity
 * and closes itself. Meanwhile a background thread asks AdManager to load its ad configuration.
 * The loaded configuration comes back as a message to the same handler, which parses it and copies
 * the result into BaseApp.adConfig on the main thread. AdManager is initialised before the loading
 * thread starts.
 */
package com.valderio.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ad.core.AdManager;

import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.BaseGameActivity;
import com.valderio.utils.DisplayUtils;
import com.valderio.utils.Logger;

public class GameGuideActivity extends BaseGameActivity{

	private Context	context;
	
	private int adConfigWhat = 0;
	
	private int jumpWhat = 1;
	
	/**
	 * Created on the main thread, so messages posted from the loading thread are handled there;
	 * the two message kinds are told apart by what.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == jumpWhat) {
				Logger.log("跳转页面");
				Intent intent = new Intent();
				intent.setClass(context, PictureListActivity.class);
				startActivity(intent);
				finish();
			}
			
			if (msg.what == adConfigWhat) {
				Logger.log("获取到广告配置信息：" + msg.obj);
				// A null payload is passed on as null instead of the text "null" that
				// String.valueOf would produce.
				AdManager.getInstance().parseConfig(context, msg.obj == null ? null : String.valueOf(msg.obj));
				BaseApp.adConfig = AdManager.getInstance().getConfig();
			}
				
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		setContentView(R.layout.guide_layout);
		
		handler.sendMessageDelayed(handler.obtainMessage(jumpWhat), 2000);
		
		DisplayUtils.init(this);
		
		AdManager.getInstance().init(BaseApp.maxStars, BaseApp.userId);
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				//预先加载广告
				AdManager.getInstance().loadConfig(adConfigWhat, handler);
			}
		}).start();
		
		
		
	};
	
	
}
