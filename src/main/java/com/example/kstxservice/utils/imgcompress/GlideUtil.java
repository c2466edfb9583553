/*
 * Loads an image URL into an ImageView through Glide and rounds only the chosen corners. The
 * radius is converted from dp to pixels and handed to a BitmapTransformation. That transformation
 * draws the whole bitmap as a rounded rectangle, then paints square patches of source pixels over
 * each corner that should stay sharp. Its id carries the radius and the flags, so Glide can tell
 * results with different settings apart.
 */
package com.example.kstxservice.utils.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideUtil {

    /**
     * Loads url into view, placeholder meanwhile, rounding the flagged corners by radius dp.
     */
    public static void setUrlWithGlideRound(ImageView view, Context context, String url, int placeholder,
                                            boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom, int radius) {
        // Converts dp to pixels: 8 dp at density 3.0 gives 24 px.
        float px = radius * context.getResources().getDisplayMetrics().density;
        // The placeholder doubles as the error image, so a failed load keeps showing it.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .bitmapTransform(new RoundCorners(context, px, leftTop, rightTop, leftBottom, rightBottom))
                .into(view);
    }

    /**
     * Glide transformation that rounds all four corners, then squares back each one whose flag is
     * false.
     */
    private static class RoundCorners extends BitmapTransformation {
        private final float radius;
        /**
         * Four flags in the order left-top, right-top, left-bottom, right-bottom, matching the
         * squares table in transform.
         */
        private final boolean[] corners;

        RoundCorners(Context context, float radius, boolean... corners) {
            super(context);
            this.radius = radius;
            this.corners = corners;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            int w = source.getWidth(), h = source.getHeight();
            // The output keeps the source size; outWidth, outHeight and the pool are not used.
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // With the clamp shader, every later draw paints the source pixels at their own
            // coordinates, so the corner squares restore the original image there.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            // 不圆的角补成直角：左上、右上、左下、右下
            float r = Math.min(radius, Math.min(w, h) / 2f);
            float[][] squares = {{0, 0}, {w - r, 0}, {0, h - r}, {w - r, h - r}};
            for (int i = 0; i < 4; i++) {
                if (!corners[i]) {
                    canvas.drawRect(squares[i][0], squares[i][1], squares[i][0] + r, squares[i][1] + r, paint);
                }
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so radius and corner flags are included to keep
            // differently rounded results apart.
            return "RoundCorners" + radius + java.util.Arrays.toString(corners);
        }
    }
}
