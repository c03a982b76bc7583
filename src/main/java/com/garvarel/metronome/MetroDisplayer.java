/*
 * A SurfaceView panel that shows the tempo, the time signature, a background grid and one LED per
 * beat, painted by a background thread rather than by onDraw. RenderTask loops while running is
 * true and its thread is not interrupted. On each pass it compares the current LED, bpm and
 * signature with the values it last recorded, and when any differs it repaints the whole frame
 * through drawFrame. Setters only change fields that the loop polls. start and the surface
 * callbacks start the thread; pause and surfaceDestroyed stop it by interrupting and joining. The
 * panel size comes from onMeasure, and the LED geometry from setTotalBeats, which reads that size
 * when it is called.
 */
package com.garvarel.metronome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garvarel.R;
import com.garvarel.base.InstrumentToolBaseView;

/**
 * 节拍器界面显示器SurfaceView
 */
public class MetroDisplayer extends SurfaceView implements SurfaceHolder.Callback {

    private int bpm = 60;
    private String timeSignature = "4/4";
    public Thread renderThread;
    private int currentLed = 0;
    private int beatCount = 4;
    private String tempoFormat = "♩ = %d";
    private int height, width;
    /**
     * Left edge of the first LED and x of the tempo text. Like ledGap and textSize, it stays a
     * model value until scaleDimensions multiplies it.
     */
    private int ledX = 60;
    private int ledOnColor, ledOffColor, fillColor, lineColor, gridColor;
    private float gridSpacing;
    private int ledGap = 20;
    private float textSize = 40;
    private int margin = 3;
    private float scale = InstrumentToolBaseView.widthScale;
    private static final int STROKE_WIDTH = 6;
    private int ledHeight;
    private Paint borderPaint, fillPaint, gridPaint, textPaint, ledPaint;
    /**
     * Width of one LED and top of the first LED, both recomputed by setTotalBeats.
     */
    private Integer ledWidth;
    private Integer ledTop;
    private int gridY;
    private int gridX;
    /**
     * Values the render loop last recorded; a lastLed of -1 differs from every beat, so the next
     * pass repaints.
     */
    private int lastLed = -1, lastBpm = 0;
    private String lastSignature = "";
    /**
     * Written on the UI thread and read by the render thread, hence volatile.
     */
    private volatile boolean running = true;
    private RenderTask renderTask;

    public MetroDisplayer(Context context) {
        super(context);
    }

