/*
 * Tests the start of the game and the picture list. It covers the guide screen loading the ad
 * configuration and opening the list after two seconds, the banner chosen from a configuration
 * kept in Prefs, and the list's pictures and earned stars. It also covers releasing the sound
 * pool, matching the picture resource ids, and reading back stars, the music setting and the user
 * id when the application starts again.
 */
package com.valderio.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;
import com.valderio.pintu2.plane.R;
import com.valderio.resource.DrawableRes.DrawableIds;
import com.valderio.utils.BaseApp;
import com.valderio.utils.SoundPlayer;

import lib.ad.AdConfig;
import lib.prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;

public class StartAndListTest extends GameTestBase {

	@Test
	public void theGuideLoadsTheAdConfigurationAndOpensTheListAfterTwoSeconds() throws Exception {
		// AdManager.loadConfig sends this property's text as the configuration.
		System.setProperty("ad.config", "{\"type\":\"mob\",\"id\":\"x\"}");
		Activity guide = Robolectric.buildActivity(GameGuideActivity.class).setup().get();
		// The configuration arrives from a background thread, so the loop sleeps and drains the
		// main looper up to 200 times, about two seconds of real time, until BaseApp.adConfig is
		// set.
		for (int i = 0; i < 200 && BaseApp.adConfig == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("mob", BaseApp.adConfig.getType());
		assertEquals("x", BaseApp.adConfig.getId());
		// The list must not have opened after 1.9 s of looper time, but must have opened after 2.0
		// s.
		idle(1900);
		assertFalse(guide.isFinishing());
		idle(100);
		assertEquals(PictureListActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// a later game screen without the splash's configuration reads the kept one
		BaseApp.adConfig = null;
		// BaseApp.adConfig has been cleared, so the AdMob banner can only come from the text that
		// parseConfig kept in Prefs.
		ViewGroup ads = (ViewGroup) play(0).findViewById(R.id.ad_parent);
		assertTrue(ads.getChildAt(0) instanceof AdView);
	}

	@Test
	public void theGameScreenShowsTheBannerOfTheConfiguration() {
		// Paired by index with the expected banners. No kept text means no banner. A missing type
		// counts as AdMob, just as "mob" does whatever startAppId holds. Any other type gives a
		// StartApp Banner.
		String[] configs = { null, "{\"id\":\"x\"}", "{\"type\":\"mob\",\"id\":\"x\",\"startAppId\":\"s\"}",
				"{\"type\":\"startapp\",\"id\":\"s\"}" };
		Class<?>[] banners = { null, AdView.class, AdView.class, Banner.class };
		for (int i = 0; i < configs.length; i++) {
			// Cleared on each round, so the game screen has to read the configuration from Prefs.
			BaseApp.adConfig = null;
			// Storing null removes the key, so the first case reads no configuration.
			Prefs.putString(app, AdConfig.PREFS_KEY, configs[i]);
			ViewGroup ads = (ViewGroup) play(0).findViewById(R.id.ad_parent);
			assertEquals(banners[i] == null ? 0 : 1, ads.getChildCount());
			if (banners[i] != null)
				assertEquals(banners[i], ads.getChildAt(0).getClass());
		}
	}

	@Test
	public void theListShowsEveryPictureAndItsStarsOnceEarned() {
		ActivityController<PictureListActivity> controller = Robolectric.buildActivity(PictureListActivity.class).setup();
		GridView grid = (GridView) controller.get().findViewById(R.id.gridView);
		// All 18 pictures are listed, in 3 columns.
		assertEquals(18, grid.getAdapter().getCount());
		assertEquals(3, grid.getNumColumns());
		View cell = grid.getChildAt(1);
		// A picture without stars shows the trouble image and hides its rating bar.
		assertEquals(R.drawable.trouble, shownImage(cell));
		assertEquals(View.GONE, cell.findViewById(R.id.info_bar).getVisibility());

		BaseApp.stars.set(1, 2);
		// Pause and resume make the list refresh after picture 1 gets two stars, and idle(0) runs
		// what the resume posted.
		controller.pause().resume();
		idle(0);
		cell = grid.getChildAt(1);
		assertEquals(R.drawable.p_02, shownImage(cell));
		RatingBar stars = (RatingBar) cell.findViewById(R.id.info_bar);
		assertEquals(View.VISIBLE, stars.getVisibility());
		assertEquals(2, stars.getNumStars());
		// Picture 0 still has no stars, so it keeps the trouble image.
		assertEquals(R.drawable.trouble, shownImage(grid.getChildAt(0)));
	}

	private static int shownImage(View cell) {
		return shadowOf(((ImageView) cell.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void leavingTheListReleasesTheSound() {
		ActivityController<PictureListActivity> controller = Robolectric.buildActivity(PictureListActivity.class).setup();
		((GridView) controller.get().findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		Object pool = SoundPlayer.soundPool;
		// Tapping a picture is what creates the shared sound pool.
		assertNotNull(pool);
		// Destroying the list must release the pool. Its state is read by reflection from the
		// private field.
		controller.pause().stop().destroy();
		// PlayerBase's state PLAYER_STATE_RELEASED
		assertEquals(0, (int) ReflectionHelpers.getField(pool, "mState"));
		// a list opened again in the same process gets a new pool
		play(0);
		// The new pool has not been released.
		assertNotEquals(0, (int) ReflectionHelpers.getField(SoundPlayer.soundPool, "mState"));
	}

	@Test
	public void thePictureIdsOfDrawableResAreTheShippedOnes() throws Exception {
		for (Field f : DrawableIds.class.getFields()) {
			// Each p_ field of DrawableIds must hold the same id as the R.drawable field with that
			// name.
			if (f.getName().startsWith("p_"))
				assertEquals(f.getName(), R.drawable.class.getField(f.getName()).getInt(null), f.getInt(null));
		}
		// The reverse check: every R.drawable entry needs a DrawableIds field with the same value.
		for (Field f : R.drawable.class.getFields())
			assertEquals(f.getName(), DrawableIds.class.getField(f.getName()).getInt(null), f.getInt(null));
		// The application holds 18 picture ids, one for each list entry.
		assertEquals(18, app.pictureIds.size());
	}

	@Test
	public void starsMusicAndTheUserIdSurviveARestart() {
		Intent done = new Intent(app, GameCompleteActivity.class).putExtra("index", 3).putExtra("timer", 50);
		// Completing picture 3 in 50 s at 4x4 earns three stars, well inside the 120 s limit, and
		// saves them.
		Robolectric.buildActivity(GameCompleteActivity.class, done).setup();
		GameMainActivity game = play(0);
		game.findViewById(R.id.btn_restart).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_music).performClick();
		// The user id so far, kept to compare after the restart.
		String userId = BaseApp.userId;
		assertEquals("000300000000000000", Prefs.getString(app, "star"));
		// stars saved for more pictures than there are now
		Prefs.putString(app, "star", "0003000000000000012");
		// The 19-character string is longer than the 18 pictures, yet restoreStars still reads
		// picture 17's digit as 1.
		app.restoreStars();
		assertEquals(1, (int) BaseApp.stars.get(17));

		BaseApp.stars.clear();
		BaseApp.musicEnabled = true;
		BaseApp.userId = null;
		// Clearing the statics and calling onCreate again acts like a process restart, so each
		// value asserted below must come back from what was saved.
		app.onCreate();
		assertEquals(3, (int) BaseApp.stars.get(3));
		assertEquals(0, (int) BaseApp.stars.get(2));
		assertFalse(BaseApp.musicEnabled);
		// The same user id must be read back, not a new one made.
		assertEquals(userId, BaseApp.userId);
	}
}
