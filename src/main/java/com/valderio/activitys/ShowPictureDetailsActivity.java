package com.valderio.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valderio.pintu2.plane.R;
import com.valderio.utils.BaseApp;
import com.valderio.utils.BaseGameActivity;
import com.valderio.utils.Logger;

/**
 * Shows one picture with its name and details. The "pos" extra indexes pictureIds, nameIds and
 * detailIds.
 */
public class ShowPictureDetailsActivity extends BaseGameActivity {

	private ImageButton closeButton;

	private int pictureIndex = 0;

	private ImageView imageView;

	private TextView nameView, detailsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_details_layout);
		pictureIndex = getIntent().getIntExtra("pos", 0);
		bindViews();
	}

	private void bindViews() {
		closeButton = (ImageButton) findViewById(R.id.btn_close);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowPictureDetailsActivity.this.finish();
			}
		});

		imageView = (ImageView) findViewById(R.id.img);
		nameView = (TextView) findViewById(R.id.name);
		detailsView = (TextView) findViewById(R.id.details);

		// pictureIds is read without a range check, so pos must be a valid index.
		imageView.setImageResource(BaseApp.getInstance().pictureIds.get(this.pictureIndex));

		// Past the end of nameIds the name is left empty. The stored ints go to setText(int),
		// which reads them as string resource ids.
		if (this.pictureIndex >= BaseApp.getInstance().nameIds.size()) {
			nameView.setText("");
		} else {
			try {
				// If the lookup fails, the name keeps its current text.
				nameView.setText(BaseApp.getInstance().nameIds.get(this.pictureIndex).intValue());
			} catch (Exception e) {
				
			}
		}
		if (this.pictureIndex >= BaseApp.getInstance().detailIds.size()) {
			detailsView.setText("");
		} else {
			try {
				// If this fails, details keep their text and the error is logged.
				detailsView.setText(BaseApp.getInstance().detailIds.get(this.pictureIndex).intValue());
			} catch (Exception e) {
				Logger.log("mTvContent.setText error: " + e.getMessage());
			}
		}
	}
}
