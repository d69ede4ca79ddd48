/*
 * An ImageView that paints its image as a circle inside a ring-shaped border, with an optional
 * shadow. Each image setter stores a Bitmap and calls initializeShader, which builds a clamped
 * BitmapShader, derives the two radii from the view size, border width and shadow, and has
 * updateShaderMatrix centre-crop the bitmap. onDraw then strokes the outer border circle and fills
 * the inner circle with the shader. initializeShader does nothing until both a bitmap and a
 * non-zero size exist, so onSizeChanged reruns it once layout gives the view its size.
 */
package com.pesonal.adsdk.myActivities.circularimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.elvodex.provpnmstr.R;

import java.io.IOException;

public class CircleImage extends android.widget.ImageView{
    private Context context;
    private BitmapShader shader;
    private int innerRadius, outerRadius, bitmapWidth, bitmapHeight;
    private static final ScaleType SCALE_TYPE = ScaleType.FIT_XY;
    /**
     * Source image for the shader; while it is null, initializeShader skips all setup.
     */
    public Bitmap bitmap;
    private Paint defaultBorderPaint = new Paint();
    private Paint imagePaint = new Paint();
    private Paint borderPaint = new Paint();
    private int borderWidth, borderColor;
    private Matrix shaderMatrix = new Matrix();
    private boolean addShadow;
    private int shadowColor = Color.BLACK;
    private float shadowRadius;

    public CircleImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CircleImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attribute defaults are border width 0, a white border, no shadow, a black shadow colour
        // and a shadow radius of 10.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleImage, defStyle, 0);
        this.borderWidth = array.getDimensionPixelSize(R.styleable.CircleImage_civ_border_width, 0);
        this.borderColor = array.getColor(R.styleable.CircleImage_civ_border_color, Color.WHITE);
        this.addShadow = array.getBoolean(R.styleable.CircleImage_civ_shadow, false);
        this.shadowColor = array.getColor(R.styleable.CircleImage_civ_shadow_color, Color.BLACK);
        this.shadowRadius = array.getFloat(R.styleable.CircleImage_civ_shadow_radius, 10.0f);
        array.recycle();

        // Before layout the width is still 0, so this call returns at once and the setup runs
        // later from onSizeChanged.
        initializeShader();
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap and stores it in the
     * bitmap field; a null drawable leaves the previous bitmap in place.
     */
    private void drawableToBitmap(Drawable drawable){
        if (drawable == null){
            return;
        }
        // A drawable with no intrinsic size, such as a colour, is drawn into one pixel, because
        // createBitmap rejects zero or negative dimensions.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(canvas);
        this.bitmap = bitmap;
    }

    /**
     * Returns null if the content resolver throws IOException, after printing the stack trace.
     */
    private Bitmap loadBitmapFromUri(Uri uri){
        Bitmap bitmap = null;
        try{
            bitmap = MediaStore.Images.Media.getBitmap(this.context.getContentResolver(), uri);
        } catch (IOException e){
            e.printStackTrace();
        }
        return bitmap;
    }

    // Scales the bitmap to cover the view (center-crop), centred on the two circles
    private void updateShaderMatrix(){
        this.shaderMatrix.set(null);
        float scale;
        float dx = 0.0f;
        float dy = 0.0f;
        // Compares the two aspect ratios by cross-multiplying, which avoids division. For example,
        // a 200x100 bitmap in a 100x100 view gives 20000 > 10000, so scale = 100/100 = 1 and dx =
        // (100 - 200) / 2 = -50, which shifts the image left to show its middle.
        if (this.bitmapWidth * getHeight() > this.bitmapHeight * getWidth()){
            scale = getHeight() / (float) this.bitmapHeight;
            dx = (getWidth() - this.bitmapWidth * scale) * 0.5f;
        }
        else{
            scale = getWidth() / (float) this.bitmapWidth;
            dy = (getHeight() - this.bitmapHeight * scale) * 0.5f;
        }
        this.shaderMatrix.setScale(scale, scale);
        // The offset is rounded to the nearest whole pixel.
        this.shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        this.shader.setLocalMatrix(this.shaderMatrix);
    }

