/*
 * Lists the pictures from BaseApp in a three-column grid and forwards resume, pause and destroy to
 * StartAppManager. Destroying this screen also releases SoundPlayer and clears ImageCache.
 */
package com.valderio.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valderio.adapter.PictureGridAdapter;
import com.valderio.startapp.StartAppManager;
import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.BaseGameActivity;
import com.valderio.utils.DisplayUtils;
import com.valderio.utils.SoundPlayer;
import com.valderio.views.ImageCache;

/**
 * Grid of all pictures. Tapping a cell opens the game with "id" set to the cell position, which
 * indexes pictureIds.
 */
public class PictureListActivity extends BaseGameActivity {

	private GridView gridView;

	private Context context;

	private PictureGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.picture_list_main_layout);
		gridView = (GridView) findViewById(R.id.gridView);

		if (DisplayUtils.screenWidth >= DisplayUtils.screenHeight) {
			
		}
		// The same column count, 3, is passed to the adapter as its last argument.
		gridView.setNumColumns(3);
		
		adapter = new PictureGridAdapter(context, BaseApp.getInstance().pictureIds, BaseApp.getInstance().stageIds, 3);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// SoundPlayer.init runs before the game opens, as on the game's own buttons.
				SoundPlayer.init();
				Intent intent = new Intent();
				intent.setClass(context, GameMainActivity.class);
				intent.putExtra("id", position);
				PictureListActivity.this.startActivity(intent);

			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		StartAppManager.getInstance().onResume();
		if (adapter != null) {
			// Each time this screen comes back, the grid is told its data changed, so its cells
			// are redrawn.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StartAppManager.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The sound player and image cache are released here, when the list screen is destroyed,
		// not when a game screen closes.
		SoundPlayer.release();
		releaseResources();
		StartAppManager.getInstance().onBackPressed();
	}

	/**
	 * release
	 */
	private void releaseResources() {
		ImageCache.clear();
	}
}
