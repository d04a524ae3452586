/*
 * Overlap tests between 2D shapes passed as raw coordinates: rectangles given by two corners,
 * circles, line segments, rotated ellipses and triangles. Compound tests are built from
 * rectToRect, circleToCircle and lineToLine, trying cheap containment checks first and returning
 * on the first hit. Ellipse angles are in degrees and go through Func's table-based cos and sin.
 * Nothing is stored between calls.
 */
package com.velsatix.gamelib.lib.util;

final public class HitCheck
{

	/* Retangular Shapes */
	
	public static boolean rectToRect(double rx1, double ry1, double rx2, double ry2,
									double qx1, double qy1, double qx2, double qy2)
	{
		// Bounds of the first rectangle
		double leftR, rightR;
		// Corners may come in any order, so each pair is sorted first; because the final test uses
		// <=, rectangles whose edges only touch count as overlapping.
		if(rx1 > rx2) { leftR = rx2; rightR = rx1; }
		else { leftR = rx1; rightR = rx2; }

		double topR, botR;
		if(ry1 > ry2) { topR = ry2; botR = ry1; }
		else { topR = ry1; botR = ry2; }

		// Bounds of the second rectangle
		double leftQ, rightQ;
		if(qx1 > qx2) { leftQ = qx2; rightQ = qx1; }
		else { leftQ = qx1; rightQ = qx2; }

		double topQ, botQ;
		if(qy1 > qy2) { topQ = qy2; botQ = qy1; }
		else { topQ = qy1; botQ = qy2; }

		// Checks Location of 2 Rectangles
		return (leftR <= rightQ) && (leftQ <= rightR) &&
			   (topR <= botQ) && (topQ <= botR);
	}
	
	
	public static boolean rectToPoint( double rx1, double ry1, double rx2, double ry2,
									double qx, double qy )
	{
		return rectToRect(rx1,ry1,rx2,ry2,qx,qy,qx,qy);
	}
	
	public static boolean rectToCircle( double rx1, double ry1, double rx2, double ry2,
									double cx, double cy, double r)
	{
		// A hit when the center is inside, or when any edge, its endpoints included by clip, lies
		// within r of the center.
		if( rectToPoint(rx1,ry1,rx2,ry2,cx,cy) ) return true;
		
		if( circleToLine(cx,cy,r,rx1,ry1,rx2,ry1,true) ) return true;
		if( circleToLine(cx,cy,r,rx2,ry1,rx2,ry2,true) ) return true;
		if( circleToLine(cx,cy,r,rx2,ry2,rx1,ry2,true) ) return true;
		return circleToLine(cx,cy,r,rx1,ry2,rx1,ry1,true);
	}

	public static boolean rectToLine( double rx1, double ry1, double rx2, double ry2,
								double lx1, double ly1, double lx2, double ly2)
	{
		// If Line Is In Rectangle
		if( rectToPoint(rx1,ry1,rx2,ry2,lx1,ly1) ) return true;
		if( rectToPoint(rx1,ry1,rx2,ry2,lx2,ly2) ) return true;

		// If Line Touches Any Line On Rectangle
		if( lineToLine(lx1,ly1,lx2,ly2,rx1,ry1,rx2,ry1) ) return true; // Up
		if( lineToLine(lx1,ly1,lx2,ly2,rx2,ry1,rx2,ry2) ) return true; // Right
		if( lineToLine(lx1,ly1,lx2,ly2,rx2,ry2,rx1,ry2) ) return true; // Down
		return lineToLine(lx1,ly1,lx2,ly2,rx1,ry2,rx1,ry1);    // Left
	}

	/* Curved Shapes */

	public static boolean circleToPoint(double cx, double cy, double r, double x1,double y1)
	{
		return circleToCircle(cx,cy,r,x1,y1,0);
	}

