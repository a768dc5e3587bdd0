/*
 * Draws a full-screen install screen showing either unpacking progress or an error. attach() sets
 * it as the activity's content. progress() and error() find it by its fixed id, store the new
 * values and invalidate, so the next onDraw shows them. onDraw lays everything out in a fixed
 * 420×760 portrait or 960×540 landscape frame, scaled to fit and centered. Its strings come from
 * an InstallText chosen by the device language when the view is built.
 */
package org.lorvolin.asphalt6;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import java.util.Locale;

public final class InstallScreen extends View {
    private static final int WHITE = 0xfff1f4f9;
    private static final int MUTED = 0xff92a0b5;
    private static final int RED = 0xffff5550;
    /**
     * progress() and error() use this id to find the screen, and they do nothing if the content is
     * not an InstallScreen.
     */
    private static final int VIEW_ID = 0x4a600001;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final InstallText text;
    private LinearGradient background;
    /**
     * The byte counts are shown as MiB by dividing by 1,048,576. A null failure means progress
     * mode, and once error() sets it nothing clears it.
     */
    private long done, total;
    private String failure;

    public InstallScreen(Context context) {
        super(context);
        setId(VIEW_ID);
        // The language is read once here, so a later locale change does not alter the text.
        text = new InstallText(context.getResources().getConfiguration().locale.getLanguage());
        setContentDescription(text.title);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    public static void attach(Activity activity) {
        activity.setContentView(new InstallScreen(activity));
    }

    /**
     * Negative values are clamped to 0, and a total of 0 shows "…" and the checking text.
     * invalidate() must run on the UI thread.
     */
    public static void progress(Activity activity, long done, long total) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        View view = activity.findViewById(VIEW_ID);
        if (view instanceof InstallScreen) {
            InstallScreen screen = (InstallScreen) view;
            screen.done = Math.max(0, done);
            screen.total = Math.max(0, total);
            screen.invalidate();
        }
    }

