/*
 * Wraps a JUnit summary failure, exposing the failed test's display name, its throwable, and that
 * throwable's localized message, which can be null.
 */
package testrunner.report;

import org.junit.platform.launcher.listeners.TestExecutionSummary;

public class TestFailure {
    private TestExecutionSummary.Failure failure;

    public TestFailure(TestExecutionSummary.Failure failure) {
        this.failure = failure;
    }

    public String getTestName() {
        return failure.getTestIdentifier().getDisplayName();
    }

    public Throwable getException() {
        return failure.getException();
    }

    public String getMessage() {
        return failure.getException().getLocalizedMessage();
    }
}
