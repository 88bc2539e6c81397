package testrunner.report.stat;

/**
 * ScoreStat sums the scores offered and those earned.
 */
public class ScoreStat extends TestStat {
    /**
     * Both values are score sums, such as 2 earned of 5 offered.
     */
    public ScoreStat(long total, long succeeded) {
        super(total, succeeded);
    }
}