    /**
     * Must run again whenever the bitmap, the size or the border changes, because the radii and
     * the shader matrix depend on all three.
     */
    public void initializeShader(){
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0){
            return;
        }
        this.imagePaint.setAntiAlias(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setColor(this.borderColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderWidth);
        this.defaultBorderPaint.setStyle(Paint.Style.STROKE);
        this.defaultBorderPaint.setStrokeWidth(this.borderWidth);
        this.defaultBorderPaint.setColor(Color.LTGRAY);
        this.bitmapWidth = this.bitmap.getWidth();
        this.bitmapHeight = this.bitmap.getHeight();
        this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.imagePaint.setShader(this.shader);
        // The shadow layer on the border paint is drawn through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // For a 100x100 view with a border of 10, outer = 90/2 = 45 and inner = 80/2 = 40. The
        // 10-pixel stroke centred on 45 then spans 40 to 50, so the ring meets the image circle
        // and the view edge.
        outerRadius = Math.min((getWidth() - this.borderWidth) / 2, (getHeight() - this.borderWidth) / 2);
        innerRadius = Math.min((getWidth() - this.borderWidth * 2) / 2, (getHeight() - this.borderWidth * 2) / 2);
        if (addShadow){
            // The compound assignment truncates to int, so 45 - 2.5 becomes 42.
            outerRadius -= this.shadowRadius;
            innerRadius -= this.shadowRadius;
            // The shadow is offset 3 pixels downward.
            this.borderPaint.setShadowLayer(this.shadowRadius, 0.0f, 3.0f, shadowColor);
        }
        updateShaderMatrix();
        invalidate();
    }

    public boolean getAddShadow(){
        return this.addShadow;
    }

    public int getBorderColor(){
        return this.borderColor;
    }

    public int getBorderWidth(){
        return this.borderWidth;
    }

    public int getShadowColor(){
        return this.shadowColor;
    }

    public float getShadowRadius(){
        return this.shadowRadius;
    }

    public void onDraw(Canvas canvas){
        // super.onDraw is never called, so only the two circles are drawn, and nothing is drawn
        // without a drawable.
        if (this.getDrawable() == null)
            return;
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, outerRadius, borderPaint);
        canvas.drawCircle(this.getWidth() / 2, this.getHeight() / 2, innerRadius, imagePaint);
    }

    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight){
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        initializeShader();
    }

    /**
     * Only stores the flag; it takes effect the next time initializeShader runs, for example after
     * a size change.
     */
    public void setAddShadow(boolean addShadow){
        this.addShadow = addShadow;
    }

    public void setBorderColor(int borderColor){
        this.borderColor = borderColor;
        initializeShader();
    }

    public void setBorderWidth(int borderWidth){
        this.borderWidth = borderWidth;
        initializeShader();
    }

    public void setImageBitmap(Bitmap bitmap){
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        initializeShader();
    }

    public void setImageDrawable(Drawable drawable){
        super.setImageDrawable(drawable);
        drawableToBitmap(drawable);
        initializeShader();
    }

    public void setImageResource(int resId){
        super.setImageResource(resId);
        drawableToBitmap(getDrawable());
        initializeShader();
    }

    public void setImageURI(Uri uri){
        super.setImageURI(uri);
        // If loading fails, bitmap becomes null, so initializeShader returns without building a
        // shader.
        this.bitmap = loadBitmapFromUri(uri);
        initializeShader();
    }

    /**
     * Like setAddShadow, this takes effect only at the next initializeShader call.
     */
    public void setShadowColor(int color){
        this.shadowColor = color;
    }

    public void setShadowRadius(float radius){
        this.shadowRadius = radius;
    }
}