	public static boolean circleToLine(double cx, double cy, double r,
									double x1, double y1, double x2, double y2, boolean clip)
	{
		if(clip)
		{
			if(circleToCircle(cx,cy,r,x1,y1,0)) return true;
			if(circleToCircle(cx,cy,r,x2,y2,0)) return true;
		}

		// From -> To Defined
	    double a = cx - x1;
	    // Example: center (5, 3), r 4, segment (0, 0) to (10, 0): wx = 500 / 100 = 5, wy stays 0,
	    // the foot (5, 0) is 3 from the center and p1 = p2 = 50, so it hits.
	    double b = cy - y1;
	    double x = x2 - x1;
	    double y = y2 - y1;

	    // Offset from the start point to the circle center's projection on the line
	    double wx = 0;
	    double wy = 0;

	    // wx, wy is the projection of (a, b) onto (x, y), x·(ax + by) / (x² + y²) and likewise for
	    // y; a zero component leaves its share at 0, so a zero-length segment never divides 0 by
	    // 0.
	    if(!(x == 0))
	        wx = (b * x * y + a * x * x) / (x * x + y * y);

	    if(!(y == 0))
	        wy = (a * x * y + b * y * y) / (x * x + y * y);
	    
	    // The projection lies between the end points when both dot products share a sign
	    double p1 = (cx - x2) * (x1 - x2) + (cy - y2) * (y1 - y2); // Seen From The End Point
	    double p2 = a * x + b * y;                                      // Seen From The Start Point

	    // Check Collision
	    return circleToCircle(cx,cy,r, x1 + wx, y1 + wy, 0) && p2 * p1 >= 0;
	}

	public static boolean circleToCircle(double cx1, double cy1, double r1, double cx2, double cy2, double r2)
	{
		double x = cx2 - cx1;
		double y = cy2 - cy1;
		double r = r1 + r2;
	    return x * x + y * y <= r * r;
	}
	
	// Ellipses
	
	public static boolean ellipseToPoint( double cx, double cy, double rx, double ry,
								double degrees, double xp, double yp)
	{
	    // Rotates the offset into the ellipse's frame, then scales y by rx / ry so the ellipse
	    // becomes a circle of radius rx; with rx 4, ry 2 and no rotation, a point 2 above the
	    // center gives xe 0 and ye about 4, on the edge.
	    double x = xp - cx;
	    double y = yp - cy;
	    double xe, ye;

	    xe = Func.cos(degrees)*x + Func.sin(degrees)*y;
	    ye = (rx / ry)*(-x*Func.sin(degrees) + y*Func.cos(degrees));

	    return (xe*xe + ye*ye) <= (rx*rx);
	}
	
	public static boolean ellipseToCircle( double cx, double cy, double rx, double ry,
								double degrees, double xc, double yc, double rc)
	{
		return ellipseToPoint(cx, cy, rx + rc, ry + rc, degrees, xc, yc);
	}
	
