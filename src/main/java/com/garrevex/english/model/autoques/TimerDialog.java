package com.garrevex.english.model.autoques;

/**
 * The quiz's time-up dialog type. Exams_1 only declares a field of it and shows its own
 * AlertDialog, so it has no members.
 */
public class TimerDialog {
}
