/*
 * Shows the picture of a finished puzzle, turns the elapsed time into a one-to-three-star rating
 * and keeps the best rating per picture. onCreate reads the "index" and "timer" extras, tightens
 * the star limits when BaseApp.stageCount is 3, wires the buttons, shows the picture and then
 * rates it. Each menu button stores its choice in BaseApp.buttonState and finishes, so the
 * launching screen decides what to do next. The arrow instead opens the picture's detail screen
 * and leaves this one open.
 */
package com.valderio.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.BaseGameActivity;
import com.valderio.utils.SoundPlayer;

public class GameCompleteActivity extends BaseGameActivity{

	private Context activity;
	
	private int pictureIndex = 0;
	
	private int elapsedTime = 0;
	
	/**
	 * Limits compare directly against the "timer" extra, so they share its unit; a time equal to a
	 * limit still earns that tier.
	 */
	private int twoStarLimit = 300;
	private int threeStarLimit = 120;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.game_complete_activity_layout);
		
		pictureIndex = getIntent().getIntExtra("index",0);
		elapsedTime = getIntent().getIntExtra("timer", 0);
		
		// With three stages the limits become 60 and 30, so a time of 100 that earns 3 stars by
		// default earns only 1 here.
		if (BaseApp.stageCount == 3) {
			twoStarLimit = 60;
			threeStarLimit = 30;
		}
		
		bindMenuButtons();
		
		//加载图片
		showPhoto();
		
		//加载星信息
		updateRating();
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
	}
	
	private void showPhoto() {
		ImageView photo_img = (ImageView)this.findViewById(R.id.photo_img);
		// pictureIndex comes straight from the intent and must be a valid position in pictureIds.
		photo_img.setImageResource(BaseApp.getInstance().pictureIds.get(pictureIndex));
	}
	
	private void updateRating() {
		float rating = 1f;
		
		// Finishing at or under threeStarLimit earns 3 stars, at or under twoStarLimit 2,
		// otherwise 1; e.g. 100 with defaults gives 3, 200 gives 2.
		if (elapsedTime <= threeStarLimit) {
			rating = 3f;
		} else if (elapsedTime <= twoStarLimit) {
			rating = 2f;
		} else {
			rating = 1f;
		}
		
		// A slower replay keeps the picture's earlier, better rating.
		if ((int)rating > BaseApp.stars.get(pictureIndex))
			BaseApp.stars.set(pictureIndex, (int)rating);//设置星级
		// Saved on every completion, whether or not the stored rating changed.
		BaseApp.getInstance().saveStars();
		
		RatingBar rb = (RatingBar)findViewById(R.id.info_bar);//情况完成之后显示效果
		// The bar shows this run's rating, not the stored best.
		rb.setNumStars((int)rating);
	}
	
	private View.OnClickListener menuClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			SoundPlayer.init();
			switch (id) {
			case R.id.menu_btn_goon:
				BaseApp.buttonState = BaseApp.ButtonAction.NEXT;
				setResult(RESULT_OK);
				finish();
				break;
			// Close sets no result, so the caller receives the default result rather than
			// RESULT_OK.
			case R.id.menu_btn_close:
				BaseApp.buttonState = BaseApp.ButtonAction.IDLE;
				finish();
				break;
			case R.id.menu_btn_home:
				BaseApp.buttonState = BaseApp.ButtonAction.GOHOME;
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.menu_btn_restart:
				BaseApp.buttonState = BaseApp.ButtonAction.RESTART;
				setResult(RESULT_OK);
				finish();
				break;
			case R.id.arrow:
				Intent intent = new Intent();
				intent.setClass(activity, ShowPictureDetailsActivity.class);
				intent.putExtra("pos", pictureIndex);
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * All five buttons share one listener, which tells them apart by view id.
	 */
	private void bindMenuButtons() {
		ImageButton button = (ImageButton)findViewById(R.id.menu_btn_close);
		button.setOnClickListener(menuClickListener);
		
		button = (ImageButton)findViewById(R.id.menu_btn_home);
		button.setOnClickListener(menuClickListener);
		
		
		button = (ImageButton)findViewById(R.id.menu_btn_restart);
		button.setOnClickListener(menuClickListener);
		
		button = (ImageButton)findViewById(R.id.menu_btn_goon);
		button.setOnClickListener(menuClickListener);
		
		button = (ImageButton)findViewById(R.id.arrow);
		button.setOnClickListener(menuClickListener);
		
	}
}
