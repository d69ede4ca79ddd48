/*
 * Checks how CircleImage draws by recording circles on a Robolectric ShadowCanvas: first a border
 * ring drawn with a stroke paint, then the image circle filled through a shader. draw() measures
 * the view and lays it out at 100 by 100 px before drawing into a bitmap canvas, so every expected
 * radius follows from that size. One test reads attributes inflated from a layout; the other
 * builds them in code and turns the shadow on.
 */
package com.pesonal.adsdk.myActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import com.elvodex.provpnmstr.R;
import com.pesonal.adsdk.myActivities.circularimageview.CircleImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CircleImageTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The raw 100s are MeasureSpecs whose mode bits are zero, meaning UNSPECIFIED; layout then
     * fixes the bounds at 100 by 100 anyway.
     */
    private ShadowCanvas draw(CircleImage v) {
        v.measure(100, 100);
        v.layout(0, 0, 100, 100);
        Canvas c = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        v.draw(c);
        return shadowOf(c);
    }

    @Test
    public void inflatedBorderDrawsTwoCircles() {
        CircleImage v = LayoutInflater.from(a).inflate(R.layout.b_item_ad_item, null).findViewById(R.id.appicon);
        // The expected border is 2 dp converted to pixels and rounded, e.g. 2 at density 1.
        int border = Math.round(2 * a.getResources().getDisplayMetrics().density);
        assertEquals(border, v.getBorderWidth());
        assertEquals(0xFF1E88E5, v.getBorderColor());
        assertFalse(v.getAddShadow());
        assertEquals(10f, v.getShadowRadius(), 0);
        assertFalse(draw(v).hasDrawnCircle()); // no image: nothing drawn
        v.setImageResource(R.mipmap.ic_launcher);
        ShadowCanvas c = draw(v);
        assertEquals(2, c.getCirclePaintHistoryCount());
        ShadowCanvas.CirclePaintHistoryEvent outer = c.getDrawnCircle(0), inner = c.getDrawnCircle(1);
        assertEquals(50f, outer.centerX, 0);
        assertEquals(50f, outer.centerY, 0);
        // With border b the ring's radius is (100 - b) / 2 in integer division, putting the stroke
        // centre half a border inside the edge; b = 2 gives 49.
        assertEquals((100 - border) / 2, outer.radius, 0);
        assertEquals(0xFF1E88E5, outer.paint.getColor());
        assertEquals(Paint.Style.STROKE, outer.paint.getStyle());
        assertEquals(border, outer.paint.getStrokeWidth(), 0);
        // The image circle sits inside the ring at (100 - 2b) / 2, which is 48 for b = 2.
        assertEquals((100 - 2 * border) / 2, inner.radius, 0);
        assertNotNull(inner.paint.getShader());
        assertEquals(0f, shadowOf(outer.paint).getShadowRadius(), 0);
    }

    @Test
    public void shadowShrinksRadii() {
        CircleImage v = new CircleImage(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.civ_border_width, "6px")
                .addAttribute(R.attr.civ_border_color, "#ffff0000")
                .addAttribute(R.attr.civ_shadow, "true")
                .addAttribute(R.attr.civ_shadow_color, "#ff00ff00")
                .addAttribute(R.attr.civ_shadow_radius, "4.5")
                .build());
        assertTrue(v.getAddShadow());
        assertEquals(Color.GREEN, v.getShadowColor());
        v.setImageBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
        ShadowCanvas c = draw(v);
        // A 6 px border gives a ring radius of (100 - 6) / 2 = 47 and an image radius of (100 -
        // 12) / 2 = 44; with the shadow both shrink by 4.5 and are truncated, 42.5 to 42 and 39.5
        // to 39.
        Paint border = c.getDrawnCircle(0).paint;
        assertEquals(Color.RED, border.getColor());
        assertEquals(42f, c.getDrawnCircle(0).radius, 0); // 47 - 4.5, truncated
        assertEquals(39f, c.getDrawnCircle(1).radius, 0); // 44 - 4.5
        assertEquals(4.5f, shadowOf(border).getShadowRadius(), 0);
        assertEquals(Color.GREEN, shadowOf(border).getShadowColor());

        v.setImageDrawable(new ColorDrawable(Color.BLUE)); // no intrinsic size
        // The drawable is still turned into a bitmap filled with its colour, so both circles are
        // drawn again.
        assertEquals(Color.BLUE, v.bitmap.getPixel(0, 0));
        assertEquals(2, draw(v).getCirclePaintHistoryCount());
    }
}
