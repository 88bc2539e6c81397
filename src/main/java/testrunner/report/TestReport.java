/*
 * Keeps a test class's stats in the order added and its failures separately. Success is judged
 * from the stats alone.
 */
package testrunner.report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import testrunner.report.stat.TestStat;

/**
 * TestReport stores all statistics and failures of a test.
 */
public class TestReport {
    private String testName;
    private List<TestStat> stats;
    private List<TestFailure> failures;

    public TestReport(String testName) {
        this.testName = testName;
        this.stats = new ArrayList<>();
        this.failures = new ArrayList<>();
    }

    /**
     * Passes only if every stat passes; with no stats it is vacuously true, and failures are never
     * consulted.
     */
    public boolean isSuccessful() {
        boolean s = true;
        for (TestStat stat : stats) {
            s = s && stat.isSuccessful();
        }
        return s;
    }

    public String getTestName() {
        return testName;
    }

    public List<TestFailure> getFailures() {
        // Callers get a read-only view, so failures can only be added through addFailure.
        return Collections.unmodifiableList(failures);
    }

    /**
     * A null stat is silently dropped, so callers may pass one without checking.
     */
    public void addTestStatOf(TestStat stat) {
        if (stat != null) {
            stats.add(stat);
        }
    }

    /**
     * Returns the first stat that is an instance of cls, subclasses included. A later stat of the
     * same type is never returned.
     */
    public <T extends TestStat> Optional<T> getTestStatOf(Class<T> cls) {
        for (TestStat stat : stats) {
            if (cls.isInstance(stat)) {
                return Optional.of(cls.cast(stat));
            }
        }
        return Optional.empty();
    }

    public void addFailure(TestFailure failure) {
        failures.add(failure);
    }
}