	public static boolean ellipseToEllipse(double cx1, double cy1, double rx1, double ry1,
								double degrees1, double cx2, double cy2, double rx2,
								double ry2, double degrees2)
	{
		// See if Circle Touches Ellipse
		if( !circleToCircle(cx1, cy1, rx1>ry1?rx1:ry1, cx2, cy2, rx2>ry2?rx2:ry2) ) return false;
		// See if Circle's Inside Ellipse
		if( circleToCircle(cx1, cy1, rx1<ry1?rx1:ry1, cx2, cy2, rx2<ry2?rx2:ry2) ) return true;
		
		// Second ellipse's axes and center in the first ellipse's frame
		double Axx, Axy, Ayy, Bxz, Byz, ExExEyEy, orientD;
		// degrees is the second ellipse's turn relative to the first; crx and cry are the first's
		// inverse squared radii from (X/rx1)² + (Y/ry1)² = 1.
		double degrees = degrees1 - degrees2;
		double cosd = Func.cos(degrees);
		double sind = Func.sin(degrees);
		double ax = rx2 * cosd, ay = -rx2 * sind;
		double bx = ry2 * sind,  by = ry2 * cosd; 
		double cx = Func.cos(degrees1) * (cx2 - cx1) + Func.sin(degrees1) * (cy2 - cy1);
		double cy = -Func.sin(degrees1) * (cx2 - cx1) + Func.cos(degrees1) * (cy2 - cy1);
		double crx = 1 / (rx1 * rx1), cry = 1 / (ry1 * ry1);
		
		// Putting center + u·(ax, ay) + v·(bx, by) into the first ellipse's equation yields Axx u²
		// + Ayy v² + Axy uv + Bxz u + Byz v + ExExEyEy, in a frame where the second ellipse is the
		// unit circle.
		Axx = crx * ax * ax + cry * ay * ay;
		Ayy = crx * bx * bx + cry * by * by;
		Axy = crx * 2 * ax * bx + cry * 2 * ay * by;
		Bxz = crx * 2 * ax * cx + cry * 2 * ay * cy;
		Byz = crx * 2 * bx * cx + cry * 2 * by * cy;
		ExExEyEy = (cx/rx1) * (cx/rx1) + (cy/ry1) * (cy/ry1) - 1;
		
		orientD = 1 / (Axy * Axy - 4 * Axx * Ayy);
		
		// Center of the quadratic form
		cx = (Byz * Axy - Bxz * 2 * Ayy) * orientD;
		// Together with the line above this is the stationary point of that quadratic with its
		// sign flipped; the level line matches it by using -Bxz and -Byz.
		cy = (Bxz * Axy - 2 * Axx * Byz) * orientD;
		
		// Rotation that removes the cross term; with Axx == Ayy that is 45 degrees
		degrees = Ayy - Axx == 0 ? 45 : Func.toDegrees( Math.atan( Axy / (Ayy - Axx) ) ) * 0.5;
		double cosr = Func.cos(degrees);
		double sinr = Func.sin(degrees);
		
		double level = Axx * cx * cx + Ayy * cy * cy + Axy * cx * cy -
								Bxz * cx - Byz * cy + ExExEyEy;
		// level is how far the quadratic dips below zero at that point; if it never does, level is
		// clamped to 0.
		level = -(level > 0 ? 0 : level);
		
		// semi axes
		double a = Math.sqrt( level /
										(Axx * cosr * cosr + Ayy * sinr*sinr - Axy * cosr * sinr) ) + 1;
		// a and b are the semi-axes of that region along the rotated directions, from level over
		// the quadratic's coefficient on each, then widened by 1, the second ellipse's radius in
		// this frame.
		double b = Math.sqrt( level /
										(Axx * sinr * sinr + Ayy * cosr*cosr + Axy * cosr * sinr) ) + 1;
		
		// calculate locations
		double px = cosr * cx - sinr * cy;
		double py = sinr * cx + cosr * cy;
		
		// The stationary point, rotated into those directions, must fall inside the a by b
		// ellipse.
		return px * px / (a * a) + py * py / (b * b) <= 1;
	}
	
	public static boolean triangleToPoint( double x1, double y1, double x2, double y2, double x3, double y3,
										  double xp, double yp)
	{
		// Each d crosses an edge with the vector to the point, so its sign gives the side;
		// matching signs mean inside for either winding, and zero means on an edge. Triangle
		// (0,0), (4,0), (0,4) with point (1,1) gives 4, 8 and 4.
		double d1 = (x2 - x1) * (yp - y2) - (y2 - y1) * (xp - x2);
		double d2 = (x3 - x2) * (yp - y3) - (y3 - y2) * (xp - x3);
		double d3 = (x1 - x3) * (yp - y1) - (y1 - y3) * (xp - x1);

		return (d1 >= 0 && d2>= 0 && d3>=0) || (d1 <= 0 && d2 <= 0 && d3 <= 0);
	}


	public static boolean triangleToLine( double x1, double y1, double x2, double y2, double x3, double y3,
										 double xl1, double yl1, double xl2, double yl2 )
	{
		if( triangleToPoint(x1,y1,x2,y2,x3,y3,xl1,yl1) )
		{
			return true;
		}
		else if( triangleToPoint(x1,y1,x2,y2,x3,y3,xl2,yl2) )
		{
			return true;
		}
		
		if( lineToLine(x1,y1,x2,y2,xl1,yl1,xl2,yl2) )
		{
			return true;
		}
		else if( lineToLine(x2,y2,x3,y3,xl1,yl1,xl2,yl2) )
		{
			return true;
		}
		else if( lineToLine(x3,y3,x1,y1,xl1,yl1,xl2,yl2) )
		{
			return true;
		}
		
		return false;
	}

	public static boolean triangleToCircle( double x1, double y1, double x2, double y2, double x3, double y3,
										   double xc, double yc, double rc)
	{
		if( triangleToPoint(x1,y1,x2,y2,x3,y3,xc,yc) )
		{
			return true;
		}
		
		if( circleToLine(xc, yc, rc, x1,y1, x2,y2, true) )
		{
			return true;
		}
		else if( circleToLine(xc, yc, rc, x2,y2, x3,y3, true) )
		{
			return true;		
		}
		else if( circleToLine(xc, yc, rc, x3,y3, x1,y1, true) )
		{
			return true;
		}
		
		return false;
	}

