/*
 * Robolectric tests that drive the main screen and the question screen through their views and
 * check what they show against the raw question bank resource. Before each test, readBank fills
 * `bank`, keyed by question text. The helpers press a main-screen start button, open the question
 * screen with the intent that the press started, read the shown question and answers, and press
 * next. Verdicts and scores are read from the latest toast. The last test writes a version-one
 * database file, then opens a `Quiz` over all questions and expects exactly the bank's questions.
 */
package com.zalrivex.android.aviationquizfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AviationQuizTest
{
	/**
	 * The application context from Robolectric; it serves both the raw resource and the database
	 * path.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** The bank's lines by question text: question, hint, image, correct answer, wrong answers. */
	private final Map<String, String[]> bank = new HashMap<String, String[]>();

	@Before
	public void readBank() throws Exception
	{
		final BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.aviation_trivia_quiz)));
		// The resource's first line is read and dropped, so it never enters the bank.
		reader.readLine();
		for (String line; (line = reader.readLine()) != null;)
		{
			// Fields are tab-separated with the question text first. A repeated question text
			// replaces the earlier line, so bank.size() counts distinct questions.
			final String[] fields = line.split("\t");
			bank.put(fields[0], fields);
		}
	}

	private static ViewGroup startButtons(final AviationQuizActivity main)
	{
		// The start buttons are reached as the Ten button's parent. The tests assume they share
		// that parent in the order Ten, Twenty, All.
		return (ViewGroup) main.findViewById(R.id.StartTen).getParent();
	}

	/** Presses a start button of the main screen and opens the quiz that its intent asks for. */
	private QuestionActivity startFrom(final int button)
	{
		final AviationQuizActivity main = Robolectric.setupActivity(AviationQuizActivity.class);
		final ViewGroup buttons = startButtons(main);
		buttons.getChildAt(button).performClick();
		// The main screen only records the intent it starts. Building the question screen from
		// that same intent is what passes its extras through.
		final Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
	}

	private static String question(final QuestionActivity quiz)
	{
		return ((TextView) quiz.findViewById(R.id.questionText)).getText().toString();
	}

	/** Checks that the four answers shown are different, one the bank's correct one and three of
	 * its wrong ones; returns the correct one's place. */
	private static int correctPlace(final String[] line, final List<String> shown)
	{
		// A repeated answer would shrink the set below four.
		assertEquals(4, new HashSet<String>(shown).size());
		// Field 3 holds the correct answer and fields 4 onward the wrong ones. A seven-field line
		// gives three wrong answers, at 4 to 6.
		final List<String> wrong = Arrays.asList(line).subList(4, line.length);
		int place = -1;
		for (int i = 0; i < 4; i++)
		{
			if (shown.get(i).equals(line[3]))
			{
				place = i;
			}
			else
			{
				assertTrue(shown.get(i), wrong.contains(shown.get(i)));
			}
		}
		// Fails when the correct answer is not among the four shown.
		assertTrue(place >= 0);
		return place;
	}

	private static List<String> shownAnswers(final QuestionActivity quiz)
	{
		final ListAdapter adapter = ((ListView) quiz.findViewById(R.id.answers)).getAdapter();
		final String[] shown = new String[adapter.getCount()];
		for (int i = 0; i < shown.length; i++)
		{
			shown[i] = (String) adapter.getItem(i);
		}
		return Arrays.asList(shown);
	}

	private static int imagePx(final QuestionActivity quiz)
	{
		// Converts 75dp to pixels, rounding to nearest. At density 1.5 this gives (int)(112.5 +
		// 0.5) = 113.
		return (int) (75 * quiz.getResources().getDisplayMetrics().density + 0.5);
	}

	private static void next(final QuestionActivity quiz)
	{
		quiz.findViewById(R.id.next).performClick();
	}

	@Test
	public void mainScreenShowsThreeStartButtons()
	{
		final AviationQuizActivity main = Robolectric.setupActivity(AviationQuizActivity.class);
		final ViewGroup buttons = startButtons(main);
		assertEquals(3, buttons.getChildCount());
		assertEquals("Ten Questions", ((Button) buttons.getChildAt(0)).getText().toString());
		assertEquals(buttons.getChildAt(1), main.findViewById(R.id.StartTwenty));
		assertEquals("Twenty Questions", ((Button) buttons.getChildAt(1)).getText().toString());
		assertEquals("All Questions", ((Button) buttons.getChildAt(2)).getText().toString());
	}

	@Test
	public void eachButtonPlaysItsNumberOfQuestionsAndAllPlaysTheWholeBank()
	{
		// The All button is expected to send -1 as its question count.
		final int[] asked = {10, 20, -1};
		final int[] played = new int[3];
		for (int button = 0; button < 3; button++)
		{
			final QuestionActivity quiz = startFrom(button);
			assertEquals(asked[button], quiz.getIntent().getIntExtra("numQuestions", 0));
			final Set<String> seen = new HashSet<String>();
			// The bank.size() bound stops a quiz that never finishes, and the final count check
			// then fails.
			while (!quiz.isFinishing() && played[button] <= bank.size())
			{
				seen.add(question(quiz));
				next(quiz);
				played[button]++;
			}
			// Each question played must be distinct.
			assertEquals(played[button], seen.size());
		}
		assertArrayEquals(new int[] {10, 20, bank.size()}, played);
		// Needs more than 20 questions, so that All plays more than Twenty.
		assertTrue(bank.size() > 20);
	}

	@Test
	public void playingTenQuestionsScoresCorrectAnswersOnceAndEndsTheScreen()
	{
		final QuestionActivity quiz = startFrom(0);
		assertNotNull(quiz.findViewById(R.id.adView));
		final ListView answers = (ListView) quiz.findViewById(R.id.answers);
		final View image = quiz.findViewById(R.id.questionImage);
		int score = 0;
		for (int q = 0; q < 10; q++)
		{
			final String[] line = bank.get(question(quiz));
			assertNotNull(question(quiz), line);
			final int place = correctPlace(line, shownAnswers(quiz));
			// An empty image field must give a zero-height image; otherwise the image is 75dp
			// tall.
			assertEquals(line[2].isEmpty() ? 0 : imagePx(quiz), image.getLayoutParams().height);
			// Even questions are answered right, odd ones left unanswered, which counts wrong.
			if (q % 2 == 0)
			{
				answers.performItemClick(null, place, place);
				score++;
			}
			next(quiz);
			// After next, the toast gives the verdict and the running score. At q = 1 the score is
			// 1, so it reads "Wrong :(\nScore: 1".
			assertEquals((q % 2 == 0 ? "Correct!" : "Wrong :(") + "\nScore: " + score,
					ShadowToast.getTextOfLatestToast());
			// The screen must finish on the tenth next and no sooner.
			assertEquals(q == 9, quiz.isFinishing());
		}
	}

	@Test
	public void aWrongOrMissingChoiceScoresNothing()
	{
		final QuestionActivity quiz = startFrom(2);
		final ListView answers = (ListView) quiz.findViewById(R.id.answers);
		// Picks the place after the correct one, wrapping mod 4, so it is surely wrong: a correct
		// place of 3 gives 0.
		int last = (correctPlace(bank.get(question(quiz)), shownAnswers(quiz)) + 1) % 4;
		answers.performItemClick(null, last, last);
		next(quiz);
		assertEquals("Wrong :(\nScore: 0", ShadowToast.getTextOfLatestToast());
		int score = 0;
		while (!quiz.isFinishing())
		{
			final int place = correctPlace(bank.get(question(quiz)), shownAnswers(quiz));
			// Where the last choice stands at this question's correct place, nothing is chosen:
			// the last choice must not carry over.
			final boolean choose = place != last;
			if (choose)
			{
				answers.performItemClick(null, place, place);
				// Remembers this pick, so a later question whose correct place matches it goes
				// unanswered.
				last = place;
				score++;
			}
			next(quiz);
			assertEquals((choose ? "Correct!" : "Wrong :(") + "\nScore: " + score,
					ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void hintShowsTheQuestionsHintInALongToast()
	{
		final QuestionActivity quiz = startFrom(0);
		quiz.findViewById(R.id.hint).performClick();
		// Field 1 of the bank line is the hint.
		assertEquals(bank.get(question(quiz))[1], ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void tappingTheImageTogglesItsHeightAndAHiddenImageStaysHidden()
	{
		final QuestionActivity quiz = startFrom(2);
		final View image = quiz.findViewById(R.id.questionImage);
		boolean shown = false;
		boolean hidden = false;
		while (!quiz.isFinishing())
		{
			// The height is taken before the tap, so the test can tell a hidden image from a shown
			// one.
			final int height = image.getLayoutParams().height;
			image.performClick();
			if (height == 0)
			{
				hidden = true;
				assertEquals(0, image.getLayoutParams().height);
			}
			else
			{
				shown = true;
				assertEquals(imagePx(quiz), height);
				// One tap expands a shown image to MATCH_PARENT, and a second tap restores 75dp.
				assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
				image.performClick();
				assertEquals(imagePx(quiz), image.getLayoutParams().height);
			}
			next(quiz);
		}
		// Passes only if the bank has questions both with and without an image.
		assertTrue(shown && hidden);
	}

	@Test
	public void aBankAtSchemaVersionOneIsRebuiltFromTheResource()
	{
		// Builds a database at the name the app uses, with version-one tables and a stale row.
		final File path = context.getDatabasePath("questionlist.db");
		path.getParentFile().mkdirs();
		final SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("CREATE TABLE questions (q_id INTEGER PRIMARY KEY AUTOINCREMENT, q_text TEXT, hint TEXT, image TEXT)");
		old.execSQL("CREATE TABLE answers (a_id INTEGER PRIMARY KEY AUTOINCREMENT, a_text TEXT, is_correct INTEGER, q_id INTEGER)");
		old.execSQL("INSERT INTO questions (q_text) VALUES (?)", new Object[] {"Stale question"});
		old.setVersion(1);
		old.close();

		// -1 asks for all questions, as the All button does.
		final Quiz quiz = new Quiz(context, -1);
		int played = 0;
		while (quiz.nextQuestion())
		{
			played++;
			// A stale question would find no bank line and fail here, so every question must come
			// from the resource.
			correctPlace(bank.get(quiz.getQuestion()), Arrays.asList(quiz.getAnswers()));
		}
		quiz.close();
		// The count must equal the bank's, so the stale row adds nothing.
		assertEquals(bank.size(), played);
	}
}
