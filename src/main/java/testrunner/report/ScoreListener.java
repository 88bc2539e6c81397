/*
 * Sums @Score values as JUnit reports test events. A method's score is added to the total when it
 * starts and to the succeeded sum when it finishes successfully. One instance is used per launch,
 * and getStat is read after execute returns.
 */
package testrunner.report;

import java.lang.reflect.Method;
import java.util.Optional;

import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.TestSource;
import org.junit.platform.engine.reporting.ReportEntry;
import org.junit.platform.engine.support.descriptor.MethodSource;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;
import org.junit.platform.launcher.TestPlan;

import testrunner.annotation.Score;
import testrunner.report.stat.ScoreStat;

public class ScoreListener implements TestExecutionListener {
    private long totalScore;
    private long succeededScore;

    /**
     * Only a MethodSource carries a method. Looking it up by name with no parameter types finds
     * only parameterless methods declared in that class. If the lookup fails, the stack trace is
     * printed and no score is counted.
     */
    private Optional<Score> getScoreFrom(TestSource testSource) {
        if (testSource instanceof MethodSource) {
            try {
                Method method = Class.forName(((MethodSource) testSource).getClassName())
                        .getDeclaredMethod(((MethodSource) testSource).getMethodName());
                return Optional.ofNullable(method.getAnnotation(Score.class));
            } catch (NoSuchMethodException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return Optional.empty();
    }

    public Optional<ScoreStat> getStat() {
        // A zero total gives no stat. This holds when no test had @Score or all scores were the
        // default 0, so printers fall back to case counts.
        if (totalScore != 0) {
            return Optional.of(new ScoreStat(totalScore, succeededScore));
        }
        return Optional.empty();
    }

    @Override
    public void testPlanExecutionStarted(TestPlan testPlan) {

    }

    @Override
    public void testPlanExecutionFinished(TestPlan testPlan) {

    }

    @Override
    public void dynamicTestRegistered(TestIdentifier testIdentifier) {

    }

    @Override
    public void executionSkipped(TestIdentifier testIdentifier, String reason) {

    }

    @Override
    public void executionStarted(TestIdentifier testIdentifier) {
        // Example: methods scored 3 and 5 both start, giving a total of 8; if only the first
        // passes, succeeded is 3.
        testIdentifier.getSource().flatMap(this::getScoreFrom)
                .ifPresent((score) -> totalScore += score.value());
    }

    @Override
    public void executionFinished(TestIdentifier testIdentifier, TestExecutionResult testExecutionResult) {
        // Failed or aborted tests add nothing to succeeded; skipped tests never start, so they add
        // to neither sum.
        if (testExecutionResult.getStatus() == TestExecutionResult.Status.SUCCESSFUL) {
            testIdentifier.getSource().flatMap(this::getScoreFrom)
                    .ifPresent((score) -> succeededScore += score.value());
        }
    }

    @Override
    public void reportingEntryPublished(TestIdentifier testIdentifier, ReportEntry entry) {

    }
}
