/*
 * Records finger strokes into an offscreen bitmap as variable-width ink, and keeps each stroke's
 * drawn paths so they can be drawn again. Touch events feed InkPoints into a queue of up to three
 * points. addPoint works out each point's speed and Bezier handles. Once a point has neighbours on
 * both sides, draw(InkPoint, InkPoint) renders the segment before it, and a lone tap becomes a
 * dot. The paint's current stroke width is shared state: each segment starts from the width the
 * previous one left, so calls must stay in touch order. Finished points go to a reuse pool, and
 * each drawn path, with its width and colour, joins the current stroke's list, which ACTION_UP
 * copies into the per-stroke history.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.apkfuns.logutils.LogUtils;
import com.norterix.moke.R;

import java.util.ArrayList;
import java.util.List;

public class CanvasView extends View {
    /**
     * FLAG_INTERPOLATION and FLAG_RESPONSIVE_WIDTH together, since 1 | 2 = 3.
     */
    static final int DEFAULT_FLAGS = 3;
    /**
     * Scales acceleration into the filter ratio in draw(InkPoint, InkPoint), as ratio = 0.32 + 0.3
     * × acceleration / 10, capped at 1, so an acceleration of about 22.7 or more applies the new
     * width at once.
     */
    static final float FILTER_RATIO_ACCELERATION_MODIFIER = 0.3f;
    static final float FILTER_RATIO_MIN = 0.32f;

    static final float THRESHOLD_ACCELERATION = 10.0f;
    /**
     * Speed in inches per second, as velocityTo measures it, at or above which computeStrokeWidth
     * returns the minimum width.
     */
    static final float THRESHOLD_VELOCITY = 8.0f;
    /**
     * Multiplied by the dot radius in draw(InkPoint) to get each control handle's offset from its
     * anchor point.
     */
    private static final float C = 0.55191505f;

    public static final int FLAG_INTERPOLATION = 1;

    public static final int FLAG_RESPONSIVE_WIDTH = 1 << 1;


    public static final float DEFAULT_MAX_STROKE_WIDTH = 5f;

    public static final float DEFAULT_MIN_STROKE_WIDTH = 0.5f;

    public static final float DEFAULT_SMOOTHING_RATIO = 0.75f;


    static final int DEFAULT_STROKE_COLOR = 0xFF000000;

    /**
     * Bit mask of the FLAG_ constants, tested through hasFlags.
     */
    int flags;

    /**
     * Average of horizontal and vertical dots per inch; velocityTo divides by it so speeds come
     * out in inches per second.
     */
    float density;

    Paint paint;

    /**
     * Offscreen image holding all ink; onDraw only copies it to the screen.
     */
    Bitmap bitmap;


    /**
     * Draws into bitmap and is replaced together with it in clear().
     */
    Canvas canvas;

    /**
     * Held in pixels; the setters convert from dp.
     */
    float maxStrokeWidth;

    float minStrokeWidth;

    float smoothingRatio;

    /**
     * Bounding box of the current segment's points, reset at the start of each two-point draw.
     */
    RectF dirty;


    /**
     * Points of the stroke in progress; addPoint keeps at most three, and between events it holds
     * one or two.
     */
    ArrayList<InkPoint> pointQueue = new ArrayList<InkPoint>();

    /**
     * Pool of finished InkPoint objects reused by getRecycledPoint; its newest entry also seeds
     * the first point's velocity in addPoint.
     */
    ArrayList<InkPoint> pointRecycle = new ArrayList<InkPoint>();

    ArrayList<InkListener> listeners = new ArrayList<InkListener>();

    /**
     * Colour from setColor, put back on the paint after drawOneLinePath draws in a recorded
     * colour.
     */
    private int mColor;

    private float mCircleRadius;

    private float mDifference;

    /**
     * Scratch arrays for draw(InkPoint), reused on every dot: four anchor points as x,y pairs, and
     * two handles per quarter.
     */
    private float[] mData = new float[8];

    private float[] mCtrl = new float[16];

    /**
     * One entry per finished stroke, each a copy of that stroke's mAgainLineDs taken on ACTION_UP;
     * deleteInfo empties it, clear() does not.
     */
    List<List<AgainD>> mAgainBackList;

    /**
     * Paths drawn by the stroke in progress; a new list is made on each ACTION_DOWN, so the draw
     * methods need a touch-down before they run.
     */
    List<AgainD> mAgainLineDs;

    float sw=0;


    public CanvasView(Context context) {
        this(context, DEFAULT_FLAGS);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanvasView(Context context, int flags) {
        super(context);
        init(flags);
        mAgainBackList = new ArrayList<>();
    }



    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAgainBackList = new ArrayList<>();
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.CanvasView, defStyleAttr, 0);
        // Reads the first attribute of the CanvasView styleable as the flag mask, falling back to
        // DEFAULT_FLAGS.
        int flags = a.getInt(0, DEFAULT_FLAGS);
        a.recycle();

        init(flags);
    }

    private void init(int flags) {
        setFlags(flags);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Physical pixels per inch averaged over both axes, used by velocityTo.
        density = (metrics.xdpi + metrics.ydpi) / 2.0f;

        // Must exist before setColor below, which writes the colour into this paint.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        setColor(DEFAULT_STROKE_COLOR);
        setMaxStrokeWidth(DEFAULT_MAX_STROKE_WIDTH);
        setMinStrokeWidth(DEFAULT_MIN_STROKE_WIDTH);
        setSmoothingRatio(DEFAULT_SMOOTHING_RATIO);

        dirty = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A fresh bitmap at the new size discards all ink drawn so far; the stroke history stays.
        clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Fresh list for this stroke's paths; ACTION_UP copies it into the history.
                mAgainLineDs = new ArrayList<>();
                LogUtils.e("X:" + event.getX() + ",Y:" + event.getY() + ",time:" + event.getEventTime());
                // As the first queued point, it gets its velocity and sets the paint's starting
                // width inside addPoint.
                addPoint(getRecycledPoint(event.getX(), event.getY(), event.getEventTime()));
                LogUtils.e("pointRecycle Size:" + pointRecycle.size());
                for (CanvasView.InkListener listener : listeners) {
                    listener.onInkDraw();
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                LogUtils.e(pointQueue.size());
                // The queue holds one point after a tap and two otherwise, because addPoint draws
                // and drops the oldest point whenever a third arrives; the dot or the last segment
                // is drawn here.
                if (pointQueue.size() == 1) {
                    draw(pointQueue.get(0));
                } else if (pointQueue.size() == 2) {
                    // The end point has no follower, so only its incoming handle is set, pointing
                    // back toward the previous point.
                    pointQueue.get(1).findControlPoints(pointQueue.get(0), null);
                    draw(pointQueue.get(0), pointQueue.get(1));
                }
                // A copy is stored, so later changes to mAgainLineDs do not reach the history.
                List<AgainD> againDList = new ArrayList<>(mAgainLineDs);
                mAgainBackList.add(againDList);
                LogUtils.e(pointQueue);
                // All points of the ended stroke return to the pool; the last one added becomes
                // the velocity reference for the next stroke's first point.
                pointRecycle.addAll(pointQueue);
                pointQueue.clear();
                Log.i("==TEST====", "ACTION_UP===ACTION_UP ");
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.e(event.getX() + "Y:" + event.getY());
                LogUtils.e(pointQueue.get(pointQueue.size() - 1).equals(event.getX(), event.getY()));
                // A move to the same coordinates is skipped, so neighbouring queued points never
                // share a position.
                if (!pointQueue.get(pointQueue.size() - 1).equals(event.getX(), event.getY())) {
                    addPoint(getRecycledPoint(event.getX(), event.getY(), event.getEventTime()));
                }

                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Relies on clear() having created bitmap; onSizeChanged does that during layout.
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
        super.onDraw(canvas);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public void addFlag(int flag) {
        addFlags(flag);
    }

    public void removeFlags(int flags) {
        this.flags &= ~flags;
    }

    public void removeFlag(int flag) {
        removeFlags(flag);
    }

    /**
     * True when any bit of the mask is set, not only when all are: with flags 1, hasFlags(3) is
     * true.
     */
    public boolean hasFlags(int flags) {
        return (this.flags & flags) > 0;
    }

    public boolean hasFlag(int flag) {
        return hasFlags(flag);
    }

    public void clearFlags() {
        this.flags = 0;
    }

    public void addListener(InkListener listener) {
        // Duplicates by equals are ignored, so a listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Deprecated
    public void addInkListener(InkListener listener) {
        addListener(listener);
    }

    public void removeListener(InkListener listener) {
        listeners.remove(listener);
    }

    @Deprecated
    public void removeInkListener(InkListener listener) {
        removeListener(listener);
    }

    public void setColor(int color) {
        mColor = color;
        paint.setColor(color);
    }

    public void setMaxStrokeWidth(float width) {
        // Converted from dp to pixels at call time; 5 dp on a display with a scale factor of 2
        // stores 10 px.
        maxStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
    }

    public void setMinStrokeWidth(float width) {
        minStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
    }

    public float getSmoothingRatio() {
        return smoothingRatio;
    }

    public void setSmoothingRatio(float ratio) {
        // Clamped to [0, 1]: 1.5 becomes 1 and -0.2 becomes 0.
        this.smoothingRatio = Math.max(Math.min(ratio, 1.0f), 0.0f);
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.recycle();
        }
        // A width or height of 0, as before layout, makes createBitmap throw.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        for (CanvasView.InkListener listener : listeners) {
            listener.onInkClear();
        }
        invalidate();
    }

    /**
     * 删除回退后面的缓存数据
     */
    public void deleteInfo() {
        // Drops the per-stroke history only; the ink on the bitmap remains.
        mAgainBackList.clear();
    }

    public Bitmap getBitmap() {
        // Background 0 skips the fill, so pixels without ink stay transparent in the copy.
        return getBitmap(0);
    }

    public Bitmap getBitmap(int backgroundColor) {
        // A new bitmap each call, so ink drawn later does not change it.
        Bitmap clone = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(clone);
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
        canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
        return clone;
    }

    @Override
    public void buildDrawingCache() {
        super.buildDrawingCache();
    }

    public void drawBitmap(Bitmap bitmap, float dstX, float dstY, Paint paint) {
        // Goes into the offscreen bitmap, so it stays until clear() and appears in getBitmap, but
        // it is not added to the stroke history.
        this.canvas.drawBitmap(bitmap, dstX, dstY, paint);
        invalidate();
    }

    float getDensity() {
        return density;
    }

    /**
     * 新的手势，判断需要绘制一个点还是一条线到这个点
     *
     * @param inkPoint 新的触摸点
     */
    void addPoint(InkPoint inkPoint) {
        pointQueue.add(inkPoint);
        int pointQueueSize = pointQueue.size();
        // First point of a stroke: its velocity is half the speed from the newest pooled point, or
        // 0 when the pool is empty, and it sets the starting width.
        if (pointQueueSize == 1) {
            int pointRecycleSize = pointRecycle.size();
            inkPoint.velocity = (pointRecycleSize > 0) ? (pointRecycle.get(pointRecycleSize - 1).velocityTo(inkPoint) / 2.0f) : 0;
            paint.setStrokeWidth(computeStrokeWidth(inkPoint.velocity));
        } else if (pointQueueSize == 2) {
            InkPoint point1 = pointQueue.get(0);
            inkPoint.velocity = point1.velocityTo(inkPoint);
            point1.velocity += inkPoint.velocity / 2.0f;
            point1.findControlPoints(null, inkPoint);
            paint.setStrokeWidth(computeStrokeWidth(point1.velocity));
        } else if (pointQueueSize == 3) {
            InkPoint point1 = pointQueue.get(0);
            InkPoint point2 = pointQueue.get(1);
            point2.findControlPoints(point1, inkPoint);
            inkPoint.velocity = point2.velocityTo(inkPoint);
            draw(point1, point2);
            pointRecycle.add(pointQueue.remove(0));
        }
    }

    InkPoint getRecycledPoint(float x, float y, long time) {
        // Reuses the oldest pooled object with all fields reset, and allocates only when the pool
        // is empty.
        if (pointRecycle.size() == 0) {
            return new InkPoint(x, y, time);
        }
        return pointRecycle.remove(0).reset(x, y, time);
    }

    float computeStrokeWidth(float velocity) {
        if (hasFlags(FLAG_RESPONSIVE_WIDTH)) {
            // Width falls linearly from max to min as speed rises to THRESHOLD_VELOCITY: with 10
            // px max, 1 px min and velocity 4, the ratio is 0.5 and the width 10 − 9 × 0.5 = 5.5
            // px; at 8 or faster it is 1 px.
            float ratio = Math.min(velocity / THRESHOLD_VELOCITY, 1.0f);
            return (maxStrokeWidth - ((maxStrokeWidth - minStrokeWidth) * ratio));
        }
        return maxStrokeWidth;
    }

    /**
     * 利用贝塞尔曲线画一个圆点
     *
     * @param p 圆点的中心
     */
    void draw(InkPoint p) {
        Log.i("==TEST==", "hasFlags(FLAG_INTERPOLATION) ===draw");
        paint.setStyle(Paint.Style.STROKE);
        // Radius is half the current stroke width: width 10 gives radius 5 and a handle offset of
        // 5 × C, about 2.76.
        mCircleRadius = paint.getStrokeWidth() / 2;

        // 用于控制柄的一个常量
        mDifference = mCircleRadius * C;
        // 最上一个点
        mData[0] = p.x;
        mData[1] = p.y - mCircleRadius;
        // 最右边点
        mData[2] = p.x + mCircleRadius;
        mData[3] = p.y;
        // 最下一个点
        mData[4] = p.x;
        mData[5] = p.y + mCircleRadius;
        // 最左一个点
        mData[6] = p.x - mCircleRadius;
        mData[7] = p.y;

        // 控制柄
        mCtrl[0] = mData[0] + mDifference;
        mCtrl[1] = mData[1];
        mCtrl[2] = mData[2];
        mCtrl[3] = mData[3] - mDifference;

        mCtrl[4] = mData[2];
        mCtrl[5] = mData[3] + mDifference;
        mCtrl[6] = mData[4] + mDifference;
        mCtrl[7] = mData[5];

        mCtrl[8] = mData[4] - mDifference;
        mCtrl[9] = mData[5];
        mCtrl[10] = mData[6];
        mCtrl[11] = mData[7] + mDifference;

        mCtrl[12] = mData[6];
        mCtrl[13] = mData[7] - mDifference;
        mCtrl[14] = mData[0] - mDifference;
        mCtrl[15] = mData[1];

        AgainD againD = new AgainD();

        Path againPath = new Path();
        float z = Math.abs(mCtrl[5]);
        // The outline starts and ends at the centre p, and its curve points come from the anchors
        // and handles above, some moved by fractions of the radius.
        againPath.moveTo(p.x, p.y);
        againPath.cubicTo(mCtrl[4] - mCircleRadius / 4, mCtrl[5], mCtrl[6], mCtrl[7], mData[4], mData[5] - mCircleRadius / 4);
        againPath.quadTo(mCtrl[8], mCtrl[9] - (mCircleRadius / 4) * 3, mData[6] - (mCircleRadius / 4) * 3, mData[7]);
        againPath.cubicTo(mCtrl[12] - mCircleRadius / 2, mCtrl[13] + mCircleRadius / 4, mCtrl[14], mCtrl[15], p.x, p.y);

        canvas.drawPath(againPath, paint);
        againD.mAgainPath = againPath;
        againD.mAgainPaintWidth = paint.getStrokeWidth();
        againD.mPaintColor = paint.getColor();
        // Needs the list that ACTION_DOWN creates.
        mAgainLineDs.add(againD);

        Log.i("==TEST==", "mAgainLineDs " + mAgainLineDs.size());

        invalidate();
    }

    /**
     * 返回所有的Path用于回退
     */
    public List<List<AgainD>> getAgainAllPathList() {
        // The list itself is returned, so a caller's changes alter the stored history.
        return mAgainBackList;
    }

    /**
     * 重新绘制指定的一笔路径
     * @param againD 要绘制的路径
     */
    public void drawOneLinePath(AgainD againD) {
        // The paint keeps this width afterwards; its colour is restored to mColor.
        paint.setStrokeWidth(againD.mAgainPaintWidth);
        paint.setColor(againD.mPaintColor);
        // Drawn into the offscreen bitmap, so the path stays on screen after later redraws.
        canvas.drawPath(againD.mAgainPath, paint);
        paint.setColor(mColor);
        invalidate();
    }

    public void draw(InkPoint point1, InkPoint point2) {
        Path againPath = new Path();
        AgainD againD = new AgainD();

        // The box starts at the two end points and grows with every interpolated point below.
        dirty.left = Math.min(point1.x, point2.x);
        dirty.right = Math.max(point1.x, point2.x);
        dirty.top = Math.min(point1.y, point2.y);
        dirty.bottom = Math.max(point1.y, point2.y);
        paint.setStyle(Paint.Style.STROKE);

        // calculate ratio

        // 加速度-------
        float acceleration = Math.abs((point2.velocity - point1.velocity) / ((point2.time - point1.time) * 2));
        // Milliseconds between the two points, stored with the record.
        againD.timeValue = (point2.time - point1.time);
        Log.i("==TEST==", "p2.velocity = " + point2.velocity);

        // filter ratio
        float filterRatio = Math.min(
                FILTER_RATIO_MIN
                        + (FILTER_RATIO_ACCELERATION_MODIFIER * (acceleration / THRESHOLD_ACCELERATION)),
                1.0f);

        // 线宽---
        float endWidth = computeStrokeWidth(point2.velocity);
        // The width moves from what the previous segment left toward the speed-based target by
        // filterRatio, where acceleration = |Δvelocity| / (2 × Δms). Acceleration 5 gives ratio
        // 0.47, so start 10 and target 4 yield 0.47 × 4 + 0.53 × 10 = 7.18.
        float startWidth = paint.getStrokeWidth();
        endWidth = (filterRatio * endWidth) + ((1.0f - filterRatio) * startWidth);
        float widthDelta = endWidth - startWidth;


        if (hasFlags(FLAG_INTERPOLATION)) {
            // About one sub-step per 4 px of straight-line distance, truncated: 50 px gives 12
            // steps, and under 4 px gives 0, so only the final piece is drawn.
            int steps = (int) (Math.sqrt(Math.pow(point2.x - point1.x, 2.0) + Math.pow(point2.y - point1.y, 2.0)) / 4);
            Log.i("==TEST==", "steps = " + steps);

            // u is the parameter step along the cubic Bezier from point1 through point1.c2 and
            // point2.c1 to point2; steps + 1 pieces cover it, so 12 steps give u = 1/13.
            float u = 1.0f / (steps + 1);
            float uu = u * u;
            float uuu = u * u * u;
            float u3 = 3 * u;
            float uu3 = 3 * uu;
            float uu6 = 6 * uu;
            float uuu6 = 6 * uuu;
            // t1 is the curve's quadratic coefficient divided by 3 and t2 its cubic coefficient;
            // from them a, b and c start as the first, second and third differences for step u.
            float t1x = (point1.x - (2 * point1.c2x) + point2.c1x);
            float t1y = (point1.y - (2 * point1.c2y) + point2.c1y);
            float t2x = (-point1.x + (3 * point1.c2x) - (3 * point2.c1x) + point2.x);
            float t2y = (-point1.y + (3 * point1.c2y) - (3 * point2.c1y) + point2.y);
            // 贝塞尔曲线的前向差分：一阶、二阶、三阶
            float aX = (point1.c2x - point1.x) * u3 + t1x * uu3 + t2x * uuu;
            float aY = (point1.c2y - point1.y) * u3 + t1y * uu3 + t2y * uuu;
            float bX = t1x * uu6 + t2x * uuu6;
            float bY = t1y * uu6 + t2y * uuu6;
            float cX = t2x * uuu6;
            float cY = t2y * uuu6;
            float zX = point1.x;
            float zY = point1.y;
            // Each pass moves z by the first difference, then adds b to a and c to b, so z walks
            // the curve without evaluating the polynomial. The width rises linearly and reaches
            // endWidth on the last pass, since i is incremented before use.
            for (int i = 0; i < steps; ) {
                float startX = zX;
                float startY = zY;
                zX += aX;
                zY += aY;
                float currentWidth = startWidth + ((++i * widthDelta) / steps);
                paint.setStrokeWidth(currentWidth);
                Log.i("==TEST==", "currentWidth = " + paint.getStrokeWidth());

                float sw = paint.getStrokeWidth();
                againPath.moveTo(startX, startY);
                againPath.quadTo(startX - sw, startY - sw, zX, zY);
                canvas.drawPath(againPath, paint);
                againD.mAgainPath = againPath;
                againD.mAgainPaintWidth = paint.getStrokeWidth();
                againD.mPaintColor = paint.getColor();
                mAgainLineDs.add(againD);
                Log.i("==TEST==", "againPath + i++ < steps = " + mAgainLineDs.size());
                invalidate();
                aX += bX;
                aY += bY;
                bX += cX;
                bY += cY;
                dirty.left = Math.min(dirty.left, zX);
                dirty.right = Math.max(dirty.right, zX);
                dirty.top = Math.min(dirty.top, zY);
                dirty.bottom = Math.max(dirty.bottom, zY);
            }

            dirty.left = Math.min(dirty.left, zX);
            dirty.right = Math.max(dirty.right, zX);
            dirty.top = Math.min(dirty.top, zY);
            dirty.bottom = Math.max(dirty.bottom, zY);
            // The last piece, from the final interpolated point to point2, uses endWidth, which
            // stays on the paint as the next segment's start width.
            paint.setStrokeWidth(endWidth);
            againPath.moveTo(zX, zY);
            againPath.quadTo(zX - endWidth, zY - endWidth, point2.x, point2.y);
            canvas.drawPath(againPath, paint);
            againD.mAgainPath = againPath;
            againD.mAgainPaintWidth = paint.getStrokeWidth();
            againD.mPaintColor = paint.getColor();
            mAgainLineDs.add(againD);
            Log.i("==TEST==", "againPath ==else=== " + mAgainLineDs.size());
            invalidate();
            dirty.left = Math.min(dirty.left, zX);
            dirty.right = Math.max(dirty.right, zX);
            dirty.top = Math.min(dirty.top, zY);
            dirty.bottom = Math.max(dirty.bottom, zY);
        } else {
            // Without interpolation, a straight line is drawn at the width the previous segment
            // left, and endWidth is set only afterwards, for the next segment.
            canvas.drawLine(point1.x, point1.y, point2.x, point2.y, paint);
            againPath.moveTo(point1.x, point1.y);
            againPath.lineTo(point2.x, point2.y);
            againD.mAgainPath = againPath;
            againD.mAgainPaintWidth = paint.getStrokeWidth();
            againD.mPaintColor = paint.getColor();
            mAgainLineDs.add(againD);
            paint.setStrokeWidth(endWidth);
            Log.i("==TEST==", "againPath =====else===else=== " + paint.getStrokeWidth());
        }
        invalidate();
    }

    /**
     * Record of one drawn path with the paint width and colour it used, enough for drawOneLinePath
     * to draw it again; only the two-point draw sets timeValue.
     */
    public class AgainD {
        public Path mAgainPath;//当前的路径
        public float mAgainPaintWidth;//当前的线的宽度
        public int mPaintColor;//当前路径的颜色
        public long timeValue;//当前的时间差值(开始到结束)
    }

    /**
     * Touch sample with event time in milliseconds, speed, and two Bezier handles: c1 faces the
     * previous point and c2 the next. It is non-static so it can read the view's density and
     * smoothing ratio.
     */
    public class InkPoint {
        public float x;
        public float y;
        long time;
        public float velocity;
        public float c1x;
        public float c1y;
        public float c2x;
        public float c2y;

        InkPoint(float x, float y, long time) {
            reset(x, y, time);
        }

        /**
         * Handles collapse onto the point, so a side that findControlPoints never sets lies on the
         * point itself; velocity is zeroed so pooled objects carry nothing over.
         */
        InkPoint reset(float x, float y, long time) {
            this.x = x;
            this.y = y;
            this.time = time;
            velocity = 0;

            c1x = x;
            c1y = y;
            c2x = x;
            c2y = y;
            return this;
        }

        boolean equals(float x, float y) {
            return (this.x == x && this.y == y);
        }

        float distanceTo(InkPoint point) {
            float x = point.x - this.x;
            float y = point.y - this.y;
            return (float) Math.sqrt((x * x) + (y * y));
        }

        float velocityTo(InkPoint point) {
            // Pixels × 1000 over milliseconds × dots per inch gives inches per second: 160 px in
            // 50 ms at 320 dpi is 160 × 1000 / (50 × 320) = 10. Equal times make the divisor zero,
            // and float division then gives infinity for a nonzero distance.
            float timeDelta = Math.abs(point.time - this.time) * getDensity();
            return distanceTo(point) * 1000 / timeDelta;
        }

        void findControlPoints(InkPoint point0, InkPoint point2) {
            // With no neighbour on either side, nothing changes.
            if (point0 == null && point2 == null) {
                return;
            }

            float smoothing = getSmoothingRatio();

            // End point: only the handle facing the neighbour moves, smoothing/2 of the way to it;
            // at (0,0) with the next point at (100,0) and smoothing 0.75, c2 becomes (37.5, 0).
            if (point0 == null) {
                c2x = (this.x + ((point2.x - this.x) * (smoothing / 2.0f)));
                c2y = (this.y + ((point2.y - this.y) * (smoothing / 2.0f)));
            } else if (point2 == null) {
                c1x = (this.x + ((point0.x - this.x) * (smoothing / 2.0f)));
                c1y = (this.y + ((point0.y - this.y) * (smoothing / 2.0f)));
            } else {
                // Middle point: start from the midpoints of both adjacent segments, take m1
                // between them at the fraction l1/(l1+l2), shift both so m1 lands on this point,
                // then pull each toward m1 by 1 − smoothing. For (0,0), (10,0), (30,0) with
                // smoothing 0.75: midpoints 5 and 20, k = 1/3, m1 = 10, shift 0, so c1 = 6.25 and
                // c2 = 17.5; smoothing 0 puts both on the point.
                c1x = ((point0.x + this.x) / 2.0f);
                c1y = ((point0.y + this.y) / 2.0f);
                c2x = ((this.x + point2.x) / 2.0f);
                c2y = ((this.y + point2.y) / 2.0f);

                float l1 = distanceTo(point0);
                float l2 = distanceTo(point2);

                float k = l1 / (l1 + l2);
                float m1x = c1x + ((c2x - c1x) * k);
                float m1y = c1y + ((c2y - c1y) * k);
                float dx = this.x - m1x;
                float dy = this.y - m1y;

                c1x += ((m1x - c1x) * (1.0f - smoothing)) + dx;
                c1y += ((m1y - c1y) * (1.0f - smoothing)) + dy;
                c2x += ((m1x - c2x) * (1.0f - smoothing)) + dx;
                c2y += ((m1y - c2y) * (1.0f - smoothing)) + dy;
            }
        }
    }

    /**
     * onInkDraw fires on each ACTION_DOWN, and onInkClear whenever clear() runs, including from
     * onSizeChanged.
     */
    public interface InkListener {
        void onInkDraw();

        void onInkClear();
    }
}
