// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): shows the latest frame of its pipeline, scaled to fit.
package project.android.imageprocessing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class FastImageProcessingView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private FastImageProcessingPipeline pipeline;
    private Bitmap frame;

    public FastImageProcessingView(Context context) {
        super(context);
    }

    public FastImageProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPipeline(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
        pipeline.view = this;
    }

    public void requestRender() {
        if (pipeline != null) {
            pipeline.requestRender();
        }
    }

    void setFrame(Bitmap frame) {
        this.frame = frame;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null && getWidth() > 0 && getHeight() > 0) {
            float s = Math.min(getWidth() / (float) frame.getWidth(), getHeight() / (float) frame.getHeight());
            float w = frame.getWidth() * s, h = frame.getHeight() * s;
            float l = (getWidth() - w) / 2, t = (getHeight() - h) / 2;
            canvas.drawBitmap(frame, null, new RectF(l, t, l + w, t + h), paint);
        }
    }
}
