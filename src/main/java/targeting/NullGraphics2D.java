/*
 * A Graphics2D whose drawing, state-setting and transform methods all do nothing.
 * Graphics2DRenderer uses it as its default target, so drawing calls are discarded while no real
 * graphics is attached. Query methods return null or false instead of tracking state, so nothing
 * passed to a setter is ever read back. The constructor is private, so INSTANCE is the only
 * instance.
 */
package targeting;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

final class NullGraphics2D extends Graphics2D {

    /**
     * This is the single instance; Graphics2DRenderer starts out drawing into it.
     */
    public static final Graphics2D INSTANCE = new NullGraphics2D();

    private NullGraphics2D() {
    }

    /**
     * Graphics2DRenderer draws circles, arcs, lines and rectangles through draw; here the shape is
     * discarded.
     */
    @Override
    public final void draw(Shape shape) {
    }

    /**
     * Every drawImage variant returns false, which under the Graphics contract reports that the
     * image pixels are still changing. Nothing is drawn either way.
     */
    @Override
    public final boolean drawImage(Image image, AffineTransform xform, ImageObserver obs) {
        return false;
    }

    @Override
    public final void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
    }

    @Override
    public final void drawRenderedImage(RenderedImage image, AffineTransform xform) {
    }

    @Override
    public final void drawRenderableImage(RenderableImage image, AffineTransform xform) {
    }

    /**
     * Text drawing is ignored in every form.
     */
    @Override
    public final void drawString(String str, int x, int y) {
    }

    @Override
    public final void drawString(String str, float x, float y) {
    }

    @Override
    public final void drawString(AttributedCharacterIterator iterator, int x, int y) {
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return false;
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return false;
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return false;
    }

    @Override
    public final boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return false;
    }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        return false;
    }

    @Override
    public final boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color bgcolor, ImageObserver observer) {
        return false;
    }

    /**
     * dispose does nothing, so the shared instance stays usable after a caller disposes of it.
     */
    @Override
    public final void dispose() {
    }

    @Override
    public final void drawString(AttributedCharacterIterator iterator, float x, float y) {
    }

    @Override
    public final void drawGlyphVector(GlyphVector g, float x, float y) {
    }

    /**
     * Graphics2DRenderer.fillCircle reaches fill, but with this instance nothing appears.
     */
    @Override
    public final void fill(Shape shape) {
    }

    /**
     * hit reports no intersection even for overlapping shapes.
     */
    @Override
    public final boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        return false;
    }

    /**
     * Callers that ask for the device configuration get null and must handle it.
     */
    @Override
    public final GraphicsConfiguration getDeviceConfiguration() {
        return null;
    }

    @Override
    public final void setComposite(Composite comp) {
    }

    @Override
    public final void setPaint(Paint paint) {
    }

    /**
     * The paint, stroke and composite setters keep nothing, and their getters below return null.
     */
    @Override
    public final void setStroke(Stroke s) {
    }

    @Override
    public final void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
    }

    /**
     * Hints are not stored, so this still returns null after setRenderingHint.
     */
    @Override
    public final Object getRenderingHint(RenderingHints.Key hintKey) {
        return null;
    }

    @Override
    public final void setRenderingHints(Map<?, ?> hints) {
    }

    @Override
    public final void addRenderingHints(Map<?, ?> hints) {
    }

    @Override
    public final RenderingHints getRenderingHints() {
        return null;
    }

    /**
     * create returns null rather than a copy, so code that derives a child graphics from this one
     * receives null.
     */
    @Override
    public final Graphics create() {
        return null;
    }

    @Override
    public final void translate(int x, int y) {
    }

    /**
     * getColor returns null even after setColor. Graphics2DRenderer keeps its own color cache and
     * does not read the color back.
     */
    @Override
    public final Color getColor() {
        return null;
    }

    @Override
    public final void setColor(Color c) {
    }

    @Override
    public final void setPaintMode() {
    }

    /**
     * Switching paint mode has no effect because nothing is rendered.
     */
    @Override
    public final void setXORMode(Color c1) {
    }

    /**
     * No font is tracked, so getFont and getFontMetrics both return null.
     */
    @Override
    public final Font getFont() {
        return null;
    }

    @Override
    public final void setFont(Font font) {
    }

    @Override
    public final FontMetrics getFontMetrics(Font f) {
        return null;
    }

    /**
     * A null clip and null clip bounds mean no clip is set under the Graphics contract.
     */
    @Override
    public final Rectangle getClipBounds() {
        return null;
    }

    @Override
    public final void clipRect(int x, int y, int width, int height) {
    }

    @Override
    public final void setClip(int x, int y, int width, int height) {
    }

    @Override
    public final Shape getClip() {
        return null;
    }

    @Override
    public final void setClip(Shape clip) {
    }

    /**
     * copyArea does nothing because there are no pixels to copy.
     */
    @Override
    public final void copyArea(int x, int y, int width, int height, int dx, int dy) {
    }

    /**
     * The integer drawing primitives inherited from Graphics are no-ops as well, so both the Shape
     * API and the older API discard output.
     */
    @Override
    public final void drawLine(int x1, int y1, int x2, int y2) {
    }

    @Override
    public final void fillRect(int x, int y, int width, int height) {
    }

    @Override
    public final void clearRect(int x, int y, int width, int height) {
    }

    @Override
    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    @Override
    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    @Override
    public final void drawOval(int x, int y, int width, int height) {
    }

    @Override
    public final void fillOval(int x, int y, int width, int height) {
    }

    @Override
    public final void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    @Override
    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    @Override
    public final void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
    }

    @Override
    public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    }

    @Override
    public final void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    }

    /**
     * Transform calls are ignored, so getTransform below still returns null afterwards.
     */
    @Override
    public final void translate(double tx, double ty) {
    }

    @Override
    public final void rotate(double theta) {
    }

    @Override
    public final void rotate(double theta, double x, double y) {
    }

    @Override
    public final void scale(double sx, double sy) {
    }

    @Override
    public final void shear(double shx, double shy) {
    }

    @Override
    public final void transform(AffineTransform Tx) {
    }

    @Override
    public final void setTransform(AffineTransform Tx) {
    }

    @Override
    public final AffineTransform getTransform() {
        return null;
    }

    @Override
    public final Paint getPaint() {
        return null;
    }

    @Override
    public final Composite getComposite() {
        return null;
    }

    @Override
    public final void setBackground(Color color) {
    }

    /**
     * setBackground keeps nothing, so this returns null.
     */
    @Override
    public final Color getBackground() {
        return null;
    }

    @Override
    public final Stroke getStroke() {
        return null;
    }

    @Override
    public final void clip(Shape s) {
    }

    /**
     * Text measurement that depends on this context gets null.
     */
    @Override
    public final FontRenderContext getFontRenderContext() {
        return null;
    }
}
