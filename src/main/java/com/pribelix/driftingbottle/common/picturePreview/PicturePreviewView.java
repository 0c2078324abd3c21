/*
 * Builds one preview page that first shows a thumbnail ImageView and then swaps in a zoomable
 * PhotoView holding the full image. For the initial page, the thumbnail animates from its source
 * rect (data.getRect, in screen coordinates) to a full-width box centered vertically, while the
 * full image loads. showScaleImage reveals the PhotoView only after both the entry animation has
 * ended (isIntoAnim) and the image has loaded (isImageLoad). outAnimView plays the reverse move
 * and then closes the activity. Every animation frame reports a background alpha through
 * PictureInter.
 */
package com.pribelix.driftingbottle.common.picturePreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bm.library.PhotoView;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.animInterpolator.ZyAccelerateDecelerateInterpolator;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.common.imageLoad.inter.LoadCompleteInter;
import com.pribelix.driftingbottle.common.picturePreview.been.PicturePreviewData;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

/**
 * 图片预览自定义view
 * 
 */
public class PicturePreviewView extends LinearLayout {

	// View
	private RelativeLayout rootView;
	private ImageView image;
	private PhotoView photoView;
	private ProgressBar progressbar;
	// Data and interface
	private PicturePreviewData data;
	private PicturePreviewActivity.PictureInter pictureInter;
	private boolean isFirst;
	/**
	 * Top of rootView on screen after layout. It is subtracted from the screen-coordinate rect in
	 * data to get a top margin inside rootView.
	 */
	private int statusBarHeight;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Height of the image when it is scaled to the screen width; it is the end size of the entry
	 * animation and the start size of the exit animation.
	 */
	private int endHeight;
	/**
	 * isImageLoad and isIntoAnim must both be true before the PhotoView is shown, and they may
	 * become true in either order.
	 */
	private boolean isImageLoad;
	private boolean isIntoAnim;
	/**
	 * Set while an entry or exit animation runs. Both animation methods return early while it is
	 * true, so a back press during the entry animation is ignored.
	 */
	private boolean isAnimIng;

	public PicturePreviewView(Context context) {
		super(context);
	}

	/**
	 * initView must run before initData, which reads the views it finds.
	 */
	public PicturePreviewView(Context context, PicturePreviewData data, boolean isFirst, PicturePreviewActivity.PictureInter pictureInter) {
		super(context);
		this.data = data;
		this.isFirst = isFirst;
		this.pictureInter = pictureInter;
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		View view = View.inflate(getContext(), R.layout.picture_preview_item, null);
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		image = (ImageView) view.findViewById(R.id.image);
		photoView = (PhotoView) view.findViewById(R.id.photoView);
		progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
		rootView = (RelativeLayout) view.findViewById(R.id.rootView);
	}

