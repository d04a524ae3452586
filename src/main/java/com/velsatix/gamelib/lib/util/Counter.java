/*
 * Abstract base holding an integer count that subclasses change, with final read-only tests of the
 * count and of its remainder after division.
 */
package com.velsatix.gamelib.lib.util;

public abstract class Counter {
	
    protected int count;

    public final int getCount(){return count;}
    public final boolean isCount(int count){return this.count == count;}
    public final boolean isCountOver(int count){return this.count >= count;}
    public final boolean isCountUnder(int count){return this.count < count;}

    /**
     * Uses Java %, so a negative count gives a remainder of 0 or below, and a divisor of 0 throws
     * ArithmeticException; the Between test covers amount up to but not including under.
     */
    public final boolean isCountRemainder(int divisor, int amount)
        {return count % divisor == amount;}
    public final boolean isCountRemainder(int divisor)
        {return isCountRemainder(divisor,0);}

    public final boolean isCountRemainderOver(int divisor, int amount)
        {return count % divisor >= amount;}
    public final boolean isCountRemainderUnder(int divisor, int amount)
        {return count % divisor < amount;}
    public final boolean isCountRemainderBetween(int divisor, int amount, int under)
        {return isCountRemainderOver(divisor,amount) && isCountRemainderUnder(divisor,under);}

}
