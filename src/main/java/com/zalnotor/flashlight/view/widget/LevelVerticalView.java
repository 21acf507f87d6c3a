/*
 * Draws a vertical level: a fixed background bitmap with a bubble that moves only up and down over
 * it. updatePosition maps a tilt angle in radians to a target y, eases smoothY toward it, pins the
 * bubble inside its travel range and invalidates. onDraw paints the background and, once an update
 * has set bubblePos, the bubble with its top-left corner at bubblePos.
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

public class LevelVerticalView extends View {
    public PointF center;
    public Bitmap periodBitmap, bubbleBitmap;
    public float bubbleRadius;
    public PointF bubblePos;
    public Paint paint = new Paint();
    public AccelerateInterpolator interpolator;

    public double smoothY = 0;

    public LevelVerticalView(Context context) {
        this(context, null);
    }
    public LevelVerticalView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public LevelVerticalView(Context context, AttributeSet attributeSet, int defstyleAttr){
        super(context, attributeSet, defstyleAttr);
        this.center = new PointF();
        periodBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_vertical_period);
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_horizontal_bubble);
        this.bubbleRadius = bubbleBitmap.getWidth() / 2;
        halfWidth = (periodBitmap.getWidth()) / 2;
        halfHeight = (periodBitmap.getHeight()) / 2;
        // center is the bubble's top-left position rather than the background's midpoint, because
        // the bubble is drawn from its corner; e.g. a 60x200 background and a 40-wide bubble give
        // (10, 80).
        center.set(halfWidth - bubbleRadius, halfHeight - bubbleRadius);
        interpolator = new AccelerateInterpolator(); //加速插值器
    }

    public int halfWidth, halfHeight;

    /**
     * offsetX is not read; only y moves the bubble. factor maps π/2 radians to halfHeight pixels,
     * so with halfHeight 100 (factor ≈63.7) a y of 0.5 targets center.y + 31.8.
     */
    public void updatePosition(double offsetX, double y) {

        float radius = halfHeight - bubbleRadius;//可晃动的半径
        double factor = halfHeight/(Math.toRadians(90));
        //系数

        double xOffset = center.x; // x方向，泡泡保持在中心
        double yOffset = center.y - (-factor * y);//y方向，泡泡要下降或上升的位置


        // Each call moves smoothY 16% of the remaining way to the target, since the default
        // accelerate interpolator returns 0.4² = 0.16; smoothY starts at 0, so the bubble glides
        // in from the top.
        smoothY = (yOffset - smoothY) * interpolator.getInterpolation(0.4f) + smoothY;

        bubblePos = new PointF((float) xOffset, (float) smoothY);

        //是否超越泡泡的移动范围
        boolean outside = (bubblePos.x - center.x) * (bubblePos.x - center.x)  +  (center.y - bubblePos.y) *
                (center.y - bubblePos.y) - radius * radius  > 0;

        // With x fixed at center.x this reduces to |y − center.y| > radius, and the angle is ±π/2,
        // so the bubble is pinned at center.y ± radius while smoothY keeps its unclamped value.
        if(outside) {
            //算出点与圆中心的角度
            double radian = Math.atan2(bubblePos.y - center.y, bubblePos.x - center.x);

            if (radian < 0) {
                radian += 2 * Math.PI;
            }

            //计算出点的位置
            bubblePos.set((float) (center.x + radius * Math.cos(radian)), (float) (center.y + radius * Math.sin(radian)));
        }

        //重绘
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画出背景
        canvas.drawBitmap(periodBitmap, 0, 0, paint);
        // bubblePos is null until the first updatePosition call, so only the background is drawn
        // before then.
        if(bubblePos != null){
            //气泡的图片是从左上角开始绘制的所以要平移画布
            canvas.save();
            canvas.translate(bubblePos.x, bubblePos.y);
            canvas.drawBitmap(bubbleBitmap, 0, 0, paint);
            canvas.restore(); //恢复画布
        }

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //从measurespec中获得宽高和模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        //确定宽高尺寸
        int width = widthSize;
        int height = heightSize;
        // Any mode but EXACTLY, AT_MOST included, sizes the view to the background bitmap plus
        // padding.
        if(widthSpec != MeasureSpec.EXACTLY){
            width = getPaddingLeft() + periodBitmap.getWidth() + getPaddingRight();
        }
        if(heightSpec != MeasureSpec.EXACTLY){
            height = getPaddingBottom() + periodBitmap.getHeight() + getPaddingTop();
        }
        //保存宽高
        setMeasuredDimension(width, height);
    }

}
