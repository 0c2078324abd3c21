/*
 * Shows a full-screen, swipeable preview of images described by a JSON list passed in the "key0"
 * intent extra. onCreate runs initView, initData and initEvent in that order, because the later
 * steps use the views the first one finds. Each list item becomes a PicturePreviewView page. Each
 * page reports back through PictureInter to fade the root background and to close the activity
 * once its exit animation ends.
 */
package com.pribelix.driftingbottle.common.picturePreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZVideoPlayer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.common.picturePreview.adapter.PicPreViewPageAdapter;
import com.pribelix.driftingbottle.common.picturePreview.been.PicturePreviewData;
import com.jude.utils.JUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 图片预览 Activity
 */
public class PicturePreviewActivity extends Activity {
	// View
	private ViewPager viewPager;
	private ImageView barBack;
	private TextView descText;

	private RelativeLayout rootView;
	// Data
	private ArrayList<PicturePreviewData> list;
	/**
	 * Holds the page views in list order, so index i matches both the ViewPager position and
	 * list.get(i); onBackPressed relies on this.
	 */
	private ArrayList<View> viewList = new ArrayList<>();
	private Gson gson = new Gson();

	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_preview);

		appContext = (AppContext) getApplicationContext();
		appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		rootView = (RelativeLayout) findViewById(R.id.rootView);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		barBack = (ImageView) findViewById(R.id.barBack);
		descText = (TextView) findViewById(R.id.descText);
	}

	public void initData() {
		// 初始化背景
		rootView.getBackground().setAlpha(0);
		// The same params objects are changed after setLayoutParams, so the status-bar top margin
		// takes effect on the next layout pass. This keeps the back button and the description
		// below the status bar, which the fullscreen layout flag lets content draw under.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barBack.getLayoutParams();
		barBack.setLayoutParams(params);
		params.topMargin = JUtils.getStatusBarHeight();
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) descText.getLayoutParams();
		descText.setLayoutParams(params1);
		params1.topMargin = JUtils.getStatusBarHeight();
		String data0 = getIntent().getStringExtra("key0");
		getIntent().getStringExtra("key1");

		Type listType = new TypeToken<ArrayList<PicturePreviewData>>() {
		}.getType();

		// A null list or an empty list closes the activity without building any pages.
		list = gson.fromJson(data0, listType);
		if (list == null || list.isEmpty()) {
			finish();
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			// Only the page whose index equals its item's initPosition is built with isFirst true
			// and plays the entry animation from the thumbnail's rect; the others open already
			// centered.
			PicturePreviewView view = new PicturePreviewView(this, list.get(i), list.get(i).getInitPosition() == i, pictureInter);
			viewList.add(view);
		}
		PicPreViewPageAdapter adapter = new PicPreViewPageAdapter(viewList);
		viewPager.setAdapter(adapter);
		// Asks the ViewPager to retain every page rather than tear distant ones down, so the
		// viewList entries keep their measured sizes for the exit animation.
		viewPager.setOffscreenPageLimit(list.size());
		// The first item's initPosition picks the starting page; for example, initPosition 2 opens
		// on the third image and shows its description.
		viewPager.setCurrentItem(list.get(0).getInitPosition());
		showDesc(list.get(0).getInitPosition());
	}

	public void initEvent() {
		barBack.setOnClickListener(click);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Tells the video player library to pause on each page change before the new
				// description is shown.
				JZVideoPlayer.goOnPlayOnPause();
				showDesc(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	/**
	 * A null list, or a position at or past the list size, hides the description instead of
	 * throwing.
	 */
	public void showDesc(int position) {
		if (list != null && position < list.size()) {
			descText.setVisibility(View.VISIBLE);
			descText.setText(list.get(position).getDesc());
		} else {
			descText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// Plays the current page's exit animation, which finishes the activity when it ends.
			// Any exception here, such as a page that is not a PicturePreviewView, falls back to
			// finishing at once.
			PicturePreviewView pv = (PicturePreviewView) viewList.get(viewPager.getCurrentItem());
			pv.outAnimView();
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
		activity_out_alpha(this);
	}

	public void activity_out_alpha(Activity activity) {
		activity.overridePendingTransition(0, R.anim.activity_main_out_alpha);
	}

	// 点击事件
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.barBack:
				PicturePreviewActivity.this.onBackPressed();
				break;
			}
		}
	};
	private PictureInter pictureInter = new PictureInter() {
		@Override
		public void bgColor(int alpha) {
			// The page animators pass alpha values from 0 to 255, so the backdrop fades in with
			// the entry animation and out with the exit animation.
			rootView.getBackground().setAlpha(alpha);
		}

		@Override
		public void closeThisActivity() {
			// finish sets the fade transition, and the next line replaces it with none, since the
			// page's exit animation has already shown the image returning to its place.
			PicturePreviewActivity.this.finish();
			overridePendingTransition(0, 0);
		}
	};

	// 回调接口
	public interface PictureInter {
		void bgColor(int alpha);

		void closeThisActivity();
	}
}
