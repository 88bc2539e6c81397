/*
 * Runs each named test class through the JUnit Platform launcher and prints one summary for all of
 * them. main parses the arguments and picks a printer. It then silences System.out and keeps the
 * real stream for the printer. It loads every class up front, then runs the classes one by one,
 * collecting a TestReport per class in argument order.
 */
package testrunner;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.LauncherDiscoveryRequest;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;
import org.junit.platform.launcher.listeners.SummaryGeneratingListener;
import org.junit.platform.launcher.listeners.TestExecutionSummary;

import testrunner.printer.FullSummaryPrinter;
import testrunner.printer.SimpleSummaryPrinter;
import testrunner.printer.SummaryPrinter;
import testrunner.report.ScoreListener;
import testrunner.report.TestFailure;
import testrunner.report.TestReport;
import testrunner.report.stat.CaseStat;

/**
 * TestRunner is responsible for running a list of test cases and print report.
 */
public class TestRunner {
    /**
     * @param args Test cases' class names
     */
    public static void main(String[] args) {
        ProgramArgs config = ProgramArgs.parseArgs(args);

        SummaryPrinter printer =
                config.isSimple ? new SimpleSummaryPrinter() : new FullSummaryPrinter();

        // replaceStdout hands back the real stdout while installing a stream that drops every
        // byte, so anything the tests print is lost and only the report written to ps reaches the
        // console.
        PrintStream ps = TestUtils.replaceStdout(new PrintStream(new OutputStream() {
            @Override
            public void write(int i) {
            }
        }));

        // All classes are loaded before any test runs, so one unknown name exits with -1 before
        // any test executes.
        List<TestReport> reports = runTests(loadClasses(config.clsNames));

        printer.print(ps, reports);

        // The exit status is 0 whether or not tests failed; success shows only in the printed
        // text.
        System.exit(0);
    }

    private static List<Class<?>> loadClasses(Iterable<String> clsNames) {
        List<Class<?>> classes = new ArrayList<>();
        for (String cls : clsNames) {
            try {
                classes.add(Class.forName(cls));
            } catch (ClassNotFoundException e) {
                System.err.println(String.format("Cannot find the class: %s", cls));
                System.exit(-1);
            }
        }
        return classes;
    }


    private static List<TestReport> runTests(Iterable<Class<?>> tests) {
        List<TestReport> reports = new ArrayList<>();
        for (Class<?> cls : tests) {
            reports.add(runTest(cls));
        }
        return reports;
    }

    /**
     * Each class gets its own launcher and fresh listeners, so case counts and score totals never
     * carry over from one class to the next.
     */
    private static TestReport runTest(Class<?> cls) {
        TestReport report = new TestReport(cls.getName());
        LauncherDiscoveryRequest request = LauncherDiscoveryRequestBuilder
                .request()
                .selectors(DiscoverySelectors.selectClass(cls))
                .build();
        Launcher launcher = LauncherFactory.create();
        SummaryGeneratingListener summaryListener = new SummaryGeneratingListener();
        ScoreListener scoreListener = new ScoreListener();
        launcher.registerTestExecutionListeners(summaryListener);
        launcher.registerTestExecutionListeners(scoreListener);

        launcher.execute(request);

        TestExecutionSummary summary = summaryListener.getSummary();
        // The case stat is always added first, from started and succeeded counts; a score stat
        // follows only when ScoreListener saw a non-zero total.
        report.addTestStatOf(new CaseStat(summary.getTestsStartedCount(), summary.getTestsSucceededCount()));
        scoreListener.getStat().ifPresent(report::addTestStatOf);
        // Failures are kept with their exceptions so printers can locate the failing line in the
        // test's source file.
        for (TestExecutionSummary.Failure f : summary.getFailures()) {
            report.addFailure(new TestFailure(f));
        }
        return report;
    }
}
