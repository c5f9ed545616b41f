package com.zalrivex.android.aviationquizfree;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Handle the parameters for the quiz that is selected.
 *
 *
 */
public class Quiz
{
	private int numQuestions;
	private int currentQuestion;
	private int score;
	private Question question;
	private List<String> questionList;

	// ---------------------------------------------------------------------------
	public Quiz(final Context context, final int num)
	{
		// A negative count means use every question.
		numQuestions = num;
		currentQuestion = 0;
		question = new Question(context);

		// grab all question ids
		questionList = question.getList();

		//a negative number means all questions
		if (numQuestions < 0)
		{
			numQuestions = questionList.size();
		}

		//shuffle the list of questions and pick ones up to numQuestions
		Collections.shuffle(questionList);
		// Keeps the first numQuestions shuffled ids. numQuestions must not exceed the number of
		// stored questions.
		questionList = questionList.subList(0, numQuestions);

		score = 0;
	}

	// ---------------------------------------------------------------------------
	public void close()
	{
		question.close();
	}

	// ---------------------------------------------------------------------------
	public boolean nextQuestion()
	{
		// currentQuestion counts questions already loaded. Once it reaches numQuestions the quiz
		// is over.
		if (currentQuestion >= numQuestions)
		{
			return false;
		}
		//grab the question
		question.getQuestion(questionList.get(currentQuestion));
		// Advanced after loading, so the first call loads the question at index 0.
		currentQuestion++;
		return true;
	}

	/**
	 *
	 * @return question retrieve the question
	 */
	public String getQuestion()
	{
		return question.getQuestionText();
	}

	/**
	 *
	 * @return answers retrieve the possible answers
	 */
	public String[] getAnswers()
	{
		return question.getAnswers();
	}

	/**
	 *
	 * @param selected - selected the selected value
	 * @return - whether or not answer was correct or not
	 */
	public boolean getCorrect(final int selected)
	{
		// Every true result adds a point, so callers check each question only once.
		if (question.getCorrect(selected))
		{
			score++;
			return true;
		}
		return false;
	}

	/**
	 *
	 * @return hint - retrieve the hint for the question
	 */
	public String getHint()
	{
		return question.getHint();
	}

	/**
	 *
	 * @return score - current score as it goes through quiz
	 */
	public int getScore()
	{
		return score;
	}

	public String getQuestionImage()
	{
		return question.getQuestionImage();
	}
}
