package com.zalrivex.android.aviationquizfree;

/**
 * Build configuration flags.
 * 
 */
public final class BuildConfig
{
	public final static boolean DEBUG = true;
}
