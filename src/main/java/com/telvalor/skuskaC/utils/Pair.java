/*
 * A mutable holder of two values that can be read and replaced directly or through its getters and
 * setters.
 */
package com.telvalor.skuskaC.utils;

public class Pair<A, B>
{
	public A first_;
	public B second_;

	public Pair(A first, B second)
	{
		first_ = first;
		second_ = second;
	}

	public A getFirst()
	{
		return first_;
	}

	public void setFirst(A first)
	{
		first_ = first;
	}

	public B getSecond()
	{
		return second_;
	}

	public void setSecond(B second)
	{
		second_ = second;
	}
}