    public MetroDisplayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        initPaints();
    }

    private void initPaints() {
        scaleDimensions();
        loadColors();
        borderPaint = new Paint();
        borderPaint.setStrokeWidth(STROKE_WIDTH);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(lineColor);
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ledOnColor);
        textPaint.setTextSize(textSize);
        ledPaint = new Paint();
        // Fills the LED geometry for the default four beats from whatever width and height hold at
        // this point.
        setTotalBeats(4);
    }

    /**
     * 从资源文件里加载颜色
     */
    void loadColors() {
        lineColor = ContextCompat.getColor(getContext(), R.color.whiteLine);
        fillColor = ContextCompat.getColor(getContext(), R.color.displayerBgColor);
        ledOnColor = ContextCompat.getColor(getContext(), R.color.ledOnColor);
        gridColor = ContextCompat.getColor(getContext(), R.color.gridviewline);
        ledOffColor = ContextCompat.getColor(getContext(), R.color.ledOffColor);
    }

    /**
     * 根据屏幕自适应
     */
    void scaleDimensions() {
        // Scales the fields in place, so it runs once, from initPaints; a second call would scale
        // them twice.
        ledX = (int) (ledX * scale);
        ledGap = (int) (ledGap * scale);
        textSize = textSize * scale;
        gridSpacing = 20 * scale;
    }

    /**
     * Layers are painted back to front: border, fill, grid, text, then LEDs. The fill is inset by
     * half the 6 px stroke, so it stops at the stroke's inner edge instead of covering it.
     */
    protected void drawFrame(Canvas canvas) {
        // border
        canvas.drawRect(margin, margin, width - margin, height - margin, borderPaint);
        // fill
        canvas.drawRect(margin + STROKE_WIDTH / 2, margin + STROKE_WIDTH / 2,
                width - margin - STROKE_WIDTH / 2, height - margin - STROKE_WIDTH / 2,
                fillPaint);
        drawGrid(canvas);
        drawLabels(canvas);
        drawLeds(canvas);
    }

    /**
     * 绘制格子线
     */
    private void drawGrid(Canvas canvas) {
        // horizontal lines
        gridY = margin + STROKE_WIDTH / 2;
        // gridY and gridX are ints, so each step adds gridSpacing and truncates. With a spacing of
        // 26.6 px, for example, the lines fall 26 px apart.
        while (gridY < height - margin) {
            canvas.drawLine(STROKE_WIDTH, gridY, width - STROKE_WIDTH, gridY, gridPaint);
            gridY += gridSpacing;
        }
        // vertical lines
        gridX = margin;
        while (gridX < width - margin) {
            canvas.drawLine(
                    gridX + STROKE_WIDTH / 2,
                    STROKE_WIDTH,
                    gridX + STROKE_WIDTH / 2,
                    height - STROKE_WIDTH,
                    gridPaint);
            gridX += gridSpacing;
        }
    }

    /**
     * 绘制文字
     */
    private void drawLabels(Canvas canvas) {
        // Both text baselines sit a quarter of the way down. The tempo starts at ledX and the
        // signature at three quarters of the width.
        canvas.drawText(String.format(tempoFormat, bpm),ledX,height / 4,textPaint);
        canvas.drawText(timeSignature, width * 3 / 4, height / 4, textPaint);
        drawLeds(canvas);
    }

    /**
     * 绘制矩形
     */
    private void drawLeds(Canvas canvas) {
        for (int i = 0; i < beatCount; i++) {
            // currentLed is the engine's 1-based beat number, so LED i lights for beat i+1 and a
            // value of 0 lights none.
            if (i == currentLed - 1) {
                ledPaint.setColor(ledOnColor);
            } else {
                ledPaint.setColor(ledOffColor);
            }
            // Every LED's bottom is the absolute y ledHeight. At scale 1 with height 275, the
            // first LED spans y 110 to 235 and the others span (275+110)/2 - 235/12 = 173 to 235.
            if (i == 0) {
                canvas.drawRect(ledX, ledTop, ledX + ledWidth, ledHeight, ledPaint);
            } else {
                // Example at scale 1 with width 604 and four beats: ledWidth = (604 - 120 - 60) /
                // 4 = 106, so the LED at i = 2 starts at 60 + 126 × 2 = 312.
                int left = ledX + (ledWidth + ledGap) * i;
                int right = left + ledWidth;
                canvas.drawRect(left, (height + ledTop) / 2 - ledHeight / 12,
                        right, ledHeight, ledPaint);
            }
        }
    }



    /**
     * 设置bpm
     */
    public void setBpm(int bpm) {
        this.bpm = bpm;
        invalidate();
    }

    /**
     * 设置拍号中的音符时值
     */
    public void setNotes(int noteValue) {
        // The numerator is the current beatCount, so setTotalBeats has to run first for the two to
        // match.
        this.timeSignature = beatCount + "/" + noteValue;
        tempoFormat = "♩ = %d";
        invalidate();
    }

    /**
     * 设置每小节的拍子数
     */
    public void setTotalBeats(int totalBeats) {
        this.beatCount = totalBeats;
        ledTop = height * 2 / 5;
        // Integer division; the pixels left over widen the right margin, because LEDs are laid out
        // from ledX.
        ledWidth = (width - 2 * ledX - ledGap * (totalBeats - 1)) / totalBeats;
        ledHeight = height * 6 / 7;
    }

    /**
     * 设置当前小节位置
     */
    public void setCurrentLed(int currentBeat) {
        // Called from the engine's playback thread. No repaint is requested here; the render loop
        // picks up the change on its next pass.
        this.currentLed = currentBeat;
    }
    /**
     * 记住当前led位置
     */
    public void rememberLed() {
        // Marks the current beat as already drawn, so the render loop does not repaint it.
        lastLed = currentLed;
    }

    public void start() {
        running = true;
        // Resetting lastLed after the thread starts makes the next pass repaint even when the beat
        // has not changed.
        startRendering();
        lastLed = -1;
    }

    /**
     * Interrupts without joining, so the thread may still be finishing when this returns.
     * renderThread is used without a check, so it must have been created before.
     */
    public void stop() {
        rememberLed();
        running = false;
        renderThread.interrupt();
    }

    /**
     * Unlike stop, this waits for the render thread to end, through stopRendering.
     */
    public void pause() {
        rememberLed();
        running = false;
        stopRendering();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The first creation builds the task and its thread. Later ones end the previous thread
        // and start a new one on the same RenderTask, so at most one thread draws at a time.
        if (renderThread == null) {
            renderTask = new RenderTask();
            renderThread = new Thread(renderTask);
            renderThread.start();
        } else {
            stopRenderThread();
            renderThread = new Thread(renderTask);
            renderThread.start();
        }
        Log.e("====", "create");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.e("====", "destroy");
        stopRenderThread();

    }

    class RenderTask implements Runnable {
        /**
         * The holder is captured once, when the task is built.
         */
        SurfaceHolder holder = getHolder();
        boolean drawn = false;

        @Override
        public void run() {
            // Checking the interrupt flag as well lets stopRenderThread end the loop while running
            // is still true.
            while (running && !Thread.currentThread().isInterrupted()) {
                if (lastLed == currentLed && lastBpm == bpm
                        && lastSignature.equals(timeSignature)) {
                    // Nothing differs, so the loop goes round again without locking the canvas.
                    continue;
                }
                lastBpm = bpm;
                lastLed = currentLed;
                Canvas canvas = null;
                try {
                    // A null canvas means the surface is not ready, and that pass paints nothing.
                    canvas = holder.lockCanvas(null);
                    drawn = true;
                    if (canvas != null) {
                        drawFrame(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A locked canvas is posted back even when drawing threw, so the surface is
                    // not left locked.
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The specs are replaced by a 604 × 275 model size times scale; for example, scale 1.5
        // gives 906 × 412.
        int modelWidth = 604;
        int modelHeight = 275;
        width = (int) (modelWidth * scale);
        height = (int) (modelHeight * scale);
        setMeasuredDimension(width, height);
    }

    private void stopRendering() {
        // The callbacks are called directly; surfaceDestroyed ends the render thread and waits
        // for it to finish.
        if (getHolder() != null) {
            surfaceDestroyed(getHolder());
        }
    }

    private void stopRenderThread() {
        if (renderThread != null) {
            try {
                // lockCanvas may sleep and swallow the interrupt, so it is sent again until the
                // thread has ended.
                while (renderThread.isAlive()) {
                    renderThread.interrupt();
                    renderThread.join(100);
                }
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag, which the throwing join cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Calls the callback directly, so it starts the render thread again even when the surface
     * already exists.
     */
    public void startRendering() {
        if (getHolder() != null) {
            surfaceCreated(getHolder());
        }
    }
}
