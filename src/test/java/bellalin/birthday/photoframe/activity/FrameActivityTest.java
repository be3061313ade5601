/*
 * Reaches FrameActivity through a real launch and gallery pick, then checks frame stepping,
 * touches on the root layout that move and zoom the photo, and saving a snapshot. It also covers
 * the save screen's back, home and cleanup. Native graphics mode gives bitmaps real pixels, so
 * colours can be compared.
 */
package bellalin.birthday.photoframe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.Screens;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameActivityTest {

    @Test
    public void framesStepAndStopAtBothEndsAndThePhotoMovesByTouch() {
        FrameActivity frame = Screens.frame(Screens.launch());
        assertTrue(((LinearLayout) frame.findViewById(R.id.am_banner)).getChildAt(0) instanceof AdView);
        // Prev on the first frame keeps the index at 0.
        Screens.click(frame, R.id.prev);
        assertEquals(0, frame.index);
        // Thirty-one clicks would pass 29 without a bound, so the index must stop at the last
        // frame.
        for (int i = 0; i < 31; i++) {
            Screens.click(frame, R.id.next);
        }
        assertEquals(29, frame.index);

        View root = frame.findViewById(R.id.rl_main);
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        // Dragging from (10, 10) to (30, 25) moves the photo by (20, 15), the translation in the
        // expected matrix.
        touch(root, MotionEvent.ACTION_MOVE, 30, 25);
        assertMatrix(new float[]{1, 0, 20, 0, 1, 15}, frame.galleryView.getImageMatrix());
        touch(root, MotionEvent.ACTION_UP, 30, 25);
        touch(root, MotionEvent.ACTION_DOWN, 10, 10);
        // Pointer index 1 is shifted into the action's index bits, so this reports the second
        // finger landing at (30, 10), 20 px from the first.
        touch(root, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
        // Moving that finger to (50, 10) puts the fingers 40 px apart.
        touch(root, MotionEvent.ACTION_MOVE, 10, 10, 50, 10);
        // Twice the distance between the fingers doubles the dragged photo around their midpoint (30, 10).
        assertMatrix(new float[]{2, 0, 10, 0, 2, 20}, frame.galleryView.getImageMatrix());

        Screens.click(frame, R.id.ivBack);
        assertTrue(frame.isFinishing());
    }

    @Test
    public void saveSnapshotsPhotoAndFrameIntoTheMyFilesFolder() {
        MainActivity main = Screens.launch();
        FrameActivity frame = Screens.frame(main);
        View root = frame.findViewById(R.id.rl_main);
        Screens.click(frame, R.id.save);
        ActivityController<SaveActivity> save = Screens.open(shadowOf(frame).getNextStartedActivity());
        // The snapshot is handed to the save screen in a static field.
        Bitmap shot = FrameActivity.frameBitmap;
        assertEquals(root.getWidth(), shot.getWidth());
        assertEquals(root.getHeight(), shot.getHeight());
        // The centre pixel is the blue photo, so the photo shows through the frame there.
        assertEquals(Color.BLUE, shot.getPixel(root.getWidth() / 2, root.getHeight() / 2));
        // Near the corner the pixel equals the top-left pixel of bf1, so the frame is drawn over
        // the photo at the edge.
        assertEquals(BitmapFactory.decodeResource(frame.getResources(), R.drawable.bf1).getPixel(0, 0), shot.getPixel(2, 2));
        // The save screen shows the same Bitmap object, not a decoded copy.
        assertSame(shot, ((BitmapDrawable) save.get().savedImageView.getDrawable()).getBitmap());
        // The save screen must survive being recreated.
        save.recreate();

        Screens.click(main, R.id.ivMyFile);
        MyFileActivity files = Screens.next(main);
        // Exactly one picture was written to the folder My Files lists, and it decodes as an
        // image.
        assertEquals(1, MyFileActivity.imagePaths.length);
        assertNotNull(BitmapFactory.decodeFile(MyFileActivity.imagePaths[0]));
        // With a saved picture, the empty view is hidden.
        assertEquals(View.GONE, files.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void saveScreenHomeReachesMainScreenAndClosingRecyclesTheSnapshot() {
        FrameActivity frame = Screens.frame(Screens.launch());
        Screens.click(frame, R.id.save);
        ActivityController<SaveActivity> save = Screens.open(shadowOf(frame).getNextStartedActivity());
        Bitmap shot = FrameActivity.frameBitmap;
        Screens.click(save.get(), R.id.ivHome);
        // Home starts MainActivity and finishes the save screen.
        assertEquals(MainActivity.class.getName(), shadowOf(save.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.get().isFinishing());
        // Destroying the save screen recycles the snapshot and clears the static field.
        save.pause().stop().destroy();
        assertTrue(shot.isRecycled());
        assertNull(FrameActivity.frameBitmap);
    }

    @Test
    public void offlineSaveScreenGoesBackOrHome() {
        Screens.offline();
        FrameActivity frame = Screens.frame(Screens.launch());
        Screens.click(frame, R.id.save);
        SaveActivity save = Screens.next(frame);
        Screens.click(save, R.id.ivBack);
        assertTrue(save.isFinishing());
        // Back finishes without starting another screen.
        assertNull(shadowOf(save).getNextStartedActivity());
        Screens.click(save, R.id.ivHome);
        assertEquals(MainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only the first six values, the scale, skew and translate rows, are compared, within 0.01.
     */
    private static void assertMatrix(float[] expected, Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], values[i], 0.01f);
        }
    }

    /** One touch event with a pointer at each (x, y) pair. */
    private static void touch(View view, int action, float... xy) {
        // Pointers come from consecutive (x, y) pairs; a trailing odd value is ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0 and the x and y precisions are 1; dispatchTouchEvent routes
        // the event from the root as a real touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
