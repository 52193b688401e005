/*
 * Stand-in for firebase-jobdispatcher's JobParameters (the library isn't served here): the job
 * handed to JobService; the app reads none of its members.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
