/*
 * Launches TestRunner in a child JVM with this test's classpath, stores its stdout, stderr and
 * exit status in fields, and compares them with the exact report text for the sample classes. Each
 * test calls run first, since its assertions read the fields that run sets.
 */
package testrunner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Starts TestRunner in a child JVM, as a user does, on the samples SampleScored and SamplePlain.
 */
class TestRunnerTest {
    /**
     * Shared by the full and quiet reports; it holds SampleScored's source position, so editing
     * that sample above its failing assertion breaks both tests.
     */
    private static final String FAILURE_LINE = "- [fails()] org.opentest4j.AssertionFailedError"
            + "(SampleScored.java:20): expected: <1> but was: <2>";

    private int status;
    private String out;
    private String err;

    private void run(String... args) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), TestRunner.class.getName()));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).start();
        out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        err = new String(p.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        status = p.waitFor();
    }

    @Test
    void fullReportShowsCasesScoreFailuresAndVerdict() throws Exception {
        run("SampleScored", "SamplePlain");
        // Status 0 even though a case fails: failures change the verdict text, not the exit code.
        assertEquals(0, status);
        assertEquals(String.join("\n",
                "****************",
                "* Name:          SampleScored",
                "* Cases:         1 /     2",
                "* Score:         2 /     5",
                "",
                FAILURE_LINE,
                "",
                "****************",
                "* Name:           SamplePlain",
                "* Cases:         1 /     1",
                "",
                "",
                "You failed some tests.",
                ""), out);
    }

    @Test
    void passingClassWithoutScoreHasNoScoreLine() throws Exception {
        run("SamplePlain");
        assertFalse(out.contains("* Score:"), out);
        assertTrue(out.endsWith("You passed all tests.\n"), out);
    }

    @Test
    void quietReportPrefersScoreOverCases() throws Exception {
        run("--quiet", "SampleScored", "SamplePlain");
        // Quiet lines are name, total, succeeded: SampleScored reports its score (2+3 offered, 2
        // earned), while unscored SamplePlain falls back to its 1 of 1 cases.
        assertEquals("SampleScored\t5\t2\nSamplePlain\t1\t1\n" + FAILURE_LINE + "\n", out);
    }

    @Test
    void unknownClassStopsBeforeAnyTestRuns() throws Exception {
        run("SamplePlain", "NoSuchClass");
        // The 255 status and empty stdout show that every class name is looked up before any test
        // runs.
        assertEquals(255, status);
        assertEquals("Cannot find the class: NoSuchClass\n", err);
        assertEquals("", out);
    }
}
