package unnamed;

import com.quick.photo.frame.Wildanimalphoto.R;

public class AppConstants {
    // Must match the authority of the provider declared in AndroidManifest.xml.
    public static String providerAuthority = "com.quick.photo.frame.Wildanimalphoto.provider";

    /**
     * Gallery position n adds stickers[n], so the order here is the gallery's order.
     */
    public static int[] stickers = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4};

    // Paths under src/main/assets.
    public static String[] fonts = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif-Italic.ttf", "fonts/DejaVuSansMono-Bold.ttf"};
}
