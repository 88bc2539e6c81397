/*
 * Keeps a pair of counts, set once through the protected constructor that subclasses call.
 */
package testrunner.report.stat;

/**
 * TestStat stores how much of a test's total succeeded.
 */
public abstract class TestStat {
    private long total;
    private long succeeded;

    protected TestStat(long total, long succeeded) {
        this.total = total;
        this.succeeded = succeeded;
    }

    public long getTotal() {
        return total;
    }

    public long getSucceeded() {
        return succeeded;
    }

    /**
     * Exact equality, so 0 of 0 succeeds.
     */
    public boolean isSuccessful() {
        return succeeded == total;
    }
}
