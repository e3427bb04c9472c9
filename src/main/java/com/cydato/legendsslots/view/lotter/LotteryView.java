/*
 * Draws a square slot board: a frame of alternately coloured dots around a 3x3 grid of image and
 * label cells, with the centre cell acting as the start button. Releasing a tap on the centre
 * opens a confirmation dialog whose OK handler sets spinning and invalidates. onDraw then lights
 * one outer cell per frame, advancing stepIndex every 50 ms until it equals targetIndex, then sets
 * stopping and posts a ResultRunnable. That runnable clears the spin state, picks the label for
 * the final step, calls the ResultListener and shows a win dialog. The touch bounds of the cells
 * are recorded during the first draw, so a tap made before it finds no cell.
 */
package com.cydato.legendsslots.view.lotter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cydato.legendsslots.R;

import java.util.ArrayList;
import java.util.Random;

import dialog.CancelClickListener;
import dialog.ResultOkListener;

// 幸运抽奖格View
public class LotteryView extends View {


    // 背景长宽
    public int size;
    // 缩放比例
    public static float sizeScale = 0.85f;
    // 格子大小
    public int cellSize;
    // 内边距
    public int padding;
    // 文字大小
    public float labelTextSize, smallTextSize;
    // 格子间隙
    public int gap;
    // 文字颜色
    public int textColor;
    // 选中颜色
    public int highlightColor;
    // 格子区域底色
    public int boardColor;
    // 格子背景色
    public int cellColor;
    // 外框及跑灯高亮颜色
    public int winColor;
    // 圆点颜色A
    public int dotColorA;
    // 圆点颜色B
    public int dotColorB;
    // 点的半径
    public int dotRadius;
    // 视图上下文
    public Context context;
    // 外边框画笔
    public Paint framePaint;
    // 圆点画笔
    public Paint dotPaint;
    // 格子画笔
    public Paint cellPaint;
    // 各个格子对应的坐标范围
    public ArrayList<Pair<Pair<Integer, Integer>, Pair<Integer, Integer>>> cellBounds;
    // 外圈圆点闪烁计数
    public int frameCount;
    // 跑灯当前步数
    public int stepIndex;

    // 跑灯停止的目标步数
    public int targetIndex;
    // 是否已随机生成过目标步数
    public boolean targetChosen = false;
    // 是否启动抽奖
    public boolean spinning = false;
    // 是否正在停下
    public boolean stopping = false;

    // 是否已记录格子坐标
    public boolean boundsRecorded = false;
    // 各个格子文字
    public String[] cellLabels;
    // 各个格子图片
    public int[] cellImages;
    // 启动 停止抽奖监听接口
    public ResultListener resultListener = null;

    /**
     * Kept after show(), so the confirmation dialog from the last centre tap stays reachable from
     * the view.
     */
    public AlertDialog  startDialog;

    /**
     * One Rect is reused for every text measurement, and each getTextBounds call overwrites it, so
     * a width must be read before the next measurement.
     */
    public Rect textBounds = new Rect();

    /**
     * Returns the tight pixel height of the text at the paint's current size, and leaves those
     * bounds in textBounds as a side effect.
     */
    public final int measureTextHeight(Paint paint, String text) {
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds.height();
    }


