package com.valderio.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valderio.pintu2.plane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as a player would, in Robolectric: the guide screen, the picture list after its
 * two seconds, then a tap on the first picture. Prints what each screen shows. Not a test: run it
 * with mvn -q test -Dtest=GameStart -Dsurefire.failIfNoSpecifiedTests=false
 * (add -Dad.config='{"type":"mob","id":"x"}' for an ad configuration).
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	/**
	 * Marked as a test only so the Robolectric runner starts it; it asserts nothing.
	 */
	@Test
	public void start() throws InterruptedException {
		// setup takes the activity through create, start and resume.
		Activity guide = Robolectric.buildActivity(GameGuideActivity.class).setup().get();
		// the ad configuration comes from a background thread
		Thread.sleep(300);
		// Two seconds of main-looper time let the guide's delay open the picture list.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(guide).getNextStartedActivity();
		Activity list = Robolectric.buildActivity(PictureListActivity.class, next).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		System.out.println("Reached " + list.getClass().getSimpleName() + ": the list shows "
				+ grid.getAdapter().getCount() + " pictures");

		// Position 0 is id 0, which is printed below as picture 1.
		grid.performItemClick(null, 0, 0);
		Intent play = shadowOf(list).getNextStartedActivity();
		Activity game = Robolectric.buildActivity(GameMainActivity.class, play).setup().get();
		// ad_parent holds the banner view, if one was made.
		ViewGroup ads = (ViewGroup) game.findViewById(R.id.ad_parent);
		ViewGroup board = (ViewGroup) game.findViewById(R.id.ugv);
		System.out.println("Reached " + game.getClass().getSimpleName() + " for picture " + (play.getIntExtra("id", -1) + 1)
				+ ": " + board.getChildCount() + " tiles; ad_parent holds "
				+ (ads.getChildCount() == 0 ? "no banner" : ads.getChildAt(0).getClass().getName()));
	}
}
