/*
 * Draws a round bubble level: a background, a fixed center marker and a bubble that moves in two
 * dimensions. updatePosition turns two tilt angles in radians into a target point, eases smoothX
 * and smoothY toward it, projects any point past the travel circle onto its rim and invalidates.
 * onDraw paints background, marker and, once bubblePos exists, the bubble. All positions are
 * top-left corners of the bubble image, so center sits one bubble radius up and left of the true
 * middle.
 */
package com.zalnotor.flashlight.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.shiufenifn.fhuj.R;

public class LevelView extends View {

    public float outerRadius = 0;
    public float bubbleRadius;
    public PointF center;

    public Bitmap mainBitmap, bubbleBitmap, centerBitmap;
    public PointF bubblePos;
    public Paint paint = new Paint();

    public AccelerateInterpolator interpolator; //加速插值器



    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //初始化中心点
        this.center = new PointF();

        //加载所需图片
        mainBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_main_bg);
        bubbleBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_bubble);
        centerBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.level_center);

        //初始化半径
        outerRadius = mainBitmap.getWidth() / 2;
        bubbleRadius = bubbleBitmap.getWidth() / 2;
        //调整中心位置
        this.center.set(outerRadius - bubbleRadius, outerRadius - bubbleRadius);
        interpolator = new AccelerateInterpolator();
    }

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public double smoothX = 0, smoothY = 0;

    /**
     * factor maps π/2 radians to outerRadius pixels, so with outerRadius 150 (factor ≈95.5) an
     * offsetX of 0.2 targets center.x + 19.1.
     */
    public void updatePosition(double offsetX, double offsetY) {
        //可晃动的半径
        float radius = outerRadius - bubbleRadius;
        //系数
        double factor = outerRadius/(Math.toRadians(90));
        //计算坐标的偏移
        double xOffset = center.x  -  (-factor * offsetX);//x的位置

        double yOffset = center.y - (-factor * offsetY);//y的位置

        //平滑移动
        smoothX = (xOffset - smoothX) * interpolator.getInterpolation(0.4f) + smoothX;

        smoothY = (yOffset - smoothY) * interpolator.getInterpolation(0.4f) + smoothY;


        bubblePos = new PointF((float) smoothX, (float) smoothY);

        //是否超越泡泡的移动范围
        boolean outside = (bubblePos.x - center.x) * (bubblePos.x - center.x)  +  (center.y - bubblePos.y) *
                (center.y - bubblePos.y) - radius * radius  > 0;

        // A point past the rim is moved along its direction from center onto the circle; e.g. 200
        // px right of center with radius 125 lands at center.x + 125. smoothX and smoothY keep the
        // unclamped values.
        if(outside) {
            //算出点与圆中心的角度
            double angle = Math.atan2((bubblePos.y - center.y), (bubblePos.x - center.x));
            if(angle < 0){
                angle += 2 * Math.PI;
            }
            //计算出与圆的交点
            bubblePos.set((float) (center.x + radius * Math.cos(angle)), (float) (center.y + radius * Math.sin(angle)));
        }
        // Within 3 px on both axes counts as centered; this only logs and does not affect drawing.
        boolean atCenter = Math.abs(bubblePos.x - center.x) < 3 && Math.abs(bubblePos.y - center.y) <3;
        if(atCenter){
            Log.d("@@center","cennter");
        }

        //重绘
        invalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画出背景
        canvas.drawBitmap(mainBitmap, 0, 0, paint);
        //画出中心
        canvas.drawBitmap(centerBitmap, center.x - centerBitmap.getWidth() / 2 + bubbleRadius, center.y - centerBitmap.getHeight()/2 + bubbleRadius, paint);
        //画出实际移动的泡泡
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
        // Any mode but EXACTLY sizes the view to the background bitmap plus padding.
        if(widthSpec != MeasureSpec.EXACTLY){
            width = getPaddingLeft() + mainBitmap.getWidth() + getPaddingRight();
        }
        if(heightSpec != MeasureSpec.EXACTLY){
            height = getPaddingBottom() + mainBitmap.getHeight() + getPaddingTop();
        }
        //保存宽高
        setMeasuredDimension(width, height);
    }

}
