package com.valderio.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.valderio.image.ImagePiece;
import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.SoundPlayer;
import com.valderio.views.GameMainView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Runs the game as the program joins it: BaseApp from the manifest, screens built by Robolectric
 * from the intents the game sends. The game's static state outlives a test, so it is reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected BaseApp app;

	@Before
	public void resetGame() {
		// Robolectric builds the application from the manifest before each test.
		app = (BaseApp) RuntimeEnvironment.getApplication();
		BaseApp.stageCount = 4;
		BaseApp.adConfig = null;
		SoundPlayer.soundPool = null;
		// Otherwise an ad configuration set by one test would reach the stub AdManager in the next
		// test.
		System.clearProperty("ad.config");
	}

	protected static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Opens the picture list and taps picture n, as a player starts a game. */
	protected GameMainActivity play(int n) {
		Activity list = Robolectric.buildActivity(PictureListActivity.class).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// Passes n as both position and id. The intent the list then starts is used to build the
		// game.
		grid.performItemClick(null, n, n);
		Intent intent = shadowOf(list).getNextStartedActivity();
		return Robolectric.buildActivity(GameMainActivity.class, intent).setup().get();
	}

	protected static GameMainView board(Activity game) {
		return (GameMainView) game.findViewById(R.id.ugv);
	}

	/**
	 * Flings the tile in the slot: a DOWN and two MOVEs 10 ms apart, each step px on x and y (so
	 * step 10 is 1000 px/s), then UP; then lets the tiles' animations end.
	 */
	protected static void fling(Activity game, int slot, float stepX, float stepY) {
		View tile = board(game).getChildAt(slot);
		// All events share this down time. Event i comes 10 * min(i, 2) ms later, so UP repeats
		// the last MOVE's time and place.
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= 3; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			int step = Math.min(i, 2);
			// The events go straight to the tile, so the coordinates are its own; the touch begins
			// at (10, 10) inside it.
			tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, action, 10 + step * stepX, 10 + step * stepY, 0));
		}
		idle(300);
	}

	/** For each slot, the slot where the tile shown there belongs. */
	protected static int[] homeSlots(Activity game) {
		// The game's private piece list. Each piece's bitmap is the object set on its tile, so
		// identity finds it.
		ArrayList<ImagePiece> tiles = ReflectionHelpers.getField(game, "tiles");
		ViewGroup board = board(game);
		int[] home = new int[board.getChildCount()];
		for (int slot = 0; slot < home.length; slot++) {
			Bitmap shown = ((BitmapDrawable) ((ImageView) board.getChildAt(slot)).getDrawable()).getBitmap();
			for (ImagePiece tile : tiles) {
				if (tile.bitmap == shown)
					home[slot] = tile.id;
			}
		}
		return home;
	}

	/**
	 * Flings every tile home, slot 0 first: along its row, then up its column. Until the last fling
	 * the game must not have been completed.
	 */
	protected static void solve(Activity game) {
		int n = BaseApp.stageCount;
		// Each swap involves only slots at or after target, so homes already filled stay put.
		for (int target = 0; target < n * n; target++) {
			int slot = 0;
			while (homeSlots(game)[slot] != target)
				slot++;
			while (slot != target) {
				assertEquals(BaseApp.PlayState.PLAYING, BaseApp.playState);
				if (slot % n != target % n) {
					// Column first, then straight up: on 4x4, slot 9 to target 0 goes 9, 8, 4, 0.
					int step = slot % n > target % n ? -1 : 1;
					fling(game, slot, 10 * step, 0);
					slot += step;
				} else {
					// Only upward, because every tile still to be placed sits in target's row or
					// below.
					fling(game, slot, 0, -10);
					slot -= n;
				}
			}
		}
	}

	/** The number the timer shows, read from its digit images. */
	protected static String shownTimer(Activity game) {
		ViewGroup digits = (ViewGroup) game.findViewById(R.id.timer_vg);
		String shown = "";
		for (int i = 0; i < digits.getChildCount(); i++) {
			ImageView digit = (ImageView) digits.getChildAt(i);
			// Relies on num_0 to num_9 having consecutive resource ids, with digit k at num_0 + k.
			shown += shadowOf(digit.getDrawable()).getCreatedFromResId() - R.drawable.num_0;
		}
		return shown;
	}
}