	public static boolean TriangleToTriangle( double x1, double y1, double x2, double y2, double x3, double y3,
											 double xa1,double ya1,double xa2,double ya2,double xa3,double ya3)
	{
		// Bounding boxes: once two values are ordered, the third can only lower the minimum or
		// raise the maximum, so else-if is enough.
		double xa1s,xa1b;
		if(x1 < x2)
			{xa1s=x1;xa1b=x2;}
		else
			{xa1s=x2;xa1b=x1;}
		if(xa1s > x3)
			{xa1s = x3;}
		else if(xa1b < x3)
			{xa1b = x3;}
		
		double ya1s,ya1b;
		if(y1 < y2)
			{ya1s=y1;ya1b=y2;}
		else
			{ya1s=y2;ya1b=y1;}
		if(ya1s > y3)
			{ya1s = y3;}
		else if(ya1b < y3)
			{ya1b = y3;}
		
		double xa2s,xa2b;
		if(xa1 < xa2)
			{xa2s=xa1;xa2b=xa2;}
		else
			{xa2s=xa2;xa2b=xa1;}
		if(xa2s > xa3)
			{xa2s = xa3;}
		else if(xa2b < xa3)
			{xa2b = xa3;}
		
		double ya2s,ya2b;
		if(ya1 < ya2)
			{ya2s=ya1;ya2b=ya2;}
		else
			{ya2s=ya2;ya2b=ya1;}
		if(ya2s > ya3)
			{ya2s = ya3;}
		else if(ya2b < ya3)
			{ya2b = ya3;}
		
		// Area Check of Both
		if( rectToRect(xa1s,ya1s,xa1b,ya1b,xa2s,ya2s,xa2b,ya2b) ) {} else { return false; }
		
		// Line Compare
		if( lineToLine(x1,y1,x2,y2,xa1,ya1,xa2,ya2) )
		{
			return true;
		}
		else if( lineToLine(x1,y1,x2,y2,xa2,ya2,xa3,ya3) )
		{
			return true;
		}
		else if( lineToLine(x1,y1,x2,y2,xa3,ya3,xa1,ya1) )
		{
			return true;
		}
		else if( lineToLine(x2,y2,x3,y3,xa1,ya1,xa2,ya2) )
		{
			return true;
		}
		else if( lineToLine(x2,y2,x3,y3,xa2,ya2,xa3,ya3) )
		{
			return true;
		}
		else if( lineToLine(x2,y2,x3,y3,xa3,ya3,xa1,ya1) )
		{
			return true;
		}
		else if( lineToLine(x3,y3,x1,y1,xa1,ya1,xa2,ya2) )
		{
			return true;
		}
		else if( lineToLine(x3,y3,x1,y1,xa2,ya2,xa3,ya3) )
		{
			return true;
		}
		else if( lineToLine(x3,y3,x1,y1,xa3,ya3,xa1,ya1) )
		{
			return true;
		}
		
		// Point Compare
		if( triangleToPoint(x1,y1,x2,y2,x3,y3,xa1,ya1) )
		{
			return true;
		}
		else // Either triangle may lie fully inside the other
		{
			return triangleToPoint(xa1,ya1,xa2,ya2,xa3,ya3,x1,y1);
		}
		
	}

	public static boolean lineToLine( double x1, double y1, double x2, double y2, double a1, double b1, double a2, double b2)
	{
	    // Cross products of the second segment's direction with each end of the first, taken
	    // relative to (a1, b1); a negative product puts those ends on opposite sides.
	    double ax = a1 - a2;
	    double ay = b1 - b2;

	    // Are the first line's end points on opposite sides of the second line?
	    if( ((y1 - b1) * ax + (a1 - x1) * ay) * (ax * (y2 - b1) + ay * (a1 - x2)) < 0 )
	    {
	        // Strict < 0 in both tests leaves out touching ends and collinear segments;
	        // (0,0)-(4,4) against (0,4)-(4,0) gives 16 · -16 and then -16 · 16, so true.
	        double x = x1 - x2;
	        double y = y1 - y2;

	        // Are the second line's end points on opposite sides of the first line?
	        if( ((b1 - y1) * x + (x1 - a1) * y) * (x * (b2 - y1) + y * (x1 - a2)) < 0 ) return true;
	    }

	    return false;
	}

}