    public static void error(Activity activity, Throwable failure) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        View view = activity.findViewById(VIEW_ID);
        if (view instanceof InstallScreen) {
            InstallScreen screen = (InstallScreen) view;
            String message = failure.getMessage();
            // A null message falls back to the class name, e.g. a message-less IOException shows
            // "IOException".
            screen.failure = message == null ? failure.getClass().getSimpleName() : message;
            screen.setContentDescription(screen.text.errorTitle + ". " + screen.text.errorHint);
            screen.invalidate();
        }
    }

    @Override protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        background = new LinearGradient(0, 0, width, height, 0xff0a101b, 0xff172235, Shader.TileMode.CLAMP);
    }

    private void label(Canvas canvas, String value, float x, float y, float size, int color, boolean bold) {
        // The paint is shared with onDraw, so every setting label needs is reset here, the shader
        // included.
        paint.setShader(null);
        paint.setColor(color);
        paint.setTypeface(Typeface.create("sans-serif", bold ? Typeface.BOLD : Typeface.NORMAL));
        paint.setTextSize(size);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(value, x, y, paint);
    }

    /**
     * Wraps the text to the given width with 1.22 line spacing. Unlike label, y is the top of the
     * text block, not a baseline.
     */
    private void paragraph(Canvas canvas, String value, float x, float y, float width, float size, int color) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        textPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        StaticLayout layout = new StaticLayout(value, textPaint, (int) width,
                Layout.Alignment.ALIGN_NORMAL, 1.22f, 0f, false);
        canvas.save();
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(background);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setShader(null);

        // Draw in a fixed reference frame, scaled to fit and centered in the view.
        boolean portrait = getWidth() < getHeight();
        float width = portrait ? 420f : 960f;
        float height = portrait ? 760f : 540f;
        // Example: a 1080×2340 portrait view gives min(1080/420, 2340/760) = 2.571, so the frame
        // fills the width and is shifted down (2340 − 760 × 2.571) / 2 ≈ 193 px.
        float scale = Math.min(getWidth() / width, getHeight() / height);
        canvas.save();
        canvas.translate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        canvas.scale(scale, scale);

        // A large, nearly transparent "6" drawn behind the content.
        label(canvas, "6", width - (portrait ? 55 : 100), portrait ? 290 : 310,
                portrait ? 300 : 390, 0x0cffffff, true);
        canvas.save();
        // The two stripes are drawn in a rotated canvas, and the rotation is undone before the
        // rest of the layout.
        canvas.rotate(18, width - 90, 80);
        paint.setColor(0x44ff5550);
        canvas.drawRect(width - 140, -100, width - 100, 250, paint);
        paint.setColor(0x88ff5550);
        canvas.drawRect(width - 83, -100, width - 70, 250, paint);
        canvas.restore();

        float margin = portrait ? 24 : 48;
        paint.setColor(RED);
        canvas.drawRoundRect(margin, 29, margin + 5, 48, 2, 2, paint);
        label(canvas, "SAMPLEPORT.EXAMPLE", margin + 15, 44, 15, WHITE, true);
        label(canvas, text.language, width - margin - 25, 44, 12, MUTED, true);

        float left = portrait ? 24 : 120;
        float right = width - left;
        float titleY = portrait ? 188 : 153;
        label(canvas, "ASPHALT 6", left, titleY, portrait ? 51 : 62, WHITE, true);
        label(canvas, "ULTIMATE", left + 2, titleY + 30, 16, RED, true);

        float panelTop = portrait ? 296 : 213;
        float panelBottom = panelTop + (portrait ? 310 : 245);
        paint.setColor(0x990c1421);
        canvas.drawRoundRect(left, panelTop, right, panelBottom, 20, 20, paint);
        paint.setColor(0xff2c3a50);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        canvas.drawRoundRect(left, panelTop, right, panelBottom, 20, 20, paint);
        paint.setStyle(Paint.Style.FILL);

        float x = left + 25;
        float textWidth = right - left - 50;
        // The failure text is clipped to the panel, so a long message cannot spill past its bottom
        // edge.
        if (failure != null) {
            paragraph(canvas, text.errorTitle, x, panelTop + 24, textWidth, 22, RED);
            paragraph(canvas, text.errorHint, x, panelTop + 86, textWidth, 15, WHITE);
            canvas.save();
            canvas.clipRect(x, panelTop + 146, right - 25, panelBottom - 20);
            paragraph(canvas, failure, x, panelTop + 146, textWidth, 13, MUTED);
            canvas.restore();
        } else {
            label(canvas, text.title, x, panelTop + 41, 22, WHITE, true);
            paragraph(canvas, text.description + "\n" + text.launch, x, panelTop + 63, textWidth, 15, MUTED);
            // E.g. 350 MiB done of 1000 MiB gives 35%, and the fraction is clamped, so it never
            // exceeds 100%.
            String percent = total > 0 ? Math.round(InstallText.fraction(done, total) * 100) + "%" : "…";
            label(canvas, percent, x, panelTop + 152, 37, WHITE, true);
            String copied = total > 0
                    ? String.format(Locale.US, "%.0f / %.0f MiB", done / 1_048_576d, total / 1_048_576d)
                    : "";
            // Size and typeface are set before measureText so the width matches what label then
            // draws, which right-aligns the text at right − 25.
            paint.setTextSize(13);
            paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            label(canvas, copied, right - 25 - paint.measureText(copied), panelTop + 149, 13, MUTED, false);

            float barTop = panelTop + 176;
            paint.setColor(0xff25334a);
            canvas.drawRoundRect(x, barTop, right - 25, barTop + 9, 4.5f, 4.5f, paint);
            float fraction = InstallText.fraction(done, total);
            // The red fill is skipped at zero progress, leaving only the empty track.
            if (fraction > 0) {
                paint.setColor(RED);
                canvas.drawRoundRect(x, barTop, x + textWidth * fraction, barTop + 9, 4.5f, 4.5f, paint);
            }
            label(canvas, total > 0 ? text.unpacking : text.checking, x, panelTop + 214, 13, MUTED, false);
        }

        // The keep-open notice appears only in progress mode, centered horizontally near the
        // bottom of the reference frame.
        if (failure == null) {
            paint.setTextSize(13);
            paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            float notice = paint.measureText(text.keepOpen);
            label(canvas, text.keepOpen, (width - notice) / 2f, height - 35, 13, MUTED, false);
        }
        canvas.restore();
    }
}
