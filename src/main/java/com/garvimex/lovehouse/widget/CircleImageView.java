package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that draws its image centre-cropped into the largest circle that fits inside the
 * padding. Used for agent and user avatars.
 */
public class CircleImageView extends ImageView {

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /** Bitmap the shader was built for, so the shader is rebuilt only when the image changes. */
    private Bitmap shaderBitmap;
    private BitmapShader shader;
    /** Last non-bitmap drawable and the bitmap it was rendered into. */
    private Drawable lastDrawable;
    private Bitmap lastRendered;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        int availWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (availWidth <= 0 || availHeight <= 0) {
            return;
        }
        if (bitmap != shaderBitmap) {
            shaderBitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(shader);
        }
        float radius = Math.min(availWidth, availHeight) / 2f;
        float cx = getPaddingLeft() + availWidth / 2f;
        float cy = getPaddingTop() + availHeight / 2f;

        // Centre-crop: scale the bitmap so its shorter side covers the circle's diameter.
        float diameter = radius * 2;
        float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
        shaderMatrix.reset();
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        shader.setLocalMatrix(shaderMatrix);

        canvas.drawCircle(cx, cy, radius, bitmapPaint);
    }

    /**
     * A BitmapDrawable gives its bitmap directly; any other drawable is rendered into a new
     * bitmap at its intrinsic size (or 1x1 px for size-less drawables such as colours).
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable == lastDrawable && lastRendered != null) {
            return lastRendered;
        }
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        lastDrawable = drawable;
        lastRendered = bitmap;
        return bitmap;
    }
}
