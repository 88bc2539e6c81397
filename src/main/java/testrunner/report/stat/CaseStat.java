package testrunner.report.stat;

/**
 * CaseStat counts the test cases run and those succeeded.
 */
public class CaseStat extends TestStat {
    /**
     * Succeeded counts the cases that passed; total counts every case run.
     */
    public CaseStat(long total, long succeeded) {
        super(total, succeeded);
    }
}
