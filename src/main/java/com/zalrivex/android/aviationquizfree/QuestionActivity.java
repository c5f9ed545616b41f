/*
 * Runs one quiz round. It builds a Quiz sized by the "numQuestions" extra, where -1 means every
 * question. It shows each question's text, image and four answers, and records which answer row
 * was last tapped. The next button scores that choice and loads the following question until the
 * quiz runs out. After that it closes the quiz's database and finishes.
 */
package com.zalrivex.android.aviationquizfree;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdView;

/**
 * Calculate the height of the question image since it is based on different pixel densities on devices.
 * 
 *
 */

public class QuestionActivity extends Activity
{

	/**
	 * Quiz.getAnswers hands back the Question's own four-slot array, which is refilled in place
	 * for each question, so the adapter built on it sees new answers without being rebuilt.
	 */
	private String[] answersText;
	private ArrayAdapter<String> answerAdapter;
	private ImageView image;
	private int imagePx;
	private Quiz quiz;
	/**
	 * Index of the tapped answer row; -1 means nothing was picked and never equals a correct index
	 * (0 to 3), so it scores as wrong.
	 */
	private int selected;
	private String hintText;
	private String questionImage;
	private String questionText;
	// used to match the height="..." set in the resource layout file
	private int dp = 75;

	private ListView answers;
	private TextView question;
	private AdView adView;

	// ---------------------------------------------------------------------------
	public QuestionActivity()
	{
		super();
		answersText = new String[] {"", "", "", ""};
		selected = -1;
	}

	/**
     * Called when the activity is first created.
     */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question);

		//***Find the ad view**********************************************
        adView = (AdView) findViewById(R.id.adView);

        //***Set the quiz with the selected number of questions**********
		quiz = new Quiz(this, getIntent().getIntExtra("numQuestions", -1));
		// The first question must be loaded before the getters are read, or they return null.
		quiz.nextQuestion();
		questionText = quiz.getQuestion();
		answersText = quiz.getAnswers();
		hintText = quiz.getHint();
		questionImage = quiz.getQuestionImage();

		final DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final float logicalDensity = metrics.density;
        // Converts dp to pixels, rounding to the nearest pixel: at density 1.5, 75 * 1.5 + 0.5 =
        // 113.0, giving 113.
        imagePx = (int) ((dp * logicalDensity) + 0.5);

		// image display
		image = (ImageView) findViewById(R.id.questionImage);
		updateImage();

		// question display
		question = (TextView) findViewById(R.id.questionText);
		question.setText(questionText);

		// answer display
		answerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, answersText);
		answers = (ListView) findViewById(R.id.answers);
		answers.setOnItemClickListener(onAnswer);
		answers.setAdapter(answerAdapter);
	}

	// ---------------------------------------------------------------------------
	public void nextQuestion(final View v)
	{
		String text;
		int duration;

		//show that correct or incorrect
		text = "Wrong :(";
		// Quiz.getCorrect also raises the score, so it must run exactly once per question, before
		// the score is shown.
		if (quiz.getCorrect(selected))
		{
			text = "Correct!";
		}
		text += "\nScore: " + Integer.toString(quiz.getScore());
		duration = Toast.LENGTH_SHORT;
	    Toast toast = Toast.makeText(getApplicationContext(), text, duration);
	    toast.show();
	    //goes through next question in quiz
	    if (quiz.nextQuestion())
		{
			questionText = quiz.getQuestion();
			answersText = quiz.getAnswers();
			hintText = quiz.getHint();
			selected = -1;
			questionImage = quiz.getQuestionImage();

			updateImage();

			answerAdapter.notifyDataSetChanged();

			// show question on screen
			question.setText(questionText);
			// Drops the checked row so the previous selection is not shown against the new
			// answers.
			answers.clearChoices();
		}
		else
		{
			// When no questions are left, the database is closed before the activity ends.
			quiz.close();
			finish();
		}
	}

	// ---------------------------------------------------------------------------
	public void showHint(final View v)
	{
		// show popup with hint
		final int duration = Toast.LENGTH_LONG;
	    final Toast toast = Toast.makeText(getApplicationContext(), hintText, duration);
	    toast.show();
	}

	// ---------------------------------------------------------------------------
	public void zoomImage(final View v)
	{
		// expand/contract the image
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				image.getLayoutParams());
		// Params copied from a generic LayoutParams keep only width and height, so the rule
		// placing the image under the question text has to be added again.
		params.addRule(RelativeLayout.BELOW, R.id.questionText);

		// Toggles between the normal height and full height. A hidden image with height 0 matches
		// neither branch, so it stays hidden.
		if (params.height == imagePx)
		{
			params.height = RelativeLayout.LayoutParams.FILL_PARENT;
		}
		else if (params.height == RelativeLayout.LayoutParams.FILL_PARENT)
		{
			params.height = imagePx;
		}

		image.setLayoutParams(params);
	}

	// ---------------------------------------------------------------------------
	private void updateImage()
	{
		// getIdentifier returns 0 when no drawable has that name, including for a null or empty
		// image name from the database.
		final int id = getResources().getIdentifier(questionImage, "drawable", getPackageName());

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
		//hide the image if one does not exist
		if (id == 0)
		{
			params.height = 0;
			image.setImageDrawable(getResources().getDrawable(R.drawable.blank));
		}
		else
		{
			params.height = imagePx;
			image.setImageDrawable(getResources().getDrawable(id));
		}
		image.setLayoutParams(params);
	}

	// ---------------------------------------------------------------------------
	// click handler, stores the value of which item we last clicked
	private final AdapterView.OnItemClickListener onAnswer = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position,
				final long id)
		{
			// Only the position is stored; it is scored later, when the next button is pressed.
			selected = position;
		}
	};
}
