/*
 * Runs one sliding-tile round: the chosen picture is decoded, split into stageCount by stageCount
 * tiles, shuffled and shown as ImageViews in GameMainView, and each swipe on a tile swaps it with
 * its neighbour in that direction. Grid positions live in the view tags and in mSortList, the
 * shuffle in mSwapList, and after each animated swap the two lists are compared to detect a
 * finished picture. A one-second Handler chain counts seconds while BaseApp.playState is PLAYING,
 * so pausing stops it and each resume posts the runnable again. The popup menu, the level radio
 * buttons and the result of GameCompleteActivity end in reloading or reshuffling the tiles.
 */
package com.valderio.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.config.ConfigProvider;
import lib.prefs.Prefs;

import com.valderio.ads.AdManager;
import com.valderio.image.BitmapSplitter;
import com.valderio.image.ImagePiece;
import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.BaseGameActivity;
import com.valderio.utils.DisplayUtils;
import com.valderio.utils.Logger;
import com.valderio.utils.SoundPlayer;
import com.valderio.views.GameMainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GameMainActivity extends BaseGameActivity {

	private Context context;

	/**
	 * Drawable id of the current picture, taken from BaseApp pictureIds at pictureIndex;
	 * loadPictureBitmap decodes it.
	 */
	private int pictureResId = 0;

	private ImageButton restartButton;

	private PopupWindow menuPopup;

	private RadioButton easyRadio, normalRadio, hardRadio;

	private RadioGroup levelGroup;

	private ImageButton menuCloseButton;
	private ImageButton menuHomeButton;
	private ImageButton menuMusicButton;
	private ImageButton menuRestartButton;
	private ImageButton menuGoOnButton;

	private ViewGroup timerLayout;

	private ImageView resultImage;

	/**
	 * Elapsed seconds of the current round, drawn as digit images and sent to
	 * GameCompleteActivity; restartLevel and nextLevel reset it to zero.
	 */
	private int mTimer = 0;

	// pictureIndex 用于记录当前的图片关卡索引
	private int pictureIndex = 0;

	private Handler mTimerHandler;

	private Runnable mTimerRunnable;

	private GameMainView gameView;
	/**
	 * Entry p is the shuffled slot whose tile is now shown at grid position p; layoutTiles starts
	 * it as 0..n-1 and onSwipe swaps entries with every move.
	 */
	private ArrayList<Integer> mSortList = new ArrayList<Integer>();
	/**
	 * Random permutation from shuffleOrder: entry i is the grid position given to tile i of the
	 * split list.
	 */
	private ArrayList<Integer> mSwapList = new ArrayList<Integer>();

	private final int TV_GAME_SELECTOR_DEFAULT_ID = 0;

	/**
	 * Pieces of the current picture; after applyShuffle their list order is the order of the grid
	 * positions they are shown at.
	 */
	private ArrayList<ImagePiece> tiles;

	public GameMainActivity() {
		// Built with the no-argument Handler, so messages run on the thread that creates the
		// activity; each message counts one second and reposts the runnable only while PLAYING, so
		// any other state ends the chain.
		mTimerHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (BaseApp.playState == BaseApp.PlayState.PLAYING) {
					updateTimerDisplay(++mTimer);
					// A pause shorter than a second leaves the old tick queued beside the new one:
					// only one chain goes on.
					mTimerHandler.removeCallbacks(mTimerRunnable);
					mTimerHandler.postDelayed(mTimerRunnable, 1000L);
				}
			}
		};

		mTimerRunnable = new Runnable() {

			// 1. 发送mTimeHandler.sendMessage，这样HandleMessage方法会获得调用，
			// 我们可以在这个方法中作和计数和界面更新工作
			// 2. 我们可以在最后再一次发送mTimeHandler.post(mTimerRunnable)
			// 消息，这样就可以每间隔1秒左右时间我们将收到一个计数消息
			@Override
			public void run() {
				mTimerHandler.sendMessage(mTimerHandler.obtainMessage());
			}
		};

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.game_main_activity_layout);

		if (this.getIntent() != null) {
			pictureIndex = this.getIntent().getIntExtra("id", 0);
			// The extra is used as an index into pictureIds without a range check, so the caller
			// must pass a valid position.
			pictureResId = BaseApp.getInstance().pictureIds.get(pictureIndex);
		}

		// DisplayUtils is set up before layoutTiles and showMenu read its screen sizes.
		DisplayUtils.init(this);
		Logger.log("MainActivity---> onCreate");

		// Order matters: gameView and timerLayout must be bound before layoutTiles and
		// updateTimerDisplay use them, and tiles must be loaded before layoutTiles shuffles them.
		bindViews();
		loadPictureBitmap();
		layoutTiles();
		updateTimerDisplay(mTimer);

		BaseApp.playState = BaseApp.PlayState.PLAYING;
		BaseApp.buttonState = BaseApp.ButtonAction.PLAY;

		// First tick of the timer chain; handleMessage keeps it going while PLAYING.
		mTimerHandler.postDelayed(mTimerRunnable, 1000L);

		// The ad configuration is loaded once and kept in BaseApp for later screens.
		if (BaseApp.adConfig == null) {
			BaseApp.adConfig = ConfigProvider.getInstance().load(context);
		}
		AdManager.getInstance().showAd(this,
				(ViewGroup) findViewById(R.id.ad_parent), BaseApp.adConfig);

	}

	private void bindViews() {
		gameView = (GameMainView) findViewById(R.id.ugv);

		restartButton = (ImageButton) findViewById(R.id.btn_restart);
		// 选择关卡并没有弹出新的界面，而是RadioGroup,采用popupwindow的方式
		restartButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				// 暂停计时并弹出菜单
				BaseApp.playState = BaseApp.PlayState.PAUSED;
				SoundPlayer.init();
				showMenu();
			}
		});

		timerLayout = (ViewGroup) findViewById(R.id.timer_vg);
		resultImage = (ImageView) findViewById(R.id.result);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// IDLE ends the timer chain at its next message, and the tile bitmaps are recycled.
		BaseApp.playState = BaseApp.PlayState.IDLE;
		recycleTiles();
		Logger.log("MainActivity---> onDestroy");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request code 0 is the GameCompleteActivity launched from animateTile; the action is
			// read from BaseApp.buttonState as it stands when the result arrives, not from the
			// returned Intent.
			switch (requestCode) {

			case 0:// result of GameCompleteActivity

				if (BaseApp.buttonState == BaseApp.ButtonAction.NEXT) {
					nextLevel();
				}
				if (BaseApp.buttonState == BaseApp.ButtonAction.RESTART) {
					restartLevel();
				}
				if (BaseApp.buttonState == BaseApp.ButtonAction.GOHOME) {
					Intent intent = new Intent();
					intent.setClass(context, PictureListActivity.class);
					GameMainActivity.this.startActivity(intent);
					GameMainActivity.this.finish();
				}

				break;
			}
		}
	}

	/*
	 * ------------------------------------------------------------a.
	 * 在游戏界面创建时，首先要加载库中的图片，并且将其切分，切分之后 b.
	 * 并且在界面绘制这些图片，同时我们将会对这些切片位置打乱 c.
	 * 并且开放用户交换事件，用户可以根据个人思考逻辑交换图片的位置
	 * 							--------------------------------------------------
	 * - d. 最后判断是否结束游戏，这里我们简单判断用户是否按照预定顺序恢复图片即可。还原之后，g.
	 * 我们可以为下一关开始做准备 h.
	 * 其实我们的交换逻辑本身就可以起到一个接受用户滑动事件的功能，而切换按钮图片也是重新加载图片和重新、打乱需要最直接的逻辑
	 * ,所以我们将有关图片切割，加载资源，布局等都提前在oncreate方法里面实现
	 */

	/**
	 * 1.加载图片资源，同时切割成九宫格或者其他宫格形式
	 */
	private void loadPictureBitmap() {
		// The previous pieces are recycled before the new picture is split, and the whole bitmap
		// is recycled once split.
		recycleTiles();
		// 加载需要解析的图片
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), pictureResId);
		// 切割之后保存到bitmap的集合 tiles中
		if (bitmap != null) {
			tiles = BitmapSplitter.split(bitmap, BaseApp.stageCount, BaseApp.stageCount);
			bitmap.recycle();
		}

	}

	private void recycleTiles() {
		if (tiles != null) {
			for (int i = 0; i < tiles.size(); i++) {
				if (tiles.get(i).bitmap != null && !tiles.get(i).bitmap.isRecycled())
					tiles.get(i).bitmap.recycle();
			}
		}
	}

	private void shuffleOrder() {

		mSwapList.clear();
		// Builds a random permutation of 0..n*n-1 by rejection: a value already in the list is
		// dropped and drawn again, so the loop ends once all n*n values are present. For n=3,
		// Math.random()*9 truncates to 0..8.
		while (mSwapList.size() < BaseApp.stageCount * BaseApp.stageCount) {
			int ele = (int) (Math.random() * (BaseApp.stageCount * BaseApp.stageCount));

			if (mSwapList.size() == BaseApp.stageCount * BaseApp.stageCount)
				break;

			boolean same = false;
			for (int i = 0; i < mSwapList.size(); i++) {
				if (mSwapList.get(i) == ele) {
					same = true;
					break;
				}
			}

			if (!same)
				mSwapList.add(ele);

		}

	}

	/**
	 * Returns tiles to ascending id order so a restart reshuffles from that order; it is skipped
	 * when the counts differ, as after a level change, where loadPictureBitmap has just produced a
	 * new list.
	 */
	private void sortTilesByIndex() {
		if (tiles.size() == mSwapList.size()) {
			Collections.sort(tiles, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					int b1 = ((ImagePiece) o1).id;
					int b2 = ((ImagePiece) o2).id;
					return b1 - b2;
				}
			});
		}
	}

	/**
	 * Gives tile i the grid position mSwapList[i] as its index and sorts by index, so list
	 * position p then holds the tile sent to position p. Example n=2, mSwapList [2,0,3,1]: tile 0
	 * goes to 2, tile 1 to 0, tile 2 to 3, tile 3 to 1, so the list becomes tiles 1,3,0,2.
	 */
	private void applyShuffle() {

		shuffleOrder();
		// If the split gave a count other than n*n, the tiles keep their current order.
		if (tiles.size() == mSwapList.size()) {
			for (int i = 0; i < tiles.size(); i++) {
				tiles.get(i).index = mSwapList.get(i);
			}
		} else
			return;

		Collections.sort(tiles, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				int b1 = ((ImagePiece) o1).index;
				int b2 = ((ImagePiece) o2).index;
				return b1 - b2;
			}
		});
	}

	/**
	 * Rebuilds the grid: one square ImageView per tile in list order, with tag and mSortList entry
	 * both set to its grid position, then the touch listeners.
	 */
	private void layoutTiles() {
		// 3.1 获取屏幕宽高度并且获取每个切片的宽度信息
		int screenWidth = DisplayUtils.screenWidth;
		int screenHeight = DisplayUtils.screenHeight;

		int availableHeight = screenHeight - DisplayUtils.dipToPx(context, 80);
		// ----------------------------------2. Set the sliced image to show
		// into rectangles
		// 排除间隙并且平均九宫格宽高度，margin=2
		int width = (Math.min(screenWidth, availableHeight) - GameMainView.GAP * (BaseApp.stageCount + 1)) / BaseApp.stageCount;
		Logger.log("MainActivity---> width = " + width + " ,mScreenWidth = " + screenWidth + " , mScreenHeight = "
				+ screenHeight);

		if (tiles != null) {
			for (int i = 0; i < tiles.size(); i++) {
				// A missing bitmap in any tile leaves the old grid in place.
				if (tiles.get(i).bitmap == null)
					return;
			}

			gameView.removeAllViews();
			mSortList.clear();
			// applyShuffle runs here, so each call to layoutTiles deals a new random order.
			applyShuffle();

			// 创建图片数量个ImageView
			for (int i = 0; tiles != null && i < tiles.size(); i++) {
				ImageView imageView = new ImageView(context);
				imageView.setImageBitmap(tiles.get(i).bitmap);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// The tag is the tile's grid position; swapTiles swaps tags so onSwipe reads a
				// tile's current position.
				imageView.setTag(i);
				gameView.addView(imageView, width, width);
				mSortList.add(i);
			}

			attachTouchListeners();
		}
	}

	/**
	 * 为每个切片的ImageView设置TOUCH事件
	 */
	private void attachTouchListeners() {
		// One listener is shared by all tiles; it tells them apart by their tags.
		for (int i = 0; i < gameView.getChildCount(); i++) {
			gameView.getChildAt(i).setOnTouchListener(mOnTouchListener);
		}
	}

	private void swapTiles(int start, int end) {
		gameView.swapChildren(start, end);

		// Tags are swapped only after swapChildren, so the two views are still found by their old
		// positions here.
		ImageView start_imageView = findTileView(start);
		ImageView end_imageView = findTileView(end);
		// 交换tag，tag记录切片当前所在的位置
		start_imageView.setTag(end);
		end_imageView.setTag(start);
	}

	/**
	 * Linear search by tag; returns null when no child has that position.
	 */
	private ImageView findTileView(int id) {
		ImageView tileView = null;
		for (int i = 0; i < gameView.getChildCount(); i++) {
			int tag = (Integer) gameView.getChildAt(i).getTag();
			if (tag == id) {
				tileView = (ImageView) gameView.getChildAt(i);
				break;
			}
		}
		return tileView;
	}

	/**
	 * Feeds the shared velocityTracker from the touched tile: DOWN obtains or clears it, MOVE adds
	 * the point and computes px per second, UP or CANCEL hand the velocity and the tile's tag to
	 * onSwipe. Returning true keeps the whole gesture on that tile.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 获取用户滑动的移动速度
			int actionType = event.getAction();

			switch (actionType) {
			case MotionEvent.ACTION_DOWN:
				if (velocityTracker == null)
					velocityTracker = VelocityTracker.obtain();
				else
					velocityTracker.clear();

				velocityTracker.addMovement(event);

				break;
			case MotionEvent.ACTION_MOVE:
				velocityTracker.addMovement(event);
				velocityTracker.computeCurrentVelocity(1000);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				onSwipe(velocityTracker.getXVelocity(), velocityTracker.getYVelocity(), (Integer) v.getTag());

			}
			return true;
		}

	};
	private VelocityTracker velocityTracker = null;

	private void onSwipe(float velocityX, float velocityY, int start) {

		// Below 300 px/s on both axes the gesture counts as a tap and nothing moves.
		if (Math.abs(velocityX) < 300 && Math.abs(velocityY) < 300) {
			return;
		}
		// Only the larger axis is kept: (500, -200) zeroes velocityY; on a tie velocityX is zeroed
		// and velocityY survives.
		velocityX = Math.abs(velocityX) > Math.abs(velocityY) ? velocityX : 0;
		velocityY = Math.abs(velocityY) > Math.abs(velocityX) ? velocityY : 0;

		int end = -1;
		// Vertical moves step a whole row; leaving the grid is caught by the range test below.
		if (Math.abs(velocityX) < 300 && Math.abs(velocityY) > 300) {
			if (velocityY > 0)
				end = start + BaseApp.stageCount;// swipe down
			else
				end = start - BaseApp.stageCount;// swipe up
		}
		if (Math.abs(velocityY) < 300 && Math.abs(velocityX) > 300) {
			if (velocityX > 0)
				end = start + 1;// swipe right
			else
				end = start - 1;// swipe left
			// past the end of its row the tile has no neighbour
			if (end / BaseApp.stageCount != start / BaseApp.stageCount)
				end = -1;
		}

		// Example n=3: start 2 swiping right gives 3, row 1 against row 0, so it was dropped
		// above; start 0 swiping left gives -1, whose row is also 0 by integer division, so the
		// end < 0 test rejects it.
		if (end >= mSortList.size() || end < 0 || end == -1)
			return;

		// Target pixels and both views are taken before the swap; the animations only end later,
		// after swapTiles and mSortList have changed.
		float[] point1 = gameView.getChildPosition(start);
		float[] point2 = gameView.getChildPosition(end);
		int x1 = (int) point1[0];
		int y1 = (int) point1[1];
		int x2 = (int) point2[0];
		int y2 = (int) point2[1];
		// start image moves to the end position
		animateTile(0, findTileView(start), x2, y2);
		// end image moves to the start position
		animateTile(1, findTileView(end), x1, y1);
		swapTiles(start, end);
		// mSortList changes in step with the tags, so isSolved at the end of the animation sees
		// this move.
		Collections.swap(mSortList, start, end);
	}

	/**
	 * Slides view from its current layout box to (tox, toy) over 200 ms; fillAfter holds it there
	 * until onAnimationEnd lays it out at the target. id 0 marks the tile that moved and plays the
	 * sound, id 1 the tile moved back and triggers the win check.
	 */
	private void animateTile(final int id, final View view, final int tox, final int toy) {
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, tox - view.getLeft(), 0.0F,
				toy - view.getTop());
		translateAnimation.setDuration(200L);
		translateAnimation.setFillAfter(true);

		translateAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				if (id == 0)
					SoundPlayer.playEffect();
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The animation is cleared before layout so its translation is not added on top of
				// the new position.
				view.clearAnimation();

				int right = tox + view.getWidth();
				int bottom = toy + view.getHeight();
				view.layout(tox, toy, right, bottom);

				// the second animation finishes the swap, so the puzzle is checked here
				if (id == 1 && isSolved()) {
					// COMPLETE stops the timer chain, and mTimer is sent as the round's time.
					BaseApp.playState = BaseApp.PlayState.COMPLETE;
					Intent intent = new Intent(context, GameCompleteActivity.class);
					intent.putExtra("index", pictureIndex);
					intent.putExtra("timer", mTimer);
					startActivityForResult(intent, 0);
				} else if (isSolved()) {
					// Reached for id 0 and for an unsolved id 1; only the hint image changes.
					resultImage.setImageResource(R.drawable.result_scs_hint);
				} else {
					resultImage.setImageResource(R.drawable.result_failed_hint);
				}
			}

		});

		view.startAnimation(translateAnimation);
	}

	/**
	 * True when at each grid position the slot shown equals mSwapList's entry there, meaning tile
	 * p of the split list is back at p. Example n=2, mSwapList [2,0,3,1]: position 0 must show
	 * slot 2, which holds tile 0.
	 */
	private boolean isSolved() {
		boolean flag = true;
		for (int i = 0; i < mSwapList.size(); i++) {
			if (mSortList.get(i) != mSwapList.get(i)) {
				flag = false;
			}
		}
		return flag;
	}

	/**
	 * Resets time, restores id order and deals a fresh shuffle of the same pieces, then restarts
	 * the tick chain since PLAYING is set.
	 */
	private void restartLevel() {
		mTimer = 0;
		BaseApp.playState = BaseApp.PlayState.PLAYING;
		sortTilesByIndex();
		layoutTiles();
		mTimerHandler.postDelayed(mTimerRunnable, 1000L);
	}

	private void toggleMusic() {
		BaseApp.playState = BaseApp.PlayState.PLAYING;

		// The music flag is flipped in Prefs and mirrored in BaseApp.musicEnabled, which showMenu
		// reads for the button image; PLAYING is set first, so the caller must post the timer
		// runnable.
		boolean isMusicOn = Prefs.getBoolean(context, "music", true);
		isMusicOn = !isMusicOn;

		Prefs.putBoolean(context, "music", isMusicOn);

		if (isMusicOn) {
			BaseApp.musicEnabled = true;
		} else {
			BaseApp.musicEnabled = false;
		}
	}

	private void closeMenu() {
		menuPopup.dismiss();
		resumeGame();
	}

	/**
	 * The timer is not resumed here; the activity finishes and onDestroy sets IDLE.
	 */
	private void goHome() {
		menuPopup.dismiss();

		Intent intent = new Intent();
		intent.setClass(context, PictureListActivity.class);
		GameMainActivity.this.startActivity(intent);
		GameMainActivity.this.finish();
	}

	private void toggleMusicFromMenu() {
		menuPopup.dismiss();
		toggleMusic();
		mTimerHandler.postDelayed(mTimerRunnable, 1000L);
	}

	private void restartFromMenu() {
		menuPopup.dismiss();
		restartLevel();
	}

	/**
	 * Called from the close and go-on buttons; PLAYING is set before posting so the first tick
	 * counts.
	 */
	private void resumeGame() {
		menuPopup.dismiss();
		BaseApp.playState = BaseApp.PlayState.PLAYING;
		mTimerHandler.postDelayed(mTimerRunnable, 1000L);
	}

	/**
	 * At the last picture only a dialog is shown and playState is not changed; otherwise the next
	 * picture is loaded, split, shuffled and timed from zero.
	 */
	private void nextLevel() {

		if ((pictureIndex + 1) >= BaseApp.getInstance().pictureIds.size()) {// IndexOutOfBounds.
			new AlertDialog.Builder(GameMainActivity.this).setTitle("Hit").setMessage("This is the last!")
					.setPositiveButton("OK", null).show();

		} else {
			mTimer = 0;
			pictureIndex += 1;
			pictureResId = BaseApp.getInstance().pictureIds.get(pictureIndex);

			loadPictureBitmap();
			layoutTiles();
			updateTimerDisplay(mTimer);

			BaseApp.playState = BaseApp.PlayState.PLAYING;
			mTimerHandler.postDelayed(mTimerRunnable, 1000L);

		}

	}

	/**
	 * A new menu view is inflated on each call and its buttons rebound to clickListener; the radio
	 * matching stageCount is checked before the change listener is set, so that initial check does
	 * not restart the level.
	 */
	private void showMenu() {
		LayoutInflater mLayoutInflater = (LayoutInflater) this.context.getSystemService(LAYOUT_INFLATER_SERVICE);

		View mViewGroup = mLayoutInflater.inflate(R.layout.menu_main_layout, null);

		// close
		menuCloseButton = (ImageButton) mViewGroup.findViewById(R.id.menu_btn_close);
		menuCloseButton.setOnClickListener(clickListener);

		// home
		menuHomeButton = (ImageButton) mViewGroup.findViewById(R.id.menu_btn_home);
		menuHomeButton.setOnClickListener(clickListener);

		// music
		menuMusicButton = (ImageButton) mViewGroup.findViewById(R.id.menu_btn_music);
		menuMusicButton.setOnClickListener(clickListener);

		// restart
		menuRestartButton = (ImageButton) mViewGroup.findViewById(R.id.menu_btn_restart);
		menuRestartButton.setOnClickListener(clickListener);

		// go on
		menuGoOnButton = (ImageButton) mViewGroup.findViewById(R.id.menu_btn_goon);
		menuGoOnButton.setOnClickListener(clickListener);

		// Level Radio Button
		levelGroup = (RadioGroup) mViewGroup.findViewById(R.id.feeGroup);
		easyRadio = (RadioButton) mViewGroup.findViewById(R.id.easy);
		normalRadio = (RadioButton) mViewGroup.findViewById(R.id.normal);
		hardRadio = (RadioButton) mViewGroup.findViewById(R.id.hard);
		normalRadio.setText("4x4");
		easyRadio.setText("3x3");
		hardRadio.setText("5x5");

		if (BaseApp.musicEnabled) {
			menuMusicButton.setImageResource(R.drawable.menu_music_on);
		} else {
			menuMusicButton.setImageResource(R.drawable.menu_music_off);
		}

		if (BaseApp.stageCount == 3) {
			easyRadio.setChecked(true);
		} else if (BaseApp.stageCount == 4) {
			normalRadio.setChecked(true);
		} else if (BaseApp.stageCount == 5) {
			hardRadio.setChecked(true);
		}

		// Picking a size sets stageCount, resplits the current picture and restarts through
		// restartFromMenu, which also dismisses the popup.
		levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int chooseId = levelGroup.getCheckedRadioButtonId();
				if (chooseId == R.id.easy) {
					// We need to change the flag;
					BaseApp.stageCount = 3;
					loadPictureBitmap();

					restartFromMenu();
				} else if (chooseId == R.id.normal) {
					// We need to change the flag;
					BaseApp.stageCount = 4;
					loadPictureBitmap();

					restartFromMenu();
				} else if (chooseId == R.id.hard) {
					// We need to change the flag;
					BaseApp.stageCount = 5;
					loadPictureBitmap();

					restartFromMenu();
				}

			}
		});

		// Focusable popup, screen width less 80 dip wide, placed 40 dip from the left and 100 dip
		// from the top.
		menuPopup = new PopupWindow(mViewGroup, DisplayUtils.screenWidth - DisplayUtils.dipToPx(context, 80),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		menuPopup.showAtLocation(mViewGroup, Gravity.LEFT | Gravity.TOP, DisplayUtils.dipToPx(context, 40),
				DisplayUtils.dipToPx(context, 100));
	}

	/**
	 * One digit image per decimal digit of timer; subtracting 48, the code of '0', turns a
	 * character into its digit. Example 127 gives num_1, num_2, num_7, and each after the first
	 * gets a -25 dip left margin so the digits overlap.
	 */
	private void updateTimerDisplay(int timer) {
		int img_timer_src[] = { R.drawable.num_0, R.drawable.num_1, R.drawable.num_2, R.drawable.num_3,
				R.drawable.num_4, R.drawable.num_5, R.drawable.num_6, R.drawable.num_7, R.drawable.num_8,
				R.drawable.num_9, };

		if (timerLayout != null) {
			timerLayout.removeAllViews();
			String str = String.valueOf(timer);
			for (int i = 0; i < str.length(); i++) {
				int index;
				index = str.charAt(i) - 48;

				ImageView imageView = new ImageView(context);
				imageView.setImageResource(img_timer_src[index]);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				if (i > 0) {
					LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					imageViewParams.setMargins(DisplayUtils.dipToPx(context, -25), 0, 0, 0);
					imageView.setLayoutParams(imageViewParams);
				}
				timerLayout.addView(imageView);
			}
		}
	}

	/**
	 * SoundPlayer.init runs before each menu action; restart resumes play through restartLevel and
	 * music through toggleMusicFromMenu.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int bid = v.getId();

			SoundPlayer.init();
			switch (bid) {
			case R.id.menu_btn_close:
				closeMenu();
				break;
			case R.id.menu_btn_home:
				goHome();
				break;

			case R.id.menu_btn_restart:
				restartFromMenu();
				break;

			case R.id.menu_btn_goon:
				resumeGame();
				break;
			case R.id.menu_btn_music:
				toggleMusicFromMenu();
				break;
			}

		}
	};

}
