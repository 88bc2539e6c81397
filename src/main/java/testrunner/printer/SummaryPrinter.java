package testrunner.printer;

import java.io.PrintStream;

import testrunner.report.TestReport;

/**
 * Print a summary of test statistics.
 */
public interface SummaryPrinter {
    /**
     * Implementations may iterate reports more than once.
     */
    void print(PrintStream ps, Iterable<TestReport> reports);
}
