/*
 * A vertical two-state switch drawn from a frame, an on or off track chosen by the thumb's y, and
 * a thumb. The view is its own touch listener: a press on the thumb column sets pressed, moves
 * make thumbY follow the finger, and release or cancel sets checked from which half of the track
 * the pointer is in, then notifies the listener. onDraw follows thumbY while pressed and otherwise
 * places the thumb from checked alone.
 */
package com.zalnotor.flashlight.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shiufenifn.fhuj.R;

/**
 * Vertical toggle switch. The upper half of the track means checked.
 */
public class VerticalWiperSwitch extends View implements View.OnTouchListener {

	public boolean checked = false;

	public boolean pressed = false;

	public float downY;

	public Bitmap bgOnBitmap;
	public Bitmap bgOffBitmap;
	public Bitmap thumbBitmap;
	public Bitmap frameBitmap;


	/**
	 * thumbY is the thumb's center in view pixels, not its top; onDraw subtracts half the thumb
	 * height.
	 */
	public float thumbY;

	public OnChangedListener listener;
	public float offsetY;

	public VerticalWiperSwitch(Context context) {
		super(context);
		init();
	}

	public VerticalWiperSwitch(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}


	public void init() {
		frameBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.button_frame);
		bgOnBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.vertical_bg_on);
		bgOffBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.vertical_bg_off);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.vertical_thumb);

		// Gap between the frame top and the track top, centering the track vertically; every track
		// coordinate below adds it.
		offsetY = (float)(frameBitmap.getHeight() - bgOffBitmap.getHeight()) / 2;

		setOnTouchListener(this);
	}


	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();


		//背景
		canvas.drawBitmap(frameBitmap, 0, 0, paint);

		Bitmap whichBgBitmap = bgOnBitmap;

		// Past the track's midpoint the off track is drawn; e.g. offsetY 10 and track height 200
		// switch it when thumbY exceeds 110.
		if (thumbY > offsetY + bgOnBitmap.getHeight()/ 2) {
			whichBgBitmap = bgOffBitmap;
			canvas.drawBitmap(whichBgBitmap, frameBitmap.getWidth() / 2 - bgOffBitmap.getWidth() / 2, offsetY, paint);

		}else{
			canvas.drawBitmap(whichBgBitmap, frameBitmap.getWidth() / 2 - bgOnBitmap.getWidth() / 2, offsetY, paint);
		}

		float newTop;

		//拖动，点击，打开、关闭 状态时thumb的位置
		if (pressed) {
			// While dragging, the thumb center follows the finger but stops at the track bottom;
			// the top is handled only by the check below.
			newTop = thumbY >= bgOnBitmap.getHeight() + offsetY ?
					bgOnBitmap.getHeight() + offsetY : thumbY;
		} else {
			newTop = checked ? offsetY : bgOnBitmap.getHeight() + offsetY;
		}

		//以大图片的中点为基准定位小图的。
		newTop -= thumbBitmap.getHeight() / 2;

		//防止越界范围：
		if(newTop < offsetY){
			// Out-of-range tops snap 15 px beyond the track edge; e.g. offsetY 10, track 200,
			// thumb 40: checked gives top −10, drawn at −5, and a drag to 250 gives 190, above the
			// 170 limit, drawn at 185.
			newTop = offsetY - 15;
		}else if(newTop > offsetY + bgOnBitmap.getHeight() - thumbBitmap.getHeight()){
			newTop = offsetY + bgOnBitmap.getHeight() - thumbBitmap.getHeight() + 15;
		}
		canvas.drawBitmap(thumbBitmap, frameBitmap.getWidth() / 2 - thumbBitmap.getWidth() / 2, newTop, paint);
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
		if (widthSpec != MeasureSpec.EXACTLY) {
			width = getPaddingLeft() + frameBitmap.getWidth()
					+ getPaddingRight();
		}
		if (heightSpec != MeasureSpec.EXACTLY) {
			height = getPaddingBottom() + frameBitmap.getHeight()
					+ getPaddingTop();
		}
		//保存宽高
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//必须按在滑块上才能拖动
				if (event.getX() > thumbBitmap.getWidth() + (frameBitmap.getWidth() - thumbBitmap.getWidth()) / 2 || event.getY() > offsetY + bgOffBitmap.getHeight()) {
					return false;
				}
				pressed = true;
				downY = event.getY();
				thumbY = downY;
				break;

			case MotionEvent.ACTION_UP:
				pressed = false;
				//根据点击的位置设置最终的状态
				boolean upInLowerHalf = (event.getY() >= offsetY + bgOnBitmap.getHeight() / 2);
				checked = !upInLowerHalf;

				if (upInLowerHalf) {
					thumbY = offsetY + bgOnBitmap.getHeight() - thumbBitmap.getHeight() / 2;
				} else {
					thumbY = offsetY + thumbBitmap.getHeight() / 2;
				}

				// The listener is called on each release, even when checked did not change.
				if (listener != null) {
					listener.onSwitchChanged(this, checked);
				}


				break;

			case MotionEvent.ACTION_MOVE:
				thumbY = event.getY();
				break;
			// A cancel is resolved like a release, using the cancel event's y.
			case MotionEvent.ACTION_CANCEL:

				pressed = false;

				boolean cancelInLowerHalf = (event.getY() >= offsetY +bgOnBitmap.getHeight() / 2);

				checked = !cancelInLowerHalf;

				if (cancelInLowerHalf) {
					thumbY = offsetY + bgOnBitmap.getHeight() - thumbBitmap.getHeight() / 2;
				} else {
					thumbY = offsetY + thumbBitmap.getHeight() / 2;
				}

				if (listener != null) {
					listener.onSwitchChanged(this, checked);
				}
				break;


		}


		// Every handled event redraws, moves included, so the thumb tracks the finger.
		invalidate();

		return true;
	}

	/**
	 * thumbY set here only steers the track choice while not pressed, since the thumb is then
	 * placed from checked; the listener is notified even if the state is unchanged.
	 */
	public void setChecked(boolean checked) {
		if (checked) {
			thumbY = 0;
		} else {
			thumbY = bgOffBitmap.getHeight();
		}
		this.checked = checked;
		if (listener != null) {
			listener.onSwitchChanged(this, this.checked);
		}

	}

	public void setOnChangedListener(OnChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * Called with the switch and its new checked state after each release, cancel or setChecked.
	 */
	public interface OnChangedListener {
		void onSwitchChanged(VerticalWiperSwitch wiperSwitch, boolean checkState);
	}
}
