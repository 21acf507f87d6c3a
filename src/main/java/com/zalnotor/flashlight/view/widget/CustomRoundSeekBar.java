/*
 * A half-circle seek bar with one stop per label in sections. The constructor loads the background
 * and thumb bitmaps, takes the arc radius from the background width, and precomputes anchor points
 * along the arc. Drags map the touch x coordinate to a stop index through those anchors. onDraw
 * places the thumb at angle progress·π/4 on the arc. Only a finger release reports the final index
 * to the listener set with setResponseOnTouch, and that listener must be set before the first
 * release.
 */
package com.zalnotor.flashlight.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.shiufenifn.fhuj.R;

import app.widget.listener.SeekBarResponseListener;

import java.util.ArrayList;

public class CustomRoundSeekBar extends View {

    public float thumbRadius;
    public Bitmap backgroundBitmap;
    public Bitmap thumbBitmap;
    public float radius;// 半径
    public  Paint paint;
    public  Paint textPaint;
    public PointF thumbPosition;
    public SeekBarResponseListener touchListener;
    public int releaseX;
    public int releaseY;
    public int progress=0;
    public int moveX;
    public int moveY;
    public String[] sections = {"10%", "30%", "50%", "70%", "90%"};

    public ArrayList<PointF> anchorPoints = new ArrayList<>();

    public CustomRoundSeekBar(Context context) {
        this(context, null, 0);
    }

    public CustomRoundSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progress = 0;
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.round_seekbar_bg);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.round_seekbar_thumb);

        // Half the background width; the thumb travels on an inner arc of radius minus the full
        // thumb width.
        radius = backgroundBitmap.getWidth() / 2f;
        thumbRadius = thumbBitmap.getWidth() / 2f;
        paint = new Paint();
        textPaint = new Paint(Paint.DITHER_FLAG);
        textPaint.setAntiAlias(true);
        // Converts 30sp to pixels for the current display density.
        float labelTextSize = (int) (TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics() ));
        textPaint.setTextSize(labelTextSize);
        textPaint.setFakeBoldText(true);//设置是否为粗体文字
        textPaint.setColor( getResources().getColor(R.color.colorPrimary));
        //计算锚点
        initAnchorPoints();
    }

    /**
     * Builds 8 anchors for the default 5 sections at angles i·π/8, so even anchors sit at the
     * stops (0, π/4, … 3π/4) and odd anchors sit halfway between them. Because sin θ /
     * tan((π−θ)/2) equals 1−cos θ, x is the horizontal distance from the left end of the arc. For
     * an inner radius r' of 100, anchors 1, 2 and 3 have x of about 7.6, 29.3 and 61.7.
     */
    public void initAnchorPoints() {
        int count = (sections.length - 1) * 2;
        anchorPoints = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PointF pointF = new PointF();
            // 锚点角度在0到π之间均匀分布
            double radian = i * Math.PI / count;
            double x = (radius - thumbBitmap.getWidth()) * Math.sin(radian) / Math.tan((Math.PI - radian) / 2);
            double y = (radius - thumbBitmap.getWidth()) * Math.sin(radian);
            pointF.set((float) x, (float) y);
            anchorPoints.add(pointF);
        }

    }

    //根据位移计算出当前描画的邻近点

    public final void updateProgressFromX(int x) {
        // Shifts x left by 30 px and clamps it at 0, which gives stop 0. Any x past the right end
        // of the arc gives the last stop. Otherwise, the interval (anchor[i].x, anchor[i+1].x]
        // containing x gives the stop (i+1)/2, so each stop owns the range between its
        // neighbouring midpoint anchors. With r' 100, a raw x of 80 becomes 50, which falls in
        // (29.3, 61.7], so i is 2 and progress is 1. Reaching the last anchor without a match also
        // gives the last stop.
        if ((x - 30) > 0) {
            x = x - 30;
        } else {
            x = 0;
        }
        if (x == 0) {
            progress = 0;
        } else {
            if (x > ((radius - thumbBitmap.getWidth()) * 2 + thumbRadius)) {
                progress = sections.length - 1;
            } else {
                for (int i = 0; i < anchorPoints.size(); i++) {
                    if (i == anchorPoints.size() - 1) {
                        progress = sections.length - 1;
                    } else {
                        if (x > anchorPoints.get(i).x && x <= anchorPoints.get(i + 1).x) {
                            progress = (i + 1) / 2;
                            break;
                        }
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Always returns true, so the view keeps receiving MOVE and UP events after DOWN. DOWN itself
     * changes nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent( event );
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                updateProgressFromX(moveX);
                break;
            case MotionEvent.ACTION_UP:
                releaseX = (int) event.getX();
                releaseY = (int) event.getY();
                updateProgressFromX(releaseX);
                // The listener is called only here, with the stop index rounded from the release
                // point; stops reached while dragging are not reported.
                touchListener.onProgressChanged(progress);

                break;

        }
        return true;


    }


    public final void drawThumb(Canvas canvas) {
        if (thumbPosition != null) {
            canvas.save();
            canvas.translate(thumbPosition.x, thumbPosition.y);
            canvas.drawBitmap(thumbBitmap, 0, 0, paint);
            canvas.restore();

        }
    }

    public String[] getSections() {
        return sections;
    }

    /**
     * The stop angle is progress·π/4, giving x = r'(1−cos θ) + thumbRadius and a y that rises by
     * r'·sin θ above the baseline. Progress 2 (θ = π/2) places the thumb at x = r' + thumbRadius,
     * at the top of the arc.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);

        if (progress != (sections.length - 1)) {
            thumbPosition = new PointF();
            double radian = progress * Math.PI / 4;
            double x = (radius - thumbBitmap.getWidth()) * Math.sin(radian) / Math.tan((Math.PI - radian) / 2);
            double y = (radius - thumbBitmap.getWidth()) * Math.sin(radian);
            thumbPosition.set((float) x + thumbRadius, radius - thumbRadius - 8 - ((float) y));
        } else {
            thumbPosition = new PointF();
            double radian = progress * Math.PI / 4;
            double y = (radius - thumbBitmap.getWidth()) * Math.sin(radian);
            thumbPosition.set((radius - thumbBitmap.getWidth())*2 + thumbRadius, radius - thumbRadius - 8 - ((float) y));
        }

        drawThumb(canvas);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSections(String[] sections) {
        this.sections = sections;
    }


    /**
     * In any mode other than EXACTLY, the size is the background bitmap plus padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;

        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + backgroundBitmap.getWidth() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingBottom() + backgroundBitmap.getHeight()+ getPaddingTop();
        }
        setMeasuredDimension(width, height);
    }

    public void setResponseOnTouch(SeekBarResponseListener listener) {
        this.touchListener = listener;
    }
}
