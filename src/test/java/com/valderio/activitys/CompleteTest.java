/*
 * Tests the completion screen and the details screen by building them from intents as the game
 * would. It hands the completion screen's result code back to a running game activity through
 * callOnActivityResult. The star cases check the time limits for each board size and the
 * 18-character "star" string in Prefs. The button cases check which picture the board is cut from
 * afterwards, which screen starts next and which activities finish.
 */
package com.valderio.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valderio.image.BitmapSplitter;
import com.valderio.image.ImagePiece;
import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

public class CompleteTest extends GameTestBase {

	/**
	 * Builds GameCompleteActivity through its whole lifecycle, with the picture index and the
	 * elapsed seconds as the "index" and "timer" extras.
	 */
	private Activity complete(int index, int timer) {
		Intent intent = new Intent(app, GameCompleteActivity.class).putExtra("index", index).putExtra("timer", timer);
		return Robolectric.buildActivity(GameCompleteActivity.class, intent).setup().get();
	}

	/** Clicks a button of the completion screen and hands its result to the game. */
	private void choose(GameMainActivity game, int index, int button) {
		// Ten seconds is within the three-star time at both board sizes, so the rating plays no
		// part in the button cases.
		Activity done = complete(index, 10);
		done.findViewById(button).performClick();
		assertTrue(done.isFinishing());
		// The result is replayed with request code 0, the code the game uses when it starts the
		// completion screen, so the game acts as if the player had come back from it.
		shadowOf(game).callOnActivityResult(0, shadowOf(done).getResultCode(), null);
	}

	/** True when each tile of the board is the piece of the picture that belongs in its home slot. */
	private static boolean boardCuts(Activity game, int pictureResId) {
		Bitmap picture = BitmapFactory.decodeResource(game.getResources(), pictureResId);
		// Cuts the picture into stageCount by stageCount pieces, so each tile's bitmap can be
		// compared pixel by pixel with the piece for its home slot.
		ArrayList<ImagePiece> pieces = BitmapSplitter.split(picture, BaseApp.stageCount, BaseApp.stageCount);
		int[] home = homeSlots(game);
		for (int slot = 0; slot < home.length; slot++) {
			ImageView tile = (ImageView) board(game).getChildAt(slot);
			if (!((BitmapDrawable) tile.getDrawable()).getBitmap().sameAs(pieces.get(home[slot]).bitmap))
				return false;
		}
		// The loop alone would also pass for a board with fewer tiles, so the tile count is
		// checked against stageCount squared.
		return home.length == BaseApp.stageCount * BaseApp.stageCount;
	}

	@Test
	public void theCompletionScreenRatesTheTimeAndSavesTheStars() {
		// stageCount, seconds, stars
		int[][] cases = { { 4, 120, 3 }, { 4, 121, 2 }, { 4, 300, 2 }, { 4, 301, 1 }, { 3, 30, 3 }, { 3, 31, 2 },
				{ 3, 60, 2 }, { 3, 61, 1 } };
		// Each row gives stageCount, seconds and stars. At 4x4, up to 120 s earns three stars and
		// up to 300 s earns two. At 3x3 the limits are 30 s and 60 s. Each pair of rows sits on
		// either side of a limit.
		for (int[] c : cases) {
			BaseApp.stageCount = c[0];
			// Picture 4's stars are cleared first, so each case saves its own rating instead of
			// keeping a better one from the case before.
			BaseApp.stars.set(4, 0);
			Activity done = complete(4, c[1]);
			assertEquals(c[2], ((RatingBar) done.findViewById(R.id.info_bar)).getNumStars());
			assertEquals(R.drawable.p_05,
					shadowOf(((ImageView) done.findViewById(R.id.photo_img)).getDrawable()).getCreatedFromResId());
			assertEquals(c[2], (int) BaseApp.stars.get(4));
			// The saved string holds one digit for each of the 18 pictures, with picture 4 at the
			// fifth character, so a rating of 2 is saved as 000020000000000000.
			assertEquals("0000" + c[2] + "0000000000000", lib.prefs.Prefs.getString(app, "star"));
		}
		// a slower replay shows its own stars and keeps the better ones
		complete(4, 10);
		// The loop ends at 3x3, so 61 s rates one star. The first replay had already saved three
		// stars.
		assertEquals(1, ((RatingBar) complete(4, 61).findViewById(R.id.info_bar)).getNumStars());
		assertEquals(3, (int) BaseApp.stars.get(4));
	}

	@Test
	public void nextPlaysTheNextPictureAndRestartCountsFromZero() {
		GameMainActivity game = play(0);
		// Picture 0 starts cut from p_01, and going on must recut the board from the next picture,
		// p_02.
		assertTrue(boardCuts(game, R.drawable.p_01));
		choose(game, 0, R.id.menu_btn_goon);
		assertTrue(boardCuts(game, R.drawable.p_02));

		// This wait lets the clock reach several seconds. A restart must then count from zero, so
		// 1.2 s later the timer reads 1.
		idle(5500);
		// Restart keeps picture 1 and puts the play state back to PLAYING.
		choose(game, 1, R.id.menu_btn_restart);
		assertEquals(BaseApp.PlayState.PLAYING, BaseApp.playState);
		assertTrue(boardCuts(game, R.drawable.p_02));
		idle(1200);
		assertEquals("1", shownTimer(game));
	}

	@Test
	public void nextOnTheLastPictureSaysSo() {
		GameMainActivity game = play(17);
		// Picture 17 is the last of the 18. Going on shows an alert instead, and the board keeps
		// p_18.
		choose(game, 17, R.id.menu_btn_goon);
		assertEquals("This is the last!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(boardCuts(game, R.drawable.p_18));
	}

	@Test
	public void homeCloseAndArrowLeaveTheCompletionScreen() {
		GameMainActivity game = play(0);
		choose(game, 0, R.id.menu_btn_close);
		// Close leaves the game as it was: the buttons are idle, no screen is started and the game
		// is not finishing.
		assertEquals(BaseApp.ButtonAction.IDLE, BaseApp.buttonState);
		assertFalse(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());

		Activity done = complete(6, 10);
		// The arrow opens the details of the same picture, index 6 as "pos", and leaves the
		// completion screen open beneath it.
		done.findViewById(R.id.arrow).performClick();
		Intent details = shadowOf(done).getNextStartedActivity();
		assertEquals(ShowPictureDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(6, details.getIntExtra("pos", -1));
		assertFalse(done.isFinishing());

		// Home starts the picture list and finishes the game.
		choose(game, 0, R.id.menu_btn_home);
		assertEquals(PictureListActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theDetailsScreenShowsThePictureItsNameAndDetails() {
		// Position 1 is the second picture, so the screen must show p_02 with its name and details
		// strings.
		Intent intent = new Intent(app, ShowPictureDetailsActivity.class).putExtra("pos", 1);
		Activity details = Robolectric.buildActivity(ShowPictureDetailsActivity.class, intent).setup().get();
		assertEquals(R.drawable.p_02,
				shadowOf(((ImageView) details.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());
		assertEquals(app.getString(R.string.p_02_name), ((TextView) details.findViewById(R.id.name)).getText().toString());
		assertEquals(app.getString(R.string.p_02_details), ((TextView) details.findViewById(R.id.details)).getText().toString());
		// Also checks the shipped name text itself, so a name resource that resolves to the wrong
		// text is caught.
		assertEquals("Peach Triangle", app.getString(R.string.p_02_name));
		details.findViewById(R.id.btn_close).performClick();
		assertTrue(details.isFinishing());
	}
}
