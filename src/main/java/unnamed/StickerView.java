package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the sticker layer. Its constructor puts a new image view into the static imageView,
 * where the caller sets the picture. Dragging moves it and shows it selected; a tap clicks it.
 */
public class StickerView extends FrameLayout {
    /**
     * Holds only the image view of the most recently built sticker. Set the picture before
     * building the next one.
     */
    public static ImageView imageView;

    private float lastX, lastY;
    private boolean dragged;

    public StickerView(Context context) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragged = true;
                // Uses raw screen coordinates, because event-relative ones move with the view
                // being dragged.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                // The selection tint stays until deselect().
                setBackgroundColor(0x6633B5E5);
                break;
            case MotionEvent.ACTION_UP:
                // Only a press with no move counts as a click. Any ACTION_MOVE, even a zero-length
                // one, cancels it.
                if (!dragged) {
                    performClick();
                }
                break;
        }
        // Recorded after every action, so ACTION_DOWN gives the starting point for the first move.
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Every event is consumed, so the parent never receives this gesture.
        return true;
    }

    public void deselect() {
        setBackgroundColor(Color.TRANSPARENT);
    }
}
