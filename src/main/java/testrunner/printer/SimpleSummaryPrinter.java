/*
 * Prints one tab-separated line per report: the name, then the total, then the succeeded count.
 * After all those lines it prints the failure lines in the same form as the full printer. Unlike
 * that printer, it gives no overall verdict.
 */
package testrunner.printer;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import testrunner.report.TestFailure;
import testrunner.report.TestReport;
import testrunner.report.stat.CaseStat;
import testrunner.report.stat.ScoreStat;

public class SimpleSummaryPrinter implements SummaryPrinter {
    @Override
    public void print(PrintStream ps, Iterable<TestReport> reports) {
        for (TestReport report : reports) {
            Optional<CaseStat> caseStat = report.getTestStatOf(CaseStat.class);
            Optional<ScoreStat> scoreStat = report.getTestStatOf(ScoreStat.class);
            // Score counts win over case counts when both exist. Columns are total then succeeded,
            // the reverse of the full printer's succeeded / total. A report with neither stat
            // prints no line.
            if (scoreStat.isPresent()) {
                scoreStat.ifPresent(s -> ps.println(String.format("%s\t%d\t%d",
                        report.getTestName(),
                        s.getTotal(),
                        s.getSucceeded())));
            } else if (caseStat.isPresent()) {
                caseStat.ifPresent(s -> ps.println(String.format("%s\t%d\t%d",
                        report.getTestName(),
                        s.getTotal(),
                        s.getSucceeded())));
            }
        }
        // A second pass over reports puts every failure line after all count lines, so the
        // iterable must support being iterated twice.
        for (TestReport report : reports) {
            for (TestFailure fail : report.getFailures()) {
                List<StackTraceElement> stes = Arrays.asList(fail.getException().getStackTrace());
                Collections.reverse(stes);
                // Same search as the full printer: the outermost frame in the file named after the
                // test, at most one line per failure.
                for (StackTraceElement s : stes) {
                    if ((report.getTestName() + ".java").equals(s.getFileName())) {
                        ps.println(String.format("- [%s] %s(%s:%d): %s",
                                fail.getTestName(),
                                fail.getException().getClass().getName(),
                                s.getFileName(),
                                s.getLineNumber(),
                                fail.getMessage() != null
                                        ? fail.getMessage().replaceAll("[ \\r\\n\\t\\v\\f]{2,}|[\\r\\n\\t\\v\\f]", " ")
                                        : "null"));
                        break;
                    }
                }
            }
        }
    }
}