	public void initData() {
		// 按屏幕宽度计算图片最终高度
		endHeight = getHeightFromWidth(JUtils.getScreenWidth(), data.getEndWidth(), data.getEndHeight());
		if (isFirst) {
			initBaseViewData();

			// 加载缩略图和原图
			GlideImageLoad.loadImageNoPlaceNoAnim(StringUtils.getURLDecoder(data.getImageThumbUrl()), image);
			// The loaded callback sets isImageLoad; showScaleImage then reveals the PhotoView once
			// the entry animation has also finished.
			GlideImageLoad.loadImageHasCallBack(StringUtils.getURLDecoder(data.getImageUrl()), photoView, inter);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			image.setLayoutParams(params);
			// Non-first pages skip the entry animation, so that condition counts as met. With the
			// image not yet loaded, showScaleImage only shows the progress bar.
			isIntoAnim = true;
			showScaleImage();
			// Both images start loading 400 ms later; the load callback then reveals the
			// PhotoView.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					GlideImageLoad.loadImageNoPlaceNoAnim(StringUtils.getURLDecoder(data.getImageThumbUrl()), image);
					GlideImageLoad.loadImageHasCallBack(StringUtils.getURLDecoder(data.getImageUrl()), photoView, inter);
				}
			}, 400);

			// Only records the screen sizes after layout, which outAnimView needs; no entry
			// animation runs here.
			initBaseViewDataCom();
		}
	}

	public void initEvent() {
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).onBackPressed();
			}
		});

		photoView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) getContext()).onBackPressed();
			}
		});
	}

	/**
	 * 统一初始化
	 */
	public void initBaseViewData() {
		// Sizes are read on the first layout callback, because before layout the visible rect is
		// empty. The listener removes itself so that the entry animation starts only once.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				Rect rect = new Rect();
				rootView.getGlobalVisibleRect(rect);
				// Width is taken as rect.right here but as right minus left in
				// initBaseViewDataCom; the two agree when rootView starts at x 0.
				screenWidth = rect.right;
				screenHeight = rect.bottom - rect.top;
				statusBarHeight = rect.top;
				intoAnimView();
			}
		});
	}

	/**
	 * 兼容处理
	 */
	public void initBaseViewDataCom() {
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				Rect rect = new Rect();
				rootView.getGlobalVisibleRect(rect);
				screenWidth = rect.right - rect.left;
				screenHeight = rect.bottom - rect.top;
				statusBarHeight = rect.top;
			}
		});
	}

	/**
	 * 图片加载后统一处理
	 */
	public synchronized void showScaleImage() {
		// Called both from the load callback and from the end of the entry animation; whichever of
		// the two comes second reveals the PhotoView.
		if (isImageLoad && isIntoAnim) {
			photoView.setVisibility(View.VISIBLE);
			photoView.enable();
			// A 1 ms fade to zero runs just before the thumbnail is hidden, so it disappears
			// almost at once under the PhotoView.
			AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
			alphaAnimation.setDuration(1);
			image.startAnimation(alphaAnimation);
			image.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.GONE);
		} else {
			progressbar.setVisibility(View.VISIBLE);
		}
	}

	// 图片加载完成事件.
	private LoadCompleteInter inter = new LoadCompleteInter() {
		@Override
		public void loadCompleteInter(String id, int originalWidth, int originalHeight) {
			// The id and the original size are ignored; the callback only marks the image as
			// loaded.
			isImageLoad = true;
			showScaleImage();
		}
	};

	/**
	 * 图片进场动画
	 */
	public void intoAnimView() {
		if (isAnimIng) {
			return;
		}
		isAnimIng = true;
		// Converts the screen-space top into a margin inside rootView.
		int originalTop = data.getRect().top - statusBarHeight;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(data.getWidth(), data.getHeight());
		params.leftMargin = data.getRect().left;
		params.topMargin = originalTop;
		// 图片高度大于其可见区域高度时修正位置
		if (data.getHeight() - data.getRect().height() > 0) {
			// The thumbnail is partly clipped when its full height exceeds its visible rect. In
			// the lower half the bottom is hidden, so the top stays and a negative bottom margin
			// takes the rest. Otherwise the top moves up by the hidden part: height 300, visible
			// 200, rect top 100 and status bar 50 give 50 − 100 = −50.
			if (data.getRect().top > screenHeight / 2) {
				// 下半屏
				params.bottomMargin = data.getRect().height() - data.getHeight();
			} else {
				// 上半屏
				originalTop -= data.getHeight() - data.getRect().height();
				params.topMargin = originalTop;
			}
		}
		image.setLayoutParams(params);
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(300);
		animator.setInterpolator(new ZyAccelerateDecelerateInterpolator());
		// The end top centers the image: screen height 1920 and endHeight 810 give 960 − 405 =
		// 555.
		int[] valuesTop = new int[] { originalTop, screenHeight / 2 - endHeight / 2 };
		// All five values animate together over 300 ms. Top, left, width and height move the
		// thumbnail box, and alpha drives the background.
		animator.setValues(PropertyValuesHolder.ofInt("animAlpha", 0, 255),
				PropertyValuesHolder.ofInt("animTop", valuesTop), PropertyValuesHolder.ofInt("animLeft", data.getRect().left, 0),
				PropertyValuesHolder.ofInt("animWidth", data.getWidth(), screenWidth),
				PropertyValuesHolder.ofInt("animHeight", data.getHeight(), endHeight));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				viewTranIn(animation);
			};
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// 动画开始
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// 动画结束,固定图片最终位置
				isAnimIng = false;
				// Stores the last frame in the layout params, because viewTranIn moved the view
				// only with layout(). Without this, the next layout pass would put the view back
				// at its starting margins.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
				params.width = screenWidth;
				params.height = endHeight;
				params.leftMargin = 0;
				params.topMargin = screenHeight / 2 - endHeight / 2;
				image.setLayoutParams(params);
				// 入场动画完成，显示原图或加载进度
				isIntoAnim = true;
				showScaleImage();
			}
		});
		animator.start();
	}

	// 图片动画效果
	public void viewTranIn(ValueAnimator animation) {
		int alpha = (int) animation.getAnimatedValue("animAlpha");
		int top = (int) animation.getAnimatedValue("animTop");
		int left = (int) animation.getAnimatedValue("animLeft");
		int width = (int) animation.getAnimatedValue("animWidth");
		int height = (int) animation.getAnimatedValue("animHeight");
		// layout() places the view directly on each frame without requesting a layout pass.
		image.layout(left, top, left + width, top + height);
		// Center crop lets the thumbnail fill the changing box, whatever its aspect ratio.
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (pictureInter != null) {
			pictureInter.bgColor(alpha);
		}
	}

	/**
	 * 图片出场动画
	 */
	public void outAnimView() {
		if (isAnimIng) {
			return;
		}
		isAnimIng = true;
		// Starts from the same centered full-width box where the entry animation ended. It shows
		// the thumbnail again and hides the PhotoView, so no zoom applied to the PhotoView takes
		// part in the exit.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, endHeight);
		params.leftMargin = 0;
		params.topMargin = screenHeight / 2 - endHeight / 2;
		image.setLayoutParams(params);
		image.setVisibility(View.VISIBLE);
		photoView.setVisibility(View.GONE);

		// Mirrors the entry calculation to find where the thumbnail should land.
		int finalTop = data.getRect().top - statusBarHeight;
		// 图片高度大于其可见区域高度时修正位置
		if (data.getHeight() - data.getRect().height() > 0) {
			// Only the top-clipped case moves the target up; a bottom-clipped thumbnail keeps its
			// rect top.
			if (data.getRect().top <= screenHeight / 2) {
				// 上半屏
				finalTop -= data.getHeight() - data.getRect().height();
			}
		} else {
			// 图片位于屏幕上方之外或底部附近时直接使用其原始位置
			if (data.getRect().bottom <= 0) {
				// When the source rect lies fully above the screen, or its top is within 50 dp of
				// the bottom, the raw rect top is used without subtracting the status bar height.
				finalTop = data.getRect().top;
			} else if (data.getRect().top >= screenHeight - JUtils.dip2px(50)) {
				finalTop = data.getRect().top;
			}
		}
		ValueAnimator animator = new ValueAnimator();
		animator.setDuration(300);
		animator.setInterpolator(new ZyAccelerateDecelerateInterpolator());
		int[] valuesTop = new int[] { screenHeight / 2 - endHeight / 2, finalTop };
		animator.setValues(PropertyValuesHolder.ofInt("animAlpha", 255, 0), PropertyValuesHolder.ofInt("animTop", valuesTop),
				PropertyValuesHolder.ofInt("animLeft", 0, data.getRect().left),
				PropertyValuesHolder.ofInt("animWidth", screenWidth, data.getWidth()),
				PropertyValuesHolder.ofInt("animHeight", endHeight, data.getHeight()));
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				viewTranOut(animation);
			};
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				// 动画开始
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// 动画结束,关闭页面
				isAnimIng = false;
				// closeThisActivity finishes with no transition; without a callback, the activity
				// finishes with its default fade.
				if (pictureInter != null) {
					pictureInter.closeThisActivity();
				} else {
					((Activity) getContext()).finish();
				}
			}
		});
		animator.start();
	}

	// 图片动画效果
	public void viewTranOut(ValueAnimator animation) {
		// Same frame update as viewTranIn, except that alpha falls from 255 to 0 so the backdrop
		// clears as the image shrinks.
		int alpha = (int) animation.getAnimatedValue("animAlpha");
		int top = (int) animation.getAnimatedValue("animTop");
		int left = (int) animation.getAnimatedValue("animLeft");
		int width = (int) animation.getAnimatedValue("animWidth");
		int height = (int) animation.getAnimatedValue("animHeight");
		image.layout(left, top, left + width, top + height);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (pictureInter != null) {
			pictureInter.bgColor(alpha);
		}
	}

	/**
	 * 根据给定宽度 和图片的实际宽度和高度 获取拉伸高度
	 * 
	 * @param fixedWidth
	 * @param realWidth
	 * @param realHeight
	 * @return
	 */
	public static int getHeightFromWidth(float fixedWidth, float realWidth, float realHeight) {
		// Float division then truncation, for example 600 / 800 × 1080 = 810. A realWidth of 0
		// gives Infinity for a positive height, which the int cast turns into Integer.MAX_VALUE,
		// or NaN for a height of 0, which becomes 0.
		float resultHeight = realHeight / realWidth * fixedWidth;
		return (int) resultHeight;
	}
}
