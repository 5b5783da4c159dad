/*
 * Draws a five-axis radar chart: nested pentagon bands, spokes from each vertex to the centre, a
 * translucent polygon whose vertices sit at each category's score as a fraction of its full score,
 * and a text label by each vertex. initSizes picks the pentagon side and the label size from the
 * screen width and derives the label margins; onMeasure and every drawing step reuse those values.
 * onDraw draws the grid with drawGridRing, then drawScorePolygon, then the labels, all with one
 * shared Paint whose colour each step resets. Callers set the five score values through the
 * accessors before the view draws.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import unnamed.ScreenUtils;

public class CobwebView extends View {
    /**
     * 正五边形的边长
     */
    private int sideLength = 300;

    /**
     * 标签文字的大小
     */
    private float labelTextSize = 15;

    /**
     * 标签文字与网状图的偏移
     */
    int labelOffsetX, labelOffsetY;

    /**
     * 各标签的满分，中心点是0分，最外边是满分
     */
    private float bodyScore = 25;
    private float engineScore = 20;
    private float chassisScore = 12;
    private float performanceScore = 23;
    private float interiorScore = 20;

    /**
     * 各标签的得分
     */
    private float bodyScoreValue;
    private float engineScoreValue;
    private float chassisScoreValue;
    private float interiorScoreValue;
    private float performanceScoreValue;
    /**
     * 画笔
     */
    private Paint paint;

    /**
     * 各个点的坐标点对象，每次调用onDraw方法的时候，就会初始化
     */
    private PointF upperLeftPoint;
    private PointF topPoint;
    private PointF upperRightPoint;
    private PointF lowerRightPoint;
    private PointF lowerLeftPoint;

    /**
     * 绘制用的路径
     */
    Path path;

    /**
     * 两个多边形之间的间距
     */
    private int ringSpacing;

    private final String bodyLabel = "车身外观";
    private final String interiorLabel = "内饰&电器";
    private final String engineLabel = "发动机舱";
    private final String chassisLabel = "底盘&附件";
    private final String performanceLabel = "车辆性能";

    public CobwebView(Context context) {
        super(context);
        //初始化下宽高
        initSizes(context);
    }

    /**
     * This must run before any measure or draw, since sideLength, labelTextSize, ringSpacing and
     * the margins all come from here; the constructor calls it. The context is cast to Activity,
     * so building the view from any other Context throws ClassCastException.
     */
    private void initSizes(Context context) {
        //初始化画笔
        paint = new Paint();
        /**
         * 根据屏幕宽度确定边长和文字大小
         */
        int screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        // Every branch sets both values, so the field defaults are always replaced. A 720-px
        // screen takes the second branch (side 250, text 20) and a 480-px screen falls to the last
        // (side 150, text 15). The <= 1080 test never matters, because 1080 is caught by the first
        // branch.
        if (screenWidth >= 1080) {
            sideLength = 400;
            labelTextSize = 30;
        } else if (screenWidth >= 720 && screenWidth <= 1080) {
            sideLength = 250;
            labelTextSize = 20;
        } else if (screenWidth > 480 && screenWidth < 720) {
            sideLength = 200;
            labelTextSize = 15;
        } else {
            sideLength = 150;
            labelTextSize = 15;
        }
        // ringSpacing is one fifth of the centre-to-vertex distance R = (sideLength/2)/sin 36°,
        // and sideLength/2 is integer division. For side 400: 200/0.5878 ≈ 340.3, then /5 ≈ 68.05,
        // truncated to 68.
        ringSpacing = (int) ((sideLength / 2 / Math.sin(Math.PI / 5)) / 5);
        //设置各个标签文字的画笔属性
        paint.setTextSize(labelTextSize);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        //取得文字长宽，用于偏移
        Rect bounds = new Rect();
        // This runs after setTextSize, so the offsets match the chosen size. interiorLabel's
        // bounds plus 10 px set the margin on every side.
        paint.getTextBounds(interiorLabel, 0, interiorLabel.length(), bounds);
        labelOffsetX = bounds.width() + 10;
        labelOffsetY = bounds.height() + 10;
    }

    /**
     * 网状区域的绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Every ring is a filled pentagon, so rings go outermost first and each smaller one paints
        // over the middle of the last, leaving alternating bands. The spokes, the score polygon
        // and the labels are then drawn on top.
        super.onDraw(canvas);
        //绘制网格
        //画笔属性设置
        paint.setColor(Color.parseColor("#959595"));
        //绘制正五边形网格，边长为sideLength
        drawGridRing(canvas, 0, paint);

        //画笔属性设置
        paint.setColor(Color.WHITE);
        // Drawing white at inset 1 over the grey pentagon at inset 0 leaves only a 1-px grey rim
        // as the outer outline.
        drawGridRing(canvas, 1, paint);

        //画笔属性设置
        paint.setColor(Color.parseColor("#F1D4BD"));
        // The insets ringSpacing to 4·ringSpacing give concentric pentagons. With side 400 their
        // radii are about 272, 204, 136 and 68 px, inside the outer 340.
        drawGridRing(canvas, ringSpacing, paint);

        //画笔属性设置
        paint.setColor(Color.WHITE);
        drawGridRing(canvas, 2 * ringSpacing, paint);

        //画笔属性设置
        paint.setColor(Color.parseColor("#F1D4BD"));
        drawGridRing(canvas, 3 * ringSpacing, paint);

        //画笔属性设置
        paint.setColor(Color.WHITE);
        drawGridRing(canvas, 4 * ringSpacing, paint);

        //画笔属性设置
        paint.setColor(Color.parseColor("#959595"));
        //从各顶点到中心的连线
        canvas.drawLine(labelOffsetX, (float) (sideLength * Math.sin(Math.PI / 5) + labelOffsetY), (float) (sideLength * Math.cos(Math.PI / 5) + labelOffsetX), (float) (sideLength / 2 / Math.sin(Math.PI / 5) + labelOffsetY), paint);
        // Each spoke runs from a vertex of the outer pentagon to the centre (sideLength·cos 36° +
        // labelOffsetX, R + labelOffsetY). The line above joins the upper-left vertex; this one
        // joins the top, and the next three join the upper-right, lower-right and lower-left
        // vertices.
        canvas.drawLine((float) (sideLength * Math.cos(Math.PI / 5)) + labelOffsetX, labelOffsetY, (float) (sideLength * Math.cos(Math.PI / 5)) + labelOffsetX, (float) (sideLength / 2 / Math.sin(Math.PI / 5)) + labelOffsetY, paint);
        canvas.drawLine((float) (2 * sideLength * Math.cos(Math.PI / 5)) + labelOffsetX, (float) (sideLength * Math.sin(Math.PI / 5)) + labelOffsetY, (float) (sideLength * Math.cos(Math.PI / 5)) + labelOffsetX, (float) (sideLength / 2 / Math.sin(Math.PI / 5)) + labelOffsetY, paint);
        canvas.drawLine((float) (sideLength * Math.cos(Math.PI / 5) + sideLength / 2) + labelOffsetX,
                (float) (sideLength * Math.sin(Math.PI / 5) + sideLength * Math.cos(Math.PI / 10)) + labelOffsetY,
                (float) (sideLength * Math.cos(Math.PI / 5)) + labelOffsetX, (float) (sideLength / 2 / Math.sin(Math.PI / 5)) + labelOffsetY, paint);
        canvas.drawLine((float) (sideLength * Math.sin(Math.PI / 10)) + labelOffsetX, (float) (sideLength * Math.sin(Math.PI / 5) + sideLength * Math.cos(Math.PI / 10)) +
                        labelOffsetY, (float) (sideLength * Math.cos(Math.PI / 5)) + labelOffsetX,
                (float) (sideLength / 2 / Math.sin(Math.PI / 5)) + labelOffsetY, paint);

        //绘制填充的分数多边形，各顶点的位置由分数决定
        //画笔属性设置,半透明
        paint.setColor(0x70FF6633);
        // This must come before the labels, because it assigns topPoint, and the body label's x is
        // read from it; drawing labels first would hit a null topPoint on the first draw. It also
        // leaves the paint white, so the labels reset it to black. The interior and engine labels
        // sit level with the upper side vertices, and the other two sit 20 px below the bottom
        // edge.
        drawScorePolygon(canvas, paint);

        //画笔属性设置，绘制分数标签文字的画笔属性
        paint.setColor(Color.BLACK);

        //绘制分数标签文字
        //internalAndElectrical
        canvas.drawText(interiorLabel, 0,
                (float) (sideLength * Math.sin(Math.PI / 5)) + labelOffsetY, paint);
        //bodyAppearance
        canvas.drawText(bodyLabel, topPoint.x - labelOffsetX/2,
                labelOffsetY -10, paint);

        //engineCompartment
        canvas.drawText(engineLabel, (float) (sideLength * 2 * Math.cos(Math.PI / 5) + labelOffsetX +10),
                (float) (sideLength * Math.sin(Math.PI / 5)) + labelOffsetY, paint);

        //chassisAttachments
        canvas.drawText(chassisLabel, (float) (sideLength / 2 + sideLength * Math.cos(Math.PI / 5) + labelOffsetX),
                (float) (sideLength * Math.sin(Math.PI / 5) + sideLength * Math.cos(Math.PI / 10) + labelOffsetY) + 20, paint);

        //vehicleHandling
        canvas.drawText(performanceLabel, (float) (sideLength * Math.sin(Math.PI / 10)),
                (float) (sideLength * Math.sin(Math.PI / 5) + sideLength * Math.cos(Math.PI / 10) + labelOffsetY) + 20, paint);
    }

    /**
     * 绘制向内缩进deleteHeight的正五边形
     */
    private void drawGridRing(Canvas canvas, int deleteHeight, Paint paint) {
        // Each vertex of the outer pentagon moves deleteHeight pixels along its line toward the
        // centre, so deleteHeight is a radial inset. The top vertex moves straight down; the upper
        // side vertices move inward at 18° below horizontal (cos 18°, sin 18°); the lower ones
        // move up and inward at 54° (sin 36°, cos 36°).
        path = new Path();

        // With no inset, the vertices are: upper-left (0, s·sin 36°), top (s·cos 36°, 0),
        // upper-right (2s·cos 36°, s·sin 36°), lower-right (s·cos 36° + s/2, s·sin 36° + s·cos
        // 18°) and lower-left (s·sin 18°, same y). All are shifted by the label margins.
        path.moveTo((float) (labelOffsetX + Math.cos(Math.PI / 10) * deleteHeight), (float) (sideLength * Math.sin(Math.PI / 5) + Math.sin(Math.PI / 10) * deleteHeight +
                labelOffsetY));
        path.lineTo((float) (sideLength * Math.cos(Math.PI / 5) + labelOffsetX), (deleteHeight + labelOffsetY));
        path.lineTo((float) (2 * sideLength * Math.cos(Math.PI / 5) - Math.cos(Math.PI / 10) * deleteHeight + labelOffsetX),
                (float) (sideLength * Math.sin(Math.PI / 5) + Math.sin(Math.PI / 10) * deleteHeight +
                        labelOffsetY));
        path.lineTo((float) (sideLength * Math.cos(Math.PI / 5) + sideLength / 2 - Math.sin(Math.PI / 5) * deleteHeight + labelOffsetX),
                (float) (sideLength * Math.cos(Math.PI / 10) + sideLength * Math.sin(Math.PI / 5) - Math.cos(Math.PI / 5) * deleteHeight +
                        labelOffsetY));
        path.lineTo((float) (sideLength * Math.sin(Math.PI / 10) + Math.sin(Math.PI / 5) * deleteHeight + labelOffsetX),
                (float) (sideLength * Math.cos(Math.PI / 10) + sideLength * Math.sin(Math.PI / 5) - Math.cos(Math.PI / 5) * deleteHeight
                        + labelOffsetY));
        // The paint style is FILL from initSizes, so drawPath fills the closed pentagon instead of
        // stroking it.
        path.close();
        canvas.drawPath(path, paint);

    }

    /**
     * 绘制分数多边形
     */
    private void drawScorePolygon(Canvas canvas, Paint paint) {
        // Each vertex sits on its spoke at a distance of value/full × R from the centre, using the
        // same direction vectors as drawGridRing, measured outward. A score of 0 puts the vertex
        // on the centre and the full score puts it on the outer pentagon; nothing clamps the
        // ratio, so larger scores land outside the grid. The full scores are nonzero constants.
        path = new Path();
        //中心点到各顶点的距离
        float radius = (float) (sideLength / 2 / Math.sin(Math.PI / 5));

        /**
         * 左上方的点
         */
        float interiorLength = interiorScoreValue / interiorScore * radius;
        upperLeftPoint = new PointF((float) (sideLength * Math.cos(Math.PI / 5) - Math.cos(Math.PI / 10) * interiorLength + labelOffsetX),
                (float) (sideLength / 2 / Math.sin(Math.PI / 5) - Math.sin(Math.PI / 10) * interiorLength + labelOffsetY));
        /**
         * 顶端的点
         */
        float bodyLength = (1 - bodyScoreValue / bodyScore) * radius;
        // The top vertex is measured down from the top edge: y = (1 − value/full)·R, which equals
        // the centre minus value/full·R. With side 400 (R ≈ 340.3), a body score of 20 out of 25
        // gives y ≈ 68 + labelOffsetY, which is 272 px above the centre.
        topPoint = new PointF((float) (sideLength * Math.cos(Math.PI / 5) + labelOffsetX), bodyLength + labelOffsetY);
        /**
         * 右上方的点
         */
        float engineLength = engineScoreValue / engineScore * radius;
        upperRightPoint = new PointF((float) (sideLength * Math.cos(Math.PI / 5) + Math.cos(Math.PI / 10) * engineLength + labelOffsetX),
                (float) (radius - Math.sin(Math.PI / 10) * engineLength + labelOffsetY));
        /**
         * 右下方的点
         */
        float chassisLength = chassisScoreValue / chassisScore * radius;
        lowerRightPoint = new PointF((float) (sideLength * Math.cos(Math.PI / 5) + Math.sin(Math.PI / 5) * chassisLength + labelOffsetX),
                (float) (sideLength / 2 / Math.sin(Math.PI / 5) + Math.cos(Math.PI / 5) * chassisLength + labelOffsetY));
        /**
         * 左下方的点
         */
        float performanceLength = radius * (performanceScoreValue / performanceScore);
        lowerLeftPoint = new PointF((float) (sideLength * Math.cos(Math.PI / 5) - Math.sin(Math.PI / 5) * performanceLength + labelOffsetX),
                (float) (sideLength / 2 / Math.sin(Math.PI / 5) + Math.cos(Math.PI / 5) * performanceLength + labelOffsetY));

        //设置第一个顶点的位置
        path.moveTo(upperLeftPoint.x, upperLeftPoint.y);
        //连线到第二个顶点
        path.lineTo(topPoint.x, topPoint.y);
        //到第三个
        path.lineTo(upperRightPoint.x, upperRightPoint.y);
        //到第四个
        path.lineTo(lowerRightPoint.x, lowerRightPoint.y);
        //到第五个
        path.lineTo(lowerLeftPoint.x, lowerLeftPoint.y);
        //连线到起始点
        path.close();
        //绘制不规则的多边形
        canvas.drawPath(path, paint);

        /**
         * 绘制不规则多边形的边
         */
        paint.setColor(Color.parseColor("#FF6633"));
        // The fill has alpha 0x70, so the edges are redrawn on top in the same hue but opaque, at
        // the stroke width of 1 set in initSizes.
        canvas.drawLine(upperLeftPoint.x, upperLeftPoint.y, topPoint.x, topPoint.y, paint);
        canvas.drawLine(topPoint.x, topPoint.y, upperRightPoint.x, upperRightPoint.y, paint);
        canvas.drawLine(upperRightPoint.x, upperRightPoint.y, lowerRightPoint.x, lowerRightPoint.y, paint);
        canvas.drawLine(lowerRightPoint.x, lowerRightPoint.y, lowerLeftPoint.x, lowerLeftPoint.y, paint);
        canvas.drawLine(lowerLeftPoint.x, lowerLeftPoint.y, upperLeftPoint.x, upperLeftPoint.y, paint);
        //画个点点
        canvas.drawCircle(upperLeftPoint.x, upperLeftPoint.y, 5, paint);
        canvas.drawCircle(topPoint.x, topPoint.y, 5, paint);
        canvas.drawCircle(upperRightPoint.x, upperRightPoint.y, 5, paint);
        canvas.drawCircle(lowerRightPoint.x, lowerRightPoint.y, 5, paint);
        canvas.drawCircle(lowerLeftPoint.x, lowerLeftPoint.y, 5, paint);

        //画一个白点点
        paint.setColor(Color.WHITE);
        // A 3-px white dot drawn over each 5-px orange dot leaves a 2-px orange ring at each
        // vertex.
        canvas.drawCircle(upperLeftPoint.x, upperLeftPoint.y, 3, paint);
        canvas.drawCircle(topPoint.x, topPoint.y, 3, paint);
        canvas.drawCircle(upperRightPoint.x, upperRightPoint.y, 3, paint);
        canvas.drawCircle(lowerRightPoint.x, lowerRightPoint.y, 3, paint);
        canvas.drawCircle(lowerLeftPoint.x, lowerLeftPoint.y, 3, paint);


    }

    /**
     * 设置自己的宽高
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size depends only on sideLength and the label margins and overrides whatever
        // super.onMeasure chose: width = 2s·cos 36° + 2·labelOffsetX + 10, height = s·cos 18° +
        // s·sin 36° + 2·labelOffsetY. For side 400 the grid alone is about 647 × 616 px.
        setMeasuredDimension((int) (2 * sideLength * Math.cos(Math.PI / 5) + 2 * labelOffsetX + 10), (int) (sideLength * Math.cos(Math.PI / 10) + sideLength * Math.sin(Math.PI / 5) + 2 * labelOffsetY ));
    }

    /**
     * These accessors read and write the score values; the full scores stay fixed. A change shows
     * on the next draw; nothing here calls invalidate.
     */
    public float getCswg() {
        return bodyScoreValue;
    }

    public void setCswg(float bodyScoreValue) {
        this.bodyScoreValue = bodyScoreValue;
    }

    public float getFdjc() {
        return engineScoreValue;
    }

    public void setFdjc(float engineScoreValue) {
        this.engineScoreValue = engineScoreValue;
    }

    public float getDpns() {
        return chassisScoreValue;
    }

    public void setDpns(float chassisScoreValue) {
        this.chassisScoreValue = chassisScoreValue;
    }

    public float getClxn() {
        return performanceScoreValue;
    }

    public void setClxn(float performanceScoreValue) {
        this.performanceScoreValue = performanceScoreValue;
    }

    public float getNsdq() {
        return interiorScoreValue;
    }

    public void setNsdq(float interiorScoreValue) {
        this.interiorScoreValue = interiorScoreValue;
    }
}