    public LotteryView(Context context) {
        this(context, null);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the style attributes first, then derives all sizes from the screen, so size and
     * cellSize are fixed here and do not follow the size the layout gives.
     */
    public LotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LotteryView);
        dotColorA = array.getColor(R.styleable.LotteryView_dotColorA, 0);
        dotColorB = array.getColor(R.styleable.LotteryView_dotColorB, 0);
        // A nonzero targetIndex from XML becomes a fixed stop step that centre taps keep using; 0
        // lets each tap pick a random target.
        targetIndex = array.getInt(R.styleable.LotteryView_targetIndex, 0);
        // sizeScale is static and its current value is the default, so a scale read here also
        // applies to every LotteryView built afterwards.
        sizeScale = array.getFloat(R.styleable.LotteryView_sizeScale, sizeScale);
        cellColor = array.getColor(R.styleable.LotteryView_cellColor, Color.parseColor("#ffffff"));
        array.recycle();
        // 根据屏幕短边长乘于比例来设置长宽
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080 x 1920 display gives 1080, and with the 0.85 default, size becomes 918.
        int widthPixels = outMetrics.widthPixels, heightPixels = outMetrics.heightPixels;
        widthPixels = widthPixels < heightPixels ? widthPixels : heightPixels;
        size = (int) (widthPixels * sizeScale);
        labelTextSize = context.getResources().getDimension(R.dimen.lottery_label_text_size);
        smallTextSize = context.getResources().getDimension(R.dimen.lottery_small_text_size);
        padding = (int) context.getResources().getDimension(R.dimen.lottery_padding);
        gap = (int) context.getResources().getDimension(R.dimen.lottery_gap);
        // Three cells and four gaps fill the inner width. Example: size 918, no view padding,
        // padding 30 and gap 12 give (918 - 60 - 48) / 3 = 270.
        cellSize = (size - getPaddingLeft() - getPaddingRight() - padding * 2 - gap * 4) / 3;
        dotRadius = (int) context.getResources().getDimension(R.dimen.lottery_dot_radius);
        textColor = context.getResources().getColor(R.color.lottery_text);
        //  选中颜色
        highlightColor = context.getResources().getColor(R.color.lottery_highlight);
        //  外框及跑灯高亮颜色
        winColor = context.getResources().getColor(R.color.lottery_win);
        // 外边框画笔
        framePaint = new Paint();
        framePaint.setColor(winColor);
        framePaint.setAntiAlias(true);
        framePaint.setStrokeWidth(padding);
        framePaint.setStyle(Paint.Style.FILL);
        // 初始化圆点颜色
        dotColorA = dotColorA == 0 ? context.getResources().getColor(R.color.lottery_dot_a) : dotColorA;
        dotColorB = dotColorB == 0 ? context.getResources().getColor(R.color.lottery_dot_b) : dotColorB;
        // 圆点画笔
        dotPaint = new Paint();
        dotPaint.setColor(dotColorA);
        dotPaint.setAntiAlias(true);
        framePaint.setStyle(Paint.Style.FILL);
        // 格子画笔
        boardColor = context.getResources().getColor(R.color.lottery_board);
        cellPaint = new Paint();
        cellPaint.setAntiAlias(true);
        cellPaint.setColor(boardColor);
        cellPaint.setStyle(Paint.Style.FILL);
        // 预存各个格子坐标, 便于触摸判定 格式为(x起始, x终止), (y起始, y终止)
        cellBounds = new ArrayList<>();
        // 初始化各个单元格图片
        cellImages = new int[] {
                R.mipmap.cell_bell, R.mipmap.cell_melon, R.mipmap.cell_lemon,
                R.mipmap.cell_star, 0, R.mipmap.cell_seven,
                R.mipmap.cell_plum, R.mipmap.cell_cherry, 0,
        };
        // 文字取xml中strings数组
        cellLabels = this.context.getResources().getStringArray(R.array.lottery_labels);
    }


    /**
     * 效果为在标志位spinning作用下高速循环抽奖, 直到stepIndex达到目标值targetIndex
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // 绘制外框 裁剪中间区域
        canvas.save();
        // DIFFERENCE clips out the inner square, so the rounded rect below paints only the frame
        // ring, which is padding wide; restore drops the clip before anything else is drawn.
        canvas.clipRect(
                padding + getPaddingLeft(),
                padding + getPaddingTop(),
                size - padding - getPaddingRight(),
                size - padding - getPaddingBottom(),
                Region.Op.DIFFERENCE
        );
        canvas.drawRoundRect(
                getPaddingLeft(), getPaddingTop(),
                size -getPaddingRight(), size - getPaddingBottom(),
                18, 18,
                framePaint
        );
        canvas.restore();
        // 绘制外圈的小圆圈
        int dotMod = frameCount % 2;
        // 外圈的间距
        int dotGap = (size - 2 * padding - getPaddingLeft() - getPaddingRight() - 9 * dotRadius * 2) / 9;
        // 上下两边圆点的横向起点
        final int x = padding + getPaddingLeft();
        // 圆点在外框宽度内居中的偏移
        final int y = (padding - dotRadius * 2) / 2 + dotRadius;
        // 绘制上边的点
        for (int i = 0; i < 10; i++) {
            // Colours alternate by index parity compared with frameCount parity, so each increment
            // of frameCount swaps the two colours on every dot, which makes the blink.
            dotPaint.setColor(i % 2 == dotMod ? dotColorB : dotColorA);
            // y comes to about padding / 2, which centres the dots in the frame band. Example:
            // padding 30 and dotRadius 8 give (30 - 16) / 2 + 8 = 15; with size 918, dotGap is
            // (918 - 60 - 144) / 9 = 79, so dot centres sit 95 px apart.
            canvas.drawCircle(x + i * (dotGap + 2 * dotRadius), y + getPaddingTop(), dotRadius, dotPaint);
        }
        // 绘制下边的点
        for (int i = 0; i < 10; i++) {
            dotPaint.setColor(i % 2 == dotMod ? dotColorB : dotColorA);
            canvas.drawCircle(x + i * (dotGap + 2 * dotRadius), y + size - padding - getPaddingBottom(), dotRadius, dotPaint);
        }
        // 绘制左边的点, 颜色与其余三边相反
        for (int i = 0; i < 9; i++) {
            // The inverted parity makes the left column's colours opposite to the right column's
            // at the same index.
            dotPaint.setColor(i % 2 == (dotMod == 0 ? 1 : 0) ? dotColorB : dotColorA);
            // x is the middle of the left frame band; the rows start 2 * padding down and use the
            // same spacing as the top row.
            canvas.drawCircle(padding / 2 + getPaddingLeft(), 2 * padding + i * (dotGap + 2 * dotRadius) + getPaddingTop(), dotRadius, dotPaint);
        }
        // 绘制右边的点
        for (int i = 0; i < 9; i++) {
            dotPaint.setColor(i % 2 == dotMod ? dotColorB : dotColorA);
            canvas.drawCircle(size - padding / 2 - getPaddingRight(), 2 * padding + i * (dotGap + 2 * dotRadius) + getPaddingTop(), dotRadius, dotPaint);
        }

        // The board colour fills the inner square first, so it shows through the gaps between the
        // cells.
        cellPaint.setColor(boardColor);
        canvas.drawRect(
                padding + getPaddingLeft(), padding + getPaddingTop(),
                size - padding - getPaddingRight(), size - padding - getPaddingBottom(), cellPaint);
        // 绘制各个格子
        for (int i = 0; i < 9; i++) {
            // Cell i sits in column i % 3 and row i / 3, and each offset counts one more gap than
            // the cells before it. Example: i = 5 with cellSize 270, gap 12 and padding 30 gives
            // x0 = 540 + 36 + 30 = 606 and y0 = 270 + 24 + 30 = 324.
            final int x0 = (i % 3) * cellSize + (i % 3 + 1) * gap + padding + getPaddingLeft();
            final int y0 = (i / 3) * cellSize + (i / 3 + 1) * gap + padding + getPaddingTop();
            final int x1 =x0 + cellSize;
            final int y1 = y0 + cellSize;
            // 记录格子的坐标
            if (!boundsRecorded) {
                // Bounds are stored only on the first draw, in cell order 0 to 8, which is why
                // onTouchEvent numbers its matches from 1; later padding or size changes do not
                // update them.
                cellBounds.add(new Pair<>(new Pair<>(x0, x1), new Pair<>(y0, y1)));
            }
            // 选中状态
            boolean isHighlight =
                            (stepIndex % 9 == 0 && i == 0) ||
                            (stepIndex % 9 == 1 && i == 1) ||
                            (stepIndex % 9 == 2 && i == 2) ||
                            (stepIndex % 9 == 6 && i == 6) ||
                            (stepIndex % 9 == 3 && i == 5) ||
                            (stepIndex % 9 == 4 && i == 8) ||
                            (stepIndex % 9 == 5 && i == 7) ||
                            (stepIndex % 9 == 7 && i == 3);
            // cellPaint is shared and was last set to the text color, so the cell color is reset
            // for every cell.
            cellPaint.setColor(cellColor);
            // 跑灯所在格子高亮显示
            if (spinning && isHighlight) {
                // The lit cell walks clockwise round the ring. A step % 9 of 0, 1 or 2 lights
                // cells 0, 1 and 2; 3 lights 5, 4 lights 8, 5 lights 7, 6 lights 6 and 7 lights 3.
                // Step 8 lights nothing, and the centre never lights.
                cellPaint.setColor(winColor);
            }
            // 中间格子背景色
            if (i == 4) {
                // The centre cell always takes its own fill, whatever the step.
                cellPaint.setColor(Color.parseColor("#73D7F8"));
            }
            // 通过计算得出的坐标来绘制格子圆角矩形背景
            canvas.drawRoundRect(x0, y0, x1, y1, 12, 12, cellPaint);
            // 中间格子内边框
            if (i == 4) {
                cellPaint.setColor(highlightColor);
                // 绘制中间格子内边框 向内缩进格子边长的1/9
                final int x3 = cellSize / 9;
                // Example: cellSize 270 gives an inset of 30 px on each side.
                canvas.drawRoundRect(x0 + x3, y0 + x3, x1 - x3, y1- x3, 12, 12, cellPaint);
            }
            // 绘制各个格子图片
            int imgH = 0;
            if (cellImages != null && cellImages[i] != 0) {
                // The bitmap is decoded from resources on each draw, and its height pushes the
                // label below it.
                final Bitmap image = BitmapFactory.decodeResource(this.context.getResources(), cellImages[i]);
                imgH = image.getHeight();
                final int x4 = (cellSize - image.getWidth()) / 2 + x0;
                // The image is centred horizontally, and its top sits a fifth of the cell down.
                final int y4 = cellSize / 5 + y0;
                canvas.drawBitmap(image, x4, y4, cellPaint);
            }
            // 绘制各个格子文字
            if (cellLabels == null || TextUtils.isEmpty(cellLabels[i])) {
                // A cell with a missing or empty label still shows its background and image.
                continue;
            }
            // 普通字体绘制
            if (i != 4 && i != 8) {
                cellPaint.setColor(textColor);
                cellPaint.setTextSize(labelTextSize);
                cellPaint.getTextBounds(cellLabels[i], 0,cellLabels[i].length(),textBounds);
                final int x5 = (cellSize - textBounds.width()) / 2 + x0;
                final int y5 = cellSize / 4 + y0 + imgH;
                // The baseline is a quarter of the cell below the top plus the image height, plus
                // the text height, raised by 10 px.
                int y6 = y5 + measureTextHeight(cellPaint,cellLabels[i]) - 10;
                canvas.drawText(cellLabels[i], x5, y6, cellPaint);
            } else { // 特殊字体绘制 缩小
                // 缩小文字
                cellPaint.setColor(i == 4 ? Color.parseColor("#ffffff") : textColor);
                // Cells 4 and 8 draw only the first two characters of their labels, so those
                // labels need at least two characters, or substring throws.
                cellPaint.setTextSize(smallTextSize);
                // 只绘制前两个字
                cellPaint.getTextBounds(cellLabels[i].substring(0, 2), 0, 2, textBounds);
                final int x5 = (cellSize - textBounds.width()) / 2 + x0;
                // 小字体偏移量较大
                final int y5 = cellSize / 2 + measureTextHeight(cellPaint, cellLabels[i].substring(0, 2)) + y0 - 15;
                canvas.drawText(cellLabels[i], 0, 2, x5, y5, cellPaint);
            }
        }
        // Set after the loop, so all nine bounds are recorded exactly once.
        boundsRecorded = true;
        // 抽奖时每走8步切换一次外圈圆点颜色
        if (this.spinning) {
            // While spinning, the dots swap every eight steps, about every 400 ms at 50 ms per
            // step, because frameCount changes only on draws where stepIndex % 8 is 0.
            if (stepIndex % 8 == 0) {
                // 跑灯动画播放, frameCount++用于下次重绘
                frameCount++;
            }
        } else {
            // When idle, each draw flips the dots and books the next draw 800 ms later, which
            // keeps the blink running without a timer.
            frameCount++;
            // 未抽奖时每800ms闪烁一次
            postInvalidateDelayed(800);
        }
        // stopping keeps the extra redraw posted below from scheduling more steps or another
        // ResultRunnable while the 300 ms delay runs.
        if (this.spinning && !stopping) {
            // 停止抽奖
            if (stepIndex == targetIndex) {
                // Example: a target of 31 is reached after 31 steps, about 1.55 s. The final cell
                // stays lit, because spinning stays true until ResultRunnable clears it.
                stopping = true;
                postInvalidate();
                postDelayed(new ResultRunnable(targetIndex), 300);
                // 还没有到达选中的位置
            } else {
                // 跑灯前进一步并继续重绘
                stepIndex++;
                // Each step takes about 50 ms, so a target of 88 stops after roughly 4.4 s.
                postInvalidateDelayed(50);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * Ignores the parent's measure specs and always reports size by size, so the width and height
     * given in a layout have no effect.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 修改View宽高
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the spin so a reattached view starts idle. A random target is dropped, so the
        // next tap on the centre chooses a new one; a target set in the layout stays.
        spinning = false;
        frameCount = 0;
        stepIndex = 0;
        if (targetChosen) targetIndex = 0;
        targetChosen = false;
    }

    /**
     * 触摸回调, 点击中间格子时触发抽奖动作
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 接收触摸坐标
        int x = (int)event.getX();
        // The coordinates are relative to this view, which matches the recorded cell bounds.
        int y = (int)event.getY();
        // Only a release counts as a tap. Returning true below for every event keeps the rest of
        // the gesture coming to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 查找被点击的格子(从1开始计数)
            int index = 0;
            if (cellBounds != null) {
                int i = 1;
                for (Pair<Pair<Integer, Integer>, Pair<Integer, Integer>> pair : cellBounds) {
                    // The comparisons are strict, so a release on a cell edge or in a gap matches
                    // nothing and leaves index at 0.
                    if (x > pair.first.first && x < pair.first.second && y > pair.second.first
                            && y < pair.second.second) {
                        index = i;
                        break;
                    }
                    i++;
                }
            }
            // index > 0说明用户点击的某一个格子
            switch (index) {
                // 启动抽奖(按钮)
                case 5:
                    // case 5 is the centre cell, counting from 1. It starts nothing while a draw
                    // runs.
                    if (spinning) break;
                    // A target set in the layout (nonzero and not chosen randomly) is kept.
                    // Otherwise a new random target is drawn, which also happens on every tap
                    // after a random one.
                    if (!targetChosen && targetIndex != 0) {
                        //已设置目标位置
                    } else {
                        // laps is 1..9 and offset is 0..7, so the target is 9..88, and target%9
                        // equals offset. Example: laps=3, offset=4 gives 31, which stops on step 4
                        // and cell 8. offset is never 8, the step that lights nothing.
                        int laps = new Random().nextInt(9) + 1;
                        int offset = new Random().nextInt(8);
                        targetIndex = laps * 9 + offset;
                        targetChosen = true;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    // The dialog is not cancellable, so it closes only through its two buttons; OK
                    // goes to StartClickListener, which starts the spin.
                    builder.setTitle(R.string.start_title)
                            .setMessage(R.string.start_message)
                            .setCancelable(false)
                            .setNegativeButton(android.R.string.cancel, new CancelClickListener(LotteryView.this))
                            .setPositiveButton(android.R.string.ok, new StartClickListener(LotteryView.this));
                    startDialog = builder.create();
                    startDialog.show();
                    break;
                default :
            }
        }
        return true;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so it stores only the
     * result listener and registers no click handler.
     */
    public void setOnClickListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * start fires when the dialog is confirmed. end receives the step position modulo 9 (0 to 7),
     * not the cell index.
     */
    public interface ResultListener {
        void start();
        void end(int index);
    }

    /**
     * 跑灯停止后的结果处理
     */
    public final class ResultRunnable implements Runnable {

        /**
         * The target step captured when the run stopped.
         */
        public int index;

        public ResultRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            // 抽奖完成后重置参数
            stepIndex = 0;
            // Spin state is cleared before the callback and dialog, and invalidate then draws the
            // idle board, which restarts the 800 ms blink loop.
            stopping = false;
            spinning = false;
            invalidate();
            // Maps the step to the label of the cell that was lit, mirroring the highlight order
            // in onDraw. Example: a target of 31 gives step 4, which shows cellLabels[8]; steps 0,
            // 1, 2 and 6 keep their own index.
            final int step = index % 9;
            // cellLabels 存储了每个格子的标签，用于映射结果标签
            String result = cellLabels[step];
            // 根据 step 映射结果标签。例如：3 对应 5，4 对应 8，以此类推
            if (step == 3)result = cellLabels[5];
            if (step == 4)result = cellLabels[8];
            if (step == 5)result = cellLabels[7];
            if (step == 7)result = cellLabels[3];
            // 抽奖结果回调
            if (resultListener != null) {
                resultListener.end(step);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The label goes in as the format argument of win_message, with a leading space.
            builder.setTitle(R.string.win_title)
                    .setMessage(context.getString(R.string.win_message, " " + result))
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, new ResultOkListener());
            AlertDialog winDialog = builder.create();
            winDialog.show();




        }
    }
}
