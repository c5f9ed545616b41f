package com.zalrivex.android.aviationquizfree;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Get question and possible answers from question and answer table. Shuffle the
 * answers and pick one correct answer. Format the question and possible answer
 * list.
 * 
 */

public class Question extends SQLiteOpenHelper
{
	private final static String DATABASE_NAME = "questionlist.db";
	private final static int SCHEMA_VERSION = 2;

	private String[] answers;
	private int correct;
	private String hint;
	private String image;

	private Context context;
	private SQLiteDatabase db;
	private Random generator;
	private String question;

	// ---------------------------------------------------------------------------
	public Question(final Context context)
	{
		// Raising SCHEMA_VERSION makes onUpgrade drop both tables and rebuild them from the raw
		// resource.
		super(context, DATABASE_NAME, null, SCHEMA_VERSION);

		answers = new String[4];

		this.context = context;
		db = getWritableDatabase();
		generator = new Random();
	}

	// ---------------------------------------------------------------------------
	@Override
	public void close()
	{

		db.close();
	}

	/**
	 * Create the tables and fill them from the raw quiz resource.
	 * 
	 * @param db
	 *            - database being created
	 */
	@Override
	public void onCreate(final SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE questions (q_id INTEGER PRIMARY KEY AUTOINCREMENT, q_text TEXT, hint TEXT, image TEXT);");
		// Each answer row points at its question through q_id. Exactly one row per question has
		// is_correct 1.
		db.execSQL("CREATE TABLE answers (a_id INTEGER PRIMARY KEY AUTOINCREMENT, a_text TEXT, is_correct INTEGER, q_id INTEGER REFERENCES questions (q_id));");

		// Load data
		try (final InputStream is = context.getResources().openRawResource(
					R.raw.aviation_trivia_quiz);
			final InputStreamReader reader = new InputStreamReader(is);
			final BufferedReader br = new BufferedReader(reader))
		{

			String line;
			// qidx must equal the q_id SQLite gives the question row just inserted, so the new
			// table has to number rows from 1 in file order.
			int qidx = 0;
			int i;

			// Skip header
			br.readLine();

			// Each line holds at least four tab fields: question, hint, image name, the correct
			// answer, then the wrong answers.
			while ((line = br.readLine()) != null)
			{
				qidx = qidx + 1;
				// Question text, hint, image, then a tab separated list
				// of answers the first one being the correct one:
				final String[] data = line.split("\t");

				// Insert question:
				db.execSQL("INSERT INTO questions (q_text, hint, image) VALUES ("
						+ "\"" + data[0] + "\","
						+ "\"" + data[1] + "\","
						+ "\"" + data[2] + "\");"
				);

				// Insert Correct Answer:
				db.execSQL("INSERT INTO answers (a_text, is_correct, q_id) VALUES ("
						+ "\"" + data[3] + "\", 1, " + qidx + ");");

				// Fields from index 4 on are wrong answers, stored with is_correct 0.
				for (i = 4; i < data.length; i++)
				{
					data[i] = data[i].trim();
					if (data[i].length() > 0)
					{
						db.execSQL("INSERT INTO answers (a_text, is_correct, q_id) VALUES ("
								+ "\"" + data[i] + "\", 0, " + qidx + ");");
					}
				}
			}
		}
		catch (final IOException e)
		{
			// onCreate cannot throw a checked exception, so the read failure is rethrown
			// unchecked.
			throw new RuntimeException(e);
		}
	}

	// ---------------------------------------------------------------------------
	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
			final int newVersion)
	{
		// The tables hold only data loaded from the resource, so dropping them loses nothing that
		// onCreate does not restore.
		db.execSQL("DROP TABLE questions");
		db.execSQL("DROP TABLE answers");
		onCreate(db);
	}

	/**
	 * Get each question id.
	 */
	public List<String> getList()
	{
		final List<String> list = new ArrayList<String>();
		// Ids are returned as strings because getQuestion appends them to its query text.
		final Cursor c = db.rawQuery("SELECT q_id FROM questions;", null);

		// Get each q_id and add to list
		c.moveToFirst();
		for (int i = 0; i < c.getCount(); i++)
		{
			list.add(c.getString(0));
			c.moveToNext();
		}

		c.close();
		return list;
	}

	/**
	 * given a question id get Question text, question hint, question image.
	 * 
	 * @param id
	 *            -question id
	 */
	public void getQuestion(final String id)
	{
		// Column indices follow the CREATE TABLE order: q_id(0), q_text(1), hint(2), image(3).
		final Cursor c = db.rawQuery("SELECT * FROM questions WHERE q_id = " + id
				+ ";", null);
		c.moveToFirst();

		// exclude the qid, only grabbing the following fields for the row:
		// qtext(1) hint(2) and imagename(3)
		question = c.getString(1);
		hint = c.getString(2);
		image = c.getString(3);

		c.close();

		selectAnswers(id);
	}

	// ---------------------------------------------------------------------------
	/**
	 * select four answers from the database, one of them the correct one, and
	 * place the correct one at a random position.
	 * 
	 * @param qid
	 *            - question id
	 */
	private void selectAnswers(final String qid)
	{
		// Sorting by is_correct DESC puts the single correct row at position 0. Positions 1 to
		// aCount-1 are then the wrong answers.
		final Cursor ca = db.rawQuery(
				"SELECT * FROM answers WHERE q_id = " + qid
						+ " ORDER BY is_correct DESC;",
				null);

		final int aCount = ca.getCount();
		correct = -1;
		// shuffle the positions of the wrong answers and take the first four
		final List<Integer> list = new ArrayList<Integer>();
		// Every question needs at least four wrong answers (aCount >= 5), or list.get(i) below
		// runs past the end.
		for (int i = 1; i < aCount; i++)
		{
			list.add(i);
		}
		Collections.shuffle(list);
		int i;
		for (i = 0; i < 4; i++)
		{
			ca.moveToPosition(list.get(i));
			answers[i] = ca.getString(1);
		}
		// make sure the first cursor value is the correct answer
		// and then choose a random position for it in the text answer array
		ca.moveToFirst();
		// The correct answer overwrites one of the four wrong ones, so three wrong and one right
		// are shown. For example, with correct = 2, answers[2] is replaced.
		correct = generator.nextInt(4);
		answers[correct] = ca.getString(1);

		ca.close();
	}

	/***
	 * 
	 * @return question - retrieve the question
	 */
	public String getQuestionText()
	{
		return question;
	}

	/***
	 * 
	 * @return answers - retrieve the answers
	 */
	public String[] getAnswers()
	{
		// This is always the same array, filled in place for each question; QuestionActivity's
		// adapter keeps this reference.
		return answers;
	}

	/**
	 * 
	 * @param selected
	 *            - selected answer
	 * @return - correct or incorrect
	 */
	public boolean getCorrect(final int selected)
	{
		// correct is 0 to 3, so a selection of -1 (nothing chosen) never matches.
		return correct == selected;
	}

	/***
	 * 
	 * @return hint - retrieve the hint text
	 */
	public String getHint()
	{
		return hint;
	}

	/***
	 * 
	 * @return image - retrieve the image
	 */
	public String getQuestionImage()
	{
		return image;
	}

}
