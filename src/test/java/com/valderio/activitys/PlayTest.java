/*
 * Plays the game screen as a player reaches it from the picture list, using touch flings and menu
 * clicks. It covers how the board is cut and laid out, which flings swap tiles, the swap sound,
 * the timer and its pause while the menu is open, completion, and the menu's music, level, restart
 * and home actions. Tests play a 4x4 board unless they set stageCount themselves.
 */
package com.valderio.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.SoundPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class PlayTest extends GameTestBase {

	/**
	 * The resource id that the hint image in the result view was created from.
	 */
	private static int shownHint(GameMainActivity game) {
		return shadowOf(((ImageView) game.findViewById(R.id.result)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void tappingAPictureCutsItIntoAShuffledBoard() {
		GameMainActivity game = play(5);
		assertEquals(5, game.getIntent().getIntExtra("id", -1));
		// A 4x4 board has 16 tiles. Sorting the home slots must give 0 to 15, so the shuffle
		// neither loses a piece nor repeats one.
		assertEquals(16, board(game).getChildCount());
		int[] home = homeSlots(game);
		int[] sorted = home.clone();
		Arrays.sort(sorted);
		assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 }, sorted);
		// tiles sit 2px apart, child i in slot i
		int size = board(game).getChildAt(0).getWidth();
		// Slot 5 is one slot in from both edges. Its left and top are therefore the gap, one tile
		// and another gap: 2 + size + 2, as getChildPosition gives for column 1 and row 1.
		assertEquals(2 + size + 2, board(game).getChildAt(5).getLeft());
		assertEquals(2 + size + 2, board(game).getChildAt(5).getTop());
	}

	@Test
	public void aFastFlingSwapsWithTheNeighbourInItsDirection() {
		GameMainActivity game = play(0);
		// slot 5 is row 1, column 1 of the 4x4 board
		int[][] flings = { { 10, 0, 6 }, { -10, 0, 4 }, { 0, 10, 9 }, { 0, -10, 1 } };
		// Each row gives the x step, the y step and the expected neighbour: right goes to 6, left
		// to 4, down to 9 and up to 1.
		for (int[] f : flings) {
			int[] before = homeSlots(game);
			ImageView moved = (ImageView) board(game).getChildAt(5);
			fling(game, 5, f[0], f[1]);
			int[] after = homeSlots(game);
			assertEquals(before[5], after[f[2]]);
			assertEquals(before[f[2]], after[5]);
			// The tile view itself must now be the child at the neighbour's index. This shows that
			// the children were reordered and not only given each other's pictures.
			assertEquals(moved, board(game).getChildAt(f[2]));
			// Once the animation has settled, the moved view's layout must match its new slot.
			// After each swap the hint must still show the failed image.
			assertEquals(board(game).getChildAt(f[2]).getLeft(), (int) board(game).getChildPosition(f[2])[0]);
			assertEquals(board(game).getChildAt(f[2]).getTop(), (int) board(game).getChildPosition(f[2])[1]);
			assertEquals(R.drawable.result_failed_hint, shownHint(game));
		}
	}

	@Test
	public void slowAndOffBoardFlingsSwapNothing() {
		GameMainActivity game = play(0);
		int[] before = homeSlots(game);
		// slow, then off the left, top, bottom and right edges
		int[][] flings = { { 5, 2, 2 }, { 0, -10, 0 }, { 0, 0, -10 }, { 15, 0, 10 }, { 3, 10, 0 } };
		// Each row gives a slot, an x step and a y step. Step 2 is 200 px/s on the fling helper's
		// scale. Slot 0 sits at column 0 and row 0, slot 15 in the last row and slot 3 in the last
		// column, so each of their flings points off the board.
		for (int[] f : flings) {
			fling(game, f[0], f[1], f[2]);
			// Each fling is compared with the snapshot taken before all of them, so a swap at any
			// step would show.
			assertArrayEquals(before, homeSlots(game));
		}
	}

	@Test
	public void aSwapPlaysTheEffectOnlyWithMusicOn() {
		GameMainActivity game = play(0);
		// Marks the swap sound as loaded in the shadow pool before the first fling.
		shadowOf(SoundPlayer.soundPool).notifyResourceLoaded(R.raw.swap, true);
		fling(game, 0, 10, 0);
		assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.swap));

		shadowOf(SoundPlayer.soundPool).clearPlayed();
		game.findViewById(R.id.btn_restart).performClick();
		// The menu opens from btn_restart as a popup, and its music button turns sound off for the
		// next fling.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_music).performClick();
		fling(game, 0, 10, 0);
		assertFalse(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.swap));
	}

	@Test
	public void theTimerCountsSecondsAndPausesWhileTheMenuIsOpen() {
		GameMainActivity game = play(0);
		assertEquals("0", shownTimer(game));
		idle(12500);
		int shown = Integer.parseInt(shownTimer(game));
		// Only a lower bound is checked after 12.5 s, so the test does not depend on exactly when
		// the clock's ticks fall.
		assertTrue(shown >= 10);

		game.findViewById(R.id.btn_restart).performClick();
		idle(5000);
		// Five seconds with the menu open must leave the digits unchanged.
		assertEquals(shown, Integer.parseInt(shownTimer(game)));
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_goon).performClick();
		idle(3200);
		// 3.2 s after going on adds exactly three seconds.
		assertEquals(shown + 3, Integer.parseInt(shownTimer(game)));

		// closing the menu at once must not start a second clock
		game.findViewById(R.id.btn_restart).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_close).performClick();
		idle(4000);
		// The 3 s counted before plus these 4 s give shown + 7. A doubled tick would read more.
		assertEquals(shown + 7, Integer.parseInt(shownTimer(game)));
	}

	@Test
	public void theCompletionScreenOpensOnlyWhenTheBoardIsWhole() {
		// A 3x3 board keeps the number of flings solve needs small. Picture 2 checks that the
		// index is carried into the completion intent.
		BaseApp.stageCount = 3;
		GameMainActivity game = play(2);
		solve(game);
		// solve has already asserted that play stayed PLAYING until the last fling. Only then is
		// the completion screen started for a result.
		ShadowActivity.IntentForResult complete = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(GameCompleteActivity.class.getName(), complete.intent.getComponent().getClassName());
		assertEquals(0, complete.requestCode);
		assertEquals(2, complete.intent.getIntExtra("index", -1));
		assertTrue(complete.intent.getIntExtra("timer", -1) > 0);
		assertEquals(BaseApp.PlayState.COMPLETE, BaseApp.playState);
	}

	@Test
	public void theMenuGoesHomeSwitchesMusicAndChangesTheLevel() {
		GameMainActivity game = play(0);
		game.findViewById(R.id.btn_restart).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_music).performClick();
		assertFalse(BaseApp.musicEnabled);
		// Switching music off is also saved under "music" in Prefs, not only in BaseApp.
		assertFalse(lib.prefs.Prefs.getBoolean(app, "music", true));
		game.findViewById(R.id.btn_restart).performClick();
		// The menu is opened again, so its music button is built from the new state and shows the
		// off image.
		ImageView music = (ImageView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_music);
		assertEquals(R.drawable.menu_music_off, shadowOf(music.getDrawable()).getCreatedFromResId());

		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.easy).performClick();
		// easy switches to a 3x3 board of 9 tiles and closes the popup.
		assertEquals(9, board(game).getChildCount());
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
		idle(3500);
		// The new board's clock is running, so after 3.5 s it no longer reads 0.
		assertNotEquals("0", shownTimer(game));

		game.findViewById(R.id.btn_restart).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_restart).performClick();
		// Restart keeps the easy 9-tile board and starts the clock again from zero, so it reads 1
		// after 1.2 s.
		assertEquals(9, board(game).getChildCount());
		idle(1200);
		assertEquals("1", shownTimer(game));

		game.findViewById(R.id.btn_restart).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.menu_btn_home).performClick();
		// Home starts the picture list and finishes the game screen.
		Intent home = shadowOf(game).getNextStartedActivity();
		assertEquals(PictureListActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
