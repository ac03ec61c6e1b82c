/*
 * Draws the view's image as a centre-cropped circle with an optional ring and a fill behind it.
 * Every way of setting an image goes through initBitmap, which turns the drawable into a bitmap
 * and calls setup; a size change calls setup as well. setup works out two squares (borderRect for
 * the ring, drawableRect for the picture) and a BitmapShader whose matrix scales and centres the
 * bitmap, and onDraw paints only from those results, without the base ImageView drawing. The
 * public border and fill fields are read in setup, so after changing one, setup has to run again.
 */
package com.zalvitro.ding.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalvitro.ding.R;

/**
 * Image view that draws its picture centre-cropped into a circle, with an optional ring
 * (civ_border_width, civ_border_color, civ_border_overlay) and a fill colour behind transparent
 * pixels (civ_fill_color). Any drawable, e.g. one set by Glide, is turned into a bitmap first.
 */
public class CircleImageView extends AppCompatImageView {
    public int borderColor = Color.BLACK;
    public int borderWidth = 0;
    public boolean borderOverlay = false;
    public int fillColor = Color.TRANSPARENT;

    /**
     * Paints through the bitmap shader, so a circle drawn with it shows the picture clipped round.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Square, in view coordinates, that the picture circle fills.
     */
    public final RectF drawableRect = new RectF();
    /**
     * Square around the whole circle, ring included.
     */
    public final RectF borderRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public Bitmap bitmap;
    public float drawableRadius;
    public float borderRadius;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0);
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
        borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
        fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        // Picks up an image given in XML; before layout setup returns at once.
        initBitmap();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        initBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        initBitmap();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        initBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        initBitmap();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circles depend on the view size; until the first layout the size is zero and setup
        // does nothing.
        setup();
    }

    public final void initBitmap() {
        // Null when there is no image, which leaves the shader unset so only the fill and ring are
        // drawn.
        bitmap = toBitmap(getDrawable());
        setup();
    }

    /**
     * Returns the drawable's pixels: a BitmapDrawable's own bitmap, else the drawable painted into a
     * new bitmap of its intrinsic size (a colour drawable gets 2x2). Null when there is nothing to
     * draw.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            // A colour drawable has no size of its own; 2x2 pixels of the colour suffice because
            // the shader scales the bitmap up to the circle.
            int width = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
            int height = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
            // A drawable without an intrinsic size has no fixed size to paint at, so no bitmap is
            // made.
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works out the circle inside the padding, the ring around it and the shader matrix that
     * centre-crops the bitmap into the circle.
     */
    public final void setup() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        // The circle fits the shorter side and is centred along the longer; e.g. 200x100 content
        // gives a 100 square starting 50 pixels in from the left padding.
        float side = Math.min(width, height);
        float left = getPaddingLeft() + (width - side) / 2f;
        float top = getPaddingTop() + (height - side) / 2f;
        borderRect.set(left, top, left + side, top + side);
        // The stroke is centred on the path, so half the side minus half the width keeps the ring
        // inside borderRect; side 100 and width 4 give radius 48, with the stroke from 46 to 50.
        borderRadius = Math.min((borderRect.height() - borderWidth) / 2f, (borderRect.width() - borderWidth) / 2f);
        drawableRect.set(borderRect);
        if (!borderOverlay && borderWidth > 0) {
            // Without overlay the picture shrinks inside the ring; insetting one pixel less than
            // the width lets it run a pixel under the ring so no gap shows.
            drawableRect.inset(borderWidth - 1f, borderWidth - 1f);
        }
        drawableRadius = Math.min(drawableRect.height() / 2f, drawableRect.width() / 2f);

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(fillColor);

        if (bitmap == null) {
            bitmapPaint.setShader(null);
        } else {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            float scale;
            float dx = 0;
            float dy = 0;
            // Compares aspect ratios without dividing: true when the bitmap is wider than the
            // square, so the height sets the scale and the sides are cropped. Example: a 200x100
            // bitmap in a 100x100 rect gives scale 1 and dx -50, putting the bitmap's middle 100
            // columns on the circle.
            if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
                scale = drawableRect.height() / (float) bitmapHeight;
                dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
            } else {
                scale = drawableRect.width() / (float) bitmapWidth;
                dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
            }
            shaderMatrix.reset();
            shaderMatrix.setScale(scale, scale);
            // The offset is cut to whole pixels (add 0.5, truncate), then moved to the rect's
            // position, since the shader works in view coordinates.
            shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn first so it shows through transparent pixels of the picture.
        if (fillColor != Color.TRANSPARENT) {
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, fillPaint);
        }
        if (bitmap != null && bitmapPaint.getShader() != null) {
            canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint);
        }
        if (borderWidth > 0) {
            canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
        }
    }
}
