package com.valderio.utils;

import android.app.Application;
import android.content.Context;

import com.valderio.pintu2.plane.R;
import com.valderio.resource.DrawableRes.DrawableIds;
import lib.ad.AdConfig;
import lib.prefs.Prefs;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Application class that holds shared static game state; context and instance are only set once
 * onCreate has run.
 */
public class BaseApp extends Application {
	public static Context context;
	public static PlayState playState;
	public static ButtonAction buttonState;
	public static boolean musicEnabled = true;
	public static int stageCount = 4;
	public static ArrayList<Integer> stars = new ArrayList<Integer>();
	public static String userId;
	private static BaseApp instance = null;
	public static int maxStars = 100;
	public static AdConfig adConfig = null;

	public ArrayList<Integer> pictureIds = new ArrayList<Integer>(); // 名字以p_开头的图片资源id
	public ArrayList<Integer> stageIds = new ArrayList<Integer>();
	public ArrayList<Integer> nameIds = new ArrayList<Integer>();
	public ArrayList<Integer> detailIds = new ArrayList<Integer>();

	public static BaseApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		context = this;
		instance = this;

		Logger.log("BaseApp--> onCreate");

		// Order matters: loadSettings fills pictureIds, and restoreStars sizes the stars list from
		// pictureIds, so it must run after loadSettings.
		musicEnabled = Prefs.getBoolean(context, "music", true);
		loadSettings();
		initStages();
		restoreStars();
		initNames();
		initDetails();

		userId = Prefs.getString(context, "userid");
		// The first launch stores the current time in milliseconds as a persistent user id.
		if (userId == null || userId.length() == 0) {
			userId = "" + System.currentTimeMillis();
			Prefs.putString(context, "userid", userId);
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(int level) {
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	/**
	 * Adds each "p_" drawable id to pictureIds. It returns an empty list, not the ids it found, and
	 * returns null if reflection fails. Calling it twice adds duplicates.
	 */
	public List<Integer> loadPictureIds() {
		List<Integer> ids;
		try {
			Field[] fields = DrawableIds.class.getFields();
			ids = new ArrayList<Integer>();
			for (Field f : fields) {
				if (f.getName().startsWith("p_")) {
					pictureIds.add(f.getInt(DrawableIds.class));
				}
			}
		} catch (Exception e) {
			ids = null;
		}
		return ids;
	}

	private void loadSettings() {
		loadPictureIds();
	}

	private void initStages() {
	}

	private void initNames() {
		addPictureStrings(nameIds, "_name");
	}

	private void initDetails() {
		addPictureStrings(detailIds, "_details");
	}

	/**
	 * Adds, in pictureIds order, the id of each "p_" picture's string named after it with the suffix,
	 * e.g. p_01_name.
	 */
	private void addPictureStrings(ArrayList<Integer> ids, String suffix) {
		try {
			for (Field f : DrawableIds.class.getFields()) {
				if (f.getName().startsWith("p_")) {
					ids.add(R.string.class.getField(f.getName() + suffix).getInt(R.string.class));
				}
			}
		} catch (Exception e) {
			Logger.log("BaseApp--> no string " + suffix + ": " + e.getMessage());
		}
	}

	public void restoreStars() {
		// 1. 初始化所有星星为 0
		stars.clear();
		for (int i = 0; i < pictureIds.size(); i++) {
			stars.add(0);
		}

		// 2. 读取已保存的星星记录
		String s = Prefs.getString(context, "star");
		// Each character of the saved string is one digit, so the string "3021" gives stars 3, 0,
		// 2, 1. Any char that is not a digit makes parseInt throw; characters beyond pictureIds are
		// not read.
		if (s != null) {
			for (int i = 0; i < s.length() && i < stars.size(); i++) {
				stars.set(i, Integer.parseInt("" + s.charAt(i)));
			}
		}
	}

	/**
	 * Writes each star count as its decimal digits with no separator, so a count of 10 or more
	 * cannot be read back one character per count.
	 */
	public void saveStars() {
		String s = "";
		for (int i = 0; i < stars.size(); i++) {
			s = s.concat("" + stars.get(i));

		}

		Prefs.putString(context, "star", s);
	}

	public enum ButtonAction {
		IDLE, PLAY, PAUSE, RESTART, NEXT, GOHOME
	}

	public enum PlayState {
		IDLE, PLAYING, PAUSED, COMPLETE
	}
}
