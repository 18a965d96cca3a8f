/*
 * Runs LaunchApp through JUnitCore and turns its result into the process exit code. Failures other
 * than ActionError print their stack trace on standard error, and the code is 0 only when the run
 * succeeded with at least one test run, else 1.
 */
package ru.talnelor.gamepadtester.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Start driver (README "Start"): runs LaunchApp under Robolectric, which starts the launcher activity and
 * performs the actions of the list named by -Dactions (a file, or standard input when empty or "-").
 * Exits 0 when every action went through, 1 otherwise.
 */
public final class Launch {
    private Launch() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            Throwable error = failure.getException();
            // A bad action line was already reported by LaunchApp; anything else gets its stack trace.
            // (The class comes from Robolectric's sandbox class loader, so it is compared by name.)
            if (!error.getClass().getName().equals(LaunchApp.ActionError.class.getName())) {
                System.err.println(failure.getTrace());
            }
        }
        System.out.flush();
        // A run that counted no tests exits 1, even though wasSuccessful holds when there are no
        // failures.
        System.exit(result.wasSuccessful() && result.getRunCount() > 0 ? 0 : 1);
    }
}
