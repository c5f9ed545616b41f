package com.zalrivex.android.aviationquizfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, where Robolectric is its host: launches the activity that the manifest
 * names as launcher and prints the buttons of the screen it shows. Not a test; run it with
 * mvn -q test -Dtest=AviationQuizLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AviationQuizLauncher
{
	@Test
	public void start() throws Exception
	{
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		final Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		System.out.println(activity.getTitle());
		print(activity.getWindow().getDecorView());
	}

	private static void print(final View view)
	{
		if (view instanceof Button)
		{
			System.out.println("[ " + ((Button) view).getText() + " ]");
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
