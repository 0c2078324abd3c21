/*
 * Lists time bottles through BaseQuickAdapter, showing each one's title, whether it is public and
 * anonymous, a blurred preview of its text and a countdown until it may be opened. A Timer started
 * by the constructor counts seconds into subTime. Countdowns started on bind subtract that count
 * so the remaining time keeps falling across rebinds, and reloadListView adds the same offset to
 * newly loaded items. Blurred previews are cached per adapter position in bitmapHashMap, which
 * reloads of the first page and adapterDestroy empty. Tapping a row shows a hint dialog or, once
 * time is up, a detail dialog with the full text.
 */
package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.been.me.bottleTimeList.TimeData;
import com.pribelix.driftingbottle.common.DialogUtil;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.ui.adapter.AdapterInter;
import com.jude.utils.JUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class BottleTimeRecycleAdapter extends BaseQuickAdapter<TimeData, BaseViewHolder> {
    private ArrayList<TimeData> list;
    private Context context;
    /**
     * Blurred previews keyed by adapter position; an entry stays until the first page is reloaded
     * or the adapter is destroyed.
     */
    private HashMap<Integer, Bitmap> bitmapHashMap = new HashMap<>();
    private Timer timerTask;
    /**
     * Seconds since the adapter was built, raised by one each second on the Timer's thread.
     */
    private int subTime;
    private AppContext appContext;
    private AdapterInter callBack;


    public BottleTimeRecycleAdapter(Context context, AppContext appContext, ArrayList<TimeData> list, AdapterInter callBack) {
        super(R.layout.bottle_time_list_item, list);
        this.list = list;
        this.context = context;
        this.appContext = appContext;
        this.callBack = callBack;
        calTime();
    }

    @Override
    public void convert(BaseViewHolder helper, final TimeData data) {
        // Each bind reports the row's position to the callback, which lets the owner react when a
        // given row is bound.
        if (callBack != null)
            callBack.setPosition(helper.getAdapterPosition());

        LinearLayout rootLinear = (LinearLayout) helper.getView(R.id.rootLinear);
        final TextView titleText = (TextView) helper.getView(R.id.titleText);
        final TextView contentText = (TextView) helper.getView(R.id.contentText);
        final ImageView contentImage = (ImageView) helper.getView(R.id.contentImage);
        TextView openText = (TextView) helper.getView(R.id.openText);
        TextView openAnonymousText = (TextView) helper.getView(R.id.openAnonymousText);
        TextView emailText = (TextView) helper.getView(R.id.emailText);
        final CountdownView countdownTimeText = (CountdownView) helper.getView(R.id.countdownTimeText);
        final TextView timeEndText = (TextView) helper.getView(R.id.timeEndText);

        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());
        // isOpen 0 hides the anonymity label; any other value shows it, reading anonymous or not
        // from isAnonymous.
        if (data.getIsOpen() == 0) {
            openText.setText("不公开");
            openAnonymousText.setVisibility(View.GONE);
        } else {
            openText.setText("公开");
            openAnonymousText.setVisibility(View.VISIBLE);
            if (data.getIsAnonymous() == 0)
                openAnonymousText.setText("不匿名");
            else
                openAnonymousText.setText("匿名");

        }
        // 高斯模糊
        int positionTemp = helper.getAdapterPosition();
        // A cached preview is shown directly; otherwise the text is drawn into a bitmap and
        // blurred after a short delay.
        if (bitmapHashMap.containsKey(positionTemp)) {
            contentText.setVisibility(View.INVISIBLE);
            contentImage.setImageBitmap(bitmapHashMap.get(helper.getAdapterPosition()));
        } else {
            // The drawing waits 100 ms so the text view has a chance to be laid out and report a
            // real size; if it still reports zero, the size is estimated below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int viewWidth, viewHeight;
                    if (contentText.getWidth() > 0 && contentText.getHeight() > 0) {
                        viewWidth = contentText.getWidth();
                        viewHeight = contentText.getHeight();
                    } else {
                        // 未测量时按内容长度估算尺寸
                        int line;
                        int singleLineSize = 25;
                        // Up to three 25-character lines get one 34 dp line, and longer text gets
                        // three. For example, 60 characters give ceil(2.4) = 3, so one line, while
                        // 80 give ceil(3.2) = 4, so three lines.
                        line = (int) Math.ceil((float) data.getContent().length() / (float) singleLineSize) <= 3 ? 1 : 3;
                        int lineHeight = JUtils.dip2px(34);
                        viewWidth = JUtils.getScreenWidth() - JUtils.dip2px(40);
                        viewHeight = line * lineHeight;

                        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        contentImage.setPadding(JUtils.dip2px(3), JUtils.dip2px(8), JUtils.dip2px(3), JUtils.dip2px(8));
                        contentImage.getLayoutParams().width = viewWidth;
                        contentImage.getLayoutParams().height = viewHeight;
                    }
                    // The text view is rendered into an offscreen bitmap of that size and blurred
                    // with radius 20. The result replaces it, and the text is then hidden so only
                    // the blurred copy shows.
                    Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    contentText.draw(canvas);
                    Bitmap blurImg = GlideImageLoad.getInstance().blurBitmap(context, bitmap, 20f);
                    contentImage.setImageBitmap(blurImg);
                    // The key is the position when the task runs, which can differ from
                    // positionTemp if rows moved during the delay.
                    bitmapHashMap.put(helper.getAdapterPosition(), blurImg);
                    contentText.setVisibility(View.INVISIBLE);
                }
            }, 100);
        }

        // 时间显示
        if (data.getTime() == -1) {
            // A time of -1 marks a permanent bottle, shown with a fixed label and no countdown.
            // Otherwise isTimeEnd 1 shows the time-up text, and anything else starts the
            // countdown.
            countdownTimeText.setVisibility(View.GONE);
            timeEndText.setVisibility(View.VISIBLE);
            timeEndText.setText("永久");
        } else {
            if (data.getIsTimeEnd() == 1) {
                countdownTimeText.setVisibility(View.GONE);
                timeEndText.setVisibility(View.VISIBLE);
                timeEndText.setText("时间到了，打开看看吧！");
            } else {
                countdownTimeText.setVisibility(View.VISIBLE);
                timeEndText.setVisibility(View.GONE);

                // getTime is in milliseconds and subTime is in seconds. For example, a time of
                // 60000 with subTime at 15 starts the countdown at 45000 ms. The count runs from
                // when the adapter was built, so a later rebind shows less time left; a page
                // loaded later has its times moved to that start in reloadListView.
                countdownTimeText.start(data.getTime() - subTime * 1000);
                // At zero the item itself is marked ended with time 0, so later binds show the end
                // text and a tap opens the detail dialog.
                countdownTimeText.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        countdownTimeText.setVisibility(View.GONE);
                        timeEndText.setVisibility(View.VISIBLE);

                        data.setIsTimeEnd(1);
                        data.setTime(0);
                    }
                });

            }
        }

        rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A permanent bottle gets hint 0 and an unfinished one hint 1; only isTimeEnd 1
                // opens the detail, and other isTimeEnd values do nothing.
                if (data.getTime() == -1) {//永久不能打开
                    dialogTimeHint(0);
                } else {
                    if (data.getIsTimeEnd() == 0) {
                        dialogTimeHint(1);
                    } else if (data.getIsTimeEnd() == 1) {
                        dialogTimeDetail(data);
                    }
                }
            }
        });
    }

    // 重新加载listView
    public void reloadListView(int startId, ArrayList<TimeData> list) {
        // For a later page the insert position is taken before adding, past any header rows. For
        // example, 20 items and no header give 20, so the new rows are reported as inserted from
        // index 20.
        int insertPosition = 0;
        if (startId == 0) {
            this.list.clear();
            bitmapHashMap.clear();
        } else
            insertPosition = this.list.size() + getHeaderLayoutCount();
        // Running countdowns are moved forward by the seconds already counted, so the subtraction
        // at bind time cancels out. For example, at subTime 30 a time of 60000 is stored as 90000
        // and first shows 60000. Permanent and ended items are left as they are.
        for (TimeData data : list)
            if (data.getIsTimeEnd() == 0 && data.getTime() != -1)
                data.setTime(data.getTime() + subTime * 1000L);
        this.list.addAll(list);
        // The first page gets a full redraw, while later pages are reported as a range insert so
        // only the new rows are bound.
        if (startId == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(insertPosition, list.size());
    }

    public void calTime() {
        // calTime is called once by the constructor; the Timer runs on its own thread, starts at
        // once and ticks every second.
        timerTask = new Timer();
        timerTask.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                subTime++;
            }
        }, 0, 1000); // 无延时启动，每隔一秒使得计数器加1

    }

    /**
     * The Timer thread keeps counting until it is cancelled here.
     */
    public void adapterDestroy() {
        if (timerTask != null)
            timerTask.cancel();
        // The cache is emptied so its bitmaps can go; a preview still being drawn may add one more.
        bitmapHashMap.clear();
    }

    public void dialogTimeHint(int status) {
        // status 0 gives the permanent-bottle message, and any other value gives the not-yet-time
        // message with an "OK" button label. The dialog is shown before its view is looked up, and
        // nothing is filled in if that view is null.
        final DialogUtil dialogUtil = new DialogUtil(context, R.layout.dialog_bottle_time_max_hint);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null)
            return;

        TextView contentText = view.findViewById(R.id.contentText);
        TextView submitText = view.findViewById(R.id.submitText);

        if (status == 0) {
            contentText.setText("过去的事就让它过去吧！前方还有更好的人和事在等着你,加油哦!");
        } else {
            contentText.setText("时间还没到呢，不用这么着急啊，去捞捞瓶子吧!");
            submitText.setText("好的");
        }

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUtil.dismiss();
            }
        });
    }

    public void dialogTimeDetail(TimeData data) {
        final DialogUtil dialogUtil = new DialogUtil(context, R.layout.dialog_bottle_time_detail);
        dialogUtil.show();
        View view = dialogUtil.getView();
        if (view == null)
            return;

        LinearLayout rootLinear = view.findViewById(R.id.rootLinear);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView contentText = view.findViewById(R.id.contentText);
        LinearLayout closeLinear = view.findViewById(R.id.closeLinear);

        // The dialog root is sized to 70% of the screen height, e.g. 1400 px on a 2000 px screen,
        // then filled with the bottle's title and full content.
        rootLinear.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.7);
        titleText.setText(data.getTitle());
        contentText.setText(data.getContent());


        closeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogUtil.dismiss();
            }
        });
    }
}
