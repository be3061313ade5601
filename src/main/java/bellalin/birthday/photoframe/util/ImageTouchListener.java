/*
 * On every move the live matrix is rebuilt from savedMatrix, so transforms replace each other
 * rather than pile up across events; after every event the result is set on the view, and the
 * event is always consumed.
 */
package bellalin.birthday.photoframe.util;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo under the frame through its ImageView's matrix: one finger drags it, two fingers
 * pinch-zoom it around their midpoint.
 */
public class ImageTouchListener implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    /**
     * The matrix at the start of the current drag or zoom stage; each move applies its offset or
     * scale to a fresh copy of it.
     */
    private final Matrix savedMatrix = new Matrix();
    private float startX, startY, startDistance;
    private boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Starting from the view's current matrix keeps the photo where earlier gestures
                // left it.
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers closer than 10 px give no stable ratio, so zooming stays off and moves
                // keep dragging by the first finger.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays drags on from where the zoom left the photo.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                savedMatrix.set(matrix);
                startX = event.getX(stays);
                startY = event.getY(stays);
                zooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (zooming && event.getPointerCount() > 1) {
                    // Example: fingers that start 20 px apart and move to 40 px apart give a scale
                    // of 2, applied around their current midpoint on top of the saved drag.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (!zooming) {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                break;
        }
        imageView.setImageMatrix(matrix);
        return true;
    }

    /**
     * Reads pointers 0 and 1, so callers need at least two pointers in the event.
     */
    private float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
