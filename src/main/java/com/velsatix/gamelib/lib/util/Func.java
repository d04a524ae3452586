/*
 * Static math helpers: random numbers, the angle and distance between two points, and cosine and
 * sine in degrees. Cosine and sine are read from a quarter-wave table that is filled once when the
 * class loads.
 */
package com.velsatix.gamelib.lib.util;

final public class Func
{
	
	private static final int COS_PRECISION = 10;
	// Cosine values from 0 to 90 degrees in steps of 1 / COS_PRECISION degrees
	private static final double[] COS_TABLE = new double[90*COS_PRECISION + 1];
	
	private static void makeCosTable()
	{
		for(int i = 0; i < COS_TABLE.length; ++i)
		{
			COS_TABLE[i] = Math.cos(Math.toRadians(i * 1.0 / COS_PRECISION));
		}
	}
	
    static
    {
    	makeCosTable();
    }
	
    public static double randomDouble(double from, double to)
    {
        return Math.random() * (to - from) + from;
    }

    public static double randomDouble(double to)
    {
        return randomDouble(0, to);
    }

    /**
     * The cast truncates toward zero, so for 0 <= from < to the result runs from from up to to -
     * 1.
     */
    public static int randomInt(int from, int to)
    {
        return (int) randomDouble(from, to);
    }

    public static int randomInt(int to)
    {
        return randomInt(0, to);
    }
	
    public static double toRadians(double degrees)
        {return Math.toRadians(degrees);}
	
    public static double toDegrees(double radians)
        {return Math.toDegrees(radians);}

    public static double getAngleToRadians(double cpx, double cpy, double npx, double npy)
        {return Math.atan2(npy - cpy, npx - cpx);}

    public static double getAngle(double cpx, double cpy, double npx, double npy)
        {return toDegrees(getAngleToRadians(cpx,cpy,npx,npy));}

    public static double getDistance(double cpx, double cpy, double npx, double npy)
    {
        return Math.sqrt( (npx-cpx) * (npx-cpx) + (npy-cpy) * (npy-cpy) );
    }
	
    public static double sin(double a)
        {return cos(a-90);}
	
	// Approximates the cosine of an angle in degrees by folding it into the quarter-wave table
	public static double cos(double degrees)
	{
		double i, t, c;

	    // i counts half-turns, so 180 degrees gives 1; t takes it modulo 2, then t > 1 folds by
	    // cos(360 - x) = cos x and t > 0.5 folds by cos(180 - x) = -cos x.
	    i = Math.abs( toRadians(degrees) / Math.PI );
	    t = i - (int)( i / 2 ) * 2;
	    c = 1;
	    
	    if( t > 1 )
	        t = 2 - t;
	    
	    if( t > 0.5 )
	    {
	        t = 1 - t;
	        c = -1;
	    }
	    
	    // Doubling spreads 0 to 0.5 over all 901 entries, and truncation picks the tenth of a
	    // degree below; 135 degrees gives t about 0.25, c of -1, an index near 450, so about -cos
	    // 45.
	    t = t * 2;
	    
	    return c * COS_TABLE[ (int) ( t * ( COS_TABLE.length - 1 ) ) ];
	}
	
}
