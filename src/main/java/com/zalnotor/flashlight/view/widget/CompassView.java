/*
 * An image view that draws its drawable rotated about the view's centre. Callers set the public
 * rotation in degrees and request a redraw; after swapping the image they call refreshDrawable so
 * that the cached drawable and its bounds match the view.
 */
package com.zalnotor.flashlight.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CompassView extends AppCompatImageView {

    /**
     * In degrees, because Canvas.rotate takes degrees; a positive value turns the image clockwise.
     */
    public float rotation = 0;
    public Drawable drawable = null;

    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refreshDrawable(){
        drawable = this.getDrawable();
        // The bounds are set to the current view size, so after a resize this method must be
        // called again to refit the image.
        drawable.setBounds( 0, 0, getWidth(), getHeight() );
        invalidate();
    }

    /**
     * On the first draw the drawable is cached and sized to the view; later draws reuse it until
     * refreshDrawable replaces it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if(drawable == null){
            drawable = this.getDrawable();
            drawable.setBounds( 0, 0, getWidth(), getHeight() );
        }

        canvas.save();
        canvas.rotate(rotation, this.getWidth()/2, this.getHeight()/2);
        drawable.draw(canvas);
        canvas.restore();
    }
}
