/*
 * Checks the static collision tests in HitCheck and the angle helpers in Func with hand-picked
 * boundary cases. Shapes that just touch count as hits and shapes slightly apart do not, whatever
 * the corner order, triangle winding or rotation. Segment against segment is the exception: there,
 * touching or parallel segments miss.
 */
package com.velsatix.gamelib.lib.util;

import static com.velsatix.gamelib.lib.util.HitCheck.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class HitCheckTest {

    @Test
    public void rectangles() {
        assertTrue(rectToRect(0, 0, 10, 10, 5, 5, 20, 20));
        // Corners in reverse order still work, and touching at x 10 counts while 10.1 does not.
        assertTrue(rectToRect(10, 10, 0, 0, 10, 0, 20, 10));
        assertFalse(rectToRect(0, 0, 10, 10, 10.1, 0, 20, 10));
        assertTrue(rectToPoint(0, 0, 10, 10, 10, 5));
        assertFalse(rectToPoint(0, 0, 10, 10, 11, 5));
        assertTrue(rectToCircle(0, 0, 10, 10, 15, 5, 5));
        // The corner (10, 10) is about 5.66 from (14, 14), beyond radius 5, so this is a miss even
        // though the centre lies within 5 of both sides.
        assertFalse(rectToCircle(0, 0, 10, 10, 14, 14, 5));
        assertTrue(rectToLine(0, 0, 10, 10, 2, 2, 3, 3));
        assertTrue(rectToLine(0, 0, 10, 10, -5, 5, 15, 5));
        assertFalse(rectToLine(0, 0, 10, 10, 11, -5, 11, 15));
    }

    @Test
    public void circlesAndLines() {
        assertTrue(circleToCircle(0, 0, 5, 10, 0, 5));
        assertFalse(circleToCircle(0, 0, 5, 10.1, 0, 5));
        assertTrue(circleToPoint(0, 0, 5, 3, 4));
        // (3, 4) is exactly 5 away and hits; (4, 4) is about 5.66 away.
        assertFalse(circleToPoint(0, 0, 5, 4, 4));
        assertTrue(circleToLine(5, 3, 3, 0, 0, 10, 0, false));
        assertFalse(circleToLine(5, 3.1, 3, 0, 0, 10, 0, false));
        // Past an end: only the clipped form tests the end points.
        assertFalse(circleToLine(12, 0, 3, 0, 0, 10, 0, false));
        assertTrue(circleToLine(12, 0, 3, 0, 0, 10, 0, true));
        assertTrue(circleToLine(0, 5, 2, 0, 0, 0, 10, false));
    }

    @Test
    public void ellipses() {
        assertTrue(ellipseToPoint(0, 0, 20, 5, 0, 20, 0));
        // With radii 20 and 5 at angle 0, (20, 0) lies on the ellipse and (0, 6) outside it;
        // turning by 90 degrees swaps which of (0, 19) and (19, 0) is inside.
        assertFalse(ellipseToPoint(0, 0, 20, 5, 0, 0, 6));
        assertTrue(ellipseToPoint(0, 0, 20, 5, 90, 0, 19));
        assertFalse(ellipseToPoint(0, 0, 20, 5, 90, 19, 0));
        assertTrue(ellipseToPoint(0, 0, 20, 5, 45, 10, 10));
        assertTrue(ellipseToCircle(0, 0, 20, 5, 0, 0, 8, 3));
        assertFalse(ellipseToCircle(0, 0, 20, 5, 0, 0, 9, 3));
        // A vertical gap of 10 equals 5 + 5, so the ellipses touch; along x, 29 apart overlaps but
        // 31 exceeds 20 + 10.
        assertTrue(ellipseToEllipse(0, 0, 20, 5, 0, 0, 10, 10, 5, 0));
        assertFalse(ellipseToEllipse(0, 0, 20, 5, 0, 0, 10.5, 10, 5, 0));
        assertTrue(ellipseToEllipse(0, 0, 20, 5, 0, 29, 0, 10, 5, 0));
        assertFalse(ellipseToEllipse(0, 0, 20, 5, 0, 31, 0, 10, 5, 0));
        assertTrue(ellipseToEllipse(0, 0, 20, 5, 90, 0, 25, 6, 6, 0));
        assertFalse(ellipseToEllipse(0, 0, 20, 5, 90, 12, 0, 6, 6, 0));
        // (14, 14) is about 19.8 out along the 45 degree line, inside the long axis at 45 degrees
        // but outside the short axis at -45.
        assertTrue(ellipseToEllipse(0, 0, 20, 5, 45, 14, 14, 3, 3, 0));
        assertFalse(ellipseToEllipse(0, 0, 20, 5, -45, 14, 14, 3, 3, 0));
    }

    @Test
    public void trianglesInBothWindings() {
        assertTrue(triangleToPoint(0, 0, 10, 0, 0, 10, 2, 2));
        assertTrue(triangleToPoint(0, 0, 0, 10, 10, 0, 2, 2));
        assertTrue(triangleToPoint(0, 0, 10, 0, 0, 10, 5, 5));
        assertFalse(triangleToPoint(0, 0, 0, 10, 10, 0, 6, 6));
        assertTrue(triangleToLine(0, 0, 10, 0, 0, 10, 1, 1, 2, 2));
        assertTrue(triangleToLine(0, 0, 10, 0, 0, 10, -5, 3, 20, 3));
        assertFalse(triangleToLine(0, 0, 10, 0, 0, 10, 6, 6, 20, 20));
        // The hypotenuse x + y = 10 is about 4.24 from (8, 8), inside radius 4.5, and about 5.66
        // from (9, 9), beyond radius 2.
        assertTrue(triangleToCircle(0, 0, 10, 0, 0, 10, 8, 8, 4.5));
        assertFalse(triangleToCircle(0, 0, 10, 0, 0, 10, 9, 9, 2));
        assertTrue(TriangleToTriangle(0, 0, 10, 0, 0, 10, 5, -5, 5, 5, 15, 0));
        // One triangle wholly inside the other is a hit in either argument order, though no edges
        // cross.
        assertTrue(TriangleToTriangle(0, 0, 30, 0, 0, 30, 2, 2, 4, 2, 2, 4));
        assertTrue(TriangleToTriangle(2, 2, 4, 2, 2, 4, 0, 0, 30, 0, 0, 30));
        assertFalse(TriangleToTriangle(0, 0, 10, 0, 0, 10, 6, 6, 10, 6, 6, 10));
    }

    @Test
    public void segmentsCrossButDoNotTouch() {
        assertTrue(lineToLine(0, 0, 10, 10, 0, 10, 10, 0));
        // A shared end point, a T meeting and parallel segments all count as misses.
        assertFalse(lineToLine(0, 0, 10, 10, 10, 10, 20, 0));
        assertFalse(lineToLine(0, 0, 10, 0, 5, 0, 5, 10));
        assertFalse(lineToLine(0, 0, 10, 0, 0, 1, 10, 1));
    }

    @Test
    public void cosAndSinFollowMathInEveryQuadrant() {
        // Steps of 7.3 across two turns each way put angles in every quadrant.
        for (double a = -720; a <= 720; a += 7.3) {
            double r = Math.toRadians(a);
            assertEquals("cos " + a, Math.cos(r), Func.cos(a), 0.0018);
            assertEquals("sin " + a, Math.sin(r), Func.sin(a), 0.0018);
        }
        assertEquals(90, Func.getAngle(0, 0, 0, 5), 1e-9);
        // From (1, 1) to (0, 0) gives -135, so angles come out signed.
        assertEquals(-135, Func.getAngle(1, 1, 0, 0), 1e-9);
        assertEquals(5, Func.getDistance(1, 1, 4, 5), 1e-9);
    }
}
