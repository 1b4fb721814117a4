/*
 * Backs the sticker gallery with one ImageView per drawable id, each 120 pixels wide and as tall
 * as the gallery. The item is the drawable id, and the id is the position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/** The sticker gallery: one image a sticker. */
public class StickerAdapter extends BaseAdapter {
    private final Context context;
    private final int[] stickers;

    public StickerAdapter(Context context, int[] stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    public int getCount() {
        return stickers.length;
    }

    public Object getItem(int position) {
        return stickers[position];
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Makes a new view on every call and ignores convertView. The layout params are Gallery's own
     * type, to suit a Gallery parent.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(stickers[position]);
        imageView.setLayoutParams(new Gallery.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
