package com.zalrivex.android.aviationquizfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launch the quiz and select the number of questions and begin.
 * 
 */

public class AviationQuizActivity extends Activity
{
	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            state of the saved instance.
	 */

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
	}

	// ---------------------------------------------------------------------------
	public void startTen(final View v)
	{
		final Intent i = new Intent(this, QuestionActivity.class);
		// QuestionActivity reads "numQuestions" with a default of -1, so this asks for a
		// ten-question quiz.
		i.putExtra("numQuestions", 10);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	public void startAll(final View v)
	{
		final Intent i = new Intent(this, QuestionActivity.class);
		// -1 asks for every question: Quiz treats any negative count as the size of the full
		// question list.
		i.putExtra("numQuestions", -1);
		startActivity(i);
	}

	// ---------------------------------------------------------------------------
	public void startTwenty(final View v)
	{
		final Intent i = new Intent(this, QuestionActivity.class);
		i.putExtra("numQuestions", 20);
		startActivity(i);
	}
}
