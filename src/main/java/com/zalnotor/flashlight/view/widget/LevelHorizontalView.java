/*
 * A horizontal bubble level that draws a tube bitmap with a bubble bitmap on top. Callers pass
 * tilt angles to updateBubblePosition, and only angleX moves the bubble. angleX is scaled to a
 * pixel offset, smoothed over successive calls, and limited to a band around centerPoint before a
 * redraw is requested. No bubble is drawn until the first update sets currentPosition.
 */
package com.zalnotor.flashlight.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.shiufenifn.fhuj.R;

public class LevelHorizontalView extends View {
    public Paint paint = new Paint();
    public PointF currentPosition; //现在水泡的位置
    /**
     * The top-left corner at which the bubble bitmap sits centred in the tube; every offset is
     * measured from here.
     */
    public PointF centerPoint = new PointF(); //圆心坐标
    public Bitmap periodBitmap;
    public Bitmap bubbleBitmap;

    public int periodHalfHeight;
    public float bubbleRadius; // 水泡半径
    public int periodRadius; //外周圆半径

    /**
     * Carries the filtered x position from one update to the next; it starts at 0, so the bubble
     * slides in from the left.
     */
    public double smoothedOffset = 0; //平滑后的数值


    public AccelerateInterpolator interpolator;

    public LevelHorizontalView(Context context) {
        this(context, null);
    }

    public LevelHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /*初始化参数*/
        periodBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_hori_period);
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_horizontal_bubble);

        bubbleRadius = bubbleBitmap.getWidth() / 2;
        periodRadius = periodBitmap.getWidth() / 2;
        periodHalfHeight = periodBitmap.getHeight() / 2;
        // Subtracting bubbleRadius turns the tube centre into a top-left drawing origin for the
        // bubble bitmap.
        centerPoint.set( periodRadius -bubbleRadius,periodHalfHeight-bubbleRadius );

        paint.setDither(true);  //防抖动
        interpolator = new AccelerateInterpolator(); //加速插值器
    }

    /**
     * In any mode other than EXACTLY, the size is the tube bitmap plus padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = widthSize;
        int height = heightSize;

        if (widthMode != MeasureSpec.EXACTLY) {
            width = getPaddingLeft() + periodBitmap.getWidth() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = getPaddingBottom() + periodBitmap.getHeight() + getPaddingTop();
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 根据传入的倾斜的角度计算水泡的位置
     */
    public void updateBubblePosition(double angleX, double angleY) {
        // The farthest distance the bubble may move from centerPoint.
        float thresholdRadius =  periodRadius-bubbleRadius;
        /* 计算偏移后的x坐标 */
        angleX = periodRadius / Math.toRadians( 90) * angleX;
        double offsetX = centerPoint.x + angleX;
        float offsetY = centerPoint.y ;

        /* 对求得的坐标进行平滑处理
         * smoothedOffset + (x - smoothedOffset) * smoothParam
         */
        smoothedOffset += (offsetX - smoothedOffset) * interpolator.getInterpolation(0.4f);
        // The default accelerate interpolator returns 0.4², which is 0.16, so each call moves the
        // value 16% toward the target: from 0 toward 100 it goes 16, then 29.44.
        currentPosition = new PointF((float)smoothedOffset, offsetY);
        float dx = currentPosition.x - centerPoint.x;
        float dy = currentPosition.y - centerPoint.y;
        //如果超过范围调整坐标
        if (dx * dx + dy * dy - thresholdRadius * thresholdRadius > 0) {
            // Because y never changes, dy is 0 and the angle is 0 or π, so an overshoot snaps x to
            // centre ± thresholdRadius. Only currentPosition is clamped; smoothedOffset keeps its
            // unclamped value.
            double radian = Math.atan2(currentPosition.y - centerPoint.y, currentPosition.x - centerPoint.x);
            if (radian < 0) radian += Math.PI * 2;
            //使经过平滑处理的实时坐标 在规定圆圈内
            currentPosition.set((float) (centerPoint.x + thresholdRadius * Math.cos(radian)), (float) (centerPoint.y + thresholdRadius * Math.sin(radian)));
        }
        // 重绘水平仪
        invalidate();
    }

    /**
     * The tube is drawn at the origin, then the bubble is drawn at currentPosition by translating
     * the canvas, with save and restore keeping the translation local.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(periodBitmap, 0, 0, paint);
        if (currentPosition != null) {
            canvas.save();
            //画气泡
            canvas.translate(currentPosition.x, currentPosition.y);
            canvas.drawBitmap(bubbleBitmap, 0 , 0 , paint);
            canvas.restore();
        }
    }
}
